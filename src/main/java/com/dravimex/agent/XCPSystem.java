/*
 * Reads device configuration (CSC feature values, system properties, the locale, the SDK level and
 * the subscriber ID) and turns it into the static flags in XCPFeature and a few helper values.
 * xcpSystemSetCPFeature is the entry point: it runs each setter in turn, records dual-SIM support,
 * applies the sales-code override and the same-APN check, then logs every resulting flag. The
 * setters share state only through XCPFeature's static fields, so a later step can overwrite what
 * an earlier one set. xcpSystemApiGetNetPinFromSubscriberId separately packs the IMSI digits into
 * a nibble-swapped char string.
 */
package com.dravimex.agent;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.sec.android.app.CscFeature;
import com.sec.android.omacp.log.FileLog;
import com.sec.android.omacp.telephony.FotaTelephonyManagerWrapper;
import com.dravimex.XCPApplication;
import com.dravimex.feature.XCPFeature;
import com.dravimex.interfaces.XCPInterface;

/**
* This class is XCPManager System check for CSC feature
*/

public class XCPSystem implements XCPInterface {

    private static final String XCP_CSC_SALES_CODE = "ro.csc.sales_code";
    private static final String XCP_CSC_SALES_CODE2 = "ril.sales_code";
    private static final String XCP_DEVICE_TYPE_DIVISION  = "ro.build.characteristics";
    public static final String XCP_LANGUAGE_DE  = "de";
    public static final String XCP_LANGUAGE_EN_US = "en-us";

    private static final String XCP_CSCFEATURE_DMBOOTSTRAPHANDLEDCP = "CscFeature_Message_DMBootstrapHandledCp";
    private static final String XCP_CSCFEATURE_INSTALLDMINBGCP = "CscFeature_Message_InstallDMInBGCp";
    private static final String XCP_SECURITY_TYPE_NONE = "None";
    private static final String XCP_SECURITY_TYPE_NETWPIN = "Netwpin";
    private static final String XCP_SECURITY_TYPE_USERPIN = "Userpin";
    private static final String XCP_SECURITY_TYPE_USERNETWPIN = "Usernetwpin";

    /**
     * Maps one hex digit character to its value 0–15 in either letter case. Any other character
     * yields 0 rather than failing, so 'b' gives 11 and 'x' gives 0.
     */
    private static int xcpCharToHex(int nTemp) {
        int nHex = 0;

        if (nTemp >= '0' && nTemp <= '9') {
            nHex = nTemp - '0';
        } else if (nTemp >= 'A' && nTemp <= 'F') {
            nHex = nTemp - 'A' + 10;
        } else if (nTemp >= 'a' && nTemp <= 'f') {
            nHex = nTemp - 'a' + 10;
        }

        return nHex;
    }

    /**
    * This method is for getting the NetPin from IMSI
    * @param context
    * @param subscription id
    * @return String of NetPin
    */
    public static String xcpSystemApiGetNetPinFromSubscriberId(Context context, final int nSubId) {
        String szIMSI = null;
        final String strFirstHalfNetPin = "1";
        final String strFirstHalfNetPin2 = "9";
        final String strSecondHalfNetPin = "F";

        int nPadIMSILen = 0;
        String szPadIMSI = "";
        String szNetPin = "";
        char pNetPin[];
        int i = 0;

        // GETTING SUBSCRIBER ID
       szIMSI = FotaTelephonyManagerWrapper.instance.getSubscriberId(nSubId);

        // A null or empty subscriber ID returns an empty NetPin, never null, after logging a
        // warning.
        if (TextUtils.isEmpty(szIMSI)) {
            FileLog.DEBUG.W("SubscriberId is null");
            return szNetPin;
        }

        nPadIMSILen = szIMSI.length();

        //PAD SUBSCRIBER ID
        if (0 != (nPadIMSILen % 2)) {
            // Pads to an even length so the digits can be paired. An odd-length ID gets a leading
            // 9 (length +1), and an even one gets a leading 1 and a trailing F (length +2). For
            // example, 12345 becomes 912345 and 1234 becomes 11234F, both six digits long.
            nPadIMSILen++;
            szPadIMSI = strFirstHalfNetPin2 + szIMSI;
        } else {
            nPadIMSILen += 2;
            szPadIMSI = strFirstHalfNetPin + szIMSI + strSecondHalfNetPin;
        }

        //SWAP BYTE
        int nTemp1 = 0;
        int nTemp2 = 0;
        // Each output char holds one digit pair, with the second digit in the high nibble and the
        // first in the low nibble. So 912345 gives 0x19, 0x32, 0x54, and 11234F gives 0x11, 0x32,
        // 0xF4.
        pNetPin = new char[nPadIMSILen / 2];
        for (i = 0; i < nPadIMSILen / 2; i++) {
            nTemp1 = szPadIMSI.charAt(i * 2 + 1);
            nTemp2 = szPadIMSI.charAt(i * 2);
            nTemp1 = (char)(xcpCharToHex(nTemp1) << 4);
            nTemp2 = (char)xcpCharToHex(nTemp2);
            nTemp1 |= nTemp2;
            pNetPin[i] = (char)nTemp1;
        }

        // The chars are raw byte values from 0x00 to 0xFF, one per padded digit pair, not
        // printable text.
        szNetPin = String.valueOf(pNetPin);        // return NetPin

        return szNetPin;
    }

