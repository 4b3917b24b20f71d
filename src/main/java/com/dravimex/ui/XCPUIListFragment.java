/*
 * Shows stored configuration messages from the database as a list and sends a tapped item either
 * to a detail view or, for the DM bootstrap type, out as a broadcast. onResume rebuilds the list
 * from a query cursor, decides between single and dual pane, and in dual pane opens the details of
 * the remembered position. Taps arrive through onListItemClick, which forwards to onItemClick. The
 * adapter, list view and pane flag are static, as are the click-position fields on
 * XCPUIItemAdapter, so xcpAddMessage and xcpResetPosition can change them from outside the
 * fragment lifecycle, and they only touch the adapter after onResume has built one.
 */
package com.dravimex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.R;
import com.dravimex.WSSClientProvUiList;
import com.dravimex.agent.XCPItem;
import com.dravimex.db.XCPDBSqlProvider;
import com.dravimex.db.XCPDBSqlQuery;
import com.dravimex.eng.core.XCPUtil;
import com.dravimex.feature.XCPFeature;
import com.dravimex.interfaces.XCPInterface;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The XCPUIItemAdapter is loaded and used as the data source for this List
 * Fragment.
 */
public class XCPUIListFragment extends ListFragment implements XCPInterface,
		AdapterView.OnItemClickListener {
	/**
	 * Rebuilt from scratch on each onResume that reloads, then handed to a new adapter.
	 */
	private ArrayList<XCPItem> m_CpMessageList;
	private static XCPUIItemAdapter m_CAdapter;
	public static ListView m_ListView;
	public static boolean m_bDualPane;

	static final int XCP_Menu_ID = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public static Fragment newInstance() {
		return new XCPUIListFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FileLog.DEBUG.I("");

		// Stored statically so onItemClick and onResume can reach the list, and onItemClick
		// returns early while it is still null.
		m_ListView = getListView();
		m_ListView.setItemsCanFocus(true);
		m_ListView.setClickable(true);
	}

	/**
	 * Displays the appropriate details for the current index clicked.
	 */
	void xcpShowDetails(int index) {
		FileLog.DEBUG.I("");
		if (m_bDualPane) {

			// With an empty adapter in dual pane, nothing is shown and the detail pane keeps its
			// current content.
			if (m_CAdapter.getCount() > 0) {

				XCPUIDetailFragment details = XCPUIDetailFragment
						.xcpNewInstance(index,
								WSSClientProvUiList.getContext());

				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.replace(R.id.messagedetail, details);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				ft.commit();
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(getActivity(), XCPUIDetailActivity.class);
			// Callers pass a CP ID here, not a list position: onResume passes the ID of the item
			// at m_nClickedPos.
			intent.putExtra("index", index);
			startActivity(intent);
		}
	}

	/**
	 * Handles a click on a list item: highlights it, and either forwards a DM
	 * bootstrap message or shows the details of a CP message.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FileLog.DEBUG.I("" + "position : " + position);
		final ListView list = m_ListView;
		if (list == null) {
			FileLog.DEBUG.E("list is null");
			return;
		}
		// Position indexes this list's adapter. onListItemClick passes a null parent, which this
		// method never reads.
		XCPItem cpItem = m_CAdapter.getItem(position);
		// m_nSaveClickedPos is the base that xcpAddMessage increments when a new row is inserted
		// at the top, so the same message stays selected.
		XCPUIItemAdapter.m_nClickedPos = position;
		XCPUIItemAdapter.m_nSaveClickedPos = position;
		XCPUIItemAdapter.g_nCPId = cpItem.xcpGetCpID();

		int childCount = list.getChildCount();
		if (m_bDualPane) {
			// Only visible rows are children of the ListView, so this loop resets every visible
			// row to the default colors before the clicked row is highlighted.
			for (int i = 0; i < childCount; i++) {

				View childView = list.getChildAt(i);

				TextView TitleText = (TextView) childView
						.findViewById(R.id.title);
				TextView DateText = (TextView) childView.findViewById(R.id.date);
				TextView SubText = (TextView) childView
						.findViewById(R.id.subject);

				TitleText.setTextColor(getResources()
						.getColor(R.color.Nomal));
				DateText.setTextColor(getResources()
						.getColor(R.color.Secondary));
				SubText.setTextColor(getResources()
						.getColor(R.color.Secondary));

			}
		}
		// Child indexes count from the first visible row: position 12 with first visible 10 gives
		// child 2. A row that is scrolled out of view gives null, and the method returns before
		// any detail or broadcast.
		View childView = list.getChildAt(position
				- list.getFirstVisiblePosition());
		if (childView == null) {
			FileLog.DEBUG.E("childView is null");
			return;
		}

		TextView TitleText = (TextView) childView.findViewById(R.id.title);
		TextView DateText = (TextView) childView.findViewById(R.id.date);
		TextView SubText = (TextView) childView.findViewById(R.id.subject);

		if (m_bDualPane) {

			// Pressed state maps to the Nomal color and every other state to Selected, so the
			// clicked row keeps the Selected color once it is released.
			final int[][] states = new int[][] {
					new int[] { android.R.attr.state_pressed },
					new int[] { -android.R.attr.state_pressed } };
			final int[] colors = new int[] {
					getResources().getColor(R.color.Nomal),
					getResources().getColor(R.color.Selected) };

			ColorStateList TextcsList = new ColorStateList(states, colors);

			TitleText.setTextColor(TextcsList);
			DateText.setTextColor(TextcsList);
			SubText.setTextColor(TextcsList);

			XCPUIDetailFragment df = XCPUIDetailFragment.xcpNewInstance(
					XCPUIItemAdapter.g_nCPId, XCPUIItemAdapter.m_Context);
			FragmentTransaction ft = ((Activity) XCPUIItemAdapter.m_Context)
					.getFragmentManager().beginTransaction();
			ft.replace(R.id.messagedetail, df);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();
		}

		// type 1 is a DM bootstrap message
		if (cpItem.xcpGetType() == XCP_WSP_CONTENT_TYPE_DM_BOOTSTRAP) {

			FileLog.DEBUG.I("DM Bootstrap Message");

			// Locale.US keeps the ID in ASCII digits. For example, ID 7 gives the content URI
			// followed by "/items/7".
			String struri = String.format(Locale.US, "%s/items/%d",
					XCPUIItemAdapter.XCP_CONTENT_URI,XCPUIItemAdapter.g_nCPId );
			FileLog.DEBUG.H("onClick DM Bootstrap Message === " + struri);
			Uri sendDBUri = Uri.parse(struri);

			Intent DMintent = new Intent(
					"android.provider.Telephony.WAP_PUSH_DM_RECEIVED");
			Bundle extra = new Bundle();
			extra.putParcelable("dm_message", sendDBUri);
			DMintent.putExtras(extra);
			DMintent.putExtra("dravimex_enable", true);
			// Lets the broadcast also reach receivers in packages that are in the stopped state.
			DMintent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			XCPUIItemAdapter.m_Context.sendBroadcast(DMintent);
		} else {
			FileLog.DEBUG.I("CP Message");
			// In dual pane the detail fragment was already replaced above, so only single pane
			// starts the detail activity.
			if (m_bDualPane == false) {
				Intent intent = new Intent();
				intent.setClass(XCPUIItemAdapter.m_Context,
						XCPUIDetailActivity.class);
				intent.putExtra("index", XCPUIItemAdapter.g_nCPId);

				XCPUIItemAdapter.m_Context.startActivity(intent);

			}
		}
	}

	public void onClick(View view) {

		FileLog.DEBUG.I("");
	}

	/**
	 * Only swaps the static reference and does not call setListAdapter; the next onResume that
	 * reloads replaces it again.
	 */
	public void xcpLoadAdapter(XCPUIItemAdapter CAdapter) {
		FileLog.DEBUG.I("");
		m_CAdapter = CAdapter;
	}

	/**
	 * setListAdapter calls this override function when an item in the list is
	 * selected. Calls onItemClick for further processing of the selected item.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		FileLog.DEBUG.I("");
		onItemClick(null, v, position, id);
	}

	@Override
	public void onResume() {
		super.onResume();
		FileLog.DEBUG.I("");

		// if the notification bar is visible, this will make the notification
		// bar disappear.
		XCPUINotiManager.setIndicator(XCP_INDICATOR_OFF);
        // While this flag is set, onResume skips reloading and keeps the current list. onDestroy
        // clears it in dual pane.
        if (XCPUIDetailFragment.m_bTabletNextAccount == false) {
			m_CpMessageList = new ArrayList<XCPItem>();
			
			Cursor cursor = XCPDBSqlQuery.xcpDBSqlQueryCursor();
			if (cursor != null) {
				// When the cursor is empty, the activity is finished and the method returns before
				// a new adapter is built, so m_CAdapter keeps its previous value.
				if (!cursor.moveToLast()) {
					FileLog.DEBUG.I("CP Message Empty !!! ");
					cursor.close();

					/*
					 * The Activity is finished when there is no message left
					 * to be displayed (Deletion for example).
					 */
					if (getActivity() != null) {
						getActivity().finish();
						FileLog.DEBUG.I("Actvity finish");
					}

					return;
				}

				// Walking from the last row back to the first puts the cursor's last row at list
				// index 0, which is the same place xcpAddMessage inserts its row.
				do {

					int id = cursor.getInt(0);
					String date = String.format("%s  ",
							XCPUtil.xcpGetDateByLanguage(cursor.getString(1)));
					String message = cursor.getString(2);
					int installed = cursor.getInt(3);
					int type = cursor.getInt(4);
					int subId = 0;
					// If reading column 6 throws IllegalStateException, subId stays 0.
					try{
						FileLog.DEBUG.H("onResume ( subId - TRY ) ");
						subId = cursor.getInt(6);
					}catch(IllegalStateException e){
						FileLog.DEBUG.E("onResume ( subId - Exception : SEt subId - 0) ");

					}
					FileLog.DEBUG.H("onResume ( subId ) " + subId);

					XCPItem item = new XCPItem(id, date, message, installed,
							type, subId);

					FileLog.DEBUG.I("installed : " + installed);
					m_CpMessageList.add(item);

				} while (cursor.moveToPrevious());

				cursor.close();

				// The readable database is closed after every read, here and in xcpAddMessage.
				if(XCPDBSqlProvider.xcpDbGetReadableDatabase() != null ) {
					XCPDBSqlProvider.xcpDbGetReadableDatabase().close();
				}
			}

			m_CAdapter = new XCPUIItemAdapter(WSSClientProvUiList.getContext(),
					R.layout.xcpuimessagelistitem, m_CpMessageList,
					XCP_ADAPTER_LIST);

			setListAdapter(m_CAdapter);

			// The pane mode is only recomputed on tablets; otherwise m_bDualPane keeps its static
			// value, which is false unless it was set earlier.
			if (XCPFeature.XCP_DEVICETYPE_FEATURE_TABLET == true) {
				View detailsFrame = getActivity()
						.findViewById(R.id.messagedetail);

				m_bDualPane = detailsFrame != null
						&& detailsFrame.getVisibility() == View.VISIBLE;
			}

			if (m_CAdapter.getCount() > 0) {
				// A position equal to the item count wraps back to 0. For example, with 3 items a
				// stored position of 3 becomes 0. Only the exact equality is checked.
				if (XCPUIItemAdapter.m_nClickedPos == m_CAdapter.getCount()) {
					XCPUIItemAdapter.m_nClickedPos = 0;
				}
				// The stored position is turned into that item's CP ID, which is what
				// xcpShowDetails passes on.
				int nIndex = m_CAdapter.XCPUIGetItems()
						.get(XCPUIItemAdapter.m_nClickedPos).xcpGetCpID();

				if (m_bDualPane) {
					FileLog.DEBUG.I("mDualPane");
					m_ListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					xcpShowDetails(nIndex);

				} else {
					FileLog.DEBUG.I("SinglePanel");
					m_ListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					// The listener is only set in single pane, but onListItemClick reaches
					// onItemClick in both modes.
					m_ListView.setOnItemClickListener(this);
					
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		FileLog.DEBUG.I("");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the remembered selection so a new instance starts at the first item.
		XCPUIItemAdapter.m_nClickedPos = 0;
		if (m_bDualPane) {
			XCPUIDetailFragment.m_bTabletNextAccount = false;
		}

	}

	public static void xcpAddMessage() {

		Cursor cursor = XCPDBSqlQuery.xcpDBSqlQueryCursor();

		if (cursor != null) {

			if (!cursor.moveToLast()) {
				FileLog.DEBUG.I("CP Message Empty !!! ");
				cursor.close();

				return;
			}

			// Only the cursor's last row is read, which is the row onResume places at index 0.
			int id = cursor.getInt(0);
			String date = String.format("%s  ",
					XCPUtil.xcpGetDateByLanguage(cursor.getString(1)));
			String message = cursor.getString(2);
			int installed = cursor.getInt(3);
			int type = cursor.getInt(4);
			int subId = 0;
			try{
				FileLog.DEBUG.H("onActivityCreated ( subId - TRY ) ");
				subId = cursor.getInt(6);
			}catch(IllegalStateException e){
				FileLog.DEBUG.E("onActivityCreated ( subId - Exception : SEt subId - 0) ");

			}


			XCPItem item = new XCPItem(id, date, message, installed, type,subId);
			if (m_CAdapter != null) {
				// Inserting at index 0 shifts every item down by one. The saved position is bumped
				// to match: a selection at 2 becomes 3 and still points at the same message.
				m_CAdapter.insert(item, 0);
				XCPUIItemAdapter.m_nSaveClickedPos++;
				XCPUIItemAdapter.m_nClickedPos = XCPUIItemAdapter.m_nSaveClickedPos;
				m_CAdapter.notifyDataSetChanged();
			}

			cursor.close();

			if(XCPDBSqlProvider.xcpDbGetReadableDatabase() != null ) {
				XCPDBSqlProvider.xcpDbGetReadableDatabase().close();
			}
		}

	}

	public static void xcpResetPosition() {
		// Both positions are reset only when an adapter exists; otherwise the fields keep their
		// values.
		if (m_CAdapter != null) {
			XCPUIItemAdapter.m_nSaveClickedPos = 0;
			XCPUIItemAdapter.m_nClickedPos = XCPUIItemAdapter.m_nSaveClickedPos;
		}
	}

}
