/*
 * Stores two messages, opens the delete list and picks row 0. Delete from the menu then starts the
 * confirmation screen, XCPUIDialogActivity with action "24". Confirming must finish both screens
 * and leave only the other message in the table.
 */
package com.dravimex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dravimex.R;
import com.dravimex.StoredMessages;
import com.dravimex.db.XCPDBSqlQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pick a row on the delete screen, Delete, confirm: the row leaves the table. */
@RunWith(RobolectricTestRunner.class)
public class XCPUIListDelActivityTest {

    @Test
    public void pickedMessageIsDeletedOnConfirm() {
        Application app = RuntimeEnvironment.getApplication();
        StoredMessages.store("2024.01.02", StoredMessages.BROWSER); // kept
        // The row at position 0, the one picked below, is the message stored second, as the final
        // check that BROWSER is left shows.
        StoredMessages.store("2024.03.04", StoredMessages.MMS); // picked and deleted

        XCPUIListDelActivity screen =
                Robolectric.buildActivity(XCPUIListDelActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.list);
        // A fresh view for position 0 is built from the adapter and clicked.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // The counter shows how many rows are picked, here one.
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_Count)).getText().toString());
        shadowOf(screen).clickMenuItem(R.id.delete);
        shadowOf(Looper.getMainLooper()).idle();

        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals("24", confirm.getAction());
        ActivityController<XCPUIDialogActivity> dialogScreen =
                Robolectric.buildActivity(XCPUIDialogActivity.class, confirm).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("This message will be deleted.", shadowOf(dialog).getMessage().toString());
        // Idling after OK lets the delete and the finish that it posts run before the table is
        // read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogScreen.get().isFinishing());
        dialogScreen.pause().stop().destroy();

        Cursor left = XCPDBSqlQuery.xcpDBSqlQueryCursor();
        assertEquals(1, left.getCount());
        left.moveToFirst();
        // Column 2 holds the stored hex content, so it identifies which message is left.
        assertEquals(StoredMessages.BROWSER, left.getString(2));
        left.close();
        assertTrue(screen.isFinishing());
    }
}
