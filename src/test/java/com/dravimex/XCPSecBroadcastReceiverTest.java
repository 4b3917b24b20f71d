package com.dravimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J12: SET_CP, sent to whoever listens, opens the message list once a message is stored. */
@RunWith(RobolectricTestRunner.class)
public class XCPSecBroadcastReceiverTest {

    @Test
    public void setCpOpensTheListOnlyWhenMessagesExist() {
        Application app = RuntimeEnvironment.getApplication();
        StoredMessages.startProvider();

        app.sendBroadcast(new Intent("android.intent.action.SET_CP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        StoredMessages.store("2024.01.02", StoredMessages.BROWSER);
        app.sendBroadcast(new Intent("android.intent.action.SET_CP"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WSSClientProvUiList.class.getName(), started.getComponent().getClassName());
    }
}
