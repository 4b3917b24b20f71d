/*
 * Runs a native WBXML parser over a received provisioning message and turns the result into static
 * Java state. Each entry point calls dravimex_parser and lets the section classes' builders read
 * the parse. It then copies the header, MAC and body out through xcpCtxParserNativeGetSMLWapPush
 * and releases the parse with dravimex_parser_del. xcpStartMsgParse builds the foreground document
 * from proxies, NAP definitions, bootstrap, client identity, applications and access, while
 * xcpStartParseforBG handles the vendor config, Wi-Fi and VoWi-Fi entries for background install.
 * The g_ fields keep what the latest parse produced, for lookups such as xcpCtxParserSearchPXPort.
 */
package com.dravimex.eng.parser;

import android.content.Context;
import android.text.TextUtils;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.agent.XCPAgentAdapter;
import com.dravimex.agent.XCPConAccount;
import com.dravimex.eng.core.XCPSMLWapPush;
import com.dravimex.eng.core.XCPSMLWapPushInfo;
import com.dravimex.interfaces.XCPInterface;

public class XCPCtxParser implements XCPInterface {
    /**
     * Shared static state: each field is null until a parse sets it, and a later parse that sets
     * it replaces it rather than merging.
     */
    public static XCPCtxWapDoc g_CCPCtxWapDoc = null;
    public static XCPCtxApplication g_CCPCtxApplication = null;
    public static XCPCtxPxLogical g_CCPCtxPXLogical = null;
    public static XCPCtxNapDef g_CCPCtxNapDef = null;
    /**
     * Gets the same list heads as g_CCPCtxPXLogical and g_CCPCtxNapDef, not copies;
     * xcpCtxParserSearchPXPort walks this one.
     */
    public static XCPCtxPxLogical g_CCPCtxPXLogicalMulti = null;
    public static XCPCtxNapDef g_CCPCtxNapDefMulti = null;
    public static XCPCtxVendorConfig g_CCPCtxVendorConfig = null;
    public static XCPCtxWifi g_CCPCtxWifi = null;
    public static XCPCtxVoWifi g_CCPCtxVoWifi = null;
    /**
     * Overwritten by each push-info fetch, so it holds the header and body of the most recent one.
     */
    public static XCPSMLWapPush g_CCPengSMLWapPush = null;
    /**
     * Callers pass the array's own length, widened to long, and treat a false result as a parse
     * error.
     */
    public static boolean xcpCtxParserNativeParser(byte[] pWbxmlData, long nWbxmlDataLen, int nContentType) {
        return dravimex_parser(pWbxmlData, nWbxmlDataLen, nContentType);
    }

    /**
     * Builds a new push object from the native parser's results. In this class it is only called
     * after dravimex_parser succeeds and before dravimex_parser_del.
     */
    public static XCPSMLWapPush xcpCtxParserNativeGetSMLWapPush() {
        XCPSMLWapPush CPengSMLWapPush = new XCPSMLWapPush();
        CPengSMLWapPush.m_CWapPushInfo = new XCPSMLWapPushInfo();
        CPengSMLWapPush.m_CWapPushInfo.m_nContentType = dravimex_GetParserContentType();
        CPengSMLWapPush.m_CWapPushInfo.m_nHeaderLen = dravimex_GetParserHeaderLen();
        CPengSMLWapPush.m_CWapPushInfo.m_nBodyLen = dravimex_GetParserBodyLen();
        CPengSMLWapPush.m_CWapPushInfo.m_nMACLen = dravimex_GetParserMACLen();
        CPengSMLWapPush.m_CWapPushInfo.m_nSEC = dravimex_GetParserSEC();
        CPengSMLWapPush.m_CWapPushInfo.m_byMAC = dravimex_GetParserMAC();
        CPengSMLWapPush.m_byBody = dravimex_GetParserBody();
        return CPengSMLWapPush;
    }

