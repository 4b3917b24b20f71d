/*
 * Posts a message id to the application handler XCPApplication.g_hView and idles the main looper
 * so the handler starts XCPUIDialogActivity with the id as its action. The test then builds that
 * activity and checks the dialog it shows. open() returns the latest AlertDialog and keeps the
 * controller so a test can drive the lifecycle afterwards.
 */
package com.dravimex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravimex.R;
import com.dravimex.XCPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The application's handler opens XCPUIDialogActivity, which shows the dialog of the id. */
@RunWith(RobolectricTestRunner.class)
public class XCPUIDialogActivityTest {

    private ActivityController<XCPUIDialogActivity> screen;

    private AlertDialog open(int id, Object obj) {
        Application app = RuntimeEnvironment.getApplication();
        // The object rides along with the id; the PIN test passes "2" here.
        XCPApplication.g_hView.obtainMessage(id, obj).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(String.valueOf(id), intent.getAction());
        screen = Robolectric.buildActivity(XCPUIDialogActivity.class, intent).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void installResultShowsTheResultDialog() {
        AlertDialog dialog = open(21, null);
        assertEquals("Settings installed.", shadowOf(dialog).getMessage().toString());
        assertEquals("Result", shadowOf(dialog).getTitle().toString());

        // Pausing and resuming must not show the dialog a second time; the check counts every
        // dialog shown in the test.
        screen.pause().resume();    // screen off and on: the dialog is still the only one
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pinInputShowsThePinFieldForTheSubId() {
        AlertDialog dialog = open(17, "2");
        assertEquals("PIN", shadowOf(dialog).getTitle().toString());
        assertNotNull(dialog.findViewById(R.id.wssCpInput_edit));
        // The "2" sent as the message object is kept as the int 2 in a static field, read here by
        // reflection.
        assertEquals(2, (int) ReflectionHelpers.getStaticField(XCPUIDialogActivity.class, "m_nSubid"));
    }
}
