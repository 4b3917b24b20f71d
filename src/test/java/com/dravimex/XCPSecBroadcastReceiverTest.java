/*
 * Sends broadcasts the app's receiver answers and checks their effects. SET_CP starts
 * WSSClientProvUiList only once StoredMessages.store has put a row in the provider, and
 * ACTION_LOCALE_CHANGED removes notification 1. Both tests idle the main looper after each send,
 * so the receiver has run before started activities or notifications are checked.
 */
package com.dravimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dravimex.ui.XCPUINotiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SET_CP, sent to whoever listens, opens the message list once a message is stored;
 * LOCALE_CHANGED clears the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class XCPSecBroadcastReceiverTest {

    @Test
    public void setCpOpensTheListOnlyWhenMessagesExist() {
        Application app = RuntimeEnvironment.getApplication();
        StoredMessages.startProvider();

        app.sendBroadcast(new Intent("android.intent.action.SET_CP"));
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored row, nothing is started and getNextStartedActivity returns null.
        assertNull(shadowOf(app).getNextStartedActivity());

        StoredMessages.store("2024.01.02", StoredMessages.BROWSER);
        app.sendBroadcast(new Intent("android.intent.action.SET_CP"));
        shadowOf(Looper.getMainLooper()).idle();
        // The row stored just above is what makes this second SET_CP start an activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WSSClientProvUiList.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void localeChangeClearsTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // setIndicator(2) posts notification id 1, which the locale change must then remove.
        XCPUINotiManager.setIndicator(2);                   // as a stored CP push shows it
        assertNotNull(shadowOf(notifications).getNotification(1));

        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(1));
    }
}
