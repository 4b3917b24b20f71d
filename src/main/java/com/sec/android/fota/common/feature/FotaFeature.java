/*
 * Resolves the update policy once, into static fields filled when the class is first used. Most
 * values come from a CSC feature key, with ProductFeature, OperatorFeature or CustomerFeature as
 * the fallback when the key is absent or empty. Fields initialise in declaration order, and
 * mOperator reads OperatorFeature.mOperator, so first use of this class also runs
 * OperatorFeature's sales-code lookup. Final fields keep their first value for the life of the
 * process. The non-final fields from mSupportKies through mShowVersionNameAfterUpdate start from
 * the same kind of lookup but can be reassigned elsewhere. Several getters read one shared key and
 * interpret it differently.
 */
package com.sec.android.fota.common.feature;

import android.text.TextUtils;

import com.sec.android.app.CscFeature;
import com.sec.android.fota.common.Log;

import java.util.Locale;
import java.util.StringTokenizer;

public class FotaFeature {

    public static final int         EULA_VER_INIT           = 0;
    public static final int         EULA_VER_GET_CELLID     = 1;
    public static final int         mDefaultCacheMargin     = 60;
    public static final int         mDefaultDataMargin      = 180;
    public static final String      mDevicePreID            = getDevicePreID();
    public static final String      mOperator               = OperatorFeature.mOperator;
    /**
     * The three roaming fields read one CSC string. A value containing onlywifipull also contains
     * onlywifi, so it makes both mPullOnlyViaWiFiOnRoaming and mWiFiOnlyOnRoaming true.
     */
    public static final boolean     mPullOnlyViaWiFiOnRoaming       = isPullonlyViaWiFiOnRoaming();
    public static final boolean     mWiFiOnlyOnRoaming      = isWiFionlyOnRoaming();
    public static final boolean     mUnableNetworkMsgOnRoaming      = isUnableNetworkMsgOnRoaming();
    public static final boolean     mLiveDemoDevice         = isLiveDemoDevice();
    public static final boolean     mDefaultWiFiOnlySetting = getDefaultWiFiOnlySetting();
    public static final boolean     mDefaultAutoUpdateSetting = getDefaultAutoUpdateSetting();

    public static final boolean     mFotaInWritingAgree     = isFotaAgreedInWriting();
    public static final boolean     mLocalFotaDisclaimerAgree = isNeedLocalFotaDisclaimerAgree();
    public static final boolean     mShowCountryList        = isShowCountryList();
    public static final float       mEULAVersion            = getEULAVersion();
    public static final String      mPushType               = getPushType();
    public static final int         mDisclaimerPeriod       = getDisclaimerPeriod();
    public static final long        mRegistrationWaitingTime = getRegistrationWaitingTime();
    public static final String      mDefaultCountryName     = getDefaultCountryName();
    public static final String      mDefaultCountryCode     = getDefaultCountryCode();
    public static final String      mDefaultMCC             = getDefaultMCC();
    public static final String      mDefaultMNC             = getDefaultMNC();
    public static final String      mPreFixUrl              = getPreFixUrl();
    public static boolean           mSupportKies            = isSupportKies();
    public static boolean           mDownloadWifiOnly       = isDownloadWifiOnly();
    public static boolean           mMobileNetworkWarning   = isMobileNetworkWarning();
    public static boolean           mAvailableScheduleUpdate = isAvailableScheduleUpdate();
    public static boolean           mChinaFeature           = isChinaFeature();
    public static boolean           mHKTWFeature            = isHKTWFeature();
    public static boolean           mDCMFeature             = isDCMFeature();
    public static boolean           mSBMFeature             = isSBMFeature();
    public static boolean           mKorFeature             = isKorFeature();
    public static boolean           mKorSKTFeature          = isKorSKTFeature();
    public static boolean           mKorLGTFeature          = isKorLGTFeature();
    public static boolean           mNewcoForTMB            = isNewcoForTMB();
    public static boolean           mTmoForTMB              = isTmoForTMB();
    public static int               mLimitedDeltaSizeViaMobileNetwork = getLimitedDeltaSizeViaMobileNetwork();
    public static boolean           mNotifyDeltaSizeBeforeDownload = isNotifyDeltaSizeBeforeDownload();
    public static boolean           mShowVersionNameAfterUpdate = isShowVersionNameAfterUpdate();
    public static final String      mConfigProxyAddr        = getConfigProxyAddr();
    public static final int         mBatteryMinLevel        = getLowBatteryLevel();

