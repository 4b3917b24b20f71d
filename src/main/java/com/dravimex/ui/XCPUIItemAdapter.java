/*
 * Turns each stored configuration-message item into a list row, using one of two layouts chosen by
 * the reference type given at construction: a plain row for the message list, or a row with a
 * checkbox for the delete screen. getView fills the title, date and preview text from the item and
 * marks installed messages in the title. In the list layout it also adds a SIM icon on dual-SIM
 * builds and highlight colours in dual-pane mode. The delete row's checkbox mirrors the item's
 * checked flag, which the delete activity toggles and reads back through the static item list.
 */
package com.dravimex.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.android.omacp.log.FileLog;
import com.sec.android.omacp.telephony.FotaTelephonyManagerWrapper;
import com.sec.android.omacp.view.CheckBox;
import com.dravimex.R;
import com.dravimex.agent.XCPItem;
import com.dravimex.db.XCPDBSql;
import com.dravimex.feature.XCPFeature;
import com.dravimex.interfaces.XCPInterface;

import java.util.ArrayList;

/**
 * All fields except m_nReferenceType are static, so each new adapter replaces the list and context
 * seen by every other holder. XCPUIListDelActivity reads XCPUIItemAdapter.m_CpItems directly and
 * gets the list from the last constructor call. Each adapter draws its rows from its own list.
 */
