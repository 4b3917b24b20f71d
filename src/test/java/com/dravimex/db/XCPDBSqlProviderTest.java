/*
 * Exercises the message-list content provider through ContentResolver. Rows inserted with
 * XCPDBSqlQuery.xcpDBSqlInsertEntry are read through single-row and whole-table URIs and deleted
 * by id or by selection. A version 3 database written outside the provider must still be readable
 * after the provider opens it, and an unknown path is refused with IllegalArgumentException.
 */
package com.dravimex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.dravimex.StoredMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DM client reads and deletes stored messages through the manifest's provider. */
@RunWith(RobolectricTestRunner.class)
public class XCPDBSqlProviderTest {
    private static final Uri ITEMS = Uri.parse("content://com.dravimex.messagelist/items");

    @Test
    public void dmClientQueriesOneOrAllRowsAndDeletes() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        StoredMessages.startProvider();
        // The insert returns the new row id, which the single-row URIs append. The third argument
        // becomes the type column, as the check of second's type shows.
        long first = XCPDBSqlQuery.xcpDBSqlInsertEntry("2024.01.02", "00C2", 1, 3);
        long second = XCPDBSqlQuery.xcpDBSqlInsertEntry("2024.01.03", "00B6", 0, 3);

        // An appended id selects exactly that row, so the count is 1.
        try (Cursor row = resolver.query(Uri.withAppendedPath(ITEMS, String.valueOf(second)), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getCount());
            assertEquals("00B6", row.getString(row.getColumnIndexOrThrow("message")));
            assertEquals(0, row.getInt(row.getColumnIndexOrThrow("type")));
        }
        try (Cursor all = resolver.query(ITEMS, null, null, null, null)) {
            assertEquals(2, all.getCount());
        }

        // Deleting by id reports one row, and a later query for that id finds nothing.
        assertEquals(1, resolver.delete(Uri.withAppendedPath(ITEMS, String.valueOf(first)), null, null));
        try (Cursor gone = resolver.query(Uri.withAppendedPath(ITEMS, String.valueOf(first)), null, null, null, null)) {
            assertFalse(gone.moveToFirst());
        }
        // Only second, of type 0, remains at this point, so the selection deletes exactly one row.
        assertEquals(1, resolver.delete(ITEMS, "type=?", new String[] {"0"}));
    }

    /** A database of version 3, before the subid column, upgrades on a phone without a SIM. */
    @Test
    public void olderDatabaseUpgradesWithoutASim() {
        Application app = RuntimeEnvironment.getApplication();
        // Opened directly at the provider's database path, so the provider first meets a file with
        // version 3 and no subid column.
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("messagelist"), null)) {
            old.execSQL("create table messagelist (_id integer primary key autoincrement, date text, "
                    + "message text not null, installed integer, type integer, simid integer)");
            old.execSQL("insert into messagelist (date, message, installed, type, simid) values (?, ?, 0, 0, 0)",
                    new Object[] {"2024.01.02", "00B6"});
            // Setting version 3 is what makes the provider's helper see an older schema when it
            // next opens the file.
            old.setVersion(3);
        }
        // Getting the old row back shows that the upgrade kept the data.
        try (Cursor rows = app.getContentResolver().query(ITEMS, null, null, null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("00B6", rows.getString(rows.getColumnIndexOrThrow("message")));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownPathIsRefused() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .delete(Uri.parse("content://com.dravimex.messagelist/other"), null, null);
    }
}
