/*
 * Inserts CP messages straight into the app's database for tests, creating the content provider
 * first because XCPDBSqlQuery relies on it.
 */
package com.dravimex;

import android.database.Cursor;

import com.dravimex.db.XCPDBSql;
import com.dravimex.db.XCPDBSqlQuery;

import org.robolectric.RuntimeEnvironment;

/** Stores CP messages as XCPBroadcastReceiver does. */
public final class StoredMessages {
    /** Pushes whose bodies name the browser (w2) and the MMS (w4) application. */
    public static final String BROWSER = "010601B6030B6A0045C60001550187360603773200010101";
    public static final String MMS = "010601B6030B6A0045C60001550187360603773400010101";

    private StoredMessages() {
    }

    /**
     * Android creates the manifest's providers when the app's process starts; Robolectric does on
     * the first use of their authority. XCPDBSqlQuery needs XCPDBSqlProvider created.
     */
    public static void startProvider() {
        // The query exists only to force the provider to be created; the cursor is closed without
        // being read.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(XCPDBSql.XCP_CONTENT_URI.buildUpon().appendPath("items").build(), null, null, null, null);
        cursor.close();
    }

    public static long store(String date, String message) {
        // Calling startProvider here means tests can store messages without creating the provider
        // themselves.
        startProvider();
        return XCPDBSqlQuery.xcpDBSqlInsertEntry(date, message, 0, 0);
    }
}
