/*
 * Handles two broadcasts. A locale change switches the CP notification indicator off, and SET_CP
 * reopens a CP screen when the database holds a message. For SET_CP it first probes the message
 * table, closing the cursor and the readable database afterwards. It then scans running tasks for
 * a top activity from this app and starts the matching screen, defaulting to WSSClientProvUiList.
 */
package com.dravimex;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.db.XCPDBSql;
import com.dravimex.db.XCPDBSqlProvider;
import com.dravimex.db.XCPDBSqlQuery;
import com.dravimex.interfaces.XCPInterface;
import com.dravimex.ui.XCPUIDetailActivity;
import com.dravimex.ui.XCPUIDialogActivity;
import com.dravimex.ui.XCPUIListDelActivity;
import com.dravimex.ui.XCPUINotiManager;

import java.util.List;

/**
 * Broadcast Receiver for locale changes and CP setting requests
 */
public class XCPSecBroadcastReceiver extends BroadcastReceiver implements XCPInterface, XCPDBSql {

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context broadcastContext = context;
        if (broadcastContext == null) {
            FileLog.DEBUG.E("context is null");
            return;
        }

        if (intent == null) {
            FileLog.DEBUG.E("intent is null");
            return;
        }

        // A locale change only resets the indicator; no screen is opened.
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            XCPUINotiManager.setIndicator(XCP_INDICATOR_OFF);
        } else if ("android.intent.action.SET_CP".equals(intent.getAction())) {
            FileLog.DEBUG.I("android.intent.action.SET_CP");
            Cursor cursor = null;
            try {
                cursor = XCPDBSqlQuery.xcpDBSqlQueryCursor();
                if (cursor != null) {
                    // moveToLast fails only on an empty result, which ends the request without
                    // opening a screen; a null cursor skips this check and still goes on to open
                    // one.
                    if (cursor.moveToLast() != true) {
                        FileLog.DEBUG.I("CP Message Empty !!! ");
                        return;
                    }
                }
            } catch (Exception e) {
                FileLog.DEBUG.E(e.toString());
                // A query failure also ends the request, after the finally block has run.
                return;
            } finally {
                try {
                    if (cursor != null)
                        cursor.close();

                    // The readable database handle is closed here as well as the cursor.
                    if (XCPDBSqlProvider.xcpDbGetReadableDatabase() != null)
                        XCPDBSqlProvider.xcpDbGetReadableDatabase().close();
                } catch (Exception e) {
                    FileLog.DEBUG.E(e.toString());
                }

            }

            // Stays empty when no task has a com.dravimex top activity, which selects the list
            // screen below.
            String activity = "";
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // Scans up to 100 tasks and takes the first whose top activity belongs to
                // com.dravimex.
                List<ActivityManager.RunningTaskInfo> infos = activityManager.getRunningTasks(100);
                if (infos != null) {
                    for (ActivityManager.RunningTaskInfo info : infos) {
                        if (info.topActivity.getClassName().contains("com.dravimex")) {
                            activity = info.topActivity.getClassName();
                            break;
                        }
                    }
                }
            }
            FileLog.DEBUG.I("activity : " + activity);
            Class<?> className;
            // Reopens the detail, dialog or list-delete screen if one of them is on top. Any other
            // com.dravimex activity, or none at all, falls back to WSSClientProvUiList.
            if (!TextUtils.isEmpty(activity)) {
                if (activity.equals("com.dravimex.ui.XCPUIDetailActivity")) {
                    className = XCPUIDetailActivity.class;
                } else if (activity.equals("com.dravimex.ui.XCPUIDialogActivity")) {
                    className = XCPUIDialogActivity.class;
                } else if (activity.equals("com.dravimex.ui.XCPUIListDelActivity")) {
                    className = XCPUIListDelActivity.class;
                } else {
                    className = WSSClientProvUiList.class;
                }
            } else {
                className = WSSClientProvUiList.class;
            }

            Intent startactivity = new Intent(context, className);
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP with
            // SINGLE_TOP brings an existing instance forward instead of adding another.
            startactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(startactivity);

        }

    }
}
