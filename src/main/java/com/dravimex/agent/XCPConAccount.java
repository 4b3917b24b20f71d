/*
 * Keeps process-wide provisioning state in static fields and writes network access settings
 * through CarrierNAPDBUpdate and CarrierMMSCDBUpdate. An instance carries an application name, and
 * xcpSetConnecting chooses the writer from it. The static NAP flag lets only the first of
 * Synchronise, Browser, Email or APN write the connection, while SyncML DM always writes and sets
 * the flag. MMS data gathered earlier through xcpSetMMSProfileInfo is handed to the MMS writer, so
 * it has to be stored before the MMS instance connects.
 */
package com.dravimex.agent;

import android.content.Context;
import android.text.TextUtils;

import com.sec.android.omacp.carrier.CarrierMMSCDBUpdate;
import com.sec.android.omacp.carrier.CarrierNAPDBUpdate;
import com.sec.android.omacp.log.FileLog;
import com.dravimex.eng.core.XCPMMSProfileInfo;
import com.dravimex.eng.parser.XCPCtxNapDef;
import com.dravimex.eng.parser.XCPCtxPxLogical;
import com.dravimex.interfaces.XCPInterface;

public class XCPConAccount implements XCPInterface {

	public static final int		XCP_NET_PDP_AUTH_NONE	= 0x00;
	public static final int		XCP_NET_PDP_AUTH_PAP	= 0x01;
	public static final int		XCP_NET_PDP_AUTH_CHAP	= 0x02;

	/**
	 * Shared by all instances. It becomes true once a NAP connection has been written and changes
	 * again only through xcpSetNapSetting.
	 */
	private static boolean		m_bNapSetting			= false;
	private Context				context					= null;
	private String				m_szAppName				= "";
	private static XCPMMSProfileInfo	m_CMMSProfile	= null;
	private static int					m_nApplicationCount		= 0;
	private static int					m_nWifiCount;
	private static int					m_nVoWifiCount;
	private static String				m_szMMSproxyId;
	private static int					m_nVendorConfigCount	= 0;
	private static String				m_szVendorConfigValue;
	private static String				m_szVowifiValue;
	private static int					g_BGInstallApp			= 0;

	/**
	 * Only ensures the shared MMS profile exists. Context stays null and the app name empty, so
	 * xcpSetConnecting on this instance matches no branch and writes nothing.
	 */
	public XCPConAccount() {
		if (m_CMMSProfile == null)
			m_CMMSProfile = new XCPMMSProfileInfo();
	}

	/**
	 * Leaves the shared MMS profile as it is.
	 */
	public XCPConAccount(Context context, String pszName) {
		this.context = context;
		this.m_szAppName = pszName;
	}

	public void xcpSetConnecting(XCPCtxPxLogical pPXLogical, XCPCtxNapDef pNapDef, int subId) {
		XCPCtxPxLogical tmPXLogical = pPXLogical;

		FileLog.DEBUG.D("AppName is " + m_szAppName);
		if (pNapDef == null) {
			FileLog.DEBUG.W("No APN Data");
			return;
		}

		// A proxy whose ID equals the stored MMS proxy ID is dropped for every app except MMS. For
		// example, with "P1" stored and app "Browser", the NAP is written with tmPXLogical null.
		if (pPXLogical != null) {
			if (!TextUtils.isEmpty(pPXLogical.m_szProxyId) && !"MMS".equals(m_szAppName)
					&& pPXLogical.m_szProxyId.equals(xcpGetMMSproxyId())) {
				FileLog.DEBUG.E("MMS Proxydata. return...");
				tmPXLogical = null;
			}
		}
		// DM always writes its connection and raises the shared flag, so a later Synchronise,
		// Browser, Email or APN instance skips its own write.
		if ("SyncML DM".equals(m_szAppName)) {
			xcpSetNapSetting(true);
			CarrierNAPDBUpdate napUpdate = new CarrierNAPDBUpdate(context);
			napUpdate.setConnection(subId,tmPXLogical,pNapDef);
		} else if ("Synchronise".equals(m_szAppName) || "Browser".equals(m_szAppName) ||
				"Email".equals(m_szAppName) || "APN".equals(m_szAppName)) {
			if (!xcpGetNapSetting()) {
				xcpSetNapSetting(true);
				CarrierNAPDBUpdate napUpdate = new CarrierNAPDBUpdate(context);
				napUpdate.setConnection(subId,tmPXLogical,pNapDef);
			}
		}

		// This check is separate from the chain above. It gives the MMS writer the shared profile
		// before the connection is written.
		if ("MMS".equals(m_szAppName)) {
			CarrierMMSCDBUpdate mmsUpdate = new CarrierMMSCDBUpdate(context);
			mmsUpdate.setMMSProfile(m_CMMSProfile);
			mmsUpdate.setConnection(subId,tmPXLogical,pNapDef);
		}
	}

