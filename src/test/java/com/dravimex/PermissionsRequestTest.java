/*
 * Checks that on ATT a received CP message first opens the permission screen, and that granting
 * both permissions sends the message again. The ATT flag is static, so it is set inside the test
 * and cleared afterwards.
 */
package com.dravimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dravimex.feature.XCPFeature;
import com.sec.android.omacp.ui.PermissionsRequestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** On ATT a push that arrives without the phone and push permissions asks for them first. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsRequestTest {
    private static final String CP_MSG_RECEIVED = "com.dravimex.intent.action.CP_MSG_RECEIVED";
    private static final String[] REQUIRED = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_WAP_PUSH};

    @After
    public void notAtt() {
        // The flag is static and shared across tests, so leaving it true would change later tests.
        XCPFeature.XCP_SUPPORT_USA_ATT = false;
    }

    @Test
    public void pushIsSentAgainOnceBothPermissionsAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        XCPFeature.XCP_SUPPORT_USA_ATT = true;

        // The raw WAP push with a one-byte body must not open any screen by itself.
        app.sendBroadcast(new Intent("android.provider.Telephony.WAP_PUSH_DELIVER")
                .setType("application/vnd.wap.connectivity-wbxml").putExtra("data", new byte[] {1}));
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Sending the CP message with header and data is what opens the permission request.
        Intent push = new Intent(CP_MSG_RECEIVED).putExtra("header", new byte[] {0})
                .putExtra("data", new byte[] {1});
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionsRequestActivity.class.getName(), ask.getComponent().getClassName());

        PermissionsRequestActivity activity = Robolectric.buildActivity(PermissionsRequestActivity.class, ask).setup().get();
        // Both permissions are requested together in a single call.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // The grant is applied before the callback, so any permission check in the activity sees
        // both as granted.
        shadowOf(app).grantPermissions(REQUIRED);
        activity.onRequestPermissionsResult(101, REQUIRED,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The most recently recorded broadcast has to be the resent CP message, still carrying its
        // header.
        Intent again = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(CP_MSG_RECEIVED, again.getAction());
        assertTrue(again.hasExtra("header"));
        // The activity finishes once the message has been resent.
        assertTrue(activity.isFinishing());
    }
}
