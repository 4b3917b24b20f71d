/*
 * Shows the PIN-entry, install-result and delete-confirmation dialogs inside an otherwise empty
 * activity whose intent action carries the message id. onResume parses that id, and xcpUIPopUp
 * maps it to a dialog id and shows a MainDialog. MainDialog.onCreateDialog then builds the
 * AlertDialog from static state: the shared context, the typed PIN and the subscription id. Most
 * buttons end by finishing the activity, and onDestroy then acts on the last message id, for
 * example by closing the detail screen or deleting the confirmed entries. Some messages also
 * remove or update the stored entry through the two xcpUIDialogActivityDeleteMsg overloads.
 */
package com.dravimex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.R;
import com.dravimex.db.XCPDBSqlQuery;
import com.dravimex.eng.core.XCPDecoder;
import com.dravimex.eng.parser.XCPCtxParser;
import com.dravimex.feature.XCPFeature;
import com.dravimex.interfaces.XCPInterface;

public class XCPUIDialogActivity extends Activity  implements XCPInterface, XCPDecoder
{
	/**
	 * Static so that the static MainDialog can inflate views and build dialogs; each onCreate sets
	 * it, and only the instance that set it clears it.
	 */
	private static Context m_Context = null;
	/**
	 * Newest dialog fragment shown by any path; each new dialog replaces the reference.
	 */
	private static MainDialog dialogFragment;
	
	private int m_nDialogId;
	private Intent m_ShownIntent;
	/**
	 * Message id shown before the current intent was read, kept for onPrepareDialog to find the
	 * earlier dialog.
	 */
	private static int m_nBeforeDialogId;
	/**
	 * PIN typed so far, written by the text watcher and read by the OK handlers.
	 */
	private static String m_szResponseText = "";
	/**
	 * Subscription id taken from the intent extras and passed to PIN verification.
	 */
	private static int m_nSubid = 0;
	
	/**
	 * Set by OK in a delete-confirmation dialog and read in onDestroy, which performs the deletion
	 * once the activity closes.
	 */
	private static boolean bDeleteClicked = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		m_Context = this;
		