    /**
    * This method is to get language code
    * @return String of language code
    */

    public static String xcpSystemApiGetLanguageSetting() {
        Configuration configuration = XCPApplication.getContext().getResources().getConfiguration();
        String szLanguage = configuration.locale.getLanguage();
        // Falls back to en-us only when the locale reports no language. Otherwise the bare
        // language code, such as de, is returned without a region.
        if (TextUtils.isEmpty(szLanguage)) {
            szLanguage = XCP_LANGUAGE_EN_US;
        }
        return szLanguage;
    }

    public static void xcpSystemSetCPFeature() {
        xcpSetSecurityFeature();
        xcpSetApnFeature();
        xcpSetMessageControlFeature();
        xcpSetMyPhonebookFeature();
        xcpSetDMBootstrapFeature();
        xcpSetDeviceType();
        // Dual-SIM support comes from the telephony wrapper, not from a CSC feature.
        XCPFeature.XCP_SUPPORT_DUAL_SIM = FotaTelephonyManagerWrapper.instance.isMultiSim(XCPApplication.getContext());
        // Order matters here. The sales-code check runs after the security, APN, message and
        // bootstrap setters, so on a matching sales code its values replace theirs.
        xcpSetATTOperator();
        xcpSetSupportSameAPN();

        // Logged only after every setter and the override have run, so these are the final values.
        FileLog.DEBUG.I("XCP_FEATURE_MAC_CHECK: " + XCPFeature.XCP_FEATURE_MAC_CHECK);
        FileLog.DEBUG.I("XCP_FEATURE_SECURITY: " + XCPFeature.XCP_FEATURE_SECURITY);
        FileLog.DEBUG.I("XCP_FEATURE_NETWPIN_CHECK: " + XCPFeature.XCP_FEATURE_NETWPIN_CHECK);
        FileLog.DEBUG.I("XCP_FEATURE_MULTI_APN: " + XCPFeature.XCP_FEATURE_MULTI_APN);
        FileLog.DEBUG.I("XCP_FEATURE_OVERWRITE_BY_APN: " + XCPFeature.XCP_FEATURE_OVERWRITE_BY_APN);
        FileLog.DEBUG.I("XCP_FEATURE_DELETE_CP_MESSAGE: " + XCPFeature.XCP_FEATURE_DELETE_CP_MESSAGE);
        FileLog.DEBUG.I("XCP_FEATURE_SUPPORT_MYPHONEBOOK: " + XCPFeature.XCP_FEATURE_SUPPORT_MYPHONEBOOK);
        FileLog.DEBUG.I("XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP: " + XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP);
        FileLog.DEBUG.I("XCP_FEATURE_BG_INTSATLL_DM_BOOTSTRAP: " + XCPFeature.XCP_FEATURE_BG_INTSATLL_DM_BOOTSTRAP);
        FileLog.DEBUG.I("XCP_DEVICETYPE_FEATURE_TABLET : " + XCPFeature.XCP_DEVICETYPE_FEATURE_TABLET);
        FileLog.DEBUG.I("XCP_SUPPORT_DUAL_SIM : " + XCPFeature.XCP_SUPPORT_DUAL_SIM);
        FileLog.DEBUG.I("XCP_SUPPORT_USA_ATT : " + XCPFeature.XCP_SUPPORT_USA_ATT);
        FileLog.DEBUG.I("XCP_SUPPORT_SAME_APN : " + XCPFeature.XCP_SUPPORT_SAME_APN);
    }

