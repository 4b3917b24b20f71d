/*
 * Shows one stored provisioning message in a detail pane and lets the user install or cancel it.
 * The sequence runs in a fixed order. xcpNewInstance puts the message id and a context into static
 * fields. onCreateView uses xcpGetMsg to load and parse the stored message into XCPCtxParser's
 * static lists, then picks a layout. onResume wires the install and cancel buttons and fills six
 * label/value rows through a display method chosen by application id. onDestroyView clears the
 * parser globals. xcpVerifyAuthentication is a separate background path that parses a message and
 * returns whether to save, discard or install it, without any view.
 */
package com.dravimex.ui;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.R;
import com.dravimex.XCPApplication;
import com.dravimex.agent.XCPAgentAdapter;
import com.dravimex.agent.XCPAppInstall;
import com.dravimex.agent.XCPConAccount;
import com.dravimex.db.XCPDBSqlProvider;
import com.dravimex.db.XCPDBSqlQuery;
import com.dravimex.eng.core.XCPUtil;
import com.dravimex.eng.parser.XCPCtxApplication;
import com.dravimex.eng.parser.XCPCtxBootstrap;
import com.dravimex.eng.parser.XCPCtxClientIdentity;
import com.dravimex.eng.parser.XCPCtxNapDef;
import com.dravimex.eng.parser.XCPCtxParser;
import com.dravimex.eng.parser.XCPCtxPxLogical;
import com.dravimex.eng.parser.XCPCtxVendorConfig;
import com.dravimex.eng.parser.XCPCtxWapDoc;
import com.dravimex.feature.XCPFeature;
import com.dravimex.interfaces.XCPInterface;