		// A recreated instance closes at once rather than show anything again.
		if(savedInstanceState != null)
		{
			finish();
		}
	}
	
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		FileLog.DEBUG.I("");
		// Makes onResume read the new action; because this intent object differs from
		// m_ShownIntent, its dialog is shown.
		setIntent(intent);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		FileLog.DEBUG.I("");
		if(m_nDialogId > 0)
		{
			// Keeps the id from the previous intent before the new one overwrites m_nDialogId; 0
			// means no dialog was shown yet.
			m_nBeforeDialogId = m_nDialogId;
		}			
		// The action holds the dialog id as decimal text. A null or empty action shows nothing,
		// and non-numeric text throws NumberFormatException. An intent is shown once: a dialog
		// stays up across a pause, so a plain resume shows nothing again.
		String sid = getIntent().getAction();
		if (!TextUtils.isEmpty(sid) && getIntent() != m_ShownIntent)
		{
			m_ShownIntent = getIntent();
			// get Dialog Id
			m_nDialogId = Integer.valueOf(sid);
			final Bundle extras = getIntent().getExtras();
			if(extras != null)
			{
					// The extra is read as a long and cast to int; when there are no extras the
					// static keeps its previous value.
					m_nSubid = (int) extras.getLong("subid");
					FileLog.DEBUG.I("subid " + m_nSubid);
			}
			xcpUIPopUp(m_nDialogId);
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		FileLog.DEBUG.I("");
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		FileLog.DEBUG.I("m_nDialogId " + m_nDialogId);
		// Only the instance that set the statics clears them, so a newer dialog activity keeps its
		// context.
		if(m_Context == this)
		{
			m_Context = null;
			dialogFragment = null;
		}
		
		// Acts on the last message id shown by this instance.
		switch(m_nDialogId)
		{
		case XCP_INSTALL_RESULT_MESSAGE:
		case XCP_INSTALL_FAIL_MESSAGE:
		case XCP_INSTALL_NOT_SUPPORT_MESSAGE:
		case XCP_INSTALL_PARSER_FAIL_MESSAGE:
			
			// For result and failure messages in single pane, the detail activity is finished as
			// well. In dual pane with message deletion on, the list click position is reset to 0
			// instead.
			if(XCPUIListFragment.m_bDualPane == false)
			{
				XCPUIDetailActivity.xcpUIDetailActivityRemove();
			}
            else
            {
            	if(XCPFeature.XCP_FEATURE_DELETE_CP_MESSAGE == true)
            	{
            		XCPUIItemAdapter.m_nClickedPos = 0;	
            	}
            }
			break;

		case XCP_DELETE_MESSAGE_CONFIRM:
			// Deletes only when OK set the flag before finish, and clears the flag so that a later
			// destroy does not delete again.
			if(bDeleteClicked)
			{
				XCPUIListDelActivity.xcpDeleteCPItem();
				bDeleteClicked = false;
			}
			
		case XCP_DELETE_MULTIMESSAGE_CONFIRM:
			if(bDeleteClicked)
			{
				XCPUIListDelActivity.xcpDeleteCPItem();
				bDeleteClicked = false;
			}
			
		case XCP_PINCODE_INPUT_MESSAGE:
		case XCP_INSTALL_NEW_ACCOUNT:
		case XCP_PINCODE_INPUT_AGAIN:
		case XCP_PINCODE_INPUNT_RETRY:
		default:
			break;
		
		}
	}
	
	/**
	 * Maps a message id to the dialog id MainDialog understands. Delete confirmations keep their
	 * own id, and unknown ids, including the install-success message, give 0. Example:
	 * XCP_PINCODE_INPUT_MESSAGE yields XCP_DIALOG_PINCODE_INPUT.
	 */
	public static int getDialogId(int nId)
	{
		int Id = 0;
		FileLog.DEBUG.I("id "+nId);
		
		switch(nId)
		{
			case XCP_INSTALL_RESULT_MESSAGE:
				Id = XCP_DIALOG_INSTALL_SUCCESS;
				break;
			case XCP_PINCODE_INPUT_MESSAGE:
				Id = XCP_DIALOG_PINCODE_INPUT;
				break;
			case XCP_INSTALL_FAIL_MESSAGE:
				Id = XCP_DIALOG_INSTALL_FAILED;
				break;
			case XCP_PINCODE_INPUT_AGAIN:
				Id = XCP_DIALOG_PINCODE_AGAIN;
				break;
			case XCP_PINCODE_INPUNT_RETRY:
				Id = XCP_DIALOG_PINCODE_FAIL;
				break;
			case XCP_INSTALL_PARSER_FAIL_MESSAGE:
				Id = XCP_DIALOG_PARSING_FAIL;
				break;
			case XCP_INSTALL_NEW_ACCOUNT:
				Id = XCP_DIALOG_INSTALL_NEW_ACCOUNT;
				break;
			case XCP_INSTALL_NOT_SUPPORT_MESSAGE:
				Id = XCP_DIALOG_INSTALL_NOT_SUPPORT;
				break;
			case XCP_DELETE_MESSAGE_CONFIRM:
				Id = XCP_DELETE_MESSAGE_CONFIRM;
				break;
			case XCP_DELETE_MULTIMESSAGE_CONFIRM:
				Id = XCP_DELETE_MULTIMESSAGE_CONFIRM;
				break;
				default:
				break;
		}
		return Id;
	}
	
	/**
	 * Shows the dialog for message id nId and records that id in m_nDialogId for onDestroy. Always
	 * returns true. An unknown id or the install-success message only logs and shows nothing,
	 * which leaves the activity empty.
	 */
	public boolean xcpUIPopUp(int nId)
	{
		FileLog.DEBUG.I("id "+nId);
		if(m_nDialogId  != nId)
		{
			m_nDialogId  = nId;
		}
		
		switch(nId)
		{
		case XCP_INSTALL_SUCCESS_MESSAGE:
				FileLog.DEBUG.I("INSTALL_SUCCESS_MESSAGE");
				break;
			case XCP_PINCODE_INPUT_MESSAGE:
				FileLog.DEBUG.I("PINCODE_INPUT_MESSAGE");
				dialogFragment = MainDialog.newInstance(XCP_DIALOG_PINCODE_INPUT);
				// Each case creates a new fragment and stores it in the static reference; the tag
				// only names it in the fragment manager.
				dialogFragment.show(getFragmentManager(), "XCP_DIALOG_PINCODE_INPUT");
				break;
			case XCP_INSTALL_FAIL_MESSAGE:
				FileLog.DEBUG.I("INSTALL_FAIL_MESSAGE");
				if(XCPFeature.XCP_FEATURE_DELETE_CP_MESSAGE == true)
				{
					// With message deletion on, the current item's entry is removed before the
					// failure is shown.
					xcpUIDialogActivityDeleteMsg(XCPUIDetailFragment.g_nCPId, false);
				}
				dialogFragment = MainDialog.newInstance(XCP_DIALOG_INSTALL_FAILED);
				dialogFragment.show(getFragmentManager(),"XCP_DIALOG_INSTALL_FAILED");
				break;
			case XCP_INSTALL_RESULT_MESSAGE:
				FileLog.DEBUG.I("INSTALL_RESULT_MESSAGE");
				dialogFragment = MainDialog.newInstance(XCP_DIALOG_INSTALL_SUCCESS);
				dialogFragment.show(getFragmentManager(), "XCP_DIALOG_INSTALL_SUCCESS");
				break;
			case XCP_PINCODE_INPUT_AGAIN:
				FileLog.DEBUG.I("PINCODE_INPUT_AGAIN");
				dialogFragment = MainDialog.newInstance(XCP_DIALOG_PINCODE_AGAIN);
				dialogFragment.show(getFragmentManager(), "XCP_DIALOG_PINCODE_AGAIN");
				break;
			case XCP_PINCODE_INPUNT_RETRY:
				FileLog.DEBUG.I("PINCODE_INPUNT_RETRY");
				dialogFragment = MainDialog.newInstance(XCP_DIALOG_PINCODE_FAIL);
				dialogFragment.show(getFragmentManager(), "XCP_DIALOG_PINCODE_FAIL");
				break;
			case XCP_INSTALL_PARSER_FAIL_MESSAGE:
				{
					FileLog.DEBUG.I("INSTALL_PARSER_FAIL_MESSAGE");
					// Forced deletion: content that failed to parse is removed whatever the
					// feature setting.
					xcpUIDialogActivityDeleteMsg(XCPUIDetailFragment.g_nCPId, true);
					dialogFragment = MainDialog.newInstance(XCP_DIALOG_PARSING_FAIL);
					dialogFragment.show(getFragmentManager(), "XCP_DIALOG_PARSING_FAIL");
				}
				break;
			case XCP_INSTALL_NEW_ACCOUNT:
				FileLog.DEBUG.I("INSTALL_NEW_ACCOUNT");
				dialogFragment = MainDialog.newInstance(XCP_DIALOG_INSTALL_NEW_ACCOUNT);
				dialogFragment.show(getFragmentManager(), "XCP_DIALOG_INSTALL_NEW_ACCOUNT");
				break;
			case XCP_INSTALL_NOT_SUPPORT_MESSAGE:
				FileLog.DEBUG.I("INSTALL_NOT_SUPPORT_MESSAGE");
				if(XCPFeature.XCP_FEATURE_DELETE_CP_MESSAGE == true)
				{
					xcpUIDialogActivityDeleteMsg(XCPUIDetailFragment.g_nCPId, false);
				}
				dialogFragment = MainDialog.newInstance(XCP_DIALOG_INSTALL_NOT_SUPPORT);
				dialogFragment.show(getFragmentManager(), "XCP_DIALOG_INSTALL_NOT_SUPPORT");
				break;
			case XCP_DELETE_MESSAGE_CONFIRM:
				FileLog.DEBUG.I("DELETE_MESSAGE_CONFIRM");
				dialogFragment = MainDialog.newInstance(XCP_DELETE_MESSAGE_CONFIRM);
				dialogFragment.show(getFragmentManager(), "XCP_DELETE_MESSAGE_CONFIRM");
				break;
			case XCP_DELETE_MULTIMESSAGE_CONFIRM:
				FileLog.DEBUG.I("DELETE_MULTIMESSAGE_CONFIRM");
				dialogFragment = MainDialog.newInstance(XCP_DELETE_MULTIMESSAGE_CONFIRM);
				dialogFragment.show(getFragmentManager(), "XCP_DELETE_MULTIMESSAGE_CONFIRM");
				break;
		default:
			break;
		}
		
		return true;
	}
	
	
	/**
	 * Dialog fragment that keeps its dialog id in its arguments, so a fragment rebuilt by the
	 * fragment manager gets the same id.
	 */
	public static class MainDialog extends DialogFragment
	{
		
		static MainDialog newInstance(int id)
		 {
			 MainDialog dialogFragment = new MainDialog();
			 Bundle bundle = new Bundle();
			 bundle.putInt("id", id);
			 dialogFragment.setArguments(bundle);
			 return dialogFragment;
		 }
		 
		 @SuppressLint("InflateParams") @Override
		 public Dialog onCreateDialog(Bundle savedInstanceState) 
		 {
		
			 AlertDialog dialog = null;
			// get Dialog Id
			 int id = getArguments().getInt("id");
			 switch(id)
			 {
			 
				 case XCP_DIALOG_PINCODE_INPUT:
				 {
					   // Cleared for each new PIN dialog so that text from an earlier attempt is
					   // not submitted.
					   m_szResponseText = "";
					   LayoutInflater factory = LayoutInflater.from(m_Context);
					   final View textEntryView = factory.inflate(R.layout.xcpuipassword, null);
					   EditText edt = (EditText)textEntryView.findViewById(R.id.wssCpInput_edit);
					   
					   edt.addTextChangedListener(new TextWatcher()
				       {
				            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
				            public void onTextChanged(CharSequence s, int start, int before, int count){}
				 
				            public void afterTextChanged(Editable s)
				            {
				            	// Stored statically for the OK handler. Each new PIN dialog starts
				            	// it empty.
				            	m_szResponseText = s.toString();
				            }
				       });
					   
					   // The dual-pane and single-pane PIN dialogs differ only in the
					   // m_bNextAccount reset and the keyboard mode.
					   if(XCPUIListFragment.m_bDualPane == true)
				       {
						   dialog = new AlertDialog.Builder(m_Context)
					        .setTitle(R.string.PINCODE)
					        .setView(textEntryView)
					        .setCancelable(true)
					        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
		                    {
					            public void onClick(DialogInterface dialog, int whichButton)
					            {
					            	// A PIN needs at least 4 characters; shorter or empty input
					            	// opens the PINCODE_AGAIN dialog, whose OK reopens PIN entry.
					            	// With 4 or more characters the activity finishes whether or
					            	// not verification succeeds, and success also sets
					            	// g_bMultiMessage.
					            	if(!TextUtils.isEmpty(m_szResponseText) && (m_szResponseText.length() >= 4))
					            	{
					            		 // Verification is handed the parsed push content held by
					            		 // XCPCtxParser together with the shared context and
					            		 // subscription id.
					            		 if(XCPUIDetailFragment.g_CPAdapter.xcpInstallVerifyPinCode(m_szResponseText, XCPCtxParser.g_CCPengSMLWapPush, m_Context, m_nSubid) == true)
					            		 {
					            			 XCPUIDetailFragment.g_bMultiMessage = true;
					            		 }
					                     getActivity().finish();
					            	}
					                else//PinCode Limit 
					                {
					                	dialogFragment = MainDialog.newInstance(XCP_DIALOG_PINCODE_AGAIN);
					        			dialogFragment.show(getFragmentManager(),"XCP_DIALOG_PINCODE_AGAIN");
					                }
					           }
					        })
					        .setOnKeyListener(new DialogInterface.OnKeyListener()
                            {
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                                {
                                    boolean bRet = false;
									// Back closes the whole dialog activity, not only the dialog,
									// and consumes the key.
									if (KeyEvent.KEYCODE_BACK == keyCode)
                                    {
                                    	getActivity().finish();
    									bRet = true;
    								}
    								return bRet;
                                }
                            })
					        .create();
				       }
				       else
				       {
				    	   dialog = new AlertDialog.Builder(m_Context)
					        .setTitle(R.string.PINCODE)
					        .setView(textEntryView)
					        .setCancelable(true)
					        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
		                    {
					            public void onClick(DialogInterface dialog, int whichButton)
					            {
					            	if(!TextUtils.isEmpty(m_szResponseText) && (m_szResponseText.length() >= 4))
					            	{
					            		 if(XCPUIDetailFragment.g_CPAdapter.xcpInstallVerifyPinCode(m_szResponseText, XCPCtxParser.g_CCPengSMLWapPush, m_Context, m_nSubid) == true)
					            		 {
					            			 XCPUIDetailFragment.g_bMultiMessage = true;
					            		 }
					                     getActivity().finish();
					            	}
					                else//PinCode Limit 
					                {
					                	dialogFragment = MainDialog.newInstance(XCP_DIALOG_PINCODE_AGAIN);
					        			dialogFragment.show(getFragmentManager(),"XCP_DIALOG_PINCODE_AGAIN");
					                }
					            	// The single-pane path clears m_bNextAccount after every OK
					            	// press, whatever the PIN was.
					            	XCPUIDetailFragment.m_bNextAccount = false;
					           }
					        })
					        .setOnKeyListener(new DialogInterface.OnKeyListener()
                            {
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                                {
                                    boolean bRet = false;
									if (KeyEvent.KEYCODE_BACK == keyCode)
                                    {
                                    	getActivity().finish();
    									bRet = true;
    								}
    								return bRet;
                                }
                            })
					        .create();
				    	   // Single pane only: pans the window and keeps the soft keyboard shown
				    	   // while the PIN is entered.
				    	   dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);   
				       }
				 }
				 break;
				 
				 case XCP_DIALOG_INSTALL_FAILED:
					dialog  = new AlertDialog.Builder(m_Context)
				        .setTitle(R.string.RESULT)
				        .setMessage(R.string.INSTALL_FAIL)
				        .setCancelable(false)
				        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
				        {
				            public void onClick(DialogInterface dialog, int whichButton)
				            {
				            	getActivity().finish();
				           }
				        })
				        .setOnKeyListener(new DialogInterface.OnKeyListener()
                        {
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                            {
                                boolean bRet = false;
								// Back is consumed without finishing, so OK is the only button
								// that closes this result dialog and its activity.
								if (KeyEvent.KEYCODE_BACK == keyCode)
                                {
                                	// TRUE if the listener has consumed the event, false otherwise.
                                    bRet = true;
								}
								return bRet;
                            }
                        })
				        .create();
				    break;
				    
				 case XCP_DIALOG_INSTALL_SUCCESS:
				    	dialog  = new AlertDialog.Builder(m_Context)
					        .setTitle(R.string.RESULT)
					        .setMessage(R.string.INSTALL_SUCCESS)
					        .setCancelable(false)
					        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
					        {
					            public void onClick(DialogInterface dialog, int whichButton)
					            {	
					            	if(XCPUIListFragment.m_bDualPane == true)
					            	{
					            		XCPUIDetailFragment.m_bTabletNextAccount = false;
					            	}
					            	// In order, the activity is finished, the fragment finish flag
					            	// is set, and then the entry is removed or marked installed
					            	// with value 1. The static int overload is the one called,
					            	// since this nested class has no outer instance.
					            	getActivity().finish();
					            	XCPUIDetailFragment.xcpSetActivityFinish(true);
					            	xcpUIDialogActivityDeleteMsg(XCPUIDetailFragment.g_nCPId, 1);
					           }
					        })
					        .setOnKeyListener(new DialogInterface.OnKeyListener()
                            {
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                                {
                                    boolean bRet = false;
									if (KeyEvent.KEYCODE_BACK == keyCode)
                                    {
                                    	// TRUE if the listener has consumed the event, false otherwise.
                                        bRet = true;
    								}
    								return bRet;
                                }
                            })
					        .create();
					    break;
				    
			     // Both PIN error dialogs return to a fresh PIN-entry dialog on OK and keep this
			     // activity open.
			     case XCP_DIALOG_PINCODE_AGAIN: 
				    	dialog  = new AlertDialog.Builder(m_Context)
					        .setTitle(R.string.PINCODE_AGAIN)
					        .setMessage(R.string.INPUT_4DIGIT)
					        .setCancelable(false)
					        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
					        {
					            public void onClick(DialogInterface dialog, int whichButton)
					            {
					            	dialogFragment = MainDialog.newInstance(XCP_DIALOG_PINCODE_INPUT);
			                        dialogFragment.show(getFragmentManager(), "XCP_DIALOG_PINCODE_INPUT");
					           }
					        })
					        .setOnKeyListener(new DialogInterface.OnKeyListener()
                            {
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                                {
                                    boolean bRet = false;
									if (KeyEvent.KEYCODE_BACK == keyCode)
                                    {
                                    	// TRUE if the listener has consumed the event, false otherwise.
                                        bRet = true;
    								}
    								return bRet;
                                }
                            })
					        .create();
				 	break;
				    
				 case XCP_DIALOG_PINCODE_FAIL:
				    	dialog  = new AlertDialog.Builder(m_Context)
					        .setTitle(R.string.PINCODE_FAIL)
					        .setCancelable(false)
					        .setMessage(R.string.INPUT_PINCODE)
					        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
					        {
					            public void onClick(DialogInterface dialog, int whichButton)
					            {
					            	dialogFragment = MainDialog.newInstance(XCP_DIALOG_PINCODE_INPUT);
			                        dialogFragment.show(getFragmentManager(), "XCP_DIALOG_PINCODE_INPUT");
					           }
					        })
					        .setOnKeyListener(new DialogInterface.OnKeyListener()
                            {
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                                {
                                    boolean bRet = false;
									if (KeyEvent.KEYCODE_BACK == keyCode)
                                    {
                                    	// TRUE if the listener has consumed the event, false otherwise.
                                        bRet = true;
    								}
    								return bRet;
                                }
                            })
					        .create();
				 	break;
				    
			     case XCP_DIALOG_PARSING_FAIL:
				    	dialog  = new AlertDialog.Builder(m_Context)
					        .setTitle(R.string.CHECK_CPDATA)
					        .setMessage(R.string.MESSAGE_ERROR)
					        .setCancelable(false)
					        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
					        {
					            public void onClick(DialogInterface dialog, int whichButton)
					            {
					            	getActivity().finish();
					           }
					        })
					        .setOnKeyListener(new DialogInterface.OnKeyListener()
                            {
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                                {
                                    boolean bRet = false;
									if (KeyEvent.KEYCODE_BACK == keyCode)
                                    {
                                    	// TRUE if the listener has consumed the event, false otherwise.
                                        bRet = true;
    								}
    								return bRet;
                                }
                            })
					        .create();
				 	break;
				 	
				 case XCP_DIALOG_INSTALL_NEW_ACCOUNT:
				    	dialog  = new AlertDialog.Builder(m_Context)
					        .setTitle(R.string.NEXT)
					        .setMessage(R.string.INSTALL_NEW_ACCOUNT)
					        .setCancelable(false)
					        .setPositiveButton(R.string.NEXT, new DialogInterface.OnClickListener()
					        {
					            public void onClick(DialogInterface dialog, int whichButton)
					            {
					            	// In dual pane, records in m_bTabletNextAccount that Next was
					            	// pressed; the success dialog's OK clears it again.
					            	if(XCPUIListFragment.m_bDualPane == true)
					            	{
					            		XCPUIDetailFragment.m_bTabletNextAccount = true;
					            	}
					            	
					            	getActivity().finish();
					           }
					        })
					        .setOnKeyListener(new DialogInterface.OnKeyListener()
                            {
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                                {
                                    boolean bRet = false;
									if (KeyEvent.KEYCODE_BACK == keyCode)
                                    {
                                    	// TRUE if the listener has consumed the event, false otherwise.
                                        bRet = true;
    								}
    								return bRet;
                                }
                            })
					        .create();
				 	break;
				    
			       case XCP_DIALOG_INSTALL_NOT_SUPPORT:
				    	dialog  = new AlertDialog.Builder(m_Context)
					        .setTitle(R.string.RESULT)
					        .setMessage(R.string.INSTALL_NOT_SUPPORT)
					        .setCancelable(false)
					        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
					        {
					            public void onClick(DialogInterface dialog, int whichButton)
					            {
					            	getActivity().finish();
					           }
					        })
					        .setOnKeyListener(new DialogInterface.OnKeyListener()
                            {
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                                {
                                    boolean bRet = false;
									if (KeyEvent.KEYCODE_BACK == keyCode)
                                    {
                                    	// TRUE if the listener has consumed the event, false otherwise.
                                        bRet = true;
    								}
    								return bRet;
                                }
                            })
					        .create();
				 	break;
				    
			       case XCP_DELETE_MESSAGE_CONFIRM:
		    	        dialog = new AlertDialog.Builder(m_Context)
				        .setTitle(R.string.MENU_OPTION_DELETE)
				        .setMessage(R.string.DELETE_MESSAGE_CONFIRM)
				        .setCancelable(true)
				        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
				        {
				            public void onClick(DialogInterface dialog, int whichButton)
				            {
				            	// Set before finish so that onDestroy, which runs afterward, sees
				            	// it and deletes the item; Cancel and Back finish without setting
				            	// it.
				            	bDeleteClicked = true;
				            	getActivity().finish();
				           }
				        })
				        .setNegativeButton(R.string.cancel_action, new DialogInterface.OnClickListener()
				        {
				            public void onClick(DialogInterface dialog, int whichButton)
				            {
				            	getActivity().finish();
				           }
				        })
				        .setOnKeyListener(new DialogInterface.OnKeyListener()
                        {
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                            {
                                boolean bRet = false;
								if (KeyEvent.KEYCODE_BACK == keyCode)
                                {
                                	getActivity().finish();
    								// TRUE if the listener has consumed the event, false otherwise.
    								bRet = true;
								}
								return bRet;
                            }
                        })
				        .create();
		    	        break;
		    	        
		           case XCP_DELETE_MULTIMESSAGE_CONFIRM:
		    	        // Same flow as the single-message confirmation; only the message text
		    	        // differs, and onDestroy performs the deletion the same way.
		    	        dialog = new AlertDialog.Builder(m_Context)
				        .setTitle(R.string.MENU_OPTION_DELETE)
				        .setMessage(R.string.DELETE_MULTIMESSAGE_CONFIRM)
				        .setCancelable(true)
				        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
				        {
				            public void onClick(DialogInterface dialog, int whichButton)
				            {
				            	bDeleteClicked = true;
				            	getActivity().finish();
				           }
				        })
				        .setNegativeButton(R.string.cancel_action, new DialogInterface.OnClickListener()
				        {
				            public void onClick(DialogInterface dialog, int whichButton)
				            {
				            	getActivity().finish();
				           }
				        })
				        .setOnKeyListener(new DialogInterface.OnKeyListener()
                        {
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
                            {
                                boolean bRet = false;
								if (KeyEvent.KEYCODE_BACK == keyCode)
                                {
                                	getActivity().finish();
    								// TRUE if the listener has consumed the event, false otherwise.
    								bRet = true;
								}
								return bRet;
                            }
                        })
				        .create();
		    	        break;
			     default:
				 	break;
			 }
	        return dialog;
		 }
		 
		 
		 @Override
		 public void onCancel(DialogInterface dialog) 
		 {
			 // Cancelling a dialog also closes the host activity, so no empty activity stays on
			 // screen.
			 getActivity().finish();
			 super.onCancel(dialog);
		 }
		 
		 /**
		  * Maps m_nBeforeDialogId to a dialog id through getDialogId. When that id differs from
		  * this dialog's id, the fragment found under it is dismissed. Any exception during lookup
		  * or dismissal is only logged.
		  */
		 protected void onPrepareDialog(Bundle savedInstanceState)
		 {
			 FileLog.DEBUG.I("");
			 int nId = 0;
			// get Dialog Id
			 final int id = getArguments().getInt("id");
			 
			 if(m_nBeforeDialogId > 0)
			 {
				 nId = getDialogId(m_nBeforeDialogId );
				 
				 if(nId != id)
				 {

					 try
					 {
						 Fragment prev = getFragmentManager().findFragmentById(nId);
					 
						 if (prev != null) 
						 {
							 DialogFragment df = (DialogFragment) prev;
							 df.dismiss();
						 }
					 }
					catch(Exception e)
					{
						 FileLog.DEBUG.E(e.toString());
					}
				 }
			 }
		 }
	}
	
	
	/**
	 * Static overload: with message deletion on, removes entry nId; otherwise updates it with the
	 * install value, which is 1 from the success dialog. Always returns true.
	 */
	public static boolean xcpUIDialogActivityDeleteMsg(int nId, int install)
	{
		FileLog.DEBUG.I("nId : "+nId);
		if(XCPFeature.XCP_FEATURE_DELETE_CP_MESSAGE == true)
		{
			XCPDBSqlQuery.xcpDBSqlRemoveEntry(nId);
		}
		else
		{
			XCPDBSqlQuery.xcpDBSqlUpdateEntry(nId, install);
		}
		
		return true;
	}
	
	/**
	 * Instance overload: removes entry nId when bForceDel is true or message deletion is on, and
	 * otherwise changes nothing. Always returns true.
	 */
	public boolean xcpUIDialogActivityDeleteMsg(int nId, boolean bForceDel)
	{
		FileLog.DEBUG.I("nId : "+nId);
		if(bForceDel == true || XCPFeature.XCP_FEATURE_DELETE_CP_MESSAGE == true)
		{
			XCPDBSqlQuery.xcpDBSqlRemoveEntry(nId);
		}
		
		return true;
	}
}