    /**
    * This method is to get Android SDK version number
    * @return Android SDK version number
    */
    public static int xcpGetBuildSDKVersion() {
        int nSdkVersion = 0;
        nSdkVersion = Build.VERSION.SDK_INT;
        FileLog.DEBUG.H("szVersion is "+ nSdkVersion);

        return nSdkVersion;

    }

    /**
     * Wraps a CscFeature lookup and logs the feature name with its value, so every feature read
     * shows up in the debug log; xcpGetStringFromFeature below does the same for strings.
     */
    private static boolean xcpGetBooleanFromFeature(String featureName) {
        boolean bfeatureValue = CscFeature.getInstance().getEnableStatus(featureName);

        FileLog.DEBUG.H("feature:"+featureName+" value:"+bfeatureValue);

        return bfeatureValue;
    }

    private static String xcpGetStringFromFeature(String featureName) {
        String szfeatureValue = CscFeature.getInstance().getString(featureName);

        FileLog.DEBUG.H("feature:"+featureName+" value:"+szfeatureValue);

        return szfeatureValue;
    }

    public static String xcpGetTargetSalesCode() {
        String szSalesCode = SystemProperties.get(XCP_CSC_SALES_CODE);

        // ro.csc.sales_code is tried first. ril.sales_code is read only when that value is empty,
        // and the result may still be empty.
        if (TextUtils.isEmpty(szSalesCode)) {
            szSalesCode = SystemProperties.get(XCP_CSC_SALES_CODE2);
        }

        FileLog.DEBUG.H("SalesCode: " + szSalesCode);

        return szSalesCode;
    }

    private static void xcpSetSecurityFeature() {
        // Starts with every security type accepted and removes each one the discard feature names,
        // matched by case-sensitive substring. For example, a value containing None and Userpin
        // removes XCP_SEC_TYPE_NONE and XCP_SEC_TYPE_USERWPIN. An empty value keeps all types.
        int nSecurity = XCP_SEC_TYPE_ALL;
        int nMacCheck = 0;

        String sztmpSecuty = xcpGetStringFromFeature("CscFeature_SyncML_DiscardCpSecurityType4");
        if (!TextUtils.isEmpty(sztmpSecuty)) {
            if (sztmpSecuty.contains(XCP_SECURITY_TYPE_NONE)) {
                nSecurity -= XCP_SEC_TYPE_NONE;
            }
            if (sztmpSecuty.contains(XCP_SECURITY_TYPE_NETWPIN)) {
                nSecurity -= XCP_SEC_TYPE_NETWPIN;
            }
            if (sztmpSecuty.contains(XCP_SECURITY_TYPE_USERPIN)) {
                nSecurity -= XCP_SEC_TYPE_USERWPIN;
            }
            if (sztmpSecuty.contains(XCP_SECURITY_TYPE_USERNETWPIN)) {
                nSecurity -= XCP_SEC_TYPE_USERNETWPIN;
            }
        }
        XCPFeature.XCP_FEATURE_SECURITY = nSecurity;

        // Only the Netwpin entry of the validation feature is looked at. It can turn MAC checking
        // on, but nothing in this method turns it off.
        sztmpSecuty = xcpGetStringFromFeature("CscFeature_SyncML_EnableCpValidiationSecurityType4");
        if (!TextUtils.isEmpty(sztmpSecuty)) {
            if (sztmpSecuty.contains(XCP_SECURITY_TYPE_NETWPIN)) {
                nMacCheck += XCP_SEC_TYPE_NETWPIN;
            }
        }
        if (nMacCheck != 0)
            XCPFeature.XCP_FEATURE_MAC_CHECK = true;

        if (xcpGetBooleanFromFeature("CscFeature_SyncML_DiscardInvalidNetwpinCp")) {
            XCPFeature.XCP_FEATURE_NETWPIN_CHECK = true;
        }
    }

