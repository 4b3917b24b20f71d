package com.samsung.android.telephony;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the phone maker's framework class of the same name, which no registry serves.
 * Each call hands on to Android's SubscriptionManager and TelephonyManager of the running
 * application; a slot is a SIM slot index (phone id).
 */
public class MultiSimManager {
    private MultiSimManager() {
    }

    public static int getPhoneId(int subscriptionId) {
        return SubscriptionManager.getSlotIndex(subscriptionId);
    }

    /** The slot's subscription ids; {INVALID_SUBSCRIPTION_ID} when it has none. */
    public static int[] getSubscriptionId(int slot) {
        int[] ids = subscriptionManager().getSubscriptionIds(slot);
        return ids == null || ids.length == 0
                ? new int[] {SubscriptionManager.INVALID_SUBSCRIPTION_ID} : ids;
    }

    /** The phone id of the default subscription; the type is ignored: every type uses data's. */
    public static int getDefaultPhoneId(int type) {
        return getPhoneId(getDefaultSubscriptionId(type));
    }

    public static int getDefaultSubscriptionId(int type) {
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }

    public static String getDeviceId(int slot) {
        return telephony(slot).getDeviceId(slot);
    }

    public static int getCurrentPhoneType(int slot) {
        return telephony(slot).getPhoneType();
    }

    public static int getNetworkType(int slot) {
        return telephony(slot).getNetworkType();
    }

    public static boolean isNetworkRoaming(int slot) {
        return telephony(slot).isNetworkRoaming();
    }

    public static int getDataState(int slot) {
        return telephony(slot).getDataState();
    }

    public static int getSimState(int slot) {
        return telephony(slot).getSimState(slot);
    }

    public static String getNetworkOperator(int slot) {
        return telephony(slot).getNetworkOperator();
    }

    public static String getSimOperator(int slot) {
        return telephony(slot).getSimOperator();
    }

    public static String getSubscriberId(int slot) {
        return telephony(slot).getSubscriberId();
    }

    /** The SIM's icon index: the slot's own. */
    public static int getSimIcon(Context context, int slot) {
        return slot;
    }

    private static SubscriptionManager subscriptionManager() {
        return ActivityThread.currentApplication().getSystemService(SubscriptionManager.class);
    }

    private static TelephonyManager telephony(int slot) {
        TelephonyManager manager =
                ActivityThread.currentApplication().getSystemService(TelephonyManager.class);
        int subscriptionId = getSubscriptionId(slot)[0];
        return subscriptionId == SubscriptionManager.INVALID_SUBSCRIPTION_ID
                ? manager : manager.createForSubscriptionId(subscriptionId);
    }
}
