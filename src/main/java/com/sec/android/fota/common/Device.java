/*
 * Gathers device facts for the update client: an identity string, SIM and network country and
 * network codes, version strings, model, locale, battery level, a storage-derived unique number
 * and a root check. Most values come from system properties, and some come from sysfs text files,
 * the telephony wrapper or the package manager. The values are read fresh on each call, with
 * nothing cached or shared between calls. Each string reader falls back to an empty string or a
 * default value instead of throwing. readTextFromFile is the shared file reader behind the CSC
 * version, the unique number and the battery level.
 */
package com.sec.android.fota.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sec.android.fota.common.feature.FotaFeature;
import com.sec.android.omacp.telephony.FotaTelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Locale;

public class Device {

    /**
     * This is a relative path with no leading slash, so it resolves against the process's working
     * directory when readTextFromFile opens it.
     */
    private static String VERSION_CSC_FILE_PATH = "system/CSCVersion.txt";
    private static final String PRODUCT_UN_CID_FILE_PATH = "/sys/block/mmcblk0/device/cid";
    private static final String PRODUCT_UN_MEMORYNAME_FILE_PATH = "/sys/block/mmcblk0/device/name";
    private static final String PRODUCT_BATTERY_FILE_PATH = "/sys/class/power_supply/battery/capacity";

    /**
     * The MCC list is matched by substring containment, so any three-character code found anywhere
     * in this string counts. The MNC value is matched by exact equality.
     */
    private static final String EXCEPTION_MCC_LIST = "001,002,999,@65";
    private static final String EXCEPTION_MNC_LIST = "@5";

    private static final String PRODUCT_SERIAL_NUM = "ril.serialnumber";
    private static final String PRODUCT_MODEL = "ro.product.model";
    private static final String PRODUCT_MANUFACTURER = "ro.product.manufacturer";
    private static final String PRODUCT_OEM = "ro.product.OEM";
    private static final String VERSION_PDA = "ro.build.PDA";
    private static final String VERSION_HW = "ro.revision";
    private static final String VERSION_CSC = "ril.official_cscver";
    private static final String VERSION_PHONE = "ril.sw_ver";
    private static final String VERSION_OS = "ro.build.version.release";
    private static final String SERIAL_NO = "ro.serialno";

    public static final String DEFAULT_LANGUAGE = "en";
    public static final String DEFAULT_LANGUAGE_COUNTRY = "en-us";

    /**
     * An identity as a prefix plus an ID, fixed once the constructor runs. Both parts start as
     * empty strings, so a failed lookup still leaves non-null fields.
     */
    public static class DeviceID {
        private String mId = "";
        private String mPreId = "";

        public DeviceID(Context cxt){
            // Devices without mobile data support, and live-demo builds, use the build serial
            // number with the "TWID" prefix instead of a telephony ID.
            if (isWifiOnlyModel(cxt) || FotaFeature.mLiveDemoDevice){
                mId = SystemProperties.get(SERIAL_NO, "");
                mPreId = "TWID";
            } else {
                mId = FotaTelephonyManager.getUniqueDeviceId();
                // A non-empty prefix configured in FotaFeature overrides the choice by phone type.
                // Otherwise CDMA gives "MEID", and every other phone type gives "IMEI".
                if (TextUtils.isEmpty(FotaFeature.mDevicePreID)) {
                    switch (FotaTelephonyManager.getUniquePhoneType()) {
                        case TelephonyManager.PHONE_TYPE_CDMA:
                            mPreId = "MEID";
                            break;

                        case TelephonyManager.PHONE_TYPE_GSM:
                        case TelephonyManager.PHONE_TYPE_NONE:
                        default:
                            mPreId = "IMEI";
                            break;
                    }
                } else {
                    mPreId = FotaFeature.mDevicePreID;
                }
                // VZW expects the MEID truncated to 14 digits
                if ("MEID".equals(mPreId) && "VZW".equals(FotaFeature.mOperator)) {
                    // Only an ID of 15 or more characters is cut to its first 14, so a
                    // 15-character ID becomes 14 characters. A null or shorter ID is left as it
                    // is.
                    if (mId != null && mId.length() >= 15) {
                        mId = TextUtils.substring(mId, 0, 14);
                    }
                }
            }
        }

