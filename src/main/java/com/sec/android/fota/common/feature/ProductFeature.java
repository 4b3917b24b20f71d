/*
 * Fixed product values with no run-time input. Changing one changes the default for every device
 * that uses this build.
 */
package com.sec.android.fota.common.feature;

/**
 * The product's own defaults for software update, which the customer features (CscFeature)
 * override in FotaFeature.
 */
public class ProductFeature {
    /**
     * A constant string; no device identifier is read here.
     */
    public static String getPhoneType() {
        return "IMEI";
    }

    public static boolean isRoamingWifiOnly() {
        return false;
    }

    public static boolean isShowRoamingNetworkFailureMsg() {
        return false;
    }

    public static boolean getDefaultWifionlySettings() {
        return false;
    }

    /**
     * Auto-update defaults to on, while the Wi-Fi-only settings default to off.
     */
    public static boolean getDefaultAutoupdateSettings() {
        return true;
    }

    public static boolean isShowCountryList() {
        return false;
    }

    public static boolean isSupportKies() {
        return false;
    }

    public static boolean isDownloadWifiOnly() {
        return false;
    }

    /**
     * Along with getDefaultAutoupdateSettings, one of the only two features that default to true.
     */
    public static boolean isMobileNetworkWarning() {
        return true;
    }

    public static boolean isAvailableScheduleUpdate() {
        return false;
    }
}
