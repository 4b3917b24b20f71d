/*
 * Builds one ContentValues row for the APN table from the SIM operator, the parsed access-point
 * definition, its logical proxy, its MMS profile and system properties. Each put method writes its
 * own column keys into the one shared map, so a later call that writes the same key replaces the
 * earlier value; putLOGICALValues and putDefaultProxyPortValue both set proxy and port, for
 * example. getContentValues returns that same map, so puts made after it are still visible to its
 * holder.
 */
package com.sec.android.omacp.carrier;

import android.content.ContentValues;
import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.sec.android.fota.common.feature.FotaFeature;
import com.sec.android.omacp.telephony.FotaTelephonyManagerWrapper;
import com.dravimex.eng.core.XCPMMSProfileInfo;
import com.dravimex.eng.parser.XCPCtxNapDef;
import com.dravimex.eng.parser.XCPCtxPxLogical;
import com.dravimex.interfaces.XCPInterface;

import java.util.Locale;

public class CarrierContentValues implements XCPInterface {
    public static final String DEFAULT_PROXY_ADDR = "0.0.0.0";
    public static final String DEFAULT_PROXY_PORT = "80";
    public static final int NET_PDP_AUTH_CHAP = 2;
    public static final int NET_PDP_AUTH_NONE = 0;
    public static final int NET_PDP_AUTH_NOT_SET = -1;
    public static final int NET_PDP_AUTH_PAP = 1;
    private ContentValues contentValues = new ContentValues();

    public ContentValues getContentValues() {
        return this.contentValues;
    }

    public void putTypeValues(String type) {
        this.contentValues.put("type", type);
    }

    /**
     * The slot columns are written only on multi-SIM devices without the China feature flag. The
     * operator columns need at least 5 characters: "310260" gives mcc 310 and mnc 260, and "31026"
     * gives mnc 26. Shorter or empty strings leave sub_id, mcc, mnc and numeric unset.
     */
    public void putNumericValues(Context context, int subId) {
        String simSpNumeric = FotaTelephonyManagerWrapper.instance.getSimOperator(subId);
        if (FotaTelephonyManagerWrapper.instance.isMultiSim(context) && !FotaFeature.mChinaFeature) {
            // The second slot sets current1 and the first sets current, with sim_slot holding 1 or
            // 0 to match.
            if (FotaTelephonyManagerWrapper.instance.getPhoneId(subId) == Carrier.PHONE_SLOT2) {
                this.contentValues.put("current1", 1);
                this.contentValues.put("sim_slot", 1);
            } else {
                this.contentValues.put("current", 1);
                this.contentValues.put("sim_slot", 0);
            }
        }
        if (!TextUtils.isEmpty(simSpNumeric) && simSpNumeric.length() >= 5) {
            this.contentValues.put("sub_id", Integer.valueOf(subId));
            this.contentValues.put("mcc", simSpNumeric.substring(0, 3));
            this.contentValues.put("mnc", simSpNumeric.substring(3));
            this.contentValues.put("numeric", simSpNumeric);
        }
    }

    /**
     * name and apn are written only when non-empty, so earlier values survive. user, password and
     * authtype are always written, with "" or NET_PDP_AUTH_NOT_SET (-1) when the auth info or its
     * field is absent.
     */
    public void putNAPDEFValues(XCPCtxNapDef dataNapDef) {
        if (!TextUtils.isEmpty(dataNapDef.m_szName)) {
            this.contentValues.put("name", dataNapDef.m_szName);
        }
        if (!TextUtils.isEmpty(dataNapDef.m_szNapAddr)) {
            this.contentValues.put("apn", dataNapDef.m_szNapAddr);
        }
        if (dataNapDef.m_CNapAuthInfo == null || TextUtils.isEmpty(dataNapDef.m_CNapAuthInfo.m_szAuthName)) {
            this.contentValues.put("user", "");
        } else {
            this.contentValues.put("user", dataNapDef.m_CNapAuthInfo.m_szAuthName);
        }
        if (dataNapDef.m_CNapAuthInfo == null || TextUtils.isEmpty(dataNapDef.m_CNapAuthInfo.m_szAuthSecret)) {
            this.contentValues.put("password", "");
        } else {
            this.contentValues.put("password", dataNapDef.m_CNapAuthInfo.m_szAuthSecret);
        }
        if (dataNapDef.m_CNapAuthInfo == null || TextUtils.isEmpty(dataNapDef.m_CNapAuthInfo.m_szAuthType)) {
            this.contentValues.put("authtype", Integer.valueOf(NET_PDP_AUTH_NOT_SET));
        } else {
            // Reached only with a non-empty type, which getAuthValue needs for its charAt(0) test.
            this.contentValues.put("authtype", Integer.valueOf(getAuthValue(dataNapDef.m_CNapAuthInfo.m_szAuthType)));
        }
    }

