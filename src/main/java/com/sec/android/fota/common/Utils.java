/*
 * Static helpers for device state: whether the process runs as the system user, disabling or
 * probing an installed package, deciding from the foreground task whether the screen counts as
 * idle, and switching a window to full screen in landscape. isIdleScreen takes the top task's
 * package from getTopPackageName and compares it with the app's own package, then with
 * caller-supplied fragments, then with every home-screen package from getHomescreenList.
 * applyLandscapeFullScreen edits the window's standard flags and passes the vendor bits to
 * updateSamsungFlags, which reaches the field by reflection so the code still runs where that
 * field does not exist.
 */
package com.sec.android.fota.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.UserHandle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.samsung.android.feature.FloatingFeature;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static boolean isOwner() {
        int userId = UserHandle.myUserId();
        // Only the system user gets true; any other user, including secondary users, gets false.
        if (userId != UserHandle.USER_SYSTEM)
            return false;
        else
            return true;
    }

    public static void disablePackage(Context context, String packageName) {
        if (context == null) {
            Log.DATA.W("Context is null");
            return;
        }

        if (TextUtils.isEmpty(packageName)) {
            Log.DATA.W("package name is empty");
            return;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Log.DATA.W("PackageManager is null");
            return;
        }

        // The trailing 0 passes no extra flags. Any exception from the package manager is printed
        // and swallowed, so the caller gets no signal that the package stayed enabled.
        try {
            pm.setApplicationEnabledSetting(packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPackagedInstalled(Context context, String packageName) {
        if (context == null) {
            Log.DATA.W("Context is null");
            return false;
        }

        if (TextUtils.isEmpty(packageName)) {
            Log.DATA.W("package name is empty");
            return false;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Log.DATA.W("PackageManager is null");
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that maps to false; the returned info itself is discarded.
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
    
    public static boolean isIdleScreen(Context context, String... packageNames) {
        if (context == null) {
            Log.DATA.W("Context is null");
            return false;
        }

        // When no task can be read, getTopPackageName returns the literal NoPackage, so the
        // comparisons below run against that value rather than stopping here.
        String topPackage = getTopPackageName(context);

        if (TextUtils.isEmpty(topPackage)) {
            Log.DATA.W("Fail to get top package!!");
            return false;
        }

        if (topPackage.equals(context.getPackageName())) {
            return true;
        }

        for (String packageName : packageNames) {
            // This is a substring test, not equality, so a fragment matches any package name that
            // contains it. An empty varargs array skips this loop entirely.
            if (topPackage.contains(packageName)) {
                return true;
            }
        }

        for (String homePackage : getHomescreenList(context)) {
            // Home packages must match in full, ignoring case, unlike the fragments above.
            if (topPackage.equalsIgnoreCase(homePackage)) {
                return true;
            }
        }

        Log.DATA.D("Top activity is not expected: " + topPackage);

        return false;
    }

    private static String getTopPackageName(Context context) {

        String topPackage;
        ActivityManager actMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (actMgr == null) {
            Log.DATA.W("ActivityManager is null");
            topPackage = "NoPackage";
        } else {
            // Only the single most recent task is requested, and its top activity supplies the
            // package name.
            List<ActivityManager.RunningTaskInfo> runningTasks = actMgr.getRunningTasks(1);
            if (runningTasks == null || runningTasks.isEmpty() || runningTasks.get(0).topActivity == null) {
                Log.DATA.W("ActivityManager RunningTaskInfo is null");
                topPackage = "NoPackage";
            } else {
                topPackage = runningTasks.get(0).topActivity.getPackageName();
            }
        }

        return topPackage;
    }

    private static ArrayList<String> getHomescreenList(Context context) {

        ArrayList<String> homeList = new ArrayList<String>();
        if (context == null) {
            Log.DATA.W("Context is null");
            return homeList;
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Log.DATA.W("PackageManager is null");
            return homeList;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Every activity that resolves ACTION_MAIN with CATEGORY_HOME is collected. A device with
        // several launchers yields several entries, and one package can appear more than once.
        List<ResolveInfo> homeApps = pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        for (ResolveInfo info : homeApps) {
            homeList.add(info.activityInfo.packageName);
        }
        return homeList;
    }

    public static String getTopClassName(Context context) {
        String topClass;
        // Follows the same steps as getTopPackageName but returns the activity's class name, with
        // NoClass as the fallback.
        ActivityManager actMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (actMgr == null) {
            Log.DATA.W("ActivityManager is null");
            topClass = "NoClass";
        } else {
            List<ActivityManager.RunningTaskInfo> runningTasks = actMgr.getRunningTasks(1);
            if (runningTasks == null || runningTasks.isEmpty() || runningTasks.get(0).topActivity == null) {
                Log.DATA.W("ActivityManager RunningTaskInfo is null");
                topClass = "NoClass";
            } else {
                topClass = runningTasks.get(0).topActivity.getClassName();
            }
        }

        return topClass;
    }
    
    public static void applyLandscapeFullScreen(Context context, Window wnd) {
        final Resources resources = context.getResources();
        final int orientation = resources.getConfiguration().orientation;

        String hide_status_bar_in_landscape = FloatingFeature.getInstance().
                getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_HIDE_STATUS_BAR");
        // The window changes only when the floating feature is exactly LAND. Any other value,
        // including an absent one, leaves every flag as it is.
        if ("LAND".equals(hide_status_bar_in_landscape)) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                WindowManager.LayoutParams params = wnd.getAttributes();
                int flag = params.flags;
                // In landscape, FLAG_FULLSCREEN is added and bits 1 and 2 (combined value 3) are
                // set in samsungFlags. The setAttributes call below is what applies the edited
                // params to the window.
                flag |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                params.flags = flag;

                int flags = 0;
                flags |= 2;
                flags |= 1;
                updateSamsungFlags(params, flags, 0);
                wnd.setAttributes(params);
            } else {
                WindowManager.LayoutParams params = wnd.getAttributes();
                int flag = params.flags;
                // Outside landscape, FLAG_FULLSCREEN is removed and only bit 2 is cleared, so bit
                // 1 from an earlier landscape pass stays set.
                flag &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                params.flags = flag;

                updateSamsungFlags(params, 0, 2);
                wnd.setAttributes(params);
            }
        }
    }

    /**
     * Sets, then clears, bits of the vendor field LayoutParams.samsungFlags where the framework has
     * it; a stock framework has not, and nothing changes.
     */
    private static void updateSamsungFlags(WindowManager.LayoutParams params, int set, int clear) {
        try {
            java.lang.reflect.Field field = WindowManager.LayoutParams.class.getField("samsungFlags");
            // Bits are set before they are cleared, so a bit named in both ends up cleared. For
            // example, a current value of 4 with set 3 and clear 0 gives 7; a current value of 7
            // with set 0 and clear 2 gives 5.
            field.setInt(params, (field.getInt(params) | set) & ~clear);
        } catch (ReflectiveOperationException e) {
            // A missing field is only logged, and params keep their existing vendor bits.
            Log.H("no samsungFlags: " + e);
        }
    }
}
