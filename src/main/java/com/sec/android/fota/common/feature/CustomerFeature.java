/*
 * Reads the CSC country values and the SIM's operator code from system properties, returning ""
 * when a property is unset.
 */
package com.sec.android.fota.common.feature;

import android.os.SystemProperties;

/**
 * The customer's country, from the device's CSC properties, and its mobile country and network
 * codes, from the SIM operator ("MCCMNC").
 */
public class CustomerFeature {
    public static String getCountryName() {
        return SystemProperties.get("ro.csc.country_code", "");
    }

    public static String getCountryCode() {
        return SystemProperties.get("ro.csc.countryiso_code", "");
    }

    public static String getMCC() {
        String numeric = SystemProperties.get("gsm.sim.operator.numeric", "");
        // An operator code shorter than 3 characters gives "" for both the MCC and the MNC. For
        // "45005" the MCC is "450".
        return numeric.length() < 3 ? "" : numeric.substring(0, 3);
    }

    public static String getMNC() {
        String numeric = SystemProperties.get("gsm.sim.operator.numeric", "");
        // The MNC is everything after the first three characters, so "45005" gives "05".
        return numeric.length() < 3 ? "" : numeric.substring(3);
    }
}