    public static final double      mDeltaWeight            = 0.5;

    private static String getDevicePreID() {
        // The CSC key wins; when it is not set, ProductFeature's phone type becomes the prefix.
        return CscFeature.getInstance().getString("CscFeature_SyncML_ConfigDevicePreId", ProductFeature.getPhoneType());
    }

    private static boolean isPullonlyViaWiFiOnRoaming() {
        final String RoamingActionDuringUpdate = CscFeature.getInstance().getString("CscFeature_SyncML_SwUpdateActionDuringRoaming", "");
        // This is a case-insensitive substring test with no product fallback: an empty key gives
        // false, while a value such as OnlyWiFiPull gives true.
        return  !TextUtils.isEmpty(RoamingActionDuringUpdate) &&
                RoamingActionDuringUpdate.toLowerCase(Locale.US).contains("onlywifipull");
    }

    private static boolean isWiFionlyOnRoaming() {
        final String RoamingActionDuringUpdate = CscFeature.getInstance().getString("CscFeature_SyncML_SwUpdateActionDuringRoaming", "");
        boolean ret;

        // An empty key defers to ProductFeature. Otherwise the lowercased value only needs to
        // contain onlywifi, so onlywifipull counts here as well.
        if (TextUtils.isEmpty(RoamingActionDuringUpdate)) {
            ret = ProductFeature.isRoamingWifiOnly();
        } else {
            ret = RoamingActionDuringUpdate.toLowerCase(Locale.US).contains("onlywifi");
        }
        return ret;
    }

    private static boolean isUnableNetworkMsgOnRoaming() {
        final String RoamingActionDuringUpdate = CscFeature.getInstance().getString("CscFeature_SyncML_SwUpdateActionDuringRoaming", "");
        boolean ret;

        // Same roaming key as above: a value mentioning roaminginfo turns the message on, and an
        // empty key defers to ProductFeature.
        if (TextUtils.isEmpty(RoamingActionDuringUpdate)) {
            ret = ProductFeature.isShowRoamingNetworkFailureMsg();
        } else {
            ret = RoamingActionDuringUpdate.toLowerCase(Locale.US).contains("roaminginfo");
        }
        return ret;
    }

    private static boolean isLiveDemoDevice() {
        return CscFeature.getInstance().getEnableStatus("CscFeature_Common_EnableLiveDemo");
    }

    private static boolean getDefaultWiFiOnlySetting() {
        final String DeltaBinaryDownVia = CscFeature.getInstance().getString("CscFeature_SyncML_DeltaBinaryDownVia", "");
        boolean ret;

        if (TextUtils.isEmpty(DeltaBinaryDownVia)) {
            ret = ProductFeature.getDefaultWifionlySettings();
        } else {
            // Either wifi_only or wifi_dedicated makes Wi-Fi only the default setting.
            // isDownloadWifiOnly reads the same key but accepts only wifi_dedicated, so wifi_only
            // gives true here and false there.
            ret = ("wifi_only".equalsIgnoreCase(DeltaBinaryDownVia) |
                    "wifi_dedicated".equalsIgnoreCase(DeltaBinaryDownVia));
        }
        return ret;
    }

    private static boolean getDefaultAutoUpdateSetting() {
        return ProductFeature.getDefaultAutoupdateSettings();
    }

    // tag : 0(Country Name) | 1(Country Code) | 2(MCC)
    private static String getDefaultCountry(int tag) {
        String output = "";

        int tokencount = 0;

        // The key is expected to hold three comma-separated fields, name, code and MCC, for
        // example Country, XX, 123.
        final String DefaultCountry = CscFeature.getInstance().getString("CscFeature_SyncML_DefaultLocalConfig");

        StringTokenizer stok = new StringTokenizer(DefaultCountry, ",");

        // Any other token count leaves the empty string, which each caller treats as not
        // configured and replaces with the CustomerFeature value.
        if (stok.countTokens() == 3) {
            Log.DATA.D("Argument is correct");
            while (stok.hasMoreTokens() && tokencount < 3) {
                output = stok.nextToken();
                tokencount++;

                // tag counts from 0, so the loop stops after token tag+1. With Country, XX, 123
                // and tag 1 the result is " XX", and callers trim the space. A tag outside 0 to 2
                // runs on to the third token.
                if (tokencount == tag + 1) {
                    break;
                }
            }
        }

        return output;
    }

