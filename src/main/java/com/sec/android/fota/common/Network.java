/*
 * Answers connectivity questions for the update client. One check looks at the active network's
 * detailed state, and another looks at a single transport type through a shared protected helper
 * that the Wi-Fi, mobile, Bluetooth and Ethernet wrappers call. Roaming and data state come from
 * the telephony wrapper rather than ConnectivityManager, and the combined roaming check needs both
 * to agree. A missing context, connectivity service or network info is reported as not connected.
 */
package com.sec.android.fota.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.sec.android.omacp.telephony.FotaTelephonyManager;

public class Network {

    /**
     * Looks only at the currently active network, whatever its transport type.
     */
    public static boolean isDataNetworkConnected(final Context context) {
        boolean bConnected = false;

        if (context == null) {
            Log.DATA.W("Context is null");
            return false;
        }

        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            Log.DATA.W("ConnectivityManager is null");
            return false;
        }

        NetworkInfo nInfo =  conMgr.getActiveNetworkInfo();
        if (nInfo == null) {
            Log.DATA.W("NetworkInfo is null");
            return false;
        }
        
        // Only the CONNECTED detailed state counts. States such as CONNECTING or SUSPENDED return
        // false.
        if (NetworkInfo.DetailedState.CONNECTED.equals(nInfo.getDetailedState())) { 
            bConnected = true;
        }

        return bConnected;
    }

    /**
     * connectState is a ConnectivityManager network type, such as TYPE_WIFI, and is not a state
     * value. The method reports whether a network of that type exists and is CONNECTED, even when
     * it is not the active one.
     */
    protected static boolean isNetworkConnected(final Context context, int connectState) {
        boolean bConnected = false;

        if (context == null) {
            Log.DATA.W("Context is null");
            return false;
        }

        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            Log.DATA.W("ConnectivityManager is null");
            return false;
        }

        NetworkInfo nInfo =  conMgr.getNetworkInfo(connectState);
        if (nInfo == null) {
            Log.DATA.W("NetworkInfo is null");
            return false;
        }

        if (NetworkInfo.DetailedState.CONNECTED.equals(nInfo.getDetailedState())) { 
            bConnected = true;
        }

        return bConnected;
    }

    public static boolean isWiFiNetworkConnected(Context context) {
        boolean bConnected = false;
        if (isNetworkConnected(context, ConnectivityManager.TYPE_WIFI)) {
            bConnected = true;
            Log.DATA.I("WiFi Network is connected");
        }

        return bConnected;
    }

    public static boolean isMobileNetworkConnected(Context context) {
        boolean bConnected = false;
        if (isNetworkConnected(context, ConnectivityManager.TYPE_MOBILE)) {
            bConnected = true;
            Log.DATA.I("Mobile Network is connected");
        }

        return bConnected;
    }

    public static boolean isBluetoothNetworkConnected(Context context) {
        boolean bConnected = false;
        if (isNetworkConnected(context, ConnectivityManager.TYPE_BLUETOOTH)) {
            bConnected = true;
            Log.DATA.I("Bluetooth Network is connected");
        }

        return bConnected;
    }

    public static boolean isEthernetNetworkConnected(Context context) {
        boolean bConnected = false;
        if (isNetworkConnected(context, ConnectivityManager.TYPE_ETHERNET)) {
            bConnected = true;
            Log.DATA.I("Ethernet Network is connected");
        }

        return bConnected;
    }

    public static boolean isRoamingNetwork(Context context) {
        // The context is not used here. The answer comes entirely from the telephony wrapper.
        return FotaTelephonyManager.isNetworkRoaming();
    }

    public static boolean isDataConnected(Context context) {
        return (FotaTelephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED);
    }

    public static boolean isRoamingNetworkConnected(Context context) {
        boolean bConnected = false;
        // Returns true only when the network is roaming and the telephony data state is
        // DATA_CONNECTED. Roaming without an active data connection returns false.
        if (isRoamingNetwork(context) && isDataConnected(context)) {
            bConnected = true;
            Log.DATA.I("Data Netoworks use for Roaming");
        }

        return bConnected;
    }
}
