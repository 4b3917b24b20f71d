package com.dravimex.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.R;
import com.dravimex.WSSClientProvUiList;
import com.dravimex.XCPApplication;
import com.dravimex.interfaces.XCPInterface;

/**
 * This class manages the Notification Bar. When a configuration message is
 * received it will display the notification bar by using the Android NotificationManager.
 */
public class XCPUINotiManager implements XCPInterface {
	/**
	 * 0 means no ticker, because xcpSetNotification loads only ids greater than 0.
	 */
	private static final int XCP_NOT_USE_TICKER = 0;
	/**
	 * The same id is used for cancel, notify and refresh, so each call replaces or removes the
	 * same notification.
	 */
	private static final int XCP_STATUS_NOTIFICATION_CP = 1;
        
	private static Context m_Context = null;
	/**
	 * xcpRefreshNoti rebuilds the notification only while this is true.
	 */
	private static Boolean bIsNotiOn = false;
	/**
	 * Kept so that a refresh shows the original notification time.
	 */
	private static long NotiTime = 0;



	/**
	 * Set mContext to the received context from each class.
	 * 
	 * @param context
	 */
	public static void xcpInitialize(Context context) {

		m_Context = context;

	}

	/**
	 * When a configuration message is received the notification bar will be
	 * displayed and when the message is deleted the notification bar will be
	 * canceled.
	 * 
	 * @param nIndicator 1 cancels the notification, 2 shows it
	 */
	public static void setIndicator(int nIndicator) {


		// xcpInitialize must have run first, or nothing is shown or cancelled.
		if (m_Context == null) {
			FileLog.DEBUG.E("mContext is null, return");
			return;
		}

		NotificationManager notificationManager = (NotificationManager) XCPApplication.xcpGetSystemServiceManager(Context.NOTIFICATION_SERVICE);

		if (notificationManager == null) {
			FileLog.DEBUG.E("notificationManager is null, return");
			return;
		}

		switch (nIndicator) {
		case XCP_INDICATOR_OFF:

			notificationManager.cancel(XCP_STATUS_NOTIFICATION_CP);

			bIsNotiOn = false;

			break;
		case XCP_INDICATOR_ON:

			bIsNotiOn = true;

			int nTitleId = R.string.CONFIGURATION_MESSAGE;
			int nTextId = R.string.CONFIGURATION_MESSAGE_LIST;
			int nMoodId = R.drawable.stat_notify_configuration_messages;

			xcpSetNotification(notificationManager, nMoodId, nTitleId,
					nTextId, XCP_NOT_USE_TICKER,
					XCP_STATUS_NOTIFICATION_CP, nIndicator);
			break;

		default:
			FileLog.DEBUG
					.E("_wssAppDMUiSetIndicatorState : nIndicatorState is NONE");
			break;
		}

    }

	/**
	 * This function is responsible of setting all the different needed
	 * properties for the notification bar such as Title text, Tab text, Icon,
	 * etc.
	 * 
	 * @param notificationManager
	 * @param nMoodId
	 * @param nTitleId
	 * @param nTextId
	 * @param nTickerId
	 * @param nId
	 * @param nIndicatorState
	 */
	@SuppressWarnings("deprecation")
	public static void xcpSetNotification(
			NotificationManager notificationManager, int nMoodId, int nTitleId,
			int nTextId, int nTickerId, int nId, int nIndicatorState) {
		CharSequence text = null;
		CharSequence titletext = null;
		String szTickerText = null;

		if (m_Context == null) {
			FileLog.DEBUG.E("mContext is null, return");
			return;
		}

		if (notificationManager == null) {
			FileLog.DEBUG.E("notificationManager is null, return");
			return;
		}

		// Ids of 0 or less leave the text null.
		if (nTextId > 0)
			text = m_Context.getText(nTextId);
		if (nTitleId > 0)
			titletext = m_Context.getText(nTitleId);
		if (nTickerId > 0)
			szTickerText = (String) m_Context.getText(nTickerId);

		FileLog.DEBUG.I("NotificationID : " + nId
				+ " / Notification IndicatorState : " + nIndicatorState);

		NotiTime = System.currentTimeMillis();

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				m_Context);
		builder.setSmallIcon(nMoodId).setTicker(szTickerText)
				.setWhen(NotiTime).setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

		
		
		
		
		Notification notification;

		// Only state 2 gets a tap target, flags, sound and vibration. Any other state posts a bare
		// notification.
		if (nIndicatorState == XCP_INDICATOR_ON) {
			Intent notificationIntent = new Intent(m_Context, WSSClientProvUiList.class);
			// reuse the running list activity instead of stacking a new one
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | 
					Intent.FLAG_ACTIVITY_NEW_TASK | 
					Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			  
			// Both this method and xcpRefreshNoti use action "2" and request code 0, so their
			// PendingIntents compare equal.
			notificationIntent.setAction(String.valueOf(nIndicatorState));
			PendingIntent contentIntent = PendingIntent.getActivity(
					m_Context, 0, notificationIntent, 0);

			
			notification = builder.setContentTitle(titletext)
					.setContentText(text).setContentIntent(contentIntent)
					.build();

			// These flags replace any flags the builder set. FLAG_NO_CLEAR keeps the notification
			// through a clear-all, and FLAG_AUTO_CANCEL removes it when tapped.
			int flags = Notification.FLAG_AUTO_CANCEL;

			flags |= Notification.FLAG_NO_CLEAR;

			notification.flags = flags;
			notification.defaults = Notification.DEFAULT_SOUND 
					| Notification.DEFAULT_VIBRATE;

		} else {
			notification = builder.build();
		}

		notificationManager.notify(nId, notification);

		// The screen is woken after every post, whatever the state.
		XCPApplication.xcpWakeLcdScreenOn();

	}

	@SuppressWarnings("deprecation")
	public static void xcpRefreshNoti() {

		if (!bIsNotiOn)
			return;

		if (m_Context == null) {
			FileLog.DEBUG.E("mContext is null, return");
			return;
		}

		CharSequence text = m_Context.getText(R.string.CONFIGURATION_MESSAGE_LIST);
		CharSequence titletext = m_Context
				.getText(R.string.CONFIGURATION_MESSAGE);
		int nMoodId = R.drawable.stat_notify_configuration_messages;
		
		NotificationManager notificationManager = (NotificationManager) XCPApplication.xcpGetSystemServiceManager(Context.NOTIFICATION_SERVICE);

		if (notificationManager == null) {
			FileLog.DEBUG.E("notificationManager is null, return");
			return;
		}
		
		
		Intent notificationIntent = new Intent(m_Context, WSSClientProvUiList.class);
		// reuse the running list activity instead of stacking a new one
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | 
				Intent.FLAG_ACTIVITY_NEW_TASK | 
				Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		  
		notificationIntent.setAction(String.valueOf(XCP_INDICATOR_ON));
		PendingIntent contentIntent = PendingIntent.getActivity( 
				m_Context, 0, notificationIntent, 0);
		Notification notification;

		notification = new Notification.Builder(m_Context)
				.setContentTitle(titletext).setContentText(text)
				.setSmallIcon(nMoodId).setWhen(NotiTime)
				.setContentIntent(contentIntent).build();

		int flags = Notification.FLAG_AUTO_CANCEL;

		flags |= Notification.FLAG_NO_CLEAR;
		notification.flags = flags;
		notificationManager.notify(XCP_STATUS_NOTIFICATION_CP, notification);
		
	}
    

}
