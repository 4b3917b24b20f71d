/*
 * Static pass-through to MultiSimManager for SIM and network queries. Methods without a slot
 * argument look up the phone id through getDataPhoneId on every call, so their answers follow
 * whatever default MultiSimManager reports at that moment. The overloads that take a phoneId query
 * that slot directly. Only the slot count comes from the platform TelephonyManager.
 */
package com.sec.android.omacp.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.samsung.android.telephony.MultiSimManager;

public class FotaTelephonyManager {
    public static int getPhoneId(int subscriptionId) {
        return MultiSimManager.getPhoneId(subscriptionId);
    }

    public static int getSubId(int simSlot) {
        // Only the first element of the returned array is used; an empty array would throw
        // ArrayIndexOutOfBoundsException.
        return MultiSimManager.getSubscriptionId(simSlot)[0];
    }

    /**
     * getDataPhoneId and getDataSubId pass the same argument 3 to their default lookups, so one
     * gives the phone id and the other the subscription id for that same default.
     */
    public static int getDataPhoneId() {
        return MultiSimManager.getDefaultPhoneId(3);
    }

    public static int getDataSubId() {
        return MultiSimManager.getDefaultSubscriptionId(3);
    }

    /**
     * Both device-level queries always use slot 0, whatever the number of slots.
     */
    public static String getUniqueDeviceId() {
        return MultiSimManager.getDeviceId(0);
    }

    public static int getUniquePhoneType() {
        return MultiSimManager.getCurrentPhoneType(0);
    }

    public static int getNetworkType() {
        return MultiSimManager.getNetworkType(getDataPhoneId());
    }

    public static boolean isNetworkRoaming() {
        return MultiSimManager.isNetworkRoaming(getDataPhoneId());
    }

    public static int getDataState() {
        return MultiSimManager.getDataState(getDataPhoneId());
    }

    public static int getSimState() {
        return MultiSimManager.getSimState(getDataPhoneId());
    }

    public static String getNetworkOperator() {
        return MultiSimManager.getNetworkOperator(getDataPhoneId());
    }

    public static String getSimOperator() {
        return MultiSimManager.getSimOperator(getDataPhoneId());
    }

    public static String getSubscriberId() {
        return MultiSimManager.getSubscriberId(getDataPhoneId());
    }

    /**
     * getPhoneCount gives the number of phone slots, for example 1 on a single-SIM device;
     * FotaTelephonyManagerWrapper.isMultiSim compares against it.
     */
    public static int getSimSlotCount(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getPhoneCount();
    }

    public static int getSimCardIcon(Context context, int phoneId) {
        return MultiSimManager.getSimIcon(context, phoneId);
    }

    /**
     * Unlike the no-argument versions above, these overloads use the caller's phoneId rather than
     * the default data phone.
     */
    public static String getSimOperator(int phoneId) {
        return MultiSimManager.getSimOperator(phoneId);
    }

    public static String getSubscriberId(int phoneId) {
        return MultiSimManager.getSubscriberId(phoneId);
    }
}