public class XCPUIItemAdapter extends ArrayAdapter<XCPItem> implements
		XCPInterface, XCPDBSql {

	static Context m_Context;
	static ArrayList<XCPItem> m_CpItems;
	static int m_nClickedPos = 0;
	static int m_nSaveClickedPos = 0;
	/**
	 * Compared with XCP_ADAPTER_LIST in getView; any other value selects the delete-row layout.
	 */
	private int m_nReferenceType;
	public static int g_nCPId = 0;

	/**
	 * The given list becomes both the ArrayAdapter's backing list and the static m_CpItems, so
	 * while this is the latest adapter, callers indexing m_CpItems by row position see the items
	 * getView draws.
	 */
	public XCPUIItemAdapter(Context context, int textViewResourceId,
			ArrayList<XCPItem> objects, int CallType) {
		super(context, textViewResourceId, objects);
		m_CpItems = objects;
		m_Context = context;
		m_nReferenceType = CallType;
	}

	/**
	 * Builds the row for a message. Reference type 1 shows the normal list
	 * row, any other type shows the row with a checkbox used for deleting.
	 * 
	 * @param position
	 *            - postion of message
	 * @param convertView
	 * @param parent
	 * */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View CpListView = convertView;
		// Without a context no string or layout can be loaded, so no row is built and null is
		// returned.
		if (m_Context == null) {
			FileLog.DEBUG.E("m_Context is null");
			return null;
		}
		if (m_nReferenceType == XCP_ADAPTER_LIST) {
			// Only the list layout reuses convertView, so the text fields below are rewritten on
			// every call to keep stale data off recycled rows.
			if (CpListView == null) {
				LayoutInflater vi = (LayoutInflater) m_Context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (vi == null) {
					FileLog.DEBUG.E("vi is null");
					return CpListView;
				}

				CpListView = vi.inflate(R.layout.xcpuimessagelistitem, parent, false);
			}

			XCPItem cpItem = getItem(position);

			if (cpItem != null) {
				TextView cpTitleTextID = (TextView) CpListView
						.findViewById(R.id.title);
				TextView cpDateTextID = (TextView) CpListView
						.findViewById(R.id.date);
				TextView cpSubTextID = (TextView) CpListView
						.findViewById(R.id.subject);

				String titleText = m_Context.getString(R.string.CONFIGURATION_MESSAGE);
				// An installed flag of exactly 1 appends the installed label in parentheses, so
				// title T and label L give "T (L)"; any other value leaves the plain title.
				if (cpItem.xcpGetInstalled() == 1) {
					titleText = titleText.concat(" ");
					titleText = titleText.concat("(");
					titleText = titleText.concat(m_Context.getString(R.string.INSTALLED));
					titleText = titleText.concat(")");
				}
				/*icon sim_type*/
				if (XCPFeature.XCP_SUPPORT_DUAL_SIM) {
				    FileLog.DEBUG.I("getView ( Sim icon display setting start - Dual Mode) ");
					ImageView simTypeImage = (ImageView) CpListView.findViewById(R.id.sim_type_image);
					int subId = cpItem.getSubId();
                    FileLog.DEBUG.H("getView ( cpItem.getSubId() ) =  "+subId);
					if(simTypeImage != null ) {
						simTypeImage.setVisibility(View.VISIBLE);
						// A failure to look up or load the icon for this sub id is only logged,
						// which leaves the image visible with whatever drawable it already had.
						try {
							FileLog.DEBUG.H("getView ( if :subId == "+subId+")");
							simTypeImage.setImageDrawable(CpListView.getResources().getDrawable(FotaTelephonyManagerWrapper.instance.getSimIcon(
                                                                                                CpListView.getContext(), subId)));
						} catch (Exception e) {
                            FileLog.DEBUG.E(e.toString());
						}
					} else {
                        FileLog.DEBUG.H("getView ( else :simTypeImage == null ) ");
					}
				} else {
				    FileLog.DEBUG.I("getView ( Sim icon display setting pass - single Mode) ");
				}

				cpTitleTextID.setText(titleText);
				cpDateTextID.setText(cpItem.xcpGetDate());

				cpSubTextID.setText(cpItem.xcpGetPreMessageInfo(m_Context));

				
				
				// Colours are set only in dual-pane mode; in single-pane mode the text keeps the
				// layout's colours.
				if (XCPUIListFragment.m_bDualPane) {

					// The row at the static clicked position gets a state list that shows Nomal
					// when pressed and Selected in any other state. Other rows get Nomal for the
					// title and Secondary for date and subject, which also resets a recycled row
					// that was highlighted before.
					if (position == m_nClickedPos) {
						int[][] states = new int[][] {
								new int[] { android.R.attr.state_pressed },
								new int[] { -android.R.attr.state_pressed }, };

						int[] color = new int[] {
								m_Context.getResources().getColor(R.color.Nomal),
								m_Context.getResources().getColor(R.color.Selected) };

						ColorStateList colors = new ColorStateList(
								states, color);
						cpTitleTextID.setTextColor(colors);
						cpDateTextID.setTextColor(colors);
						cpSubTextID.setTextColor(colors);
						
					} else {
						cpTitleTextID.setTextColor(m_Context.getResources()
								.getColor(R.color.Nomal));
						cpDateTextID.setTextColor(m_Context.getResources()
								.getColor(R.color.Secondary));
						cpSubTextID.setTextColor(m_Context.getResources()
								.getColor(R.color.Secondary));
					}
				}
			}
		} else {
			// The delete layout is inflated fresh on every call and convertView is ignored, so
			// each row starts from the layout's defaults.
			LayoutInflater vi = (LayoutInflater) m_Context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (vi == null) {
				FileLog.DEBUG.E("vi is null");
				return CpListView;
			}

			CpListView = vi.inflate(R.layout.xcpuimessagelistitemdelete, parent, false);

			XCPItem cpItem = getItem(position);
			TextView checkedTextView = (TextView) CpListView
					.findViewById(R.id.title);
			CheckBox titlecheckbox = (CheckBox) CpListView
					.findViewById(R.id.title_checkbox);
			TextView dateTextView = (TextView) CpListView.findViewById(R.id.date);
			TextView subjectTextView = (TextView) CpListView
					.findViewById(R.id.subject);
			
			LinearLayout layout = (LinearLayout) CpListView
					.findViewById(R.id.selectitem);

			if (cpItem != null) {
				if (XCPFeature.XCP_DEVICETYPE_FEATURE_TABLET) {
					// setPadding takes pixels, so these offsets are not scaled by screen density.
					layout.setPadding(16, 12, 0, 11);
				}

				String titleText = m_Context.getString(R.string.CONFIGURATION_MESSAGE);
				if (cpItem.xcpGetInstalled() == 1) {
					titleText = titleText.concat(" ");
					titleText = titleText.concat("(");
					titleText = titleText.concat(m_Context.getString(R.string.INSTALLED));
					titleText = titleText.concat(")");
				}
				checkedTextView.setText(titleText);
				dateTextView.setText(cpItem.xcpGetDate());
				dateTextView.setVisibility(View.VISIBLE);
				subjectTextView.setText(cpItem.xcpGetPreMessageInfo(m_Context));
				subjectTextView.setVisibility(View.VISIBLE);
				// The checkbox is redrawn from the item's checked flag, so changing the flag and
				// rebinding the rows is enough to update what is shown.
				if (cpItem.xcpIsmChecked()) {
					titlecheckbox.setChecked(true);
				} else {
					titlecheckbox.setChecked(false);
				}
				titlecheckbox.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		return CpListView;
	}

	
	/**
	 * Returns the static list, which belongs to the most recently constructed adapter and not
	 * necessarily to this one.
	 */
	public ArrayList<XCPItem> XCPUIGetItems() {
		return m_CpItems;
	}
}
