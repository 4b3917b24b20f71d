/*
 * Determines the device's operator sales code once and answers operator-group questions from it.
 * mOperator takes the CSC multi-group value when it is set, and otherwise the code that the nested
 * OperatorFeatureBase singleton loads from system properties. Most group checks test mOperator
 * with String.contains against a slash-separated list, while the two TMB checks use equality.
 * mOmcOperator is a separate OMC code, read from its own property.
 */
package com.sec.android.fota.common.feature;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.sec.android.app.CscFeature;
import com.sec.android.fota.common.Log;

public class OperatorFeature {

    public static final String mOperator    = getOperator();
    public static final String mOmcOperator = getOmcOperator();

    private static String getOperator() {
        // A non-empty CSC value replaces the loaded sales code entirely; the loaded code is used
        // only when that value is missing.
        String operator = CscFeature.getInstance().getString("CscFeature_SyncML_SupportMultiGroupToOneID", "");

        if (TextUtils.isEmpty(operator)) {
            operator = OperatorFeatureBase.getInstance().getOperator();
        }
        return operator;
    }

    private static String getOmcOperator() {
        return OperatorFeatureBase.getInstance().getOmcOperator();
    }

    public static boolean isChinaOperator() {
        // Membership is a substring test on the list, so CHU returns true and TMB returns false.
        return "CTC/CHN/CHM/CHU/CHC".contains(mOperator);
    }

    public static boolean isHKTWOperator() {
        return "TGY/BRI".contains(mOperator);
    }

    public static boolean isDCMOperator() {
        return "DCM".contains(mOperator);
    }

    public static boolean isSBMOperator() {
        return "SBM".contains(mOperator);
    }

    public static boolean isKoreaAllOperator() {
        return "SKT/SKC/SKO/KT/KTC/KTO/LG/LUC/LUO/KOO".contains(mOperator);
    }

    public static boolean isKoreaSKTOperator() {
        // KT is itself a substring of SKT, so it is excluded explicitly, while SKC and SKO still
        // match.
        return "SKT/SKC/SKO".contains(mOperator) && !"KT".equals(mOperator);
    }

    public static boolean isKoreaLGTOperator() {
        return "LG/LUC/LUO".contains(mOperator);
    }

    public static boolean isKoreaANYOperator() {
        return "ANY/KOO".contains(mOperator);
    }

    public static boolean isTMOOperator() {
        // Exact equality, unlike the list checks above.
        return "TMB".equals(mOperator);
    }

    public static boolean isFotaAgreedInWriting() {
        // Uses the same test as isTMOOperator, so only TMB counts as agreed in writing.
        return "TMB".equals(mOperator);
    }

    public static boolean needLocalFotaDisclaimerAgree() {
        // Every code in the all-Korea list, KOO included, needs the local disclaimer.
        return isKoreaAllOperator();
    }

    private static class OperatorFeatureBase {
        private static final String SALESCODE_CSC             = "ro.csc.sales_code";
        public static final String SALESCODE_NA_SPR_DEFAULT   = "SPR";

        public static final String SALESCODE_NA_TMO           = "TMB";
        public static final String SALESCODE_NA_SPR_LIST      = "BST/SPR/VMU/XAS";

        public static final String SALESCODE_CHINA_LIST       = "CTC/CHN/CHM/CHU/CHC";
        public static final String SALESCODE_DCM              = "DCM";
        public static final String SALESCODE_SBM              = "SBM";
        public static final String SALESCODE_HKTW_LIST        = "TGY/BRI";

        /**
         * loadSalesCode rewrites any code in these UNUSED lists to the matching DEFAULT code.
         */
        public static final String SALESCODE_KOR_KTT_UNUSED_LIST = "MKT/KTT";
        public static final String SALESCODE_KOR_KTT_DEFAULT     = "KT";
        public static final String SALESCODE_KOR_LGT_UNUSED_LIST = "MLG/LGT";
        public static final String SALESCODE_KOR_LGT_DEFAULT     = "LG";
        public static final String SALESCODE_KOR_SKT_UNUSED_LIST = "MSK";
        public static final String SALESCODE_KOR_SKT_DEFAULT     = "SKT";
        public static final String SALESCODE_KOR_SKT_ALL_LIST    = "SKT/SKC/SKO";
        public static final String SALESCODE_KOR_LGT_ALL_LIST    = "LG/LUC/LUO";
        public static final String SALESCODE_KOR_ALL_LIST        = "SKT/SKC/SKO/KT/KTC/KTO/LG/LUC/LUO/KOO";
        public static final String SALESCODE_KOR_ANY_ALL_LIST    = "ANY/KOO";

