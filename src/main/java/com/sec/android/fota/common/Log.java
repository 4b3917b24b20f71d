/*
 * Static entry points over Logger. Logger holds a single tag and a single output folder that ALL
 * and DATA share, and calls made before setContext reach logcat only.
 */
package com.sec.android.fota.common;

import android.content.Context;

import com.sec.android.fota.common.log.Logger;

import java.io.File;

/**
 * The app's loggers. Lines go to logcat from the start, and to files once setContext is called.
 */
public final class Log {
    /**
     * ALL and DATA are separate instances but write through the same static tag and files.
     */
    public static final Logger.Impl ALL = new Logger.Impl();
    public static final Logger.Impl DATA = new Logger.Impl();

    private Log() {
    }

    public static void setTagName(String tag) {
        Logger.setTag(tag);
    }

    /**
     * Log files go to the folder of that name in the app's files, named by the pattern with the
     * file's number (e.g. "omacp%d.log").
     */
    public static void setContext(Context context, String folder, String namePattern) {
        // From this call on, each line is also appended to files under getFilesDir()/folder.
        Logger.setOutput(new File(context.getFilesDir(), folder), namePattern);
    }

    public static void I(String msg) {
        ALL.I(msg);
    }

    public static void H(String msg) {
        ALL.H(msg);
    }

    public static void printStackTrace(Throwable e) {
        ALL.printStackTrace(e);
    }
}
