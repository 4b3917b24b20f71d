/*
 * Every Impl method goes through println, which adds the caller prefix and then calls the single
 * synchronized write. write always sends the line to logcat and, once setOutput has named a
 * folder, appends it to file 0 of the pattern, shifting older files up first when file 0 is over
 * the size limit. The tag, folder and pattern are static and shared by all loggers.
 */
package com.sec.android.fota.common.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes log lines to logcat under one tag and, once an output folder is set, to rotating files:
 * the newest is name pattern 0, older ones are renamed up to MAX_FILES - 1.
 */
public final class Logger {
    /**
     * 512 KiB. The check happens before writing, so a file can grow past this by one line.
     */
    private static final long MAX_FILE_SIZE = 512 * 1024;
    private static final int MAX_FILES = 3;
    /**
     * Indexed by priority & 7. android.util.Log's VERBOSE 2 to ASSERT 7 map to V through A.
     */
    private static final char[] PRIORITY_CHARS = {'?', '?', 'V', 'D', 'I', 'W', 'E', 'A'};

    private static String sTag = "Logger";
    private static File sFolder;
    private static String sNamePattern;

    private Logger() {
    }

    /**
     * A logger. Every level goes through println(priority, msg), which subclasses may override.
     * H is for lines holding personal data.
     */
    public static class Impl {
        public void D(String msg) {
            println(android.util.Log.DEBUG, msg);
        }

        public void E(String msg) {
            println(android.util.Log.ERROR, msg);
        }

        public void H(String msg) {
            // Logs at DEBUG exactly like D; only a subclass overriding H can treat these lines
            // differently.
            println(android.util.Log.DEBUG, msg);
        }

        public void I(String msg) {
            println(android.util.Log.INFO, msg);
        }

        public void W(String msg) {
            println(android.util.Log.WARN, msg);
        }

        public void printStackTrace(Throwable e) {
            println(android.util.Log.ERROR, android.util.Log.getStackTraceString(e));
        }

        public void println(int priority, String msg) {
            // The caller lookup runs in the calling thread before the lock is taken.
            write(priority, LogLineInfo.getLogInfo() + msg);
        }
    }

    public static synchronized void setTag(String tag) {
        sTag = tag;
    }

    public static synchronized void setOutput(File folder, String namePattern) {
        // mkdirs creates any missing parent folders; its result is not checked.
        folder.mkdirs();
        sFolder = folder;
        sNamePattern = namePattern;
    }

    private static synchronized void write(int priority, String msg) {
        android.util.Log.println(priority, sTag, msg);
        // Before setOutput has run, lines go to logcat only.
        if (sFolder == null) {
            return;
        }
        File current = new File(sFolder, String.format(Locale.US, sNamePattern, 0));
        // length() is 0 for a file that does not exist, so the first write never rotates.
        if (current.length() > MAX_FILE_SIZE) {
            // With MAX_FILES 3 the loop renames file 1 to 2 and then file 0 to 1, oldest first, so
            // nothing is renamed onto a file that is still to move. The append below then starts a
            // new file 0.
            for (int i = MAX_FILES - 1; i > 0; i--) {
                File older = new File(sFolder, String.format(Locale.US, sNamePattern, i - 1));
                older.renameTo(new File(sFolder, String.format(Locale.US, sNamePattern, i)));
            }
        }
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(current, true)) {
            // Produces lines such as "03-04 12:00:00.000 I/tag: [Foo.bar:12] msg".
            writer.write(time + " " + PRIORITY_CHARS[priority & 7] + "/" + sTag + ": " + msg + "\n");
        } catch (IOException e) {
            // A failed file write only reaches logcat and never stops the caller.
            android.util.Log.e(sTag, "log file: " + e);
        }
    }
}