        public String getID(){
            return mId; 
        }        
        public String getPreID(){
            return mPreId; 
        }

        /**
         * Returns true only when both the prefix and the ID are non-empty. readDeviceID(Context,
         * boolean) uses this to decide whether to retry.
         */
        public boolean isVaild(){
            return (!TextUtils.isEmpty(mPreId) && !TextUtils.isEmpty(mId));
        }

        @Override
        public String toString(){
            // Produces "prefix:id", for example "IMEI:123".
            return String.format("%s:%s", mPreId, mId); 
        }
    }
    
    /**
     * Makes up to 5 attempts and builds a new DeviceID on each one, so a telephony ID that appears
     * late can still be picked up. With bSleepTime set, each failure waits 1000 ms, up to about 5
     * seconds in total. Without it, the 5 attempts run back to back.
     */
    public static String readDeviceID(Context cxt, boolean bSleepTime) {

        int iRetryCount = 5;
        int iSleepTime = 1000;

        for (int i = 0 ; i < iRetryCount; i++) {
            DeviceID deviceID = readDeviceID(cxt);
            if (deviceID.isVaild()) {
                Log.DATA.H("Success to get Device ID: " + deviceID.getPreID());
                return deviceID.toString();
            } else {
                Log.DATA.H("Fail to get Device ID: " + deviceID.getPreID() + " Count: " + i);
                if (bSleepTime) {
                    try {
                        Log.DATA.I("Wait for a while... : + " + iSleepTime);
                        // An interrupt during the wait is only logged. The loop then carries on
                        // with the next attempt.
                        Thread.sleep(iSleepTime);
                    } catch (InterruptedException e) {
                        Log.printStackTrace(e);
                    }
                }
            }
        }

        // Returned only after all 5 attempts fail validation.
        return "";
    }

    /**
     * No caching: each call queries the system properties and telephony again.
     */
    public static DeviceID readDeviceID(Context cxt) {
        return new DeviceID(cxt);
    }