    private static boolean isFotaAgreedInWriting() {
        // The CSC key overrides the default. When the key is absent, the default is true only for
        // the TMB operator.
        return CscFeature.getInstance().getEnableStatus("CscFeature_SyncML_DisableDisclaimer4SwUpdate",
                OperatorFeature.isFotaAgreedInWriting());
    }

    private static boolean isNeedLocalFotaDisclaimerAgree() {
        final String DisclaimerInfo = CscFeature.getInstance().getString("CscFeature_SyncML_ConfigDisclaimer4SwUpdate", "");
        boolean ret;

        if (TextUtils.isEmpty(DisclaimerInfo)) {
            ret = OperatorFeature.needLocalFotaDisclaimerAgree();
        } else {
            // Only the word ENABLE, in any case, turns the disclaimer on. Any other non-empty
            // value turns it off without consulting OperatorFeature, whose fallback is the
            // all-Korea operator list.
            ret = "ENABLE".equalsIgnoreCase(DisclaimerInfo);
        }
        return ret;
    }

    private static boolean isShowCountryList() {
        // The key disables the list, so the default is negated going in and the result is negated
        // coming out. With the key absent this reproduces ProductFeature's own value; with the key
        // enabled the list is hidden.
        return !CscFeature.getInstance().getEnableStatus("CscFeature_SyncML_DisableDisclaimerSelectCountryList4SwUpdate",
                !ProductFeature.isShowCountryList());
    }

    private static float getEULAVersion() {
        final String SupportEULAVersion = CscFeature.getInstance().getString("CscFeature_Common_EulaVersion", "0");
        float eulaVer;

        try {
            // A value such as 1.5 parses to 1.5f. A non-numeric string is logged and falls back to
            // 0, the same result as the absent-key default.
            eulaVer = Float.valueOf(SupportEULAVersion);
        } catch (NumberFormatException e) {
            Log.DATA.printStackTrace(e);
            eulaVer = 0;
        }
        return eulaVer;
    }

    private static String getPushType() {
        // SPP is the default push type for China builds and GCM for all others; a CSC value
        // replaces either.
        return CscFeature.getInstance().getString("CscFeature_SyncML_PushTypeToTriggerSwUpdate",
                isChinaFeature() ? "SPP" : "GCM");
    }

    private static int getDisclaimerPeriod() {
        return CscFeature.getInstance().getInteger("CscFeature_SyncML_IntervalToNotifyDisclaimer4SwUpdate", 2);
    }

    private static long getRegistrationWaitingTime() {
        // Recomputes the push type, which gives the same answer as mPushType. SPP waits 10,800,000
        // ms and any other type 300,000 ms; both products fit in an int before widening to long.
        return "SPP".equals(getPushType())
                ? (1000 * 60 * 180)  // 3hours
                : (1000 * 60 * 5);  // 5min
    }

    private static String getDefaultCountryName() {
        // Uses index 0 of the CSC triple and falls back to CustomerFeature when it is empty.
        // Country code and MCC below use indexes 1 and 2 in the same way, while MNC has no CSC
        // override.
        final String defaultCountryName = getDefaultCountry(0);
        String ret;
        if (TextUtils.isEmpty(defaultCountryName)) {
            ret = CustomerFeature.getCountryName();
        } else {
            ret = defaultCountryName.trim();
        }
        return ret;
    }

    private static String getDefaultCountryCode() {
        final String defaultCountryCode = getDefaultCountry(1);
        String ret;
        if (TextUtils.isEmpty(defaultCountryCode)) {
            Log.DATA.D("get DisclaimerFeature CountryCode");
            ret = CustomerFeature.getCountryCode();
        } else {
            ret = defaultCountryCode.trim();
        }
        return ret;
    }

    private static String getDefaultMCC() {
        final String defaultMCC = getDefaultCountry(2);
        String ret;
        if (TextUtils.isEmpty(defaultMCC)) {
            Log.DATA.D("get DisclaimerFeature MobileCountryCode");
            ret = CustomerFeature.getMCC();
        } else {
            ret = defaultMCC.trim();
        }
        return ret;
    }

    private static String getDefaultMNC() {
        return CustomerFeature.getMNC();
    }

    private static String getPreFixUrl() {
        return (isChinaFeature() ? "chn" : "www");
    }

