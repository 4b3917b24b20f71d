/*
 * Builds the "[Class.method:line] " prefix that Logger.Impl.println adds to every line. It walks
 * the current stack and skips frames whose exact class name is in the exclusion set, so a subclass
 * of Logger.Impl must call excludeClass or it will show up as the caller.
 */
package com.sec.android.fota.common.log;

import com.sec.android.fota.common.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Finds the caller of a log call: the first stack frame outside the logging classes and the
 * classes excluded here.
 */
public final class LogLineInfo {
    /**
     * The copy-on-write set lets excludeClass run while other threads are looking up callers.
     */
    private static final Set<String> sExcluded = new CopyOnWriteArraySet<>();

    static {
        excludeClass(LogLineInfo.class);
        excludeClass(Logger.class);
        excludeClass(Logger.Impl.class);
        excludeClass(Log.class);
    }

    private LogLineInfo() {
    }

    public static void excludeClass(Class<?> cls) {
        sExcluded.add(cls.getName());
    }

    /**
     * "[Class.method:line] " of the caller, or "" when every frame is a logging one.
     */
    static String getLogInfo() {
        // Frames run from the innermost outwards, so the first one not excluded is the nearest
        // caller outside logging.
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (!sExcluded.contains(frame.getClassName())) {
                String cls = frame.getClassName();
                return "[" + cls.substring(cls.lastIndexOf('.') + 1) + "." + frame.getMethodName()
                        + ":" + frame.getLineNumber() + "] ";
            }
        }
        return "";
    }
}
