/*
 * Checks that the launcher activity lists stored messages newest first, with a title, a date and a
 * profile subject per row, and that opening the delete screen over it leaves the list's rows
 * unchanged.
 */
package com.dravimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravimex.ui.XCPUIListDelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens the message list, newest first, one row a stored message. */
@RunWith(RobolectricTestRunner.class)
public class WSSClientProvUiListTest {

    @Test
    public void launcherListsStoredMessagesNewestFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The January message is stored before the March one, so newest-first ordering has to
        // reverse the insert order.
        StoredMessages.store("2024.01.02", StoredMessages.BROWSER);
        StoredMessages.store("2024.03.04", StoredMessages.MMS);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.dravimex");
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity list = Robolectric.buildActivity(launcher, launch).setup().get();

        ListView rows = list.findViewById(android.R.id.list);
        // One row per stored message.
        assertEquals(2, rows.getAdapter().getCount());
        // Position 0 is the March (MMS) message and position 1 the January (Browser) one.
        assertEquals("Profile name:MMS", text(rows, 0, R.id.subject));
        assertEquals("Profile name:Browser", text(rows, 1, R.id.subject));
        assertEquals("Configuration message", text(rows, 0, R.id.title));
        // The stored "2024.03.04" shows as a date starting with "03/04/2024".
        assertTrue(text(rows, 0, R.id.date).startsWith("03/04/2024"));

        // A newer message, then the delete screen over the list: the list still draws its own rows.
        StoredMessages.store("2024.05.06", StoredMessages.BROWSER);
        Robolectric.buildActivity(XCPUIListDelActivity.class).setup();
        // Position 0 still shows the March message rather than the May one, so the open list keeps
        // the rows it already loaded.
        assertEquals("Profile name:MMS", text(rows, 0, R.id.subject));
    }

    private static String text(ListView rows, int position, int id) {
        View row = rows.getAdapter().getView(position, null, rows);
        // Each call builds a fresh row view, because no convertView is passed.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