    /**
     * Returns true when every step finished, and false when the native parse fails, the push info
     * is null or any exception is thrown; exceptions are caught and logged. A null RecvMsg throws
     * at the length read and so also gives false.
     */
    public static boolean xcpStartMsgParse(byte[] RecvMsg, int nContentType) {
        boolean bResult = false;
        try {
            // For a DM bootstrap message only the push info is kept: no section builder runs, so
            // g_CCPCtxWapDoc and the element fields keep what an earlier parse left.
            if (nContentType == XCP_WSP_CONTENT_TYPE_DM_BOOTSTRAP) {
                boolean bParser = xcpCtxParserNativeParser(RecvMsg, RecvMsg.length,
                        nContentType);
                if (bParser == false) {
                    FileLog.DEBUG.E("Parser Error");
                    return bResult;
                }

                g_CCPengSMLWapPush = xcpCtxParserNativeGetSMLWapPush();
                if (g_CCPengSMLWapPush == null) {
                    dravimex_parser_del();
                    FileLog.DEBUG.E("header parser Error");
                    return bResult;
                }
                dravimex_parser_del();
            } else {
                boolean bParser = xcpCtxParserNativeParser(RecvMsg, RecvMsg.length,
                        nContentType);
                if (bParser == false) {
                    FileLog.DEBUG.E("Parser Error");
                    return bResult;
                }
                // These builders run after a successful parse and before dravimex_parser_del. Keep
                // them ahead of that call, as every use of the parse in this class is.
                XCPCtxPxLogical.xcp_PxLogic();
                XCPCtxNapDef.xcp_NapDef();
                XCPCtxBootstrap.xcp_Bootstrap();
                XCPCtxClientIdentity.xcp_ClientIdentity();
                XCPCtxApplication.xcp_Application();
                XCPCtxAccess.xcp_CtxAccess();

                g_CCPengSMLWapPush = xcpCtxParserNativeGetSMLWapPush();
                if (g_CCPengSMLWapPush == null) {
                    dravimex_parser_del();
                    FileLog.DEBUG.E("header parser Error");
                    return bResult;
                }
                dravimex_parser_del();

                // Creates a fresh document for each message; its members are the list heads that
                // the builders above left in their classes' static fields.
                g_CCPCtxWapDoc = new XCPCtxWapDoc();

                g_CCPCtxWapDoc.m_CPxLogical = XCPCtxPxLogical.PX_h;
                g_CCPCtxWapDoc.m_CNapDef = XCPCtxNapDef.g_CPXDef_h;
                g_CCPCtxWapDoc.m_CBootstrap = XCPCtxBootstrap.g_CPXBoot_h;
                g_CCPCtxWapDoc.m_CClientIdent = XCPCtxClientIdentity.g_CPXClientId;
                g_CCPCtxWapDoc.m_CApplication = XCPCtxApplication.g_CPXApp_h;
                g_CCPCtxWapDoc.m_CAccess = XCPCtxAccess.g_CPXAccess_h;
        /* g_CCPCtxWapDoc Element Set End */

                g_CCPCtxApplication = g_CCPCtxWapDoc.m_CApplication;
                g_CCPCtxPXLogical = g_CCPCtxWapDoc.m_CPxLogical;
                g_CCPCtxNapDef = g_CCPCtxWapDoc.m_CNapDef;
                g_CCPCtxPXLogicalMulti = g_CCPCtxPXLogical;
                g_CCPCtxNapDefMulti = g_CCPCtxNapDef;

                XCPCtxApplication mApp = new XCPCtxApplication();
                mApp = g_CCPCtxApplication;

                // Walks the application list for as many steps as XCPConAccount reports. The list
                // must hold at least that many nodes, since a null node throws here and the catch
                // below then returns false.
                for (int i = 0; i < XCPConAccount.xcpGetApplicationCount(); i++) {
                    if (TextUtils.isEmpty(mApp.m_szAppId) == false) {
                        // Every application with id w4 and a non-empty to-proxy sets the MMS proxy
                        // id, so with several of them the last one in the list wins; only the head
                        // of each to-proxy list is read.
                        if (mApp.m_szAppId.compareTo("w4") == 0 && mApp.m_CToProxyList != null &&
                                TextUtils.isEmpty(mApp.m_CToProxyList.m_szToProxy) == false) {
                            XCPConAccount.xcpSetMMSproxyId(mApp.m_CToProxyList.m_szToProxy);
                        }
                    }
                    mApp = mApp.m_CNext;
                }

                FileLog.DEBUG.I("wssCPengConAccount.getApplicationCount = [" + XCPConAccount.xcpGetApplicationCount() + "]");

                // With exactly one application, its name is chosen in this order: a non-empty
                // bootstrap name always wins, then a name the application already has, then the
                // NAP definition's name, then "Unknown". Example: empty bootstrap name, empty
                // application name and NAP name "Home" give "Home"; with no NAP definition they
                // give "Unknown". With two or more applications no name changes.
                if (XCPConAccount.xcpGetApplicationCount() == 1) {
                    if (g_CCPCtxWapDoc.m_CBootstrap != null) {
                        if (!TextUtils.isEmpty(g_CCPCtxWapDoc.m_CBootstrap.m_szName)) {
                            g_CCPCtxWapDoc.m_CApplication.m_szName = g_CCPCtxWapDoc.m_CBootstrap.m_szName;
                        } else {
                            if (TextUtils.isEmpty(g_CCPCtxWapDoc.m_CApplication.m_szName)) {
                                if (g_CCPCtxWapDoc.m_CNapDef != null) {
                                    if (!TextUtils.isEmpty(g_CCPCtxWapDoc.m_CNapDef.m_szName)) {
                                        g_CCPCtxWapDoc.m_CApplication.m_szName = g_CCPCtxWapDoc.m_CNapDef.m_szName;
                                    } else {
                                        g_CCPCtxWapDoc.m_CApplication.m_szName = "Unknown";
                                    }
                                } else {
                                    g_CCPCtxWapDoc.m_CApplication.m_szName = "Unknown";
                                }
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(g_CCPCtxWapDoc.m_CApplication.m_szName)) {
                            if (g_CCPCtxWapDoc.m_CNapDef != null) {
                                if (!TextUtils.isEmpty(g_CCPCtxWapDoc.m_CNapDef.m_szName)) {
                                    g_CCPCtxWapDoc.m_CApplication.m_szName = g_CCPCtxWapDoc.m_CNapDef.m_szName;
                                } else {
                                    g_CCPCtxWapDoc.m_CApplication.m_szName = "Unknown";
                                }
                            } else {
                                g_CCPCtxWapDoc.m_CApplication.m_szName = "Unknown";
                            }
                        }
                    }
                }
            }
            bResult = true;
        } catch (Exception e) {
            FileLog.DEBUG.E(e.toString());
        }

        return bResult;
    }

    /**
     * Handles the background-installed sections and returns true once all of them have run. A DM
     * bootstrap message returns true at once without parsing. A failed parse returns false without
     * calling dravimex_parser_del, while every later exit, the exception path included, releases
     * the parse.
     */
    public static boolean xcpStartParseforBG(byte[] RecvMsg, int nContentType, Context context) {
        boolean bParser = false;
        boolean bResult = false;
        try {
            if (nContentType == XCP_WSP_CONTENT_TYPE_DM_BOOTSTRAP) {
                return true;
            }

            bParser = xcpCtxParserNativeParser(RecvMsg, RecvMsg.length, nContentType);
            if (!bParser) {
                FileLog.DEBUG.E("Parser Error");
                return bResult;
            }

            // All three builders run on every parsed message; the XCPConAccount counts read below
            // decide which sections are handled.
            XCPCtxVendorConfig.xcp_VendorConfig();
            XCPCtxWifi.xcp_Wifi();
            XCPCtxVoWifi.xcp_VoWifi();

            // Each section fetches the push info; the parse is deleted once all of them have run.
            // The sections run in the order vendor config, Wi-Fi, VoWi-Fi, and each sets its own BG
            // install value (1, 2 or 3).
            if (XCPConAccount.xcpGetVendorConfigCount() >= 1) {
                g_CCPengSMLWapPush = xcpCtxParserNativeGetSMLWapPush();
                if (g_CCPengSMLWapPush == null) {
                    dravimex_parser_del();
                    FileLog.DEBUG.E("header parser Error");
                    return bResult;
                }
                // Each section creates a new document holding only its own member, so after a
                // message with several sections g_CCPCtxWapDoc holds only the last one handled.
                g_CCPCtxWapDoc = new XCPCtxWapDoc();
                g_CCPCtxWapDoc.m_CVendrCfg = XCPCtxVendorConfig.PXVendorConfig;
                g_CCPCtxVendorConfig = g_CCPCtxWapDoc.m_CVendrCfg;

                XCPCtxVendorConfig mVendor = new XCPCtxVendorConfig();
                mVendor = g_CCPCtxVendorConfig;

                int i = 0;
                // Runs for the reported count, not to the list end. A null node stops it, and a
                // node without a successor stays current, so the remaining iterations check it
                // again. Example: a count of 3 with two nodes checks the second node twice.
                for (i = 0; i < XCPConAccount.xcpGetVendorConfigCount(); i++) {
                    if (mVendor == null) {
                        FileLog.DEBUG.I("mVendor is null");
                        break;
                    } else {
                        if (TextUtils.isEmpty(mVendor.m_szName) == false) {
                            // A node counts only when its name is LTEPRODUCT and its attribute
                            // name is MCCMNC; each match sets the vendor config value, so the last
                            // match wins.
                            if ("LTEPRODUCT".compareTo(mVendor.m_szName) == 0) {
                                if (TextUtils.isEmpty(mVendor.m_szAttrName) == false) {
                                    if ("MCCMNC".compareTo(mVendor.m_szAttrName) == 0) {
                                        XCPConAccount.xcpSetVendorConfigValue(mVendor.m_szAttrValue);
                                    }
                                }
                            }
                        }
                    }
                    if (mVendor.m_CNext != null) {
                        mVendor = mVendor.m_CNext;
                    }
                }
                XCPConAccount.xcpSetBGInstall(XCP_BG_INTSALL_VENDORCONFIG);
            }
            if (XCPConAccount.xcpGetWifiCount() >= 1) {
                g_CCPengSMLWapPush = xcpCtxParserNativeGetSMLWapPush();
                if (g_CCPengSMLWapPush == null) {
                    dravimex_parser_del();
                    FileLog.DEBUG.E("header parser Error");
                    return bResult;
                }
                g_CCPCtxWapDoc = new XCPCtxWapDoc();
                g_CCPCtxWapDoc.m_CWifi = XCPCtxWifi.PXWifi;
                g_CCPCtxWifi = g_CCPCtxWapDoc.m_CWifi;

                XCPCtxWifi mWifi = new XCPCtxWifi();
                mWifi = g_CCPCtxWifi;

                int i = 0;
                // Each node's Wi-Fi string goes to the agent adapter with the caller's context;
                // the number of iterations comes from xcpGetWifiCount, not from the list length.
                for (i = 0; i < XCPConAccount.xcpGetWifiCount(); i++) {
                    if (mWifi == null) {
                        FileLog.DEBUG.I("mWifi is null");
                    } else {
                        XCPAgentAdapter.xcpInstallWifiSetting(mWifi.m_szWifi, context);
                        if (mWifi.m_CNext != null) {
                            mWifi = mWifi.m_CNext;
                        }
                    }
                }
                XCPConAccount.xcpSetBGInstall(XCP_BG_INTSALL_WIFISETTING);
            }
            if (XCPConAccount.xcpGetVoWifiCount() >= 1) {
                g_CCPengSMLWapPush = xcpCtxParserNativeGetSMLWapPush();
                if (g_CCPengSMLWapPush == null) {
                    dravimex_parser_del();
                    FileLog.DEBUG.E("header parser Error");
                    return bResult;
                }
                g_CCPCtxWapDoc = new XCPCtxWapDoc();
                g_CCPCtxWapDoc.m_CVoWifi = XCPCtxVoWifi.PXVoWifi;
                g_CCPCtxVoWifi = g_CCPCtxWapDoc.m_CVoWifi;

                XCPCtxVoWifi mVoWifi = new XCPCtxVoWifi();
                mVoWifi = g_CCPCtxVoWifi;

                int i = 0;
                for (i = 0; i < XCPConAccount.xcpGetVoWifiCount(); i++) {
                    if (mVoWifi == null) {
                        FileLog.DEBUG.I("mVoWifi is null");
                    } else {
                        XCPAgentAdapter.xcpInstallVoWifiSetting(mVoWifi.m_szVoWifi, context);
                        if (mVoWifi.m_CNext != null) {
                            mVoWifi = mVoWifi.m_CNext;
                        }
                    }
                }
                XCPConAccount.xcpSetBGInstall(XCP_BG_INTSALL_VOWIFISETTING);
            }
        } catch (Exception e) {
            // An exception in any section still releases the parse before false is returned.
            dravimex_parser_del();
            FileLog.DEBUG.E(e.toString());
            return bResult;
        }
        // Normal exit: the parse is released once, after every handled section has used it.
        dravimex_parser_del();
        return true;
    }

    /**
     * Returns the port of the first proxy in g_CCPCtxPXLogicalMulti whose id equals PXId, or ""
     * when none matches or the match has no port. A port on the physical entry is preferred:
     * physical port 8080 with logical port 9201 gives 8080. PXId and each proxy id visited must be
     * non-null, or compareTo throws.
     */
    public static String xcpCtxParserSearchPXPort(String PXId) {
        String szRetData = "";
        XCPCtxPxLogical provCtxPxLogical = g_CCPCtxPXLogicalMulti;

        while (provCtxPxLogical != null) {
            if (PXId.compareTo(provCtxPxLogical.m_szProxyId) == 0) {
                if (provCtxPxLogical.m_CPxPhysical != null && provCtxPxLogical.m_CPxPhysical.m_CPort != null) {
                    szRetData = provCtxPxLogical.m_CPxPhysical.m_CPort.m_szPortNbr;
                } else if (provCtxPxLogical.m_CPort != null) {
                    szRetData = provCtxPxLogical.m_CPort.m_szPortNbr;
                }
                break;
            }
            provCtxPxLogical = provCtxPxLogical.m_CNext;
        }
        return szRetData;
    }

    static native void dravimex_parser_del();

    static native boolean dravimex_parser(byte[] pWbxmlData, long nWbxmlDataLen, int nContentType);

    static native int dravimex_GetParserContentType();

    static native int dravimex_GetParserHeaderLen();

    static native int dravimex_GetParserBodyLen();

    static native int dravimex_GetParserMACLen();

    static native int dravimex_GetParserSEC();

    static native byte[] dravimex_GetParserMAC();

    static native byte[] dravimex_GetParserBody();

}