    public static boolean isWifiOnlyModel(Context cxt) {
        boolean bIsWifiModel = true;
        ConnectivityManager connectivities = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivities != null) {
            // If the connectivity service is unavailable, bIsWifiModel keeps its initial true, so
            // the device is treated as Wi-Fi only.
            bIsWifiModel = !connectivities.isNetworkSupported(ConnectivityManager.TYPE_MOBILE);
        }
        return bIsWifiModel;
    }

    public static String readSimMCC(Context context) {
        // Returns an empty string unless the SIM reports READY.
        if (FotaTelephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "";
        }

        String operator = FotaTelephonyManager.getSimOperator();

        if (!TextUtils.isEmpty(operator)) {
            // The first three characters of the operator string are the MCC, so "31041" gives
            // "310". The operator string must have at least three characters, or substring throws.
            String MCC = operator.substring(0, 3);
            // A matching code, for example "001", is replaced by the configured default MCC.
            if (EXCEPTION_MCC_LIST.contains(MCC)) {
                Log.I("Change Except MCC to Default");
                MCC = FotaFeature.mDefaultMCC;
            }
            Log.DATA.H("SIM MobileCountryCode: " + MCC);
            return MCC;
        }

        return "";
    }

    public static String readSimMNC(Context context) {
        if (FotaTelephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "";
        }

        String operator = FotaTelephonyManager.getSimOperator();

        if (!TextUtils.isEmpty(operator)) {
            // Everything after the first three characters is the MNC, so "31041" gives "41".
            String MNC = operator.substring(3);
            // Only an exact "@5" is replaced by the configured default MNC.
            if (EXCEPTION_MNC_LIST.equals(MNC)) {
                Log.I("Change Except MNC to Default");
                MNC = FotaFeature.mDefaultMNC;
            }
            Log.DATA.H("SIM MobileNetworkCode: " + MNC);
            return MNC;
        }

        return "";
    }

    public static String readNetworkMCC(Context context) {
        // Uses the registered network's operator string and skips any SIM state check. The split
        // into MCC and exception codes works as in readSimMCC.
        String operator = FotaTelephonyManager.getNetworkOperator();

        String MCC = "";
        if (!TextUtils.isEmpty(operator)) {
            MCC = operator.substring(0, 3);
            if (EXCEPTION_MCC_LIST.contains(MCC)) {
                Log.I("Change Except MCC to Default");
                MCC = FotaFeature.mDefaultMCC;
            }
            Log.DATA.H("Network MobileCountryCode: " + MCC);
        }

        return MCC;
    }

    public static String readNetworkMNC(Context context) {
        String operator = FotaTelephonyManager.getNetworkOperator();

        String MNC = "";
        if (!TextUtils.isEmpty(operator)) {
            MNC = operator.substring(3);
            if (EXCEPTION_MNC_LIST.equals(MNC)) {
                Log.I("Change Except MNC to Default");
                MNC = FotaFeature.mDefaultMNC;
            }
            Log.DATA.H("Network MobileNetworkCode: " + MNC);
        }
        return MNC;
    }

    public static String readCellInfo() {
        String cellinfo = "";

        // If the property is unset, the default "-1" matches neither branch, so the result is an
        // empty string.
        String phonetype = SystemProperties.get("ril.iscdma", "-1");

        // Produces "CDMA|x|y" or "GSM|x|y" from two properties each. A missing property leaves its
        // field empty but keeps the separators.
        if ("1".equals(phonetype)) {//CDMA
            cellinfo = "CDMA|"
                    + SystemProperties.get("ril.BRAVO", "") + "|"
                    + SystemProperties.get("ril.SIERRA", "");
        } else if ("0".equals(phonetype)) {//GSM
            cellinfo = "GSM|"
                    + SystemProperties.get("ril.CHAR", "") + "|"
                    + SystemProperties.get("ril.LIMA", "");
        } else {
            cellinfo = "";
        }

        return cellinfo;
    }

    public static String readPDAVersion() {
        String PDAVersion = SystemProperties.get(VERSION_PDA, "");
        Log.DATA.H("PDA Version: " + PDAVersion);
        return PDAVersion;
    }

    public static String readPhoneVersion() {
        String phoneVersion = SystemProperties.get(VERSION_PHONE, "");
        Log.DATA.H("Phone Version: " + phoneVersion);
        return phoneVersion;
    }

    public static String readCSCVersion() {
        String cscVersion = SystemProperties.get(VERSION_CSC, "");
        if (TextUtils.isEmpty(cscVersion)) {
            Log.DATA.I("read CSC Version in File");
            // Used only when the property is empty. Only the first trimmed line of the file
            // becomes the version, and a missing file gives an empty string.
            cscVersion = readTextFromFile(VERSION_CSC_FILE_PATH);
        }

        Log.DATA.H("CSC Version: " + cscVersion);
        return cscVersion;
    }

    public static String readHWVersion() {
        String hwVersion = SystemProperties.get(VERSION_HW, "");
        Log.DATA.H("HW Version: " + hwVersion);
        return hwVersion;
    }

    public static String readOSVersion() {
        String osVersion = SystemProperties.get(VERSION_OS, "");
        Log.DATA.H("OS Version: " + osVersion);
        return osVersion;
    }

    public static String readAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        if(pm == null){
            return "";
        }

        PackageInfo info;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            if (info == null) {
                return "";
            }
            else if(!TextUtils.isEmpty(info.versionName)) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.printStackTrace(e);
        }

        return "";
    }

    public static String readAppVersion(Context context, String pacakgeName) {
        PackageManager pm = context.getPackageManager();
        if(pm == null){
            return "";
        }

        if(TextUtils.isEmpty(pacakgeName)){
            return "";
        }

        PackageInfo info;
        try {
            info = pm.getPackageInfo(pacakgeName, 0);
            if (info == null) {
                return "";
            }
            else if(!TextUtils.isEmpty(info.versionName)) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.printStackTrace(e);
        }

        return "";
    }

    public static String readModelName() {
        String strModelName = android.os.Build.MODEL;
        if (TextUtils.isEmpty(strModelName)) {
            strModelName = SystemProperties.get(PRODUCT_MODEL, "");
            // The fallback property is cut before its first '/', so "ABC/XYZ" becomes "ABC". This
            // applies only when Build.MODEL is empty.
            if (strModelName.contains("/")) {
                strModelName = strModelName.substring(0,strModelName.indexOf('/'));
            }
        }
        Log.DATA.H("Device Name: " + strModelName);
        return strModelName;
    }

    public static String readProductOEM() {
        return SystemProperties.get(PRODUCT_OEM, "Samsung Electronics.");
    }

    public static String readProductManufacturer() {
        return SystemProperties.get(PRODUCT_MANUFACTURER, "Samsung");
    }

    public static String readUN(){
        String strCID = "";
        String strUN = "";
        String strMemoryName = "";
        String strPNM = "";
        String strEMMC = "";

        final File file = new File(PRODUCT_UN_CID_FILE_PATH);

        // Without the CID file, the method returns an empty string without reading either file.
        if(file.exists() == true){

            try {
                strCID = readTextFromFile(PRODUCT_UN_CID_FILE_PATH);

                strMemoryName = readTextFromFile(PRODUCT_UN_MEMORYNAME_FILE_PATH);

                Log.DATA.H("cid : " + strCID + ", memory_name : " + strMemoryName);

                // The first two CID characters choose which two-character slice of the memory name
                // becomes strPNM. An unlisted code leaves strPNM empty, and the number is still
                // built.
                strEMMC 	= strCID.substring(0,2);

                if(strEMMC.equalsIgnoreCase("15"))
                    strPNM 	= strMemoryName.substring(0,2);
                else if(strEMMC.equalsIgnoreCase("02") || strEMMC.equalsIgnoreCase("45"))
                {
                    strPNM 	= strMemoryName.substring(3,5);
                }
                else if(strEMMC.equalsIgnoreCase("11") || strEMMC.equalsIgnoreCase("90"))
                {
                    strPNM 	= strMemoryName.substring(1,3);
                }
                else if(strEMMC.equalsIgnoreCase("FE"))
                {
                    strPNM 	= strMemoryName.substring(4,6);
                }

                // The number is built from the prefix, strPNM, CID[18..20), CID[20..28) and
                // CID[28..30). That needs a CID of at least 30 characters and gives 15 characters
                // when strPNM has two. A CID shorter than 30 characters throws
                // IndexOutOfBoundsException, which the catch handles.
                strUN = "c";
                strUN += strPNM;
                strUN += strCID.substring(18,20);	//// HWRev
                strUN += strCID.substring(20,28);	//// Serial Number
                strUN += strCID.substring(28,30);	//// MDT(Manufacturing Data)
                // The upper-casing also turns the leading "c" into "C".
                strUN = strUN.toUpperCase(Locale.getDefault());

                Log.DATA.H("Unique Number : " + strUN);
            } catch (IndexOutOfBoundsException e) {
                // A CID or memory name too short to cut gives no number.
                Log.DATA.printStackTrace(e);
                strUN = "";
            }
        }

        return strUN;

    }

    public static String readSN() {
        String strSerialNum = SystemProperties.get(PRODUCT_SERIAL_NUM, "");
        Log.DATA.H("Serial Number : " + strSerialNum);
        return strSerialNum;
    }

    public static String readLanguage() {
        // Tries the sources in order: the default Locale, persist.sys.locale,
        // persist.sys.language, ro.product.locale.language, and then "en".
        String languageCode = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(languageCode)) {
            String locales = SystemProperties.get("persist.sys.locale", "");
            if (!TextUtils.isEmpty(locales)) {
                // Only a value with exactly two parts is used, so "en-US" gives "en", while
                // "zh-Hans-CN" is skipped and the next source is tried.
                String arr[] = locales.split("-");
                if (arr.length == 2) {
                    languageCode = arr[0];
                }
            }
        }

        if (TextUtils.isEmpty(languageCode)) {
            languageCode = SystemProperties.get("persist.sys.language", "");
        }

        if (TextUtils.isEmpty(languageCode)) {
            languageCode = SystemProperties.get("ro.product.locale.language", DEFAULT_LANGUAGE);
        }

        Log.H("langCode : " + languageCode);
        return languageCode.toLowerCase(Locale.getDefault());
    }

    public static String readCountryCode(Context cxt) {
        String countryCode = "";
        if (cxt != null) {
            // Tries the sources in order: the context's configuration locale, the second part of
            // persist.sys.locale, persist.sys.country, ro.product.locale.region, and then the
            // FotaFeature default country code. A null context skips the first source.
            countryCode = cxt.getResources().getConfiguration().locale.getCountry();
        }

        if (TextUtils.isEmpty(countryCode)) {
            String locales = SystemProperties.get("persist.sys.locale", "");
            if (!TextUtils.isEmpty(locales)) {
                String arr[] = locales.split("-");
                if (arr.length == 2) {
                    countryCode = arr[1];
                }
            }
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = SystemProperties.get("persist.sys.country", "");
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = SystemProperties.get("ro.product.locale.region", FotaFeature.mDefaultCountryCode);
        }

        Log.H("country : " + countryCode);
        return countryCode.toLowerCase(Locale.getDefault());
    }

    public static String readLanguageCountryCode(Context cxt) {

        if (cxt != null) {
            String language = cxt.getResources().getConfiguration().locale.getLanguage();
            String country = cxt.getResources().getConfiguration().locale.getCountry();
            if(!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
                // Keeps the locale's own case, for example "en-US". This differs from the
                // lower-cased default "en-us" and from the output of readLanguage and
                // readCountryCode.
                return String.format("%s-%s", language, country);
            }
        }
        
        return DEFAULT_LANGUAGE_COUNTRY;
    }

    public static int readBatteryLevel() {
        // The file is read as a single trimmed line. A missing file gives an empty string, which
        // fails to parse, so the method returns 0.
        int batteryLevel = 0;
        try {
            batteryLevel =  Integer.parseInt(readTextFromFile(PRODUCT_BATTERY_FILE_PATH));
            Log.DATA.H("Battery Level: " + batteryLevel);
        } catch (NumberFormatException e) {
            Log.DATA.printStackTrace(e);
        }
        return batteryLevel;
    }

    /**
     * Reads only the first line and trims it. Any open or read failure, or an empty first line,
     * returns an empty string and never null.
     */
    public static String readTextFromFile(String filepath) {
        String strBuf = "";
        BufferedReader buf = null;

        try
        {
            buf = new BufferedReader(new InputStreamReader(new FileInputStream(filepath), Charset.defaultCharset()));
            String readString = buf.readLine();

            if(readString != null && readString.length() > 0)
                strBuf = readString.trim();			
        }
        catch(FileNotFoundException e) {
            Log.printStackTrace(e);
        }
        catch(IOException e) {
            Log.printStackTrace(e);
        }
        catch(NullPointerException e) {
            Log.printStackTrace(e);
        }
        finally {
            // The reader is closed in finally, so the file handle is released on both the success
            // and the error paths.
            if(buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    Log.printStackTrace(e);
                }
            }
        }

        if (TextUtils.isEmpty(strBuf)) {
            strBuf = "";
        }

        return strBuf;
    }
    
    public static boolean checkRootingCondition() {

        final String su_localtions[] = {  
                "/sbin/su","/system/su","/system/bin/su","/system/xbin/su",
                "/system/bin/.ext/.su","/data/local/xbin/su","/data/local/bin/su",
                "/system/sd/xbin/su","/system/bin/failsafe/su","/data/local/su",
                "/system/app/Superuser.apk",          
                "/system/usr/we-need-root/su-backup",          
                "/system/xbin/mu",
        };	

        final String readdir_list[] = {
                "/data",
                "/",
                "/system",
                "/system/bin",
                "/system/sbin",
                "/system/xbin",
                "/vendor/bin",
                "/sys",
                "/sbin",
                "/etc",
                "/proc",
                "/dev"
        };

        for (String susFilePath : su_localtions) {
            // An empty entry would stop the scan, but none of the listed paths is empty.
            if (TextUtils.isEmpty(susFilePath)) break;

            File file = new File(susFilePath);
            if (file.exists()) {
                Log.H("rooting:su located at :" + susFilePath);
                return true;
            }
        }

        for (String dirPath : readdir_list) {
            if (TextUtils.isEmpty(dirPath)) break;

            File file = new File(dirPath);
            // The writable-directory scan only logs what it finds. It never changes the returned
            // value.
            if (file.canWrite()) {
                Log.H("rooting:read only changed as writable : " + dirPath);
            }
        }

        // Returns true only if one of the su_localtions paths exists.
        return false;
    }
}
