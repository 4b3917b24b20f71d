/*
 * Chooses once, when the class loads, which logger DEBUG points to: Log.ALL itself when XCPTrace
 * reports private logging on, otherwise an anonymous wrapper that forwards to Log.ALL after
 * turning priority 0 into android.util.Log.DEBUG.
 */
package com.sec.android.omacp.log;

import com.sec.android.fota.common.Log;
import com.sec.android.fota.common.log.LogLineInfo;
import com.sec.android.fota.common.log.Logger;
import com.dravimex.eng.core.XCPTrace;

public class FileLog {
    public static final String LOGFILE_PATH = "log";
    public static final String LOGFILE_NAME = "omacp%d.log";
    public static final String TAG_NAME = "OMACP";
    public static Logger.Impl DEBUG;


    static {
        if (XCPTrace.xcpGetPrivateLogStatus()) {
            DEBUG = Log.ALL;
        } else {
            // for overriding LogLineInfo.getLogInfo() minimum stack depth
            DEBUG = new Logger.Impl() {
                @Override
                public void println(int priority, String msg) {
                    // if priority is 0, exception is raised in Log.println(0, msg);
                    if (priority == 0)
                        priority = android.util.Log.DEBUG;

                    Log.ALL.println(priority, msg);
                }
            };
            // Only this branch registers an exclusion, because only here does an extra class sit
            // between callers and Log.ALL.
            LogLineInfo.excludeClass(DEBUG.getClass());
        }
    }
}
