/*
 * Runs the multi-select delete screen for stored configuration messages. onResume loads the
 * messages from the database into a static list, newest first, binds them to a delete-mode
 * XCPUIItemAdapter, and wires row clicks to toggle each item's checked flag. The action-bar
 * select-all box sets every flag at once. Both paths update the selected-count text, the
 * select-all box and the visibility of the delete menu item. Choosing delete only posts a confirm
 * message to the application handler. xcpDeleteCPItem removes the checked rows by id and finishes
 * the screen, and xcpAddMessageInDel puts a newly stored message at the top of an open list.
 */
package com.dravimex.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.android.fota.common.Utils;
import com.sec.android.omacp.log.FileLog;
import com.sec.android.omacp.view.CheckBox;
import com.sec.android.omacp.view.CustomSelectAllCheckBox;
import com.dravimex.R;
import com.dravimex.XCPApplication;
import com.dravimex.agent.XCPItem;
import com.dravimex.db.XCPDBSqlProvider;
import com.dravimex.db.XCPDBSqlQuery;
import com.dravimex.eng.core.XCPUtil;
import com.dravimex.feature.XCPFeature;
import com.dravimex.interfaces.XCPInterface;

import java.util.ArrayList;

public class XCPUIListDelActivity extends Activity implements XCPInterface
{

	public static ListView g_ListView;
	public static CustomSelectAllCheckBox g_selectAll_check;
	private static Activity m_Activity = null;
	private ActionBar actionbar;
	/**
	 * Stays null until xcpItemInit fills it and is kept across resumes so checked flags survive;
	 * it is set back to null on create and after deletion to force a fresh database read.
	 */
	private static ArrayList<XCPItem> m_CpMessageList;
	private static XCPUIItemAdapter m_Adapter;
	private static Context m_Context;
	/**
	 * Assigned in onCreateOptionsMenu, so it is null until the options menu exists.
	 */
	private MenuItem mDone;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FileLog.DEBUG.I("");
		m_Context = this;
		// Clearing the static list makes the load in onResume read the database again instead of
		// reusing a list left by an earlier instance.
		m_CpMessageList = null;

		m_Activity = this;

