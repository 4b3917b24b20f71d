/*
 * Keeps the application's Context, its version name and a Handler in static fields, so other
 * classes can use them without holding an instance. onCreate sets up logging, records the version,
 * and initialises the notification manager and the CP feature flags, then creates the handler.
 * g_hView stays null until that last step. Messages posted to g_hView reach handleMessage, which
 * turns each known message id into an XCPUIDialogActivity launch. The static helpers wake the
 * screen, read the screen-off timeout, look up system services with retries, and report whether
 * this package owns the top task.
 */
package com.dravimex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.sec.android.fota.common.Log;
import com.sec.android.omacp.log.FileLog;
import com.dravimex.agent.XCPSystem;
import com.dravimex.interfaces.XCPInterface;
import com.dravimex.ui.XCPUIDialogActivity;
import com.dravimex.ui.XCPUINotiManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Application class for CP
 */
public class XCPApplication extends Application implements XCPInterface {

    /**
     * Set in attachBaseContext, which runs before onCreate, so the static helpers see null until
     * the application has been attached.
     */
    private static Context m_Context = null;
    /**
     * Stays empty until xcpSetReleaseVer succeeds; readers go through xcpGetReleaseVer, which maps
     * empty to a fallback text.
     */
    private static String m_szReleaseVer = "";