    private static boolean isSupportKies() {
        return CscFeature.getInstance().getEnableStatus("CscFeature_SyncML_ConfigKiesUpdate", ProductFeature.isSupportKies());
    }

    private static boolean isDownloadWifiOnly() {
        final String DeltaBinaryDownVia = CscFeature.getInstance().getString("CscFeature_SyncML_DeltaBinaryDownVia", "");
        boolean ret;
        if (TextUtils.isEmpty(DeltaBinaryDownVia)) {
            ret = ProductFeature.isDownloadWifiOnly();
        } else {
            ret = "wifi_dedicated".equalsIgnoreCase(DeltaBinaryDownVia);
        }
        return ret;
    }

    private static boolean isMobileNetworkWarning() {
        // Uses the same double negation as isShowCountryList: with the key absent the result is
        // ProductFeature's value, and an enabled disable key turns the warning off.
        return !CscFeature.getInstance().getEnableStatus("CscFeature_SyncML_DisableWarning4DataCostDuringFota",
                !ProductFeature.isMobileNetworkWarning());
    }

    private static boolean isAvailableScheduleUpdate() {
        return CscFeature.getInstance().getEnableStatus("CscFeature_SyncML_ConfigScheduledSwUpdate",
                ProductFeature.isAvailableScheduleUpdate());
    }

    private static boolean isChinaFeature() {
        boolean ret = false;
        // China is detected either by the customer country code cn, in any case, or by a Chinese
        // sales code in OperatorFeature.
        if ("cn".equalsIgnoreCase(CustomerFeature.getCountryCode())) {
            ret = true;
        } else {
            ret = OperatorFeature.isChinaOperator();
        }
        return ret;
    }

    public static boolean isHKTWFeature() {
        return OperatorFeature.isHKTWOperator();
    }

    public static boolean isDCMFeature() {
        return OperatorFeature.isDCMOperator();
    }

    public static boolean isSBMFeature() {
        return OperatorFeature.isSBMOperator();
    }

    private static boolean isKorFeature() {
        // KOO is in both the all-Korea list and the ANY list, so a KOO sales code is not a Korean
        // feature here, while codes such as SKT, KT or LG are.
        return OperatorFeature.isKoreaAllOperator() && !OperatorFeature.isKoreaANYOperator();
    }

    private static boolean isKorSKTFeature() {
        return isKorFeature() && OperatorFeature.isKoreaSKTOperator();
    }

    private static boolean isKorLGTFeature() {
        return isKorFeature() && OperatorFeature.isKoreaLGTOperator();
    }

    private static boolean isNewcoForTMB() {
        final String FotaOperator = CscFeature.getInstance().getString("CscFeature_SyncML_FOTA_Operator", "");
        final String updateLabel = CscFeature.getInstance().getString("CscFeature_SyncML_ReplaceLabelForFotaUpdateNoti", "");
        // MPCS, in any case, in either the operator key or the notification label key marks this
        // variant.
        return "MPCS".equalsIgnoreCase(FotaOperator) | "MPCS".equalsIgnoreCase(updateLabel);
    }

    private static boolean isTmoForTMB() {
        // Requires TMB and excludes the MPCS variant, so this flag and mNewcoForTMB are never both
        // true.
        return OperatorFeature.isTMOOperator() && !isNewcoForTMB();
    }

    private static int getLimitedDeltaSizeViaMobileNetwork() {
        // No default is given, so for an absent key the value is whatever CscFeature.getInteger
        // returns.
        return CscFeature.getInstance().getInteger("CscFeature_SyncML_EnableLimitationDeltaSizeViaMobileNet");
    }

    private static boolean isNotifyDeltaSizeBeforeDownload() {
        return CscFeature.getInstance().getEnableStatus("CscFeature_SyncML_EnableNotiDeltaBinarySizeBeforeDownload");
    }

    private static boolean isShowVersionNameAfterUpdate() {
        return CscFeature.getInstance().getEnableStatus("CscFeature_SyncML_EnableShowVersionNameAferSuccessfulUpdate");
    }

    private static String getConfigProxyAddr() {
        return CscFeature.getInstance().getString("CscFeature_SyncML_ConfigProxyAddr", "");
    }

    private static int getLowBatteryLevel() {
        // The minimum battery level is 30 for the TMB operator and 20 for every other operator.
        return OperatorFeature.isTMOOperator() ? 30 : 20;
    }
}
