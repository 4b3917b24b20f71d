/*
 * Checks that FileLog.DEBUG writes each line with its caller into omacp0.log in the app's
 * files/log folder, and that enough output moves older content into omacp1.log while omacp0.log
 * stays under 512 KiB.
 */
package com.dravimex;

import static org.junit.Assert.assertTrue;

import com.sec.android.omacp.log.FileLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Once the application has started, log lines go to rotating files in its log folder. */
@RunWith(RobolectricTestRunner.class)
public class XCPApplicationLogTest {
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void linesCarryTheirCallerAndRotate() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log");
        FileLog.DEBUG.I("first line");
        String log = read(new File(folder, "omacp0.log"));
        // The caller appears as the simple class name and the method, followed by a colon, inside
        // brackets that come before the message.
        assertTrue(log, log.contains("I/OMACP: [XCPApplicationLogTest.linesCarryTheirCallerAndRotate:"));
        assertTrue(log, log.contains("] first line"));

        // The line is 1024 characters of x. Writing it 600 times adds about 614,400 bytes, which
        // is more than the 524,288 one file may hold, so the first line has to move to omacp1.log.
        String line = new String(new char[1024]).replace('\0', 'x');
        for (int i = 0; i < 600; i++) {
            FileLog.DEBUG.W(line);
        }
        assertTrue(read(new File(folder, "omacp1.log")).contains("first line"));
        assertTrue(new File(folder, "omacp0.log").length() < 512 * 1024);
    }
}