		actionbar = getActionBar();
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		View mCustomView = getLayoutInflater().inflate(R.layout.multiple_select, null);
		actionbar.setCustomView(mCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));

		mCustomView.findViewById(R.id.selectall_wrapper).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The new state is the inverse of the select-all box, and it is copied onto every
				// item and onto the delete item's visibility.
				boolean bDeleteLogAllCheck = !g_selectAll_check.isChecked();
				mDone.setVisible(bDeleteLogAllCheck);
				g_selectAll_check.setChecked(bDeleteLogAllCheck);
				for (int idx = 0; idx < m_CpMessageList.size(); idx++)
				{
					m_Adapter.XCPUIGetItems().get(idx).xcpSetmChecked(bDeleteLogAllCheck);
					// Setting the adapter again makes the list rebind its rows, so each checkbox
					// is redrawn from its updated flag.
					g_ListView.setAdapter(m_Adapter);
				}
				if (bDeleteLogAllCheck)
				{
					// All checked counts every message as selected; all unchecked shows the select
					// prompt through a count of zero.
					setCountItems(m_CpMessageList.size());
				} else
				{
					setCountItems(0);
				}
			}
		});

		// A restored instance is closed instead of rebuilt, and the list view is only looked up on
		// a fresh start.
		if (savedInstanceState == null)
		{
			setContentView(R.layout.xcpuideletelist);

			g_ListView = (ListView) findViewById(R.id.list);
			g_ListView.setItemsCanFocus(true);
		} else
			finish();
	}

	@Override
	public void onDestroy()
	{
		FileLog.DEBUG.I("");
		super.onDestroy();
		finish();
	}

	@Override
	public void onResume()
	{
		Utils.applyLandscapeFullScreen(m_Context, m_Activity.getWindow());
		super.onResume();
		FileLog.DEBUG.I("");
		XCPUINotiManager.setIndicator(XCP_INDICATOR_OFF);

		// Loads only when the static list is null, so a resume after a pause reuses the existing
		// items and their flags.
		xcpItemInit();

		// Building a new delete-mode adapter on each resume also repoints the static
		// XCPUIItemAdapter.m_CpItems at this list, which the click handler below indexes by
		// position.
		m_Adapter = new XCPUIItemAdapter(m_Context, R.layout.xcpuimessagelistitemdelete, m_CpMessageList, XCP_ADAPTER_DELETE);
		g_ListView.setAdapter(m_Adapter);
		int nCheckedCount = 0;
		g_selectAll_check = (CustomSelectAllCheckBox) findViewById(R.id.selectall_checkbox);
		g_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				XCPItem cpItem = XCPUIItemAdapter.m_CpItems.get(position);

				CheckBox titlecheckbox = (CheckBox) v.findViewById(R.id.title_checkbox);

				// The new state is the inverse of the row's current checkbox, and it is stored on
				// the item so that later rebinds keep it.
				boolean bChecked = (titlecheckbox.isChecked() == false) ? true : false;

				titlecheckbox.setChecked((bChecked));

				if (bChecked == true)
				{
					cpItem.xcpSetmChecked(true);
				} else
				{
					cpItem.xcpSetmChecked(false);
				}

				int nCheckedCount = 0;

				for (int i = 0; i < m_CpMessageList.size(); i++)
				{
					if (XCPUIItemAdapter.m_CpItems.get(i).xcpIsmChecked())
						nCheckedCount++;

					// Called on every pass, so the text ends on the final total; for example,
					// flags T, F, T show 1, 1, then 2.
					setCountItems(nCheckedCount);
				}

				if (mDone != null)
				{
					if (nCheckedCount > 0)
					{
						mDone.setVisible(true);
					} else
					{
						mDone.setVisible(false);
					}
				}
				// The select-all box is checked only when every item is checked.
				if (nCheckedCount == m_CpMessageList.size())
				{
					g_selectAll_check.setChecked(true);
				} else
				{
					g_selectAll_check.setChecked(false);
				}
			}
		});

		// Restores the shown count from flags kept in a reused list; with an empty list the text
		// is not updated.
		for (int i = 0; i < m_CpMessageList.size(); i++)
		{
			if (XCPUIItemAdapter.m_CpItems.get(i).xcpIsmChecked())
				nCheckedCount++;

			setCountItems(nCheckedCount);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		Utils.applyLandscapeFullScreen(m_Context, m_Activity.getWindow());
		super.onConfigurationChanged(newConfig);
	}

	public void setCountItems(int count)
	{
		TextView mCount = (TextView) findViewById(R.id.tv_Count);
		if (mCount != null)
		{
			// Zero shows a prompt, singular when the list has exactly one row and plural
			// otherwise. A positive count is formatted into the SELECTED string on tablets and
			// shown as a bare number elsewhere, so 3 gives "3" on a phone.
			if (count == 0)
			{
				if (g_ListView != null && g_ListView.getCount() == 1)
				{
					mCount.setText(getString(R.string.SELECT_MESSAGE));
				} else
				{
					mCount.setText(getString(R.string.SELECT_MESSAGES));
				}
			} else
			{
				if (XCPFeature.XCP_DEVICETYPE_FEATURE_TABLET)
				{
					mCount.setText(String.format(getString(R.string.SELECTED), count));
				} else
				{
					mCount.setText(String.valueOf(count));
				}
			}
		}
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		FileLog.DEBUG.I("");

		getMenuInflater().inflate(R.menu.cancel_done_menu, menu);
		mDone = menu.findItem(R.id.delete);
		// Hidden until at least one item is checked; the click and select-all handlers toggle it
		// through mDone.
		menu.findItem(R.id.delete).setVisible(false);
		menu.findItem(R.id.delete).setEnabled(true);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int nSelectItem = item.getItemId();

		switch (nSelectItem)
		{
		case R.id.delete:
		{
			int count = 0;
			for (int key = 0; key < m_CpMessageList.size(); key++)
			{
				XCPItem cpItem = m_CpMessageList.get(key);
				if (cpItem.xcpIsmChecked())
				{
					count++;
				}
			}

			// Two or more checked items request the multi-message confirm and fewer request the
			// single-message one; no row is removed here.
			if (count >= 2)
			{
				XCPApplication.g_hView.sendEmptyMessage(XCP_DELETE_MULTIMESSAGE_CONFIRM);
			} else
			{
				XCPApplication.g_hView.sendEmptyMessage(XCP_DELETE_MESSAGE_CONFIRM);
			}
			break;
		}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * @brief Loads the stored CP messages from the database, newest first,
	 *        and closes the activity when there are none
	 * */
	static synchronized void xcpItemInit()
	{
		FileLog.DEBUG.I("");
		if (m_CpMessageList == null)
		{
			m_CpMessageList = new ArrayList<XCPItem>();

			Cursor cursor = XCPDBSqlQuery.xcpDBSqlQueryCursor();

			if (cursor != null)
			{
				// Rows are read from the last one backwards, so the list holds the cursor's rows
				// in reverse order, which the description gives as newest first.
				if (!cursor.moveToLast())
				{
					FileLog.DEBUG.I("CP Message Empty !!! ");
					cursor.close();

					// With no stored messages there is nothing to delete, so the screen closes.
					if (m_Activity != null)
					{
						m_Activity.finish();
					}
				} else
				{

					do
					{
						int id = cursor.getInt(0);
						String date = String.format("%s  ", XCPUtil.xcpGetDateByLanguage(cursor.getString(1)));
						String message = cursor.getString(2);
						int installed = cursor.getInt(3);
						int type = cursor.getInt(4);
						// Column 5 is skipped and the sub id is read from column 6, while the date
						// gets two trailing spaces after formatting.
						int subId = cursor.getInt(6);

						XCPItem item = new XCPItem(id, date, message, installed, type, subId);
						m_CpMessageList.add(item);

					} while (cursor.moveToPrevious());
				}

				// Close cursor
				cursor.close();
				// The readable database is closed after each load once the cursor is done.
				if (XCPDBSqlProvider.xcpDbGetReadableDatabase() != null)
					XCPDBSqlProvider.xcpDbGetReadableDatabase().close();
			}
		}
	}

	/**
	 * @brief Removes the checked messages from the database and closes the
	 *        activity
	 * */
	public static void xcpDeleteCPItem()
	{
		XCPUIListFragment.xcpResetPosition();
		// Each checked item is removed from the database by its CP id, and unchecked items are
		// left as they are.
		for (int key = 0; key < m_CpMessageList.size(); key++)
		{
			XCPItem cpItem = m_CpMessageList.get(key);
			if (cpItem.xcpIsmChecked())
			{
				XCPDBSqlQuery.xcpDBSqlRemoveEntry(cpItem.xcpGetCpID());
			}
		}
		// Nulling the list makes the next xcpItemInit reread the database instead of showing
		// deleted items.
		m_CpMessageList = null;
		xcpUIDelteActivityRemove();
	}

	public static void xcpUIDelteActivityRemove()
	{
		try
		{
			if (m_Activity != null)
			{
				m_Activity.finish();
				FileLog.DEBUG.I("Actvity finish");
			}
		} catch (Exception e)
		{
			FileLog.DEBUG.E(e.toString());
		}
	}

	public static void xcpAddMessageInDel()
	{
		// Reads only the last cursor row, which xcpItemInit treats as the newest message, and
		// inserts it at index 0 to keep the newest-first order.
		Cursor cursor = XCPDBSqlQuery.xcpDBSqlQueryCursor();
		if (cursor != null)
		{
			if (!cursor.moveToLast())
			{
				FileLog.DEBUG.I("CP Message Empty !!! ");
				cursor.close();
			} else
			{
				int id = cursor.getInt(0);
				String date = String.format("%s  ", XCPUtil.xcpGetDateByLanguage(cursor.getString(1)));
				String message = cursor.getString(2);
				int installed = cursor.getInt(3);
				int type = cursor.getInt(4);
				int subId = 0;
				// A sub id that cannot be read falls back to 0 instead of stopping the insert.
				try {
                    FileLog.DEBUG.H("onActivityCreated ( subId - TRY ) ");
					subId = cursor.getInt(6);
				}
				catch (IllegalStateException e) {
					subId = 0;
                    FileLog.DEBUG.E("onActivityCreated ( subId - Exception : SEt subId - 0) ");
				}
				XCPItem item = new XCPItem(id, date, message, installed, type, subId);
				if (m_Adapter != null)
				{
					// Inserting through the adapter adds the item to the list it was built with
					// and redraws the rows; with no adapter the item is built and then dropped.
					m_Adapter.insert(item, 0);
					m_Adapter.notifyDataSetChanged();

				}
				// The new item starts unchecked, so the list can no longer be all selected.
				if (g_selectAll_check != null)
					g_selectAll_check.setChecked(false);
				cursor.close();
				if (XCPDBSqlProvider.xcpDbGetReadableDatabase() != null)
					XCPDBSqlProvider.xcpDbGetReadableDatabase().close();
			}
		}
	}
}