    private static void xcpSetApnFeature() {
        // Each APN flag changes only when its feature is enabled; otherwise XCPFeature keeps its
        // prior value.
        if (xcpGetBooleanFromFeature("CscFeature_SyncML_DisableMultipleApnCp")) {
            XCPFeature.XCP_FEATURE_MULTI_APN = false;
        }

        if (xcpGetBooleanFromFeature("CscFeature_SyncML_OverwriteApn4SameProfileName")) {
            XCPFeature.XCP_FEATURE_OVERWRITE_BY_APN = true;
        }
    }

    private static void xcpSetMessageControlFeature() {
        if (xcpGetBooleanFromFeature("CscFeature_SyncML_DeleteCpAfterTryingToInstall")) {
            XCPFeature.XCP_FEATURE_DELETE_CP_MESSAGE = true;
        }
    }

    private static void xcpSetMyPhonebookFeature() {
        // Any non-empty brand name counts as support; the name itself is not stored.
        if (!TextUtils.isEmpty(xcpGetStringFromFeature("CscFeature_Common_MyPhonebookBrandName"))) {
            // my phone book is supported.
            XCPFeature.XCP_FEATURE_SUPPORT_MYPHONEBOOK = true;
        }
    }

    private static void xcpSetDMBootstrapFeature() {
        // The two bootstrap flags are set independently, so background install is not tied to
        // bootstrap support here.
        if (xcpGetBooleanFromFeature(XCP_CSCFEATURE_DMBOOTSTRAPHANDLEDCP)) {
            // OMADM Bootstrap is supported.
            XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP = true;
        }

        if (xcpGetBooleanFromFeature(XCP_CSCFEATURE_INSTALLDMINBGCP)) {
            XCPFeature.XCP_FEATURE_BG_INTSATLL_DM_BOOTSTRAP = true;
        }
    }

    /**
    * This method is to set device type
    * boolean value of XCP_DEVICETYPE_FEATURE_TABLET in XCPFeature class is set.
    */

    public static void xcpSetDeviceType() {
        // Passing null as the default makes a missing property read as empty, which logs a warning
        // and leaves the tablet flag untouched.
        String szDeviceType = SystemProperties.get(XCP_DEVICE_TYPE_DIVISION,null);

        if (TextUtils.isEmpty(szDeviceType)) {
            FileLog.DEBUG.W("empty szDeviceType");
            return;
        }

        // A substring match, so a characteristics value that lists tablet among other entries also
        // counts.
        if (szDeviceType.contains("tablet")) {
            XCPFeature.XCP_DEVICETYPE_FEATURE_TABLET = true;
        }
    }

    public static void xcpSetATTOperator() {
        String sztmpSalesCode = xcpGetTargetSalesCode();

        // The comparison ignores case, and a null sales code simply fails to match because the
        // literal is the receiver. A match forces the security mask to Netwpin only and turns on
        // MAC and Netwpin checks, multiple APNs, DM bootstrap with background install, and message
        // deletion. No match only clears the operator flag.
        if ("ATT".equalsIgnoreCase(sztmpSalesCode)) {
            XCPFeature.XCP_SUPPORT_USA_ATT = true;
            XCPFeature.XCP_FEATURE_SECURITY = XCP_SEC_TYPE_NETWPIN;
            XCPFeature.XCP_FEATURE_MAC_CHECK = true;
            XCPFeature.XCP_FEATURE_NETWPIN_CHECK = true;
            XCPFeature.XCP_FEATURE_MULTI_APN = true;
            XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP = true;
            XCPFeature.XCP_FEATURE_BG_INTSATLL_DM_BOOTSTRAP = true;
            XCPFeature.XCP_FEATURE_DELETE_CP_MESSAGE = true;
        } else {
            XCPFeature.XCP_SUPPORT_USA_ATT = false;
        }
    }

    public static void xcpSetSupportSameAPN() {
        String tmpAPNActionFeature = xcpGetStringFromFeature("CscFeature_SyncML_ActionOmaCpApn");
        FileLog.DEBUG.H("TAG_CSCFEATURE_SYNCML_ACTIONOMACPAPN : "+ tmpAPNActionFeature);
        // Any non-empty action value enables same-APN support; the value itself is only logged.
        if (!tmpAPNActionFeature.isEmpty()) {
            XCPFeature.XCP_SUPPORT_SAME_APN = true;
        }
    }
}
