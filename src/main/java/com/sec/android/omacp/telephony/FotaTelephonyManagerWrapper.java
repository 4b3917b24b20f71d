/*
 * Instance-based layer over FotaTelephonyManager that works in subscription ids. Each per-SIM
 * method first maps the subscription id to a phone id with getPhoneId, then queries that slot. It
 * also turns a SIM's icon index into a drawable resource and reads the phone and subscription
 * extras from an intent. One shared instance is created when the class loads.
 */
package com.sec.android.omacp.telephony;

import android.content.Context;
import android.content.Intent;

import com.sec.android.omacp.log.FileLog;

public class FotaTelephonyManagerWrapper {
    /**
     * Shared instance, set once by the static initializer below.
     */
    public static FotaTelephonyManagerWrapper instance;

    static {
        instance = new FotaTelephonyManagerWrapper();
    }

    /**
     * Keys for the int extras read by getPhoneSlotId and getSubscriptionId.
     */
    public static final String PHONE_KEY = "phone";
    public static final String SUBSCRIPTION_KEY = "subscription";

    public int getDataSubId() {
        return FotaTelephonyManager.getDataSubId();
    }

    public int getPhoneId(int sub_id) {
        return FotaTelephonyManager.getPhoneId(sub_id);
    }

    public boolean isMultiSim(Context context) {
        // True only for two or more slots; a single slot gives 1 < 1, which is false.
        return 1 < FotaTelephonyManager.getSimSlotCount(context);
    }

    public String getSimOperator(int subId) {
        return FotaTelephonyManager.getSimOperator(getPhoneId(subId));
    }

    public String getSubscriberId(int subId) {
        return FotaTelephonyManager.getSubscriberId(getPhoneId(subId));
    }

    public int getSimIcon(Context context, int subId) {
        int simSlotId = getPhoneId(subId);
        int simIconId = FotaTelephonyManager.getSimCardIcon(context, simSlotId);
        FileLog.DEBUG.D("SIM SlotId: " + simSlotId + " /Icon: " + simIconId);

        int resId;

        // Indexes 0 to 8 each map to their own drawable; anything else, such as -1, falls back to
        // the index-0 drawable, so a valid resource id is always returned. For example, icon index
        // 4 yields messages_sim_ic_mms_20.
        switch (simIconId) {
            case 0:
                resId = com.dravimex.R.drawable.messages_sim_ic_01_20;
                break;
            case 1:
                resId = com.dravimex.R.drawable.messages_sim_ic_02_20;
                break;
            case 2:
                resId = com.dravimex.R.drawable.messages_sim_ic_call_20;
                break;
            case 3:
                resId = com.dravimex.R.drawable.messages_sim_ic_sms_20;
                break;
            case 4:
                resId = com.dravimex.R.drawable.messages_sim_ic_mms_20;
                break;
            case 5:
                resId = com.dravimex.R.drawable.messages_sim_ic_internet_20;
                break;
            case 6:
                resId = com.dravimex.R.drawable.messages_sim_ic_home_20;
                break;
            case 7:
                resId = com.dravimex.R.drawable.messages_sim_ic_office_20;
                break;
            case 8:
                resId = com.dravimex.R.drawable.messages_sim_ic_heart_20;
                break;
            default:
                resId = com.dravimex.R.drawable.messages_sim_ic_01_20;
                break;
        }

        return resId;
    }

    public static boolean getEnableLollipopMr1Patch() {
        // The comparison is strict, so the result is false on LOLLIPOP (API 21) and true from API
        // 22 upward.
        return (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP);
    }

    public static int getSubscriptionId(Intent intent) {
        // A missing extra yields 0, which looks the same as an explicit subscription id of 0.
        int sub_id = intent.getIntExtra(SUBSCRIPTION_KEY, 0);
        FileLog.DEBUG.D("SUBSCRIPTION_KEY: " + sub_id);
        return sub_id;
    }

    public static int getPhoneSlotId(Intent intent) {
        // As above, a missing phone extra reads as slot 0.
        int phone_id = intent.getIntExtra(PHONE_KEY, 0);
        FileLog.DEBUG.D("PHONE_KEY: " + phone_id);
        return phone_id;
    }
}