    /**
     * Bound to the looper of the thread that runs onCreate, the main thread, and created only at
     * the end of onCreate.
     */
    public static Handler g_hView = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        m_Context = base;
    }

    public static Context getContext() {
        return m_Context;
    }

    /**
     * Method for Application Creation
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Logging is configured first so that every later step of onCreate can write to the file
        // log.
        Log.setTagName("OMACP");
        Log.setContext(m_Context, "log", "omacp%d.log");
        FileLog.DEBUG.I("CPApplication Start !");

        xcpSetReleaseVer(m_Context);

        XCPUINotiManager.xcpInitialize(m_Context);

        XCPSystem.xcpSystemSetCPFeature();

        // Created last, so the handler exists only after the version, notifications and features
        // are set up.
        g_hView = new CPHandler(this);
    }

    /**
     * Method for setting CP Version
     *
     * @param context current Context
     */
    private static void xcpSetReleaseVer(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                // versionName may itself be null; xcpGetReleaseVer treats that the same as empty.
                m_szReleaseVer = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method for getting CP Version
     *
     * @return CP version(String)
     */
    public static String xcpGetReleaseVer() {
        // TextUtils.isEmpty is true for null as well as "", so a failed lookup and a missing
        // versionName both give "Not Defined".
        return TextUtils.isEmpty(m_szReleaseVer) ? "Not Defined" : m_szReleaseVer;
    }

    /**
     * Returns the system service by name, retrying while it is unavailable
     */
    @SuppressWarnings("WeakerAccess")
    public static Object xcpGetSystemServiceManager(String szServiceName) {
        Object manager = null;
        if (m_Context != null) {
            try {
                manager = m_Context.getSystemService(szServiceName);
                // A null result triggers up to ten more lookups one second apart, so this call can
                // block its thread for about ten seconds before it returns null.
                if(manager == null)
                {
                    for(int i = 0; i<10;i++)
                    {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt only cuts that one sleep short; the loop goes on to the
                            // next lookup.
                            FileLog.DEBUG.E(e.toString());
                        }
                        FileLog.DEBUG.I(szServiceName+" is null, retry...");
                        manager = m_Context.getSystemService(szServiceName);
                        if(manager != null)
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception is logged, and the method returns whatever manager it had at that
                // point, possibly null.
                FileLog.DEBUG.E(e.toString());
            }
        }
        return manager;
    }

    /**
     * Method for sending activity
     *
     * @param nId Activity Message ID
     */
    private void xcpServiceSend(int nId) {
        FileLog.DEBUG.I("nId : " + nId);

        // The decimal message id becomes the intent action, e.g. id 3 gives action "3", so each
        // message kind reaches XCPUIDialogActivity as a distinct action.
        Intent intent = new Intent(String.valueOf(nId), null, m_Context, XCPUIDialogActivity.class);
        // NEW_TASK is needed because startActivity is called on the Application, not an Activity;
        // CLEAR_TOP with SINGLE_TOP reuses an existing dialog instance instead of stacking a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Method for sending activity
     *
     * @param nId  Activity Message ID
     * @param obj  Object Message
     */
    private void xcpServiceSend(int nId, Object obj) {
        FileLog.DEBUG.I("nId : " + nId);
        FileLog.DEBUG.I("subid : "+obj);
        Intent intent = new Intent(String.valueOf(nId), null, m_Context, XCPUIDialogActivity.class);
        // obj must print as a decimal number such as "2", otherwise Long.valueOf throws
        // NumberFormatException; the value travels as a long extra named subid.
        intent.putExtra("subid", Long.valueOf(String.valueOf(obj)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /* Turns the lcd screen on if it is off */
    public static void xcpWakeLcdScreenOn() {
        FileLog.DEBUG.I("");
        // Called before the application is attached, this only logs and does nothing else.
        if (m_Context == null) {
            FileLog.DEBUG.E("CONTEXT is null");
        } else {
            PowerManager powerManager = (PowerManager) m_Context.getSystemService(Context.POWER_SERVICE);
            // isInteractive is true while the screen is on, so a wake lock is taken only when the
            // screen is off.
            if (powerManager.isInteractive()) {
                FileLog.DEBUG.H("lcd state is on");
            } else {
                FileLog.DEBUG.H("Lcd On");

                // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and ON_AFTER_RELEASE
                // keeps it lit briefly after release.
                @SuppressWarnings("deprecation")
                final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                                | PowerManager.ON_AFTER_RELEASE, "com.dravimex"
                );
                // The timed acquire releases itself after the screen-off timeout in milliseconds,
                // e.g. 30000 keeps the screen on for 30 seconds, so no release call follows.
                wakeLock.acquire(xcpGetSettingScreenOffTimeOut());
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static int xcpGetSettingScreenOffTimeOut() {
        // Stays 0 when the setting is absent (the default argument) or when reading it throws, for
        // example with a null context.
        int nScreenOffTimeOut = 0;
        try {
            nScreenOffTimeOut = Settings.System.getInt(m_Context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
            FileLog.DEBUG.H("get Screen off timeout : " + nScreenOffTimeOut);
        } catch (Exception e) {
            FileLog.DEBUG.E(e.toString());
        }
        return nScreenOffTimeOut;
    }

    public static boolean xcpisCheckTopCPScreen() {
        boolean bRet = false;

        try {
            String szTopPackage = xcpGetTopPackageName();

            // xcpGetTopPackageName returns "NoPackage" on failure, so a failed lookup normally
            // reads as false here.
            if (szTopPackage.equals(m_Context.getApplicationContext().getPackageName()))
            {
                bRet = true;
            }
            else
            {
                bRet = false;
            }
        } catch (Exception e) {
            FileLog.DEBUG.E(e.toString());
        }

        FileLog.DEBUG.I("xcpCheckTopCPScreen : " + bRet);

        return bRet;
    }

    public static String xcpGetTopPackageName()
    {
        StringBuffer sbPackageName = null;

        try {
            ActivityManager activityManager = (ActivityManager) xcpGetSystemServiceManager(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // Asks only for the frontmost task; an empty list makes get(0) throw, and the
                // catch below turns that into the fallback.
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
                if (runningTaskInfos != null) {
                    ComponentName componentName = runningTaskInfos.get(0).topActivity;
                    if(componentName!= null)
                        sbPackageName = new StringBuffer(componentName.getPackageName());
                }
            }
        } catch (Exception e) {
            FileLog.DEBUG.I(e.toString());
        }

        // Any failure, or a missing top activity, yields "NoPackage" rather than null, so callers
        // can call equals on the result directly.
        if(sbPackageName == null)
            sbPackageName = new StringBuffer("NoPackage");

        return sbPackageName.toString();
    }

    /**
     * Handler that forwards messages to the application
     */
    static class CPHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding the application alive through this
         * handler.
         */
        private final WeakReference<XCPApplication> mApplication;

        CPHandler(XCPApplication application) {
            mApplication = new WeakReference<XCPApplication>(application);
        }

        @Override
        public void handleMessage(Message msg) {
            XCPApplication application = mApplication.get();
            application.handleMessage(msg);
        }
    }

    /**
     * Handles Message in activity
     *
     * @param msg Message to handle in activity
     */
    private void handleMessage(Message msg) {
        // Each listed id launches the dialog with that same id; only XCP_PINCODE_INPUT_MESSAGE
        // also passes msg.obj on as the subid. Unknown ids launch nothing.
        switch (msg.what) {
            case XCP_INSTALL_SUCCESS_MESSAGE:
                xcpServiceSend(XCP_INSTALL_SUCCESS_MESSAGE);
                break;
            case XCP_PINCODE_INPUT_MESSAGE:
                xcpServiceSend(XCP_PINCODE_INPUT_MESSAGE, msg.obj);
                break;
            case XCP_PINCODE_INPUT_AGAIN:
                xcpServiceSend(XCP_PINCODE_INPUT_AGAIN);
                break;
            case XCP_PINCODE_INPUNT_RETRY:
                xcpServiceSend(XCP_PINCODE_INPUNT_RETRY);
                break;
            case XCP_INSTALL_FAIL_MESSAGE:
                xcpServiceSend(XCP_INSTALL_FAIL_MESSAGE);
                break;
            case XCP_INSTALL_RESULT_MESSAGE:
                xcpServiceSend(XCP_INSTALL_RESULT_MESSAGE);
                break;
            case XCP_INSTALL_NEW_ACCOUNT:
                xcpServiceSend(XCP_INSTALL_NEW_ACCOUNT);
                break;
            case XCP_INSTALL_NOT_SUPPORT_MESSAGE:
                xcpServiceSend(XCP_INSTALL_NOT_SUPPORT_MESSAGE);
                break;
            case XCP_DELETE_MESSAGE_CONFIRM:
                xcpServiceSend(XCP_DELETE_MESSAGE_CONFIRM);
                break;
            case XCP_DELETE_MULTIMESSAGE_CONFIRM:
                xcpServiceSend(XCP_DELETE_MULTIMESSAGE_CONFIRM);
                break;
            case XCP_INSTALL_PARSER_FAIL_MESSAGE:
                xcpServiceSend(XCP_INSTALL_PARSER_FAIL_MESSAGE);
                break;
            default:
                break;
        }
        // Drops any queued messages with the same what, unknown ids included, so a burst of
        // identical posts opens the dialog at most once.
        g_hView.removeMessages(msg.what);
    }
}