        public static final String SALESCODE_LTN_OPEN         = "TFG";
        public static final String PRODUCTCODE_LTN_MOVISTAR_LIST = "TMM/UFN/UFU/COB/CHT/SAM/VMT/TGU/SAL/NBS/PBS/EBE/CRM";

        private static final String SALESCODE_RIL             = "ril.sales_code";

        private static final String OMC_SALESCODE_CSC         = "persist.omc.sales_code";

        /**
         * Created lazily on the first getInstance call and then reused, so both codes are read
         * only once per process.
         */
        private static OperatorFeatureBase mInstance          = null;

        private String mSalesCode = "";
        private String mOmcSalesCode = "";

        public static OperatorFeatureBase getInstance() {
            if (mInstance == null) {
                mInstance = new OperatorFeatureBase();
            }
            return mInstance;
        }

        private OperatorFeatureBase() {
            // get OMC sales_code property
            try {
                // The OMC code loads first. If that step throws, the sales code is never loaded
                // and getOperator returns the empty initial value.
                loadOmcSalesCode();
                // get sales_code property
                loadSalesCode();
            } catch (RuntimeException e) {
                Log.printStackTrace(e);
            }
        }

        public String getOperator() {
            return mSalesCode;
        }

        public String getOmcOperator() {
            return mOmcSalesCode;
        }

        public void loadSalesCode() {
            // Reads ro.csc.sales_code first, then ril.sales_code when the first is unset, with BTU
            // as the final default.
            mSalesCode = SystemProperties.get(SALESCODE_CSC, "none");
            if ("none".equals(mSalesCode)) {
                mSalesCode = SystemProperties.get(SALESCODE_RIL, "BTU");
            }
            try {
                // Each check is a substring test of the code against a list, and the first
                // matching branch wins; for example, MKT becomes KT and VMU becomes SPR.
                if (SALESCODE_KOR_SKT_UNUSED_LIST.contains(mSalesCode)) {
                    // MSK -> SKT
                    mSalesCode = SALESCODE_KOR_SKT_DEFAULT;
                } else if (SALESCODE_KOR_KTT_UNUSED_LIST.contains(mSalesCode)) {
                    // KTT, MKT -> KT
                    mSalesCode = SALESCODE_KOR_KTT_DEFAULT;
                } else if (SALESCODE_KOR_LGT_UNUSED_LIST.contains(mSalesCode)) {
                    // MLG, LGT -> LG
                    mSalesCode = SALESCODE_KOR_LGT_DEFAULT;
                } else if (SALESCODE_NA_SPR_LIST.contains(mSalesCode)) {
                    // BST/VMU/XAS -> SPR
                    mSalesCode = SALESCODE_NA_SPR_DEFAULT;
                } else if (SALESCODE_LTN_OPEN.equals(mSalesCode)) {
                    // get product code for TFG
                    final String productCode = SystemProperties.get("ril.product_code", "none");
                    if (!"none".equals(productCode)) {

                        // The last three characters of the product code are checked against the
                        // Movistar list; a product code ending in UFN sets the sales code to UFN.
                        // A product code shorter than three characters throws
                        // StringIndexOutOfBoundsException, which the catch below logs.
                        final String localCode = productCode.substring((productCode.length()-3));

                        if (PRODUCTCODE_LTN_MOVISTAR_LIST.contains(localCode)) {
                            mSalesCode = localCode;
                            Log.I("Use product code as customerCode for Movistar single binary(" + SALESCODE_LTN_OPEN + ")");
                        }
                    }
                }
            } catch (RuntimeException e) {
                Log.printStackTrace(e);
            } finally {
                // TextUtils.isEmpty is also true for null, so a null code ends up as the empty
                // string.
                if (TextUtils.isEmpty(mSalesCode)) {
                    mSalesCode = "";
                }
            }
        }

        public void loadOmcSalesCode() {
            // The empty default means an unset OMC property yields an empty operator rather than
            // null.
            mOmcSalesCode = SystemProperties.get(OMC_SALESCODE_CSC, "");
            Log.H("omc's SalesCode: " +mOmcSalesCode);
        }
    }
}