public class XCPUIDetailFragment extends Fragment
		implements XCPInterface {

	/**
	 * Set by xcpNewInstance and used for inflating, toasts and installs. onCreateView and onResume
	 * return early while it is null.
	 */
	private static Context m_Context = null;

	/**
	 * Created once by xcpInit and shared by every instance and by the background verification
	 * path. Install, delete and account walking all go through it.
	 */
	public static XCPAgentAdapter 	g_CPAdapter				= null;

	/**
	 * Chooses between the single-document install and the multi-proxy connection setup in the
	 * install button listener. onDestroyView resets it to false.
	 */
	public static boolean 			g_bMultiMessage			= false;
	/**
	 * Static so that the static xcpInstallConAccountSetting and every instance share the same
	 * name.
	 */
	private static TextView 		m_tAppName				= null;
	/**
	 * Friendly application name, set by the display methods or by xcpSelectAppID. It picks the
	 * cancel toast text and is passed to XCPConAccount.
	 */
	private static String 			m_szAppName				= "";
	
	/**
	 * Raw bytes of the current message. They are decoded from the database hex string in
	 * xcpGetMsg, or taken as given in xcpVerifyAuthentication.
	 */
	public static byte[] g_byRecvMsg 				= null;
	public static boolean g_bInstalling 			= false;
	
	/**
	 * Database id of the message to show. The value -1 selects the empty view in onCreateView and
	 * skips drawing in onResume.
	 */
	public static int 				g_nCPId 				= 0;

	/**
	 * Cleared in onCreateView. While it is true, onResume wires the buttons but does not clear or
	 * refill the rows.
	 */
	protected static boolean 		m_bNextAccount 			= false;
	protected static boolean 		m_bTabletNextAccount 	= false;
	/**
	 * In single-pane mode, onResume stops before touching the database while this is true.
	 */
	public static boolean 			bIsFinishing 			= false;
	
	private ActionBar actionbar;
	/**
	 * Proxy id and NAP id collected by the display methods, then resolved into addresses.
	 * onCreateView and onResume blank them before each fill so ids from an earlier message are not
	 * reused.
	 */
	private String m_szAppAPN = "";
	private String m_szAppPX = "";
	/**
	 * When true, the Browser and XCAP views label only the first row and the date row, and the
	 * Browser view skips the APN, proxy, port and date values.
	 */
	private boolean m_bNapSetting = false;
	private TextView m_tAppTitle = null;
	/**
	 * Six label views and six value views, indexes 0 to 5, bound to node1..node6 and
	 * detail1..detail6 of the configuration layout.
	 */
	private TextView[] m_tNode = null;
	private TextView[] m_tDetail = null;
	private LinearLayout m_layout = null;
	public String m_szSMSDbId = "";
	private Button m_bInstall = null;
	private Button m_bDelete = null;
	
	/**
	 * Receive date formatted for the current language by xcpGetMsg. Each display method shows it
	 * in its date row, or NODATA when it is empty.
	 */
	public String m_szRcvDate = "";	
	/**
	 * Install state read from column 3 in dual-pane mode and forced to 0 in single-pane mode. A
	 * value of 1 keeps the install and cancel buttons hidden.
	 */
	public int m_nWheInstall = 0;
	/**
	 * Subscription id read from column 6 and passed to both install paths.
	 */
	public int nSubid = 0;
	private View m_view = null;
	private boolean m_bParserResult = false;


	/**
	 * Stores index and context in static fields before the fragment has a view, because
	 * onCreateView and onResume read g_nCPId and m_Context rather than the arguments bundle. It
	 * also resets the NAP setting in XCPConAccount.
	 */
	public static XCPUIDetailFragment xcpNewInstance(int index, Context context) {
		FileLog.DEBUG.I("");
		XCPConAccount.xcpSetNapSetting(false);
		XCPUIDetailFragment f = new XCPUIDetailFragment();

		Bundle args = new Bundle();
		args.putInt("index", index);
		FileLog.DEBUG.I("index : "+index);
		g_nCPId = index;
		m_Context = context;
		f.setArguments(args);
		return f;
	}

	/**
	 * g_nCPId is static, so this returns the id from the most recent xcpNewInstance call,
	 * whichever instance asks.
	 */
	public int xcpGetShownIndex() {
		FileLog.DEBUG.I("");
		return g_nCPId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FileLog.DEBUG.I("");
		if(container == null){
			return null;
		}
		if(m_Context == null) {
			FileLog.DEBUG.E("m_Context is null");
			return null;
		}
		// In single-pane mode the fragment configures the action bar title and up button. It
		// registers for options so that home reaches onOptionsItemSelected.
		if (!XCPUIListFragment.m_bDualPane) {
			actionbar = getActivity().getActionBar();
			actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			getActivity().getActionBar().setHomeButtonEnabled(true);
			setHasOptionsMenu(true);
		}

		m_bNextAccount = false;
		// The container is kept as a fallback, so if no inflater service is returned the early
		// exits hand back the container itself.
		m_view = container;

		FileLog.DEBUG.I("id : "+g_nCPId);
		
		if (g_nCPId != -1) {
			// The adapter has to exist before parsing because the button listeners wired later in
			// onResume call it.
			xcpInit();
			m_bParserResult = xcpGetMsg(g_nCPId);
			if(m_bParserResult == false) {
				LayoutInflater vi = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (vi == null) {
					FileLog.DEBUG.E("vi is null");
					return m_view;
				}
				m_view = vi.inflate(R.layout.xcpuiemptyview, container, false);
				// A parse failure shows the empty layout and posts XCP_INSTALL_PARSER_FAIL_MESSAGE
				// to the application's view handler.
				XCPApplication.g_hView.sendEmptyMessage(XCP_INSTALL_PARSER_FAIL_MESSAGE);
			} else {
				LayoutInflater vi = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (vi == null) {
					FileLog.DEBUG.E("vi is null");
					return m_view;
				}
				m_view = vi.inflate(R.layout.xcpuiconfiguration, container, false);
				
				// Blanked so the cancel toast reflects the name set by this message's display
				// method, not a previous one.
				m_szAppName = "";
				
				m_tAppTitle = (TextView) m_view.findViewById(R.id.cpApp);
				m_tAppName = (TextView) m_view.findViewById(R.id.cpAppId);
				// Sized to the six rows. xcpAppClearMsgData loops over indexes 0 to 5 and the
				// display methods write up to index 5, so all twelve ids must exist in
				// xcpuiconfiguration.
				m_tNode = new TextView[6];
				m_tDetail = new TextView[6];					

				m_tNode[0] = (TextView) m_view.findViewById(R.id.node1);
				m_tNode[1] = (TextView) m_view.findViewById(R.id.node2);
				m_tNode[2] = (TextView) m_view.findViewById(R.id.node3);
				m_tNode[3] = (TextView) m_view.findViewById(R.id.node4);
				m_tNode[4] = (TextView) m_view.findViewById(R.id.node5);
				m_tNode[5] = (TextView) m_view.findViewById(R.id.node6);

				m_tDetail[0] = (TextView) m_view.findViewById(R.id.detail1);
				m_tDetail[1] = (TextView) m_view.findViewById(R.id.detail2);
				m_tDetail[2] = (TextView) m_view.findViewById(R.id.detail3);
				m_tDetail[3] = (TextView) m_view.findViewById(R.id.detail4);
				m_tDetail[4] = (TextView) m_view.findViewById(R.id.detail5);
				m_tDetail[5] = (TextView) m_view.findViewById(R.id.detail6);
				m_layout = (LinearLayout) m_view.findViewById(R.id.layoutBtn);
				m_bInstall = (Button) m_view.findViewById(R.id.btn_install);
				m_bDelete = (Button) m_view.findViewById(R.id.btn_cancel);
				m_szAppAPN = "";
				m_szAppPX = "";
			}
		} else {		
			LayoutInflater vi = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (vi == null) {
				FileLog.DEBUG.E("vi is null");
				return m_view;
			}
			m_view = vi.inflate(R.layout.xcpuiemptyview, container, false);
		}
		return m_view;
	}

	@Override
	public void onResume() {
		super.onResume();
		FileLog.DEBUG.I("");
		Cursor cursor = null;
		if (m_Context == null) {
			FileLog.DEBUG.E("m_Context is null");
			return;
		}
		if (!XCPUIListFragment.m_bDualPane&&xcpGetActivityFinish()) {
			FileLog.DEBUG.E("XCPUIDialogActivity.bIsFinishing true");
			return;
		}
		try {
			cursor = XCPDBSqlQuery.xcpDBSqlQueryCursor();

			if (cursor != null) {
				if (!cursor.moveToLast()) {
					FileLog.DEBUG.I("CP Message Empty !!! ");
					return;
				}
			}  
		} catch (Exception ex) {
			FileLog.DEBUG.E(ex.toString());
			return;
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
				// The readable database is closed after each query here and in xcpGetMsg.
				if (XCPDBSqlProvider.xcpDbGetReadableDatabase() != null) {
					XCPDBSqlProvider.xcpDbGetReadableDatabase().close();
				}
			} catch (Exception ex) {
				FileLog.DEBUG.E(ex.toString());
			}
		}

		if (g_nCPId != -1) {
			// Without a parsed document, for example after onDestroyView cleared it, the view is
			// left as inflated.
			if (XCPCtxParser.g_CCPCtxWapDoc == null) {
				return;
			}

			if (m_layout == null) {
				return;
			}
			// Buttons start hidden and are shown only when the install state is not 1. In
			// single-pane mode m_nWheInstall is 0, so they are shown. A dual-pane row whose column
			// 3 is 1 keeps them hidden and sets no listeners.
			m_layout.setVisibility(View.INVISIBLE);
			if (m_nWheInstall != 1) {
				m_layout.setVisibility(View.VISIBLE);
				if (m_bInstall != null) {
					m_bInstall.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// The single-message path hands the whole parsed document and the
								// WAP push header to xcpInstall. The multi-message path sets up a
								// connection from the multi proxy and NAP lists, but only if
								// xcpInstallProgress agrees. Failures are only logged.
								if (g_bMultiMessage == false) {
									FileLog.DEBUG.I("bMultiMessage false");										
									g_CPAdapter.xcpInstall(g_nCPId, XCPCtxParser.g_CCPCtxWapDoc, 
											XCPCtxParser.g_CCPengSMLWapPush, m_Context, nSubid);	
								} else {
									FileLog.DEBUG.I("bMultiMessage true");
									if (g_CPAdapter.xcpInstallProgress(m_Context)) {
										XCPConAccount ConAccount = new XCPConAccount(m_Context, m_szAppName);
										ConAccount.xcpSetConnecting(XCPCtxParser.g_CCPCtxPXLogicalMulti, XCPCtxParser.g_CCPCtxNapDefMulti, nSubid);
									}
								}

							} catch(Exception ex) {
								FileLog.DEBUG.E(ex.toString());
							}
						}							
					});
				}

				if (m_bDelete != null) {
					m_bDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// The current account and the parsed contexts are dropped when the
								// adapter exists. The toast and the activity close run even if the
								// adapter is null or the delete throws.
								if (g_CPAdapter != null) {											
									g_CPAdapter.xcpInstallCurrentDelete();													
									g_CPAdapter.xcpDeleteContexts();
								}								
							} catch (Exception e) {
								e.printStackTrace();
							}		
							xcpCancleToast();
							XCPUIDetailActivity.xcpUIDetailActivityRemove();
						}
					});
				}
			}

			m_szAppAPN = "";		
			m_szAppPX = "";		

			// The buttons were already wired above, so this early return only skips refilling the
			// rows.
			if(m_bNextAccount)
				return;
			// Rows are cleared before filling so that rows a view does not use end up blank. MMS,
			// for example, leaves rows 4 and 5 empty.
			xcpAppClearMsgData();				
			xcpAppDispAPPMsgData();
		}		
	}

	/**
	 * Static flag that onResume reads in single-pane mode.
	 */
	public static void xcpSetActivityFinish(boolean bfinish) {
		bIsFinishing = bfinish;
	}
	public static boolean xcpGetActivityFinish() {
		return bIsFinishing;
	}

	/**
	 * Synchronized so the UI path and the background verification path create at most one adapter.
	 * The runtime ignores repeated loads of the same native library from the same class loader.
	 */
	public static synchronized void xcpInit() {
		FileLog.DEBUG.I("");

		System.loadLibrary("omacp");

		if (g_CPAdapter == null) {						
			g_CPAdapter = new XCPAgentAdapter();
			g_CPAdapter.m_CInstaller = new XCPAppInstall();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {		
		case android.R.id.home:
			XCPUIDetailActivity.xcpUIDetailActivityRemove();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		FileLog.DEBUG.I("");
		try {
			g_bInstalling = false;					
			g_bMultiMessage = false;
			// Detaches the application list from the document before the document reference itself
			// is dropped.
			XCPCtxParser.g_CCPCtxWapDoc.m_CApplication = null;	
			XCPCtxParser.g_CCPCtxWapDoc = null;				

			XCPCtxParser.g_CCPCtxApplication = null;
			if( XCPCtxApplication.g_CPXApp_h != null ) {
				XCPCtxApplication.g_CPXApp_h = null;
			}
			if( XCPCtxPxLogical.PX_h != null ) {
				XCPCtxPxLogical.PX_h = null;
			}
			if( XCPCtxNapDef.g_CPXDef_h != null ) {
				XCPCtxNapDef.g_CPXDef_h = null;
			}
			if( XCPCtxBootstrap.g_CPXBoot_h != null ) {
				XCPCtxBootstrap.g_CPXBoot_h = null;
			}
			if( XCPCtxClientIdentity.g_CPXClientId != null ) {
				XCPCtxClientIdentity.g_CPXClientId = null;
			}
			if( XCPCtxVendorConfig.PXVendorConfig != null ) {
				XCPCtxVendorConfig.PXVendorConfig = null;
			}
		} catch (Exception e) {
			FileLog.DEBUG.I("Finish...");
			return;
		}
		FileLog.DEBUG.I("Install complete. Finish... ");
	}

	/**
	 * Shows DSCANCEL only when the phonebook feature is on and the current name is "Synchronise",
	 * which is set by xcpDisplayDSMsg or xcpSelectAppID. Every other case shows DEFAULTCANCEL.
	 */
	public void xcpCancleToast(){
		FileLog.DEBUG.I(m_szAppName);
		if(XCPFeature.XCP_FEATURE_SUPPORT_MYPHONEBOOK && "Synchronise".equals(m_szAppName)) {
	        Toast.makeText(m_Context, R.string.DSCANCEL, Toast.LENGTH_SHORT).show();
		} else {
	        Toast.makeText(m_Context, R.string.DEFAULTCANCEL, Toast.LENGTH_SHORT).show();
		}
	}		
	/**
	 * Reads row nId: column 1 is the date, 2 the hex message, 3 the install state and 6 the
	 * subscription id. It decodes the message, formats the date and parses the bytes as a CP
	 * bootstrap. It returns the parser's result, or false when the cursor is null or decoding
	 * yields null.
	 */
	public boolean xcpGetMsg(int nId){
		boolean bRet = false;
		String szDate = "";
		String szMessage = "";
		int nInstalId = 0;
		int subid = 0;

		FileLog.DEBUG.I("nId : "+nId);		
		Cursor cursor = XCPDBSqlQuery.xcpDBSqlQueryEntry(nId);
		if (cursor != null) {
			if (!cursor.moveToFirst()) {
				FileLog.DEBUG.I("CP Message Empty !!! ");
			} else {									
				szDate = cursor.getString(1);
				szMessage = cursor.getString(2);
				nInstalId = cursor.getInt(3);	

				subid = cursor.getInt(6);
			}
			cursor.close();

			if (XCPDBSqlProvider.xcpDbGetReadableDatabase() != null) {
				XCPDBSqlProvider.xcpDbGetReadableDatabase().close();
			}

			FileLog.DEBUG.I("nInstalId : "+nInstalId);
			g_byRecvMsg = XCPUtil.xcpHexStringToBytes(szMessage);
			if (g_byRecvMsg == null) {
				FileLog.DEBUG.I("RecvMsg is null");
				return bRet;
			}			
			m_szRcvDate = XCPUtil.xcpGetDateByLanguage(szDate);

			// The stored install state is honoured only in dual-pane mode. Single-pane mode treats
			// every message as not yet installed.
			if (XCPUIListFragment.m_bDualPane) {
				m_nWheInstall = nInstalId;								
			} else {
				m_nWheInstall = 0;
			}

			nSubid = subid;
			// Parsing fills XCPCtxParser's static document and lists, which onResume, the display
			// methods and the search helpers read afterwards.
			bRet = XCPCtxParser.xcpStartMsgParse(g_byRecvMsg, XCP_WSP_CONTENT_TYPE_CP_BOOTSTRAP);
		}else {
			FileLog.DEBUG.I("onquerycomplete..cursor is null");
		}
		
		return bRet;
	}

	/**
	 * Static so the background path can set up the connection without a fragment. It builds the
	 * account from the shared app name and the multi proxy and NAP lists. Exceptions are printed
	 * and not rethrown.
	 */
	public static void xcpInstallConAccountSetting(Context context, int subid){
		FileLog.DEBUG.I("");
		try {
			XCPConAccount pConAccount = new XCPConAccount(context, m_szAppName);
			pConAccount.xcpSetConnecting(XCPCtxParser.g_CCPCtxPXLogicalMulti, XCPCtxParser.g_CCPCtxNapDefMulti, subid);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Background check of an incoming message. The result defaults to XCP_UI_MSG_SAVE. The full
	 * parse and verification are skipped when every security type is accepted and the network PIN
	 * check is off, or when a background install is pending. Otherwise the adapter's verification
	 * result picks the outcome below.
	 */
	public int xcpVerifyAuthentication(byte[] message, Context context, int rType, boolean bCheck, int contentType, int subid){
		int nRtn = XCP_UI_MSG_SAVE;
		FileLog.DEBUG.I("");
		xcpInit();
		g_byRecvMsg = message;
		
		XCPCtxParser.xcpStartParseforBG(g_byRecvMsg, contentType, context);
		
		if(((rType == XCP_SEC_TYPE_ALL) && !XCPFeature.XCP_FEATURE_NETWPIN_CHECK) || (XCPConAccount.xcpGetBGInstall() != 0)) {
			FileLog.DEBUG.I("XCP_SEC_TYPE_ALL return!");
		} else {
			XCPCtxParser.xcpStartMsgParse(g_byRecvMsg, contentType);

			int type = XCPAgentAdapter.xcpVerifyAuthentication(context, XCPCtxParser.g_CCPCtxWapDoc, 
					XCPCtxParser.g_CCPengSMLWapPush, rType, bCheck, contentType, subid);
			switch (type){
			// A DM bootstrap with that feature on breaks out at once, keeping SAVE and the parsed
			// contexts. When the PIN check feature is on, each remaining account is named by
			// xcpSelectAppID and then deleted. A streaming account discards the message and stops
			// the walk, and a DM account may be installed in the background first.
			case XCP_SEC_RETURN_VALUE_SUPPORT: {
				if(XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP && (contentType == XCP_WSP_CONTENT_TYPE_DM_BOOTSTRAP)) {
					break;
				}
				if(XCPFeature.XCP_FEATURE_NETWPIN_CHECK) {
					while (g_CPAdapter.xcpInstallCheckNextAccount()) {
						m_szAppName = null;
						xcpSelectAppID();
						if(m_szAppName == "STREAMING") {
							nRtn = XCP_UI_MSG_DISCARD;
							break;
						}
						
						if((m_szAppName == "SyncML DM") && XCPFeature.XCP_FEATURE_BG_INTSATLL_DM_BOOTSTRAP)
						{
							nRtn = XCP_UI_MSG_INTSALL_BY_BG;
							g_CPAdapter.xcpInstallCurrentAccount(context);
							xcpInstallConAccountSetting(context, subid);
						}
						g_CPAdapter.xcpInstallCurrentDelete();
					}
				}
				// After the walk the parsed contexts are dropped, whatever the walk decided.
				g_CPAdapter.xcpDeleteContexts();
				
				break;
			}
			// An unsupported message or a security mismatch is discarded and its parsed state
			// removed.
			case XCP_SEC_RETURN_VALUE_NOT_SUPPORT:
			case XCP_SEC_RETURN_VALUE_SUPPORT_MISMATCH_SECURITY:
				nRtn = XCP_UI_MSG_DISCARD;
				g_CPAdapter.xcpInstallCurrentDelete();
				g_CPAdapter.xcpDeleteContexts();
				break;

			// Any other verification result keeps SAVE and leaves the parsed contexts in place.
			default:
				break;
			}
			
			FileLog.DEBUG.I("nRtn: " + nRtn);
		}
		return nRtn;


	}

	/**
	 * Needs the row arrays, which exist only after onCreateView inflated the configuration layout.
	 */
	private void xcpAppClearMsgData() {
		FileLog.DEBUG.I("");
		for(int i = 0; i<6; i++) {
			m_tNode[i].setText("");
			m_tDetail[i].setText("");
		}

	}

	/**
	 * Consumes one entry per call by advancing the parser's global list heads. Applications are
	 * used first, then NAP definitions, so repeated calls walk every account. For example, id
	 * "110" gives "Email". An unknown or empty id leaves m_szAppName as the caller set it.
	 */
	private void xcpSelectAppID() {
		FileLog.DEBUG.I("");
		if (XCPCtxParser.g_CCPCtxApplication != null) {

			if(!TextUtils.isEmpty(XCPCtxParser.g_CCPCtxApplication.m_szAppId)) {
				FileLog.DEBUG.I(XCPCtxParser.g_CCPCtxApplication.m_szAppId);

				if( XCPCtxParser.g_CCPCtxApplication.m_szAppId.compareTo("w7") == 0 ) {
					m_szAppName = "SyncML DM";
				} else if( XCPCtxParser.g_CCPCtxApplication.m_szAppId.compareTo("w2") == 0 ) {
					m_szAppName = "Browser";
				} else if( XCPCtxParser.g_CCPCtxApplication.m_szAppId.compareTo("w4") == 0 ) {
					m_szAppName = "MMS";
				} else if( XCPCtxParser.g_CCPCtxApplication.m_szAppId.compareTo("w5") == 0 ) {
					m_szAppName = "Synchronise";
				} else if( XCPCtxParser.g_CCPCtxApplication.m_szAppId.compareTo("554") == 0 ) {
					m_szAppName = "STREAMING";
				} else if( XCPCtxParser.g_CCPCtxApplication.m_szAppId.compareTo("25") == 0 ) {
					m_szAppName = "Email";
				} else if( XCPCtxParser.g_CCPCtxApplication.m_szAppId.compareTo("110") == 0 ) {
					m_szAppName = "Email";
				} else if( XCPCtxParser.g_CCPCtxApplication.m_szAppId.compareTo("143") == 0 ) {
					m_szAppName = "Email";
				} else if( XCPCtxParser.g_CCPCtxApplication.m_szAppId.compareTo("ap9227") == 0 ) {
					m_szAppName = "XCAP";
				}					
			} else {
				FileLog.DEBUG.E("AppID is null");
			}
			XCPCtxParser.g_CCPCtxApplication = XCPCtxParser.g_CCPCtxApplication.m_CNext;
			FileLog.DEBUG.I("next pointer");
		} else {
			// Once the application list is used up, each NAP definition counts as one "APN"
			// account.
			if (XCPCtxParser.g_CCPCtxNapDef != null) {
				m_szAppName = "APN";
				XCPCtxParser.g_CCPCtxNapDef = XCPCtxParser.g_CCPCtxNapDef.m_CNext;
			} else {
				FileLog.DEBUG.E("Not Support");
			}			
		}
	}

	private void xcpAppDispAPPMsgData() {
		FileLog.DEBUG.I("");

		// The document is stored in the adapter as the current contexts and read back, so the view
		// and a later install refer to the same object.
		XCPAgentAdapter.xcpSetCurrentContexts(XCPCtxParser.g_CCPCtxWapDoc);
		XCPCtxWapDoc ptCPContexts = XCPAgentAdapter.xcpGetCurrentContexts();


		// Only the first application in the document decides the view. An unrecognised id sets the
		// title but leaves every row blank.
		if( ptCPContexts.m_CApplication != null ) {
			if(!TextUtils.isEmpty(ptCPContexts.m_CApplication.m_szAppId)) {
				FileLog.DEBUG.I(ptCPContexts.m_CApplication.m_szAppId);
				m_tAppTitle.setText(R.string.PROFILE_NAME);

				if( ptCPContexts.m_CApplication.m_szAppId.compareTo("w7") == 0 ) {
					xcpDisplayDMMsg(ptCPContexts);
				} else if( ptCPContexts.m_CApplication.m_szAppId.compareTo("w2") == 0 ) {
					xcpDisplayBrowserMsg(ptCPContexts);
				} else if( ptCPContexts.m_CApplication.m_szAppId.compareTo("w4") == 0 ) {
					xcpDisplayMMSMsg(ptCPContexts);
				} else if( ptCPContexts.m_CApplication.m_szAppId.compareTo("w5") == 0 ) {
					xcpDisplayDSMsg(ptCPContexts);
				} else if( ptCPContexts.m_CApplication.m_szAppId.compareTo("554") == 0 ) {
					xcpDisplayStreamingMsg(ptCPContexts);
				} else if( ptCPContexts.m_CApplication.m_szAppId.compareTo("25") == 0 ) {
					xcpDisplaySMTPMsg(ptCPContexts);
				} else if( ptCPContexts.m_CApplication.m_szAppId.compareTo("110") == 0 ) {
					xcpDisplayPOP3Msg(ptCPContexts);
				} else if( ptCPContexts.m_CApplication.m_szAppId.compareTo("143") == 0 ) {
					xcpDisplayIMAP4Msg(ptCPContexts);
				} else if( ptCPContexts.m_CApplication.m_szAppId.compareTo("ap9227") == 0 ) {
					xcpDisplayXcapMsg(ptCPContexts);
				}		
			} else {
				FileLog.DEBUG.E("AppID is null");
			}
			FileLog.DEBUG.I("next pointer app");
		} else 	if( ptCPContexts.m_CNapDef != null ) {
			m_tAppTitle.setText(R.string.PROFILE_NAME);
			xcpDisplayAPNMsg(ptCPContexts);
			FileLog.DEBUG.I("next pointer nap");
		} else {
			FileLog.DEBUG.E("Not Support");
		}
	}

	/**
	 * Fills four rows: APN, proxy, port and date. The proxy values come from the document's first
	 * logical proxy rather than from an id lookup.
	 */
	private void xcpDisplayAPNMsg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "APN";
			String szNapProxyAddr = "";
			String szNapProxyPort = "";

			m_tAppName.setText(R.string.APN);
			m_tNode[0].setText(R.string.APN);
			m_tNode[1].setText(R.string.PROXY);		
			m_tNode[2].setText(R.string.PORT);
			m_tNode[3].setText(R.string.DATE);

			if(contextWapDoc.m_CNapDef != null) {
				String szNapAPN = contextWapDoc.m_CNapDef.m_szNapAddr;
				if(TextUtils.isEmpty(szNapAPN)) {
					m_tDetail[0].setText(R.string.NODATA);
				} else {
					m_tDetail[0].setText(szNapAPN);
				}			
			}
			if(contextWapDoc.m_CPxLogical != null) {
				// A physical proxy supplies both address and port. Without one, only the logical
				// proxy's port is used. For example, a logical proxy with a port element but no
				// physical child shows NODATA for the address and the port number for the port.
				if(contextWapDoc.m_CPxLogical.m_CPxPhysical != null) {
					szNapProxyAddr = contextWapDoc.m_CPxLogical.m_CPxPhysical.m_szPxAddr;
					if(contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CPort != null) {						
						szNapProxyPort = contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CPort.m_szPortNbr;
					}
				} else {
					if(contextWapDoc.m_CPxLogical.m_CPort != null) {						
						szNapProxyPort = contextWapDoc.m_CPxLogical.m_CPort.m_szPortNbr;
					}
				}		
				if(TextUtils.isEmpty(szNapProxyAddr)) {
					m_tDetail[1].setText(R.string.NODATA);
				} else {
					m_tDetail[1].setText(szNapProxyAddr);
				}

				if(TextUtils.isEmpty(szNapProxyPort)) {
					m_tDetail[2].setText(R.string.NODATA);
				} else {
					m_tDetail[2].setText(szNapProxyPort);
				}
			} else {
				m_tDetail[1].setText(R.string.NODATA);		
				m_tDetail[2].setText(R.string.NODATA);
			}

			if(!TextUtils.isEmpty(m_szRcvDate)) {
				m_tDetail[3].setText(m_szRcvDate);
			} else {
				m_tDetail[3].setText(R.string.NODATA);
			}				


		} catch(Exception e) {
			FileLog.DEBUG.E(e.toString());
		}		
	}

	/**
	 * Fills five rows: server address, APN, proxy, port and date. The APN and proxy are resolved
	 * from ids through the search helpers.
	 */
	private void xcpDisplayDSMsg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "Synchronise";
			if(contextWapDoc.m_CApplication == null) {
				FileLog.DEBUG.E("application is null return");
				return;
			}

			if(TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
				m_tAppName.setText(getString(R.string.SYNCML_DS));
			} else {
				m_tAppName.setText(String.format("%s [%s]", contextWapDoc.m_CApplication.m_szName,
						getString(R.string.SYNCML_DS)));
			}



			m_tNode[0].setText(R.string.SERVER_ADDR);
			m_tNode[1].setText(R.string.APN);		
			m_tNode[2].setText(R.string.PROXY);
			m_tNode[3].setText(R.string.PORT);		
			m_tNode[4].setText(R.string.DATE);
			FileLog.DEBUG.I(contextWapDoc.m_CApplication.m_szName);

			if(contextWapDoc.m_CApplication.m_CToAddrList != null) {
				m_tDetail[0].setText(contextWapDoc.m_CApplication.m_CToAddrList.m_szToAddr);
			} else {
				m_tDetail[0].setText(R.string.NODATA);
			}if( contextWapDoc.m_CApplication.m_CToProxyList != null) {
				m_szAppPX = contextWapDoc.m_CApplication.m_CToProxyList.m_szToProxy;
			}
			if( contextWapDoc.m_CApplication.m_CToProxyList != null) {
				m_szAppPX = contextWapDoc.m_CApplication.m_CToProxyList.m_szToProxy;
			}
			// The application's own NAP id takes priority. Failing that, the first physical
			// proxy's NAP id is used.
			if( contextWapDoc.m_CApplication.m_CToNapIdList != null) {
				m_szAppAPN = contextWapDoc.m_CApplication.m_CToNapIdList.m_szToNapId;
			} else {
				if((contextWapDoc.m_CPxLogical != null) && (contextWapDoc.m_CPxLogical.m_CPxPhysical != null)
						&& (contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CToNapIdList != null)) {
					m_szAppAPN = contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CToNapIdList.m_szToNapId;
				}
			}

			if(!TextUtils.isEmpty(m_szAppAPN)) {
				// An id that matches no NAP definition, or one with no address, shows NODATA.
				String apnname = xcpAppSearchAPNAddr(m_szAppAPN);
				if (TextUtils.isEmpty(apnname)) {
					m_tDetail[1].setText(R.string.NODATA);
				} else {
					m_tDetail[1].setText(apnname);
				}
			} else {
				m_tDetail[1].setText(R.string.NODATA);
			}

			if(!TextUtils.isEmpty(m_szAppPX)) {
				String proxyname = xcpAppSearchPXAddr(m_szAppPX);
				if(TextUtils.isEmpty(proxyname)) {
					m_tDetail[2].setText(R.string.NODATA);
				} else {
					m_tDetail[2].setText(proxyname);	
				}		
				// The port is looked up by the parser under the same proxy id as the address.
				String proxyport = XCPCtxParser.xcpCtxParserSearchPXPort(m_szAppPX);
				if(TextUtils.isEmpty(proxyport)) {
					m_tDetail[3].setText(R.string.NODATA);
				} else {
					m_tDetail[3].setText(proxyport);	
				}		
			} else {
				m_tDetail[2].setText(R.string.NODATA);
				m_tDetail[3].setText(R.string.NODATA);
			}

			if(!TextUtils.isEmpty(m_szRcvDate)) {
				m_tDetail[4].setText(m_szRcvDate);
			} else {
				m_tDetail[4].setText(R.string.NODATA);
			}				
		} catch(Exception e) {
			FileLog.DEBUG.E(e.toString());
		}		
	}

	/**
	 * Fills four rows: MMS centre, proxy, port and date. A missing to-address leaves the first row
	 * blank rather than NODATA.
	 */
	private void xcpDisplayMMSMsg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "MMS";
			if(contextWapDoc.m_CApplication == null) {
				FileLog.DEBUG.E("application is null return");
				return;
			}

			if(TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
				m_tAppName.setText(getString(R.string.MMS));
			} else {
				m_tAppName.setText(String.format("%s [%s]", contextWapDoc.m_CApplication.m_szName,
						getString(R.string.MMS)));
			}



			m_tNode[0].setText(R.string.MMSCENTER);
			m_tNode[1].setText(R.string.MMS_PROXY);		
			m_tNode[2].setText(R.string.MMS_PORT);		
			m_tNode[3].setText(R.string.DATE);
			FileLog.DEBUG.I(contextWapDoc.m_CApplication.m_szName);

			if(contextWapDoc.m_CApplication.m_CToAddrList != null) {
				m_tDetail[0].setText(contextWapDoc.m_CApplication.m_CToAddrList.m_szToAddr);
			}

			if( contextWapDoc.m_CApplication.m_CToProxyList != null) {
				m_szAppPX = contextWapDoc.m_CApplication.m_CToProxyList.m_szToProxy;
			}

			if(!TextUtils.isEmpty(m_szAppPX)) {
				String proxyaddr = xcpAppSearchPXAddr(m_szAppPX);
				if(TextUtils.isEmpty(proxyaddr)) {
					m_tDetail[1].setText(R.string.NODATA);		
				} else {
					m_tDetail[1].setText(proxyaddr);
				}		
				String proxyport = XCPCtxParser.xcpCtxParserSearchPXPort(m_szAppPX);
				if(TextUtils.isEmpty(proxyport)) {
					m_tDetail[2].setText(R.string.NODATA);
				} else {
					m_tDetail[2].setText(proxyport);	
				}		
			} else {
				m_tDetail[1].setText(R.string.NODATA);
				m_tDetail[2].setText(R.string.NODATA);
			}

			if(!TextUtils.isEmpty(m_szRcvDate)) {
				m_tDetail[3].setText(m_szRcvDate);
			} else {
				m_tDetail[3].setText(R.string.NODATA);
			}				
		} catch(Exception e) {
			FileLog.DEBUG.E(e.toString());
		}		
	}

	/**
	 * The first resource URI fills the URL row, and the bookmark row lists every resource. When
	 * the NAP setting is on, the APN, proxy, port and date values are not filled.
	 */
	private void xcpDisplayBrowserMsg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "Browser";
			if(contextWapDoc.m_CApplication == null) {
				FileLog.DEBUG.E("application is null return");
				return;
			}

			if(TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
				m_tAppName.setText(getString(R.string.BROWSER));
			} else {
				m_tAppName.setText(String.format("%s [%s]", contextWapDoc.m_CApplication.m_szName,
						getString(R.string.BROWSER)));
			}

			m_tNode[0].setText(R.string.URL);
			if(m_bNapSetting == false) {
				m_tNode[1].setText(R.string.APN);			
				m_tNode[2].setText(R.string.PROXY);
				m_tNode[3].setText(R.string.PORT);
				m_tNode[4].setText(R.string.BOOKMARK);	
				m_tNode[5].setText(R.string.DATE);	

			} else {
				m_tNode[1].setText(R.string.DATE);
			}			
			FileLog.DEBUG.I(contextWapDoc.m_CApplication.m_szName);

			if(contextWapDoc.m_CApplication.m_CResource != null) {
				m_tDetail[0].setText(contextWapDoc.m_CApplication.m_CResource.m_szUri);
			}

			if(m_bNapSetting == false) {
				if( contextWapDoc.m_CApplication.m_CToProxyList != null) {
					m_szAppPX = contextWapDoc.m_CApplication.m_CToProxyList.m_szToProxy;
				}	
				if( contextWapDoc.m_CApplication.m_CToNapIdList != null) {
					m_szAppAPN = contextWapDoc.m_CApplication.m_CToNapIdList.m_szToNapId;
				} else {
					if((contextWapDoc.m_CPxLogical != null) && (contextWapDoc.m_CPxLogical.m_CPxPhysical != null)
							&& (contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CToNapIdList != null)) {
						m_szAppAPN = contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CToNapIdList.m_szToNapId;
					}
				}

				if(!TextUtils.isEmpty(m_szAppAPN)) {
					String apnname = xcpAppSearchAPNAddr(m_szAppAPN);
					if (TextUtils.isEmpty(apnname)) {
						m_tDetail[1].setText(R.string.NODATA);
					} else {
						m_tDetail[1].setText(apnname);
					}
				} else {
					m_tDetail[1].setText(R.string.NODATA);
				}

				if(!TextUtils.isEmpty(m_szAppPX)) {
					String proxyname = xcpAppSearchPXAddr(m_szAppPX);
					if(TextUtils.isEmpty(proxyname)) {
						m_tDetail[2].setText(R.string.NODATA);
					} else {
						m_tDetail[2].setText(proxyname);	
					}		
					String proxyport = XCPCtxParser.xcpCtxParserSearchPXPort(m_szAppPX);
					if(TextUtils.isEmpty(proxyport)) {
						m_tDetail[3].setText(R.string.NODATA);
					} else {
						m_tDetail[3].setText(proxyport);	
					}		
				} else {
					m_tDetail[2].setText(R.string.NODATA);
					m_tDetail[3].setText(R.string.NODATA);
				}

				if(!TextUtils.isEmpty(m_szRcvDate)) {
					m_tDetail[5].setText(m_szRcvDate);
				} else {
					m_tDetail[5].setText(R.string.NODATA);
				}				
			}

			// List every bookmark resource, one per line
			XCPCtxApplication CPCtxApplication = new XCPCtxApplication();
			// The resources are read from the parser's global application head, not from
			// contextWapDoc, using a scratch application object as the cursor. For example,
			// resources a, b and c give "a\nb\nc". If that head is null, the exception stops the
			// method and the bookmark row stays cleared.
			CPCtxApplication.m_CResource = XCPCtxParser.g_CCPCtxApplication.m_CResource;
			StringBuffer sb = new StringBuffer();
			while(CPCtxApplication.m_CResource != null) {			
				sb.append(CPCtxApplication.m_CResource.m_szUri);
				if(CPCtxApplication.m_CResource.m_CNext != null) {
					sb.append('\n');
				}
				CPCtxApplication.m_CResource = CPCtxApplication.m_CResource.m_CNext;
			}

			m_tDetail[4].setText(sb.toString());
		} catch(Exception e) {
			FileLog.DEBUG.E(e.toString());
		}		
	}

	/**
	 * Fills the app id, name, address, roaming flag and date rows. The date row is left blank
	 * rather than NODATA when there is no date.
	 */
	private void xcpDisplayXcapMsg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "XCAP";

			if(contextWapDoc.m_CApplication == null) {
				FileLog.DEBUG.E("application is null return");
				return;
			}	
			if(TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
				m_tAppName.setText(getString(R.string.XCAP));
			} else {
				m_tAppName.setText(String.format("%s [%s]", contextWapDoc.m_CApplication.m_szName,
						getString(R.string.XCAP)));
			}
			m_tNode[0].setText(R.string.APPID);		
			if(m_bNapSetting == false) {
				m_tNode[1].setText(R.string.NAME);		
				m_tNode[2].setText(R.string.ADDRESS);
				m_tNode[3].setText(R.string.ROAMING);	
				m_tNode[4].setText(R.string.DATE);	
			} else {
				m_tNode[1].setText(R.string.DATE);
			}			

			if(!TextUtils.isEmpty(m_szRcvDate)) {
				m_tDetail[4].setText(m_szRcvDate);
			}

			FileLog.DEBUG.I(contextWapDoc.m_CApplication.m_szName);

			// The dispatcher reaches this method only for id "ap9227", so rows 0 to 3 are filled
			// whenever an application is present.
			if("ap9227".equals(contextWapDoc.m_CApplication.m_szAppId)) {
				if(!TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szAppId)) {
					m_tDetail[0].setText(contextWapDoc.m_CApplication.m_szAppId);
				} else {
					m_tDetail[0].setText(R.string.NODATA);
				}

				if(!TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
					m_tDetail[1].setText(contextWapDoc.m_CApplication.m_szName);
				}else {
					m_tDetail[1].setText(R.string.NODATA);
				}

				if(contextWapDoc.m_CApplication.m_CToAddrList != null && !TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CToAddrList.m_szToAddr)) {
					m_tDetail[2].setText(contextWapDoc.m_CApplication.m_CToAddrList.m_szToAddr);
				} else {
					m_tDetail[2].setText(R.string.NODATA);
				}	

				// Any roaming element, whatever its content, shows the literal text "yes".
				if(contextWapDoc.m_CApplication.m_CRoaming != null) {
					m_tDetail[3].setText("yes");
				} else {
					m_tDetail[3].setText(R.string.NODATA);
				}	
			}
		}catch(Exception e) {
			FileLog.DEBUG.E(e.toString());
		}		
	}

	/**
	 * Fills the same five rows as the DS view. The server address prefers the application address,
	 * then the first to-address, then NODATA.
	 */
	private void xcpDisplayDMMsg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "SyncML DM";
			if(contextWapDoc.m_CApplication == null) {
				FileLog.DEBUG.E("application is null return");
				return;
			}		

			if(TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
				m_tAppName.setText(getString(R.string.SYNCML_DM));
			} else {
				m_tAppName.setText(String.format("%s [%s]", contextWapDoc.m_CApplication.m_szName,
						getString(R.string.SYNCML_DM)));
			}

			m_tNode[0].setText(R.string.SERVER_ADDR);
			m_tNode[1].setText(R.string.APN);		
			m_tNode[2].setText(R.string.PROXY);
			m_tNode[3].setText(R.string.PORT);	
			m_tNode[4].setText(R.string.DATE);	
			FileLog.DEBUG.I(contextWapDoc.m_CApplication.m_szName);
			if(contextWapDoc.m_CApplication.m_CAppAddr != null) {
				m_tDetail[0].setText(contextWapDoc.m_CApplication.m_CAppAddr.m_szAddr);
			} else {
				if(contextWapDoc.m_CApplication.m_CToAddrList != null) {
					m_tDetail[0].setText(contextWapDoc.m_CApplication.m_CToAddrList.m_szToAddr);
				} else {
					m_tDetail[0].setText(R.string.NODATA);
				}
			}
			if( contextWapDoc.m_CApplication.m_CToProxyList != null) {
				m_szAppPX = contextWapDoc.m_CApplication.m_CToProxyList.m_szToProxy;
			}
			if( contextWapDoc.m_CApplication.m_CToNapIdList != null) {
				m_szAppAPN = contextWapDoc.m_CApplication.m_CToNapIdList.m_szToNapId;
			} else {
				if(	(contextWapDoc.m_CPxLogical != null) && (contextWapDoc.m_CPxLogical.m_CPxPhysical != null)
						&& (contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CToNapIdList != null)) {
					m_szAppAPN = contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CToNapIdList.m_szToNapId;
				}
			}

			if(!TextUtils.isEmpty(m_szAppAPN)) {
				String apnname = xcpAppSearchAPNAddr(m_szAppAPN);
				if (TextUtils.isEmpty(apnname)) {
					m_tDetail[1].setText(R.string.NODATA);
				} else {
					m_tDetail[1].setText(apnname);	
				}
			} else {
				m_tDetail[1].setText(R.string.NODATA);
			}

			if(!TextUtils.isEmpty(m_szAppPX)) {
				String proxyname = xcpAppSearchPXAddr(m_szAppPX);

				if(TextUtils.isEmpty(proxyname)) {
					m_tDetail[2].setText(R.string.NODATA);
				} else {
					m_tDetail[2].setText(proxyname);	
				}
				String proxyport = XCPCtxParser.xcpCtxParserSearchPXPort(m_szAppPX);

				if(TextUtils.isEmpty(proxyport)) {
					m_tDetail[3].setText(R.string.NODATA);
				} else {
					m_tDetail[3].setText(proxyport);	
				}	
			} else {
				m_tDetail[2].setText(R.string.NODATA);
				m_tDetail[3].setText(R.string.NODATA);
			}

			if(!TextUtils.isEmpty(m_szRcvDate)) {
				m_tDetail[4].setText(m_szRcvDate);
			} else {
				m_tDetail[4].setText(R.string.NODATA);
			}		


		} catch(Exception e) {
			FileLog.DEBUG.E(e.toString());
		}		
	}

	/**
	 * The first row is fixed to POP3. The port is parsed to an int only to decide the SSL row. A
	 * port string that is not a number throws inside the try block, so the remaining rows stay
	 * cleared.
	 */
	private void xcpDisplayPOP3Msg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "Email";	
			int nPort = 0;
			if(contextWapDoc.m_CApplication == null) {
				FileLog.DEBUG.E("application is null return");
				return;
			}		

			if(TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
				m_tAppName.setText(getString(R.string.EMAIL));
			} else {
				m_tAppName.setText(String.format("%s [%s]", contextWapDoc.m_CApplication.m_szName,
						getString(R.string.EMAIL)));
			}

			m_tNode[0].setText(R.string.IN_SERVER);
			m_tNode[1].setText(R.string.SERVER_ADDR);
			m_tNode[2].setText(R.string.SERVER_PORT);
			m_tNode[3].setText(R.string.USER_ID);
			m_tNode[4].setText(R.string.SSL);
			m_tNode[5].setText(R.string.DATE);
			FileLog.DEBUG.I(contextWapDoc.m_CApplication.m_szName);

			m_tDetail[0].setText(R.string.POP3);
			// The address element is dereferenced without a check. If it is missing, the catch
			// stops filling and later rows stay blank.
			if(!TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CAppAddr.m_szAddr)) {
				m_tDetail[1].setText(contextWapDoc.m_CApplication.m_CAppAddr.m_szAddr);
			}else {
				m_tDetail[1].setText(R.string.NODATA);
			}


			if(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort != null && !TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_szPortNbr)) {
				m_tDetail[2].setText(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_szPortNbr);
				nPort = Integer.parseInt(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_szPortNbr);
			}else {
				m_tDetail[2].setText(R.string.NODATA);
			}

			if(contextWapDoc.m_CApplication.m_CAppAuth != null && !TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CAppAuth.m_szAauthName)) {
				m_tDetail[3].setText(contextWapDoc.m_CApplication.m_CAppAuth.m_szAauthName);
			}else {
				m_tDetail[3].setText(R.string.NODATA);
			}
			// SSL shows on when the port's first service is STARTTLS, ignoring case, or when the
			// port equals XCP_EMAIL_SSL_PORT_POP3. Otherwise it shows off.
			if( (contextWapDoc.m_CApplication.m_CAppAddr.m_CPort != null && contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_CServiceList != null)
					&& (contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_CServiceList.m_szService.equalsIgnoreCase("STARTTLS")) ) {
				m_tDetail[4].setText(R.string.on);
			} else {
				if(nPort == XCP_EMAIL_SSL_PORT_POP3)	{
					m_tDetail[4].setText(R.string.on);	
				} else {
					m_tDetail[4].setText(R.string.off);
				}
			} 

			if(!TextUtils.isEmpty(m_szRcvDate)) {
				m_tDetail[5].setText(m_szRcvDate);
			} else {
				m_tDetail[5].setText(R.string.NODATA);
			}				
		} catch(Exception e) {
			FileLog.DEBUG.E(e.toString());
		}		
	}

	/**
	 * Every access to the address and port is null-checked. SSL is on for STARTTLS or for either
	 * SMTP port constant, and the auth row shows yes whenever any authentication element exists.
	 */
	private void xcpDisplaySMTPMsg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "Email";
			int nPort = 0;
			if(contextWapDoc.m_CApplication == null) {
				FileLog.DEBUG.E("application is null return");
				return;
			}		

			if(TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
				m_tAppName.setText(getString(R.string.EMAIL));
			} else {
				m_tAppName.setText(String.format("%s [%s]", contextWapDoc.m_CApplication.m_szName,
						getString(R.string.EMAIL)));
			}

			m_tNode[0].setText(R.string.OUT_SERVER);
			m_tNode[1].setText(R.string.SERVER_ADDR);
			m_tNode[2].setText(R.string.SERVER_PORT);
			m_tNode[3].setText(R.string.SSL);		
			m_tNode[4].setText(R.string.SEND_AUTH);
			m_tNode[5].setText(R.string.DATE);
			FileLog.DEBUG.I(contextWapDoc.m_CApplication.m_szName);

			m_tDetail[0].setText(R.string.SMTP);
			if(contextWapDoc.m_CApplication.m_CAppAddr != null && !TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CAppAddr.m_szAddr)) {
				m_tDetail[1].setText(contextWapDoc.m_CApplication.m_CAppAddr.m_szAddr);
			}else {
				m_tDetail[1].setText(R.string.NODATA);
			}
			if(contextWapDoc.m_CApplication.m_CAppAddr != null && contextWapDoc.m_CApplication.m_CAppAddr.m_CPort != null
					&& !TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_szPortNbr)) {
				m_tDetail[2].setText(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_szPortNbr);
				nPort = Integer.parseInt(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_szPortNbr);
			}else {
				m_tDetail[2].setText(R.string.NODATA);
			}
			if( (contextWapDoc.m_CApplication.m_CAppAddr != null && contextWapDoc.m_CApplication.m_CAppAddr.m_CPort != null
					&& contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_CServiceList != null)
					&& (contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_CServiceList.m_szService.equalsIgnoreCase("STARTTLS")) ){
				m_tDetail[3].setText(R.string.on);	
			} else {
				// With no port element, nPort stays 0, so the SSL row falls to off unless a
				// constant is 0.
				if((nPort == XCP_EMAIL_SSL_PORT_SMTP) || (nPort == XCP_EMAIL_TLS_PORT_SMTP)) {
					m_tDetail[3].setText(R.string.on);	
				} else {
					m_tDetail[3].setText(R.string.off);	
				}
			} 

			if(contextWapDoc.m_CApplication.m_CAppAuth != null) {
				m_tDetail[4].setText(R.string.yes);
			} else {
				m_tDetail[4].setText(R.string.no);
			}	
			if(!TextUtils.isEmpty(m_szRcvDate)) {
				m_tDetail[5].setText(m_szRcvDate);
			} else {
				m_tDetail[5].setText(R.string.NODATA);
			}				
		} catch(Exception e) {
			FileLog.DEBUG.E(e.toString());
		} 		
	}

	/**
	 * Follows the POP3 layout with the first row fixed to IMAP4 and the SSL port compared with
	 * XCP_EMAIL_SSL_PORT_IMAP4. A port that is not a number likewise stops the fill partway.
	 */
	private void xcpDisplayIMAP4Msg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "Email";
			int nPort = 0;
			if(contextWapDoc.m_CApplication == null) {
				FileLog.DEBUG.E("application is null return");
				return;
			}	
			if(TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
				m_tAppName.setText(getString(R.string.EMAIL));
			} else {
				m_tAppName.setText(String.format("%s [%s]", contextWapDoc.m_CApplication.m_szName,
						getString(R.string.EMAIL)));
			}

			m_tNode[0].setText(R.string.IN_SERVER);
			m_tNode[1].setText(R.string.SERVER_ADDR);
			m_tNode[2].setText(R.string.SERVER_PORT);
			m_tNode[3].setText(R.string.USER_ID);
			m_tNode[4].setText(R.string.SSL);
			m_tNode[5].setText(R.string.DATE);
			FileLog.DEBUG.I(contextWapDoc.m_CApplication.m_szName);

			m_tDetail[0].setText(R.string.IMAP4);
			if(!TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CAppAddr.m_szAddr)) {
				m_tDetail[1].setText(contextWapDoc.m_CApplication.m_CAppAddr.m_szAddr);
			}else {
				m_tDetail[1].setText(R.string.NODATA);
			}

			if(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort != null && !TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_szPortNbr)) {
				m_tDetail[2].setText(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_szPortNbr);
				nPort = Integer.parseInt(contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_szPortNbr);
			}else {
				m_tDetail[2].setText(R.string.NODATA);
			}

			if(contextWapDoc.m_CApplication.m_CAppAuth != null && !TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CAppAuth.m_szAauthName)) {
				m_tDetail[3].setText(contextWapDoc.m_CApplication.m_CAppAuth.m_szAauthName);
			}else {
				m_tDetail[3].setText(R.string.NODATA);
			}
			if( (contextWapDoc.m_CApplication.m_CAppAddr.m_CPort != null && contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_CServiceList != null)
					&& (contextWapDoc.m_CApplication.m_CAppAddr.m_CPort.m_CServiceList.m_szService.equalsIgnoreCase("STARTTLS")) ) {
				m_tDetail[4].setText(R.string.on);
			} else {
				if(nPort == XCP_EMAIL_SSL_PORT_IMAP4) {
					m_tDetail[4].setText(R.string.on);
				} else {
					m_tDetail[4].setText(R.string.off);	
				}
			} 		
			if(!TextUtils.isEmpty(m_szRcvDate)) {
				m_tDetail[5].setText(m_szRcvDate);
			} else {
				m_tDetail[5].setText(R.string.NODATA);
			}				
		}catch(Exception ex) {
			FileLog.DEBUG.E(ex.toString());
		}		
	}

	/**
	 * Fills five rows: address, APN, proxy, port and date. The address comes from the application
	 * address element, and the rest follows the DM and DS views.
	 */
	private void xcpDisplayStreamingMsg(XCPCtxWapDoc contextWapDoc) {
		FileLog.DEBUG.I("");

		try {
			m_szAppName = "STREAMING";
			if(contextWapDoc.m_CApplication == null) {
				FileLog.DEBUG.E("application is null return");
				return;
			}		


			if(TextUtils.isEmpty(contextWapDoc.m_CApplication.m_szName)) {
				m_tAppName.setText(getString(R.string.STREAMING));
			} else {
				m_tAppName.setText(String.format("%s [%s]", contextWapDoc.m_CApplication.m_szName,
						getString(R.string.STREAMING)));
			}

			m_tNode[0].setText(R.string.ADDRESS);
			m_tNode[1].setText(R.string.APN);		
			m_tNode[2].setText(R.string.PROXY);
			m_tNode[3].setText(R.string.PORT);
			m_tNode[4].setText(R.string.DATE);
			FileLog.DEBUG.I(contextWapDoc.m_CApplication.m_szName);
			if(!TextUtils.isEmpty(contextWapDoc.m_CApplication.m_CAppAddr.m_szAddr)) {
				m_tDetail[0].setText(contextWapDoc.m_CApplication.m_CAppAddr.m_szAddr);
			} else {
				m_tDetail[0].setText(R.string.NODATA);	
			}if( contextWapDoc.m_CApplication.m_CToProxyList != null) {
				m_szAppPX = contextWapDoc.m_CApplication.m_CToProxyList.m_szToProxy;
			}
			if( contextWapDoc.m_CApplication.m_CToProxyList != null) {
				m_szAppPX = contextWapDoc.m_CApplication.m_CToProxyList.m_szToProxy;
			}
			if( contextWapDoc.m_CApplication.m_CToNapIdList != null) {
				m_szAppAPN = contextWapDoc.m_CApplication.m_CToNapIdList.m_szToNapId;
			} else {
				if((contextWapDoc.m_CPxLogical != null) && (contextWapDoc.m_CPxLogical.m_CPxPhysical != null)
						&& (contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CToNapIdList != null)) {
					m_szAppAPN = contextWapDoc.m_CPxLogical.m_CPxPhysical.m_CToNapIdList.m_szToNapId;
				}
			}

			if(!TextUtils.isEmpty(m_szAppAPN)) {
				String apnname = xcpAppSearchAPNAddr(m_szAppAPN);
				if (TextUtils.isEmpty(apnname)) {
					m_tDetail[1].setText(R.string.NODATA);
				} else {
					m_tDetail[1].setText(apnname);
				}
			} else {
				m_tDetail[1].setText(R.string.NODATA);
			}

			if(!TextUtils.isEmpty(m_szAppPX)) {
				String proxyname = xcpAppSearchPXAddr(m_szAppPX);
				if(TextUtils.isEmpty(proxyname)) {
					m_tDetail[2].setText(R.string.NODATA);
				} else {
					m_tDetail[2].setText(proxyname);	
				}		
				String proxyport = XCPCtxParser.xcpCtxParserSearchPXPort(m_szAppPX);
				if(TextUtils.isEmpty(proxyport)) {
					m_tDetail[3].setText(R.string.NODATA);
				} else {
					m_tDetail[3].setText(proxyport);	
				}		
			} else {
				m_tDetail[2].setText(R.string.NODATA);
				m_tDetail[3].setText(R.string.NODATA);
			}	
			if(!TextUtils.isEmpty(m_szRcvDate)) {
				m_tDetail[4].setText(m_szRcvDate);
			} else {
				m_tDetail[4].setText(R.string.NODATA);
			}		

		}catch(Exception e) {
			FileLog.DEBUG.E(e.toString());
		}		
	}

	/**
	 * Linear search of the parser's NAP list for the first entry whose NAP id equals APNId. It
	 * returns that entry's address, or "" when nothing matches or the address is null. APNId must
	 * not be null because compareTo is called on it.
	 */
	private String xcpAppSearchAPNAddr(String APNId) {
		FileLog.DEBUG.I("");
		String szRetData = "";

		XCPCtxNapDef provCtxNapDef = XCPCtxParser.g_CCPCtxNapDef;

		while (provCtxNapDef != null) {
			if (APNId.compareTo(provCtxNapDef.m_szNapId) == 0) {
				if (provCtxNapDef.m_szNapAddr != null) {
					szRetData = provCtxNapDef.m_szNapAddr;
				}
				break;
			}

			provCtxNapDef = provCtxNapDef.m_CNext;
		}

		return szRetData;
	}

	/**
	 * Linear search of the multi logical-proxy list by proxy id. The first match returns its
	 * physical proxy's address, or "" when it has no physical proxy. Callers test the result with
	 * TextUtils.isEmpty, which also treats null as empty.
	 */
	private String xcpAppSearchPXAddr(String PXId) {
		FileLog.DEBUG.I("");

		String szRetData = "";
		XCPCtxPxLogical provCtxPxLogical = XCPCtxParser.g_CCPCtxPXLogicalMulti;

		while (provCtxPxLogical != null) {
			if (PXId.compareTo(provCtxPxLogical.m_szProxyId) == 0) {
				if (provCtxPxLogical.m_CPxPhysical != null) {
					szRetData = provCtxPxLogical.m_CPxPhysical.m_szPxAddr;
				}
				break;
			}

			provCtxPxLogical = provCtxPxLogical.m_CNext;
		}

		return szRetData;
	}



}