    /**
     * Uses the same CANADA and GID condition as Carrier.createMVNOSelection, so rows written here
     * carry the columns that selection matches.
     */
    public void putMVNOValues() {
        if ("CANADA".equals(SystemProperties.get("ro.csc.country_code", "").toUpperCase(Locale.US))) {
            String gid = SystemProperties.get("gsm.sim.operator.gid", "");
            if (!TextUtils.isEmpty(gid)) {
                this.contentValues.put("mvno_type", "gid");
                this.contentValues.put("mvno_match_data", gid);
            }
        }
    }

    /**
     * Maps "PAP" to 1 and "CHAP" to 2, each also accepting a value that begins with the character
     * tested beside it; any other text gives 0. An empty string would throw on charAt(0), so
     * callers pass non-empty values only.
     */
    private int getAuthValue(String authType) {
        if ("PAP".equals(authType) || authType.charAt(0) == '\u009a') {
            return NET_PDP_AUTH_PAP;
        }
        if ("CHAP".equals(authType) || authType.charAt(0) == '\u009b') {
            return NET_PDP_AUTH_CHAP;
        }
        return NET_PDP_AUTH_NONE;
    }

    /**
     * Without a logical proxy or its physical proxy, proxy and port are set to "" rather than left
     * unset.
     */
    public void putLOGICALValues(XCPCtxPxLogical dataPXLogical) {
        if (dataPXLogical == null || dataPXLogical.m_CPxPhysical == null) {
            this.contentValues.put("proxy", "");
            this.contentValues.put("port", "");
            return;
        }
        this.contentValues.put("proxy", dataPXLogical.m_CPxPhysical.m_szPxAddr);
        this.contentValues.put("port", getProxyPortValue(dataPXLogical));
    }

    /**
     * Port precedence is the physical proxy's port, then the logical proxy's port, then
     * DEFAULT_PROXY_PORT, "80".
     */
    private String getProxyPortValue(XCPCtxPxLogical dataPXLogical) {
        if (dataPXLogical.m_CPxPhysical.m_CPort != null) {
            return dataPXLogical.m_CPxPhysical.m_CPort.m_szPortNbr;
        }
        if (dataPXLogical.m_CPort != null) {
            return dataPXLogical.m_CPort.m_szPortNbr;
        }
        return DEFAULT_PROXY_PORT;
    }

    /**
     * A null profile clears all three MMS columns.
     */
    public void putMMSCValues(XCPMMSProfileInfo MMSProfile) {
        if (MMSProfile == null) {
            this.contentValues.put("mmsc", "");
            this.contentValues.put("mmsproxy", "");
            this.contentValues.put("mmsport", "");
            return;
        }
        if (TextUtils.isEmpty(MMSProfile.m_szAddr)) {
            this.contentValues.put("mmsc", "");
        } else {
            this.contentValues.put("mmsc", MMSProfile.m_szAddr);
        }
        if (TextUtils.isEmpty(MMSProfile.m_szProxyAddr) || MMSProfile.m_szProxyAddr.compareTo("0.0.0.0") == 0) {
            this.contentValues.put("mmsproxy", "");
            this.contentValues.put("mmsport", "");
            return;
        }
        this.contentValues.put("mmsproxy", MMSProfile.m_szProxyAddr);
        if (!TextUtils.isEmpty(MMSProfile.m_szProxyPort)) {
            this.contentValues.put("mmsport", MMSProfile.m_szProxyPort);
        } else {
            this.contentValues.put("mmsport", "");
        }
    }

    /**
     * Writes "" for both proxy and port, overwriting any values set earlier by putLOGICALValues.
     */
    public void putDefaultProxyPortValue() {
        this.contentValues.put("proxy", "");
        this.contentValues.put("port", "");
    }
}