	private static boolean xcpGetNapSetting() {
		return m_bNapSetting;
	}

	public static void xcpSetNapSetting(boolean bSet) {
		m_bNapSetting = bSet;
	}

	public static void xcpSetMMSProfileInfo(String szName, String szToProxy, String szProxyAddr, String szProxyPort,
			String szAddr) {

		if (m_CMMSProfile == null)
			m_CMMSProfile = new XCPMMSProfileInfo();

		// Only non-empty arguments overwrite a field, so successive calls can fill the profile
		// piece by piece.
		if (!TextUtils.isEmpty(szName))
			m_CMMSProfile.m_szName = szName;

		if (!TextUtils.isEmpty(szToProxy))
			m_CMMSProfile.m_szToProxy = szToProxy;

		if (!TextUtils.isEmpty(szProxyAddr))
			m_CMMSProfile.m_szProxyAddr = szProxyAddr;

		if (!TextUtils.isEmpty(szProxyPort))
			m_CMMSProfile.m_szProxyPort = szProxyPort;

		if (!TextUtils.isEmpty(szAddr))
			m_CMMSProfile.m_szAddr = szAddr;
	}

	/**
	 * Stores mmsinfo itself as the shared profile, so changes through either reference are seen by
	 * both. Passing null leaves the shared profile null.
	 */
	public static void xcpSetMMSProfileInfo(XCPMMSProfileInfo mmsinfo) {
		if (m_CMMSProfile == null)
			m_CMMSProfile = new XCPMMSProfileInfo();
		m_CMMSProfile = mmsinfo;
	}

	public static XCPMMSProfileInfo xcpGetMMSProfileInfo() {
		return m_CMMSProfile;
	}
	
	public static int xcpGetApplicationCount() {
		return m_nApplicationCount;
	}

	public static void xcpSetApplicationCount(int nCount) {
		m_nApplicationCount = nCount;
	}

	/**
	 * xcpSetConnecting compares proxy IDs against this value to keep the MMS proxy out of other
	 * apps' connections.
	 */
	public static void xcpSetMMSproxyId(String ProxyId) {
		m_szMMSproxyId = ProxyId;
	}

	public static String xcpGetMMSproxyId() {
		return m_szMMSproxyId;
	}

	/**
	 * These accessors and the ones below store values with no checks. Unset counts read as 0 and
	 * unset strings as null.
	 */
	public static int xcpGetVendorConfigCount() {
		return m_nVendorConfigCount;
	}

	public static void xcpSetVendorConfigCount(int nCount) {
		m_nVendorConfigCount = nCount;
	}

	public static void xcpSetVendorConfigValue(String Value) {
		m_szVendorConfigValue = Value;
	}

	public static String xcpGetVendorConfigValue() {
		return m_szVendorConfigValue;
	}
	public static void xcpSetVoWifiValue(String Value) {
		m_szVowifiValue = Value;
	}

	public static String xcpGetVoWifiValue() {
		return m_szVowifiValue;
	}

	public static void xcpSetBGInstall(int nBGInstall) {
		g_BGInstallApp = nBGInstall;
	}

	public static int xcpGetBGInstall() {
		return g_BGInstallApp;
	}

	public static int xcpGetWifiCount() {
		return m_nWifiCount;
	}

	public static void xcpSetWifiCount(int nCount) {
		m_nWifiCount = nCount;
	}

	public static int xcpGetVoWifiCount() {
		return m_nVoWifiCount;
	}

	public static void xcpSetVoWifiCount(int nCount) {
		m_nVoWifiCount = nCount;
	}

}
