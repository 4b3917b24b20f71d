/*
 * Installs the accounts carried in a client-provisioning document received by WAP push, and drives
 * the install dialogue with the user. xcpInstall or xcpVerifyAuthentication stores the parsed
 * document in static state through xcpSetCurrentContexts, which also fixes the context type that
 * every later step switches on. Each install step builds a profile from the head entry of that
 * type's list and hands it to m_CInstaller. It then removes that head and either asks the UI to
 * offer the next account or clears all contexts and reports the outcome through messages to
 * XCPApplication.g_hView. PIN and MAC checks build a key from a network PIN, a user PIN or both,
 * digest the push body with it through XCPAuthMain, and compare the result with the MAC carried in
 * the push.
 */
package com.dravimex.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.XCPApplication;
import com.dravimex.eng.core.XCPAdapter;
import com.dravimex.eng.core.XCPAuthBase64;
import com.dravimex.eng.core.XCPAuthMain;
import com.dravimex.eng.core.XCPBearer;
import com.dravimex.eng.core.XCPBrowserInfo;
import com.dravimex.eng.core.XCPDBURLParserType;
import com.dravimex.eng.core.XCPDecoder;
import com.dravimex.eng.core.XCPDef;
import com.dravimex.eng.core.XCPEmailAccountInfo;
import com.dravimex.eng.core.XCPNVMSyncDMInfo;
import com.dravimex.eng.core.XCPNetPMProfileInfo;
import com.dravimex.eng.core.XCPSMLDSGlobalSyncInfo;
import com.dravimex.eng.core.XCPSMLWapPush;
import com.dravimex.eng.core.XCPStr;
import com.dravimex.eng.core.XCPUtil;
import com.dravimex.eng.core.XCPXcapInfo;
import com.dravimex.eng.parser.XCPCtxAccess;
import com.dravimex.eng.parser.XCPCtxAppAddr;
import com.dravimex.eng.parser.XCPCtxAppAuth;
import com.dravimex.eng.parser.XCPCtxApplication;
import com.dravimex.eng.parser.XCPCtxBootstrap;
import com.dravimex.eng.parser.XCPCtxClientIdentity;
import com.dravimex.eng.parser.XCPCtxNapDef;
import com.dravimex.eng.parser.XCPCtxParser;
import com.dravimex.eng.parser.XCPCtxPort;
import com.dravimex.eng.parser.XCPCtxPxLogical;
import com.dravimex.eng.parser.XCPCtxResource;
import com.dravimex.eng.parser.XCPCtxService;
import com.dravimex.eng.parser.XCPCtxToAddr;
import com.dravimex.eng.parser.XCPCtxToNapId;
import com.dravimex.eng.parser.XCPCtxToProxy;
import com.dravimex.eng.parser.XCPCtxVendorConfig;
import com.dravimex.eng.parser.XCPCtxWapDoc;
import com.dravimex.feature.XCPFeature;
import com.dravimex.interfaces.XCPInterface;
import com.dravimex.ui.XCPUIDetailFragment;

import java.util.Locale;

/**
 * Implementing the engine interfaces lets constants such as XCP_CONTEXT_*, XCP_RESULT_* and
 * XCP_WAP_PUSH_SEC_TYPE_* be used unqualified. Most state is static, so every instance shares one
 * current document, one context type and one install status; only the PIN attempt counter, the
 * rename value, the installer and the bearer table belong to an instance.
 */
public class XCPAgentAdapter implements XCPInterface, XCPDef, XCPDecoder {

    /**
     * Message ID of the push being installed. Every xcpInstall call overwrites it before any
     * check, so it holds the last push handed in even when that push is then rejected.
     */
    public static int g_nCPMsgID = 0;
    /**
     * Bit mask of install flags shared by all instances. xcpSetInstallStatus ORs bits in and only
     * xcpClearInstallStatus removes them, so a flag survives from one document to the next until
     * it is explicitly cleared.
     */
    static int m_nCPInstallStatus = 0;
    /**
     * Selects which list of the current document the install steps read: applications, logical
     * proxies or NAPDEFs. It is written only through xcpSetContextType, normally from
     * xcpSetCurrentContexts, and xcpDeleteContexts does not reset it.
     */
    private static int m_nCPCtxType = 0;
    /**
     * Document being installed. Its head entries are consumed one at a time as accounts are
     * installed, and xcpDeleteContexts sets it back to null when the last one is done or an
     * install is abandoned.
     */
    private static XCPCtxWapDoc m_CCPCtxWapDoc = null;
    /**
     * Remaining PIN attempts for this instance. It is decremented on each
     * XCP_RESULT_PIN_CHECK_RETRY and restored to the maximum after a success, an unsupported
     * account, an install failure or when the attempts run out.
     */
    private int m_nCPPinCheckCount = XCP_PIN_CHECK_MAX_COUNT;
    /**
     * Name the user chose for a NAP profile. xcpMakeAccountNAP uses it in place of the NAPDEF name
     * only while the rename bit is set in the install status.
     */
    private String m_szCPInstallProfileRename = "";
    /**
     * Installer that receives every built profile. It must be assigned before any
     * xcpInstallAccount* method runs, because those call it without a null check.
     */
    public XCPAppInstall m_CInstaller = null;
    /**
     * Table of bearer tokens and their text, searched by xcpGetBearerValue when a NAPDEF bearer is
     * given as a code rather than as text.
     */
    public XCPBearer[] m_CBearerValue = XCPAdapter.xcpSetDefaultBearerValue();

    public XCPAgentAdapter() {
        m_nCPPinCheckCount = XCP_PIN_CHECK_MAX_COUNT;
    }

    /**
     * Static, so a type set here applies to every instance at once and to whatever document is
     * current.
     */
    public static void xcpSetContextType(int nContextType) {
        m_nCPCtxType = nContextType;
    }

    public int xcpGetContextType() {
        return m_nCPCtxType;
    }

    /**
     * Records a new document and derives its context type. A null argument is ignored and leaves
     * the previous document and type in place. The order of tests sets the priority: a document
     * holding both an application and a NAPDEF gets XCP_CONTEXT_APPLICATION, so its NAPDEFs are
     * reached only through the application's references and never installed on their own.
     */
    public static void xcpSetCurrentContexts(XCPCtxWapDoc CPCtxWapDoc) {
        if (CPCtxWapDoc != null) {
            if (m_CCPCtxWapDoc != null) {
                m_CCPCtxWapDoc = null;
            }

            // 0: application, 1: logical proxy, 2: NAP definition, 3: vendor config, -1: none
            if (CPCtxWapDoc.m_CApplication != null) {
                xcpSetContextType(XCP_CONTEXT_APPLICATION);
            } else if (CPCtxWapDoc.m_CPxLogical != null) {
                xcpSetContextType(XCP_CONTEXT_PROXY);
            } else if (CPCtxWapDoc.m_CNapDef != null) {
                xcpSetContextType(XCP_CONTEXT_NAP);
            } else if (CPCtxWapDoc.m_CVendrCfg != null) {
                xcpSetContextType(XCP_CONTEXT_VENDORCONFIG);
            } else {
                xcpSetContextType(XCP_CONTEXT_NONE);
            }
            m_CCPCtxWapDoc = CPCtxWapDoc;
        }
    }

    public static XCPCtxWapDoc xcpGetCurrentContexts() {
        return m_CCPCtxWapDoc;
    }

    /**
     * ORs the flag in rather than replacing the mask, so several flags can be set together. For
     * example, status 0 plus XCP_INSTALL_NAP_PROFILE_RENAME gives just that bit, and setting a
     * second, different flag afterwards keeps both.
     */
    public void xcpSetInstallStatus(int nStatus) {
        m_nCPInstallStatus |= nStatus;
        FileLog.DEBUG.I("g_eCPInstallStatus: " + String.valueOf(m_nCPInstallStatus));
    }

    /**
     * Clears only the given bits by ANDing with their complement; with two flags set, clearing one
     * leaves the other untouched. It is static so installer paths such as the data-sync install
     * can call it without an instance.
     */
    public static void xcpClearInstallStatus(int nStatus) {
        m_nCPInstallStatus &= (~nStatus);
        FileLog.DEBUG.I("g_eCPInstallStatus: " + String.valueOf(m_nCPInstallStatus));
    }

    public int xcpGetInstallStatus() {
        FileLog.DEBUG.I("g_eCPInstallStatus: " + String.valueOf(m_nCPInstallStatus));
        return m_nCPInstallStatus;
    }

    /**
     * A null or empty name is ignored, so the previous rename value is kept rather than cleared.
     */
    public void xcpSetInstallProfileRename(String pszName) {
        if (!TextUtils.isEmpty(pszName)) {
            m_szCPInstallProfileRename = pszName;
        }
    }

    public String xcpGetInstallProfileRename() {
        return m_szCPInstallProfileRename;
    }

    /**
     * Releases an application entry by nulling its strings and walking each child chain. It does
     * not unlink the entry from the document's list, so callers unlink it first, as both callers
     * in this class do. The entry itself must be non-null.
     */
    public void xcpDeleteContextApplication(XCPCtxApplication ptApplication) {
        ptApplication.m_szAaccept = null;
        ptApplication.m_szAppId = null;
        ptApplication.m_szAprotocol = null;
        ptApplication.m_szName = null;
        ptApplication.m_szProviderId = null;
        ptApplication.m_szFrom = null;

        if (ptApplication.m_CToAddrList != null) {
            xcpCtxDelectContextToAddrList(ptApplication.m_CToAddrList);
            ptApplication.m_CToAddrList = null;
        }

        if (ptApplication.m_CToNapIdList != null) {
            xcpCtxDelectContextToNapIdList(ptApplication.m_CToNapIdList);
            ptApplication.m_CToNapIdList = null;
        }

        if (ptApplication.m_CToProxyList != null) {
            xcpCtxDelectContextToProxyList(ptApplication.m_CToProxyList);
            ptApplication.m_CToProxyList = null;
        }

        if (ptApplication.m_CAppAddr != null) {
            xcpCtxDelectContextAppAddr(ptApplication.m_CAppAddr);
            ptApplication.m_CAppAddr = null;
        }

        if (ptApplication.m_CAppAuth != null) {
            xcpCtxDelectContextAppAuth(ptApplication.m_CAppAuth);
            ptApplication.m_CAppAuth = null;
        }

        if (ptApplication.m_CResource != null) {
            xcpCtxDelectContextResource(ptApplication.m_CResource);
            ptApplication.m_CResource = null;
        }
    }

    /**
     * Walks the TO-ADDR chain by recursion, nulling each address; the recursion depth equals the
     * chain length. The m_CNext links themselves are left in place.
     */
    public void xcpCtxDelectContextToAddrList(XCPCtxToAddr ptCtx) {
        if (ptCtx != null) {
            ptCtx.m_szToAddr = null;

            if (ptCtx.m_CNext != null) {
                xcpCtxDelectContextToAddrList(ptCtx.m_CNext);
            }
        }
    }

    /**
     * Same recursive walk over the TO-NAPID chain, clearing each NAP ID string.
     */
    public void xcpCtxDelectContextToNapIdList(XCPCtxToNapId ptCtx) {
        if (ptCtx != null) {
            ptCtx.m_szToNapId = null;

            if (ptCtx.m_CNext != null) {
                xcpCtxDelectContextToNapIdList(ptCtx.m_CNext);
            }
        }
    }

    /**
     * Same recursive walk over the TO-PROXY chain, clearing each proxy name.
     */
    public void xcpCtxDelectContextToProxyList(XCPCtxToProxy ptCtx) {
        if (ptCtx != null) {
            ptCtx.m_szToProxy = null;

            if (ptCtx.m_CNext != null) {
                xcpCtxDelectContextToProxyList(ptCtx.m_CNext);
            }
        }
    }

    /**
     * Nulls each address entry's strings and clears everything under its port chain before moving
     * to the next address. The m_CPort reference stays set; only the strings beneath it are
     * cleared.
     */
    public void xcpCtxDelectContextAppAddr(XCPCtxAppAddr ptCtx) {
        if (ptCtx != null) {
            ptCtx.m_szAddr = null;
            ptCtx.m_szAddrType = null;

            if (ptCtx.m_CPort != null) {
                xcpCtxDelectContextPort(ptCtx.m_CPort);
            }

            if (ptCtx.m_CNext != null) {
                xcpCtxDelectContextAppAddr(ptCtx.m_CNext);
            }
        }
    }

    /**
     * Clears each port number and its service chain, then recurses to the next port, so a port
     * list of length n recurses n levels deep.
     */
    public void xcpCtxDelectContextPort(XCPCtxPort ptCtx) {
        if (ptCtx != null) {
            ptCtx.m_szPortNbr = null;

            if (ptCtx.m_CServiceList != null) {
                xcpCtxDelectContextServiceList(ptCtx.m_CServiceList);
            }

            if (ptCtx.m_CNext != null) {
                xcpCtxDelectContextPort(ptCtx.m_CNext);
            }
        }
    }

    /**
     * Recursively nulls every service name in the chain.
     */
    public void xcpCtxDelectContextServiceList(XCPCtxService ptCtx) {
        if (ptCtx != null) {
            ptCtx.m_szService = null;

            if (ptCtx.m_CNext != null) {
                xcpCtxDelectContextServiceList(ptCtx.m_CNext);
            }
        }
    }

    /**
     * All five credential strings of each authentication entry, secret included, are nulled before
     * the next entry is processed.
     */
    public void xcpCtxDelectContextAppAuth(XCPCtxAppAuth ptCtx) {
        if (ptCtx != null) {
            ptCtx.m_szAauthData = null;
            ptCtx.m_szAauthLevel = null;
            ptCtx.m_szAauthName = null;
            ptCtx.m_szAauthSecret = null;
            ptCtx.m_szAauthType = null;

            if (ptCtx.m_CNext != null) {
                xcpCtxDelectContextAppAuth(ptCtx.m_CNext);
            }
        }
    }

    /**
     * Nulls every string of each resource, including its URI and credentials, then recurses along
     * the chain.
     */
    public void xcpCtxDelectContextResource(XCPCtxResource ptCtx) {
        if (ptCtx != null) {
            ptCtx.m_szAaccept = null;
            ptCtx.m_szAauthData = null;
            ptCtx.m_szAauthName = null;
            ptCtx.m_szAauthSecret = null;
            ptCtx.m_szAauthType = null;
            ptCtx.m_szName = null;
            ptCtx.m_szStartPage = null;
            ptCtx.m_szUri = null;

            if (ptCtx.m_CNext != null) {
                xcpCtxDelectContextResource(ptCtx.m_CNext);
            }
        }
    }

    /**
     * Unlinks every application whose ID is one of the three e-mail IDs and keeps the rest in
     * their original order. Each entry's m_szAppId must be non-null, since compareTo is called on
     * it directly.
     */
    public void xcpDeleteContextApplicationEmail() {
        XCPCtxWapDoc ptCPContexts = null;
        XCPCtxApplication ptCurApplication = null;
        XCPCtxApplication ptPrevApplication = null;

        ptCPContexts = xcpGetCurrentContexts();

        if (ptCPContexts != null) {
            ptCurApplication = ptCPContexts.m_CApplication;
            ptPrevApplication = ptCurApplication;

            while (ptCurApplication != null) {
                if (ptCurApplication.m_szAppId.compareTo(XCP_STR_APPID_EMAIL_OUT_SMTP) != 0
                        && ptCurApplication.m_szAppId.compareTo(XCP_STR_APPID_EMAIL_IN_IMAP4) != 0
                        && ptCurApplication.m_szAppId.compareTo(XCP_STR_APPID_EMAIL_IN_POP3) != 0) {
                    ptPrevApplication = ptCurApplication;
                    ptCurApplication = ptCurApplication.m_CNext;
                    continue;
                }

                // prev equals cur only while cur is the list head, so this case replaces the head
                // and restarts both pointers at the new head. Trace for the list SMTP, browser,
                // POP3: SMTP is dropped as head; browser is kept and becomes prev; POP3 is spliced
                // out by linking browser to POP3's next, leaving just browser.
                if (ptPrevApplication == ptCurApplication) {
                    ptCPContexts.m_CApplication = ptCurApplication.m_CNext;
                    xcpDeleteContextApplication(ptCurApplication);
                    ptCurApplication = ptCPContexts.m_CApplication;
                    ptPrevApplication = ptCurApplication;
                } else {
                    // cur is not the head here, so linking prev past it removes it. prev stays
                    // where it is because the entry that follows may need removing too.
                    ptPrevApplication.m_CNext = ptCurApplication.m_CNext;
                    xcpDeleteContextApplication(ptCurApplication);
                    ptCurApplication = ptPrevApplication.m_CNext;
                }
            }
        }
    }

    /**
     * Pops the head application once it has been installed, so the next application becomes
     * current; xcpDeleteContextApplication then releases the popped entry's contents.
     */
    public void xcpDeleteContextCurrentApplication() {
        XCPCtxWapDoc ptCPContexts = null;

        ptCPContexts = xcpGetCurrentContexts();

        if (ptCPContexts != null && ptCPContexts.m_CApplication != null) {
            XCPCtxApplication ptApplication = ptCPContexts.m_CApplication;

            ptCPContexts.m_CApplication = ptApplication.m_CNext;
            xcpDeleteContextApplication(ptApplication);
        }
    }

    /**
     * Pops the head logical proxy; only its ID is nulled and its other fields are left as they
     * are.
     */
    public void xcpDeleteContextCurrentPxLogical() {
        XCPCtxWapDoc ptCPContexts = null;

        ptCPContexts = xcpGetCurrentContexts();

        if (ptCPContexts != null && ptCPContexts.m_CPxLogical != null) {
            XCPCtxPxLogical ptCurPxLogical = ptCPContexts.m_CPxLogical;

            ptCPContexts.m_CPxLogical = ptCurPxLogical.m_CNext;
            ptCurPxLogical.m_szProxyId = null;
        }
    }

    /**
     * Pops the head NAPDEF; only its ID is nulled and its other fields are left as they are.
     */
    public void xcpDeleteContextCurrentNapDef() {
        XCPCtxWapDoc ptCPContexts = null;

        ptCPContexts = xcpGetCurrentContexts();

        if (ptCPContexts != null && ptCPContexts.m_CNapDef != null) {
            XCPCtxNapDef ptCurNapDef = ptCPContexts.m_CNapDef;

            ptCPContexts.m_CNapDef = ptCurNapDef.m_CNext;
            ptCurNapDef.m_szNapId = null;
        }
    }

    /**
     * Clears the current document and the static list heads held by the parser context classes, so
     * a later document starts from empty state. Nothing happens when no document is current. Any
     * exception from those assignments is only logged. The context type keeps its last value until
     * the next xcpSetCurrentContexts.
     */
    public void xcpDeleteContexts() {
        if (xcpGetCurrentContexts() != null) {
            m_CCPCtxWapDoc = null;

            try {
                XCPCtxPxLogical.PX_h = null;
                XCPCtxNapDef.g_CPXDef_h = null;
                XCPCtxBootstrap.g_CPXBoot_h = null;
                XCPCtxClientIdentity.g_CPXClientId = null;
                XCPCtxVendorConfig.PXVendorConfig = null;
                XCPCtxApplication.g_CPXApp_h = null;
                XCPCtxAccess.g_CPXAccess_h = null;
            } catch (Exception e) {
                FileLog.DEBUG.E(e.toString());
            }
        }
    }

    /**
     * Linear search of m_CBearerValue for the first entry with this token, scanning at most
     * XCP_BEARER_END entries; the token must be present in the table. The found text replaces the
     * whole contents of pValue, because the caller's StringBuilder is the output.
     */
    public void xcpGetBearerValue(int nToken, StringBuilder pValue) {
        int nIdx = 0;
        String szValue;
        for (; nIdx < XCP_BEARER_END; nIdx++) {
            if (m_CBearerValue[nIdx].m_nToken == nToken) {
                break;
            }
        }

        szValue = m_CBearerValue[nIdx].m_szValue;
        pValue.replace(0, pValue.length(), szValue);

        FileLog.DEBUG.H("bearer: " + szValue);
    }

    /**
     * Copies the NAPDEF's address into pszAPN for display. pszNAPID only has to be non-empty and
     * is logged; the given ptNapDef is used as is, with no lookup by that ID. Returns true only
     * when an address was copied; pszAPN is left unchanged otherwise.
     */
    public boolean xcpDisplayDataGetAPN(XCPCtxNapDef ptNapDef, String pszNAPID, StringBuilder pszAPN) {
        boolean bResult = false;

        if (ptNapDef != null && !TextUtils.isEmpty(pszNAPID) && pszAPN != null) {
            FileLog.DEBUG.H("pszNAPID:" + pszNAPID);

            if (!TextUtils.isEmpty(ptNapDef.m_szNapAddr)) {
                pszAPN.replace(0, pszAPN.length(), ptNapDef.m_szNapAddr);

                FileLog.DEBUG.H("pszAPN:" + pszAPN);
                bResult = true;
            } else {
                FileLog.DEBUG.W("ptNapDef.pNapAddr null");
            }
        }

        return bResult;
    }

    /**
     * Fills pszBear from the first bearer entry only. If its first character passes
     * XCPStr.xcpStrIsAscii, the whole string is copied as text; otherwise that character is taken
     * as a token and translated through xcpGetBearerValue. Returns true whenever a bearer list
     * exists, even if its string is empty and pszBear stays unchanged.
     */
    public boolean xcpDisplayDataGetBear(XCPCtxNapDef ptNapDef, String pszNAPID, StringBuilder pszBear) {
        boolean bResult = false;

        if (ptNapDef != null && !TextUtils.isEmpty(pszNAPID) && pszBear != null) {
            FileLog.DEBUG.H("pszNAPID:" + pszNAPID);

            if (ptNapDef.m_CBearerList != null) {
                if (!TextUtils.isEmpty(ptNapDef.m_CBearerList.m_szBearer)) {

                    if (XCPStr.xcpStrIsAscii(ptNapDef.m_CBearerList.m_szBearer.charAt(0))) {
                        pszBear.replace(0, pszBear.length(), ptNapDef.m_CBearerList.m_szBearer);
                    } else {
                        xcpGetBearerValue(ptNapDef.m_CBearerList.m_szBearer.charAt(0), pszBear);
                    }

                    FileLog.DEBUG.H("pszBear:" + pszBear);
                }

                bResult = true;
            } else {
                FileLog.DEBUG.W("ptNapDef.ptBearerList null");
            }
        }

        return bResult;
    }

    /**
     * Turns an install outcome code into a UI message posted to XCPApplication.g_hView and keeps
     * the PIN attempt counter in step with it. Codes without a case, including XCP_RESULT_NONE,
     * post nothing and leave the counter alone.
     */
    public void xcpInstallResult(int nRet) {
        String szName = "";

        switch (nRet) {
            case XCP_RESULT_NAP_ACCOUNT_RENAME:
                xcpGetInstallProfileRename();

                XCPAuthBase64.encode(szName.getBytes());

                break;
            // Both success codes end the PIN dialogue, so the counter is restored for the next
            // push before the result message is posted.
            case XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS:
            case XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS:
                m_nCPPinCheckCount = XCP_PIN_CHECK_MAX_COUNT;
                XCPApplication.g_hView.sendEmptyMessage(XCP_INSTALL_RESULT_MESSAGE);
                break;
            case XCP_RESULT_ACCOUNT_NOT_SUPPORT:
                m_nCPPinCheckCount = XCP_PIN_CHECK_MAX_COUNT;
                XCPApplication.g_hView.sendEmptyMessage(XCP_INSTALL_NOT_SUPPORT_MESSAGE);
                break;
            // Each wrong PIN costs one attempt. With a maximum of N, the first N-1 failures post
            // the retry message and the Nth posts the install-failed message and restores the
            // counter to N for the next document.
            case XCP_RESULT_PIN_CHECK_RETRY:
                m_nCPPinCheckCount--;

                FileLog.DEBUG.I("Install Count : " + String.valueOf(m_nCPPinCheckCount));

                if (m_nCPPinCheckCount != 0) {
                    XCPApplication.g_hView.sendEmptyMessage(XCP_PINCODE_INPUNT_RETRY);
                } else {
                    XCPApplication.g_hView.sendEmptyMessage(XCP_INSTALL_FAIL_MESSAGE);
                    m_nCPPinCheckCount = XCP_PIN_CHECK_MAX_COUNT;
                }
                break;
            // A hard failure posts the failed message and restores the counter, so the next push
            // starts with the full number of attempts.
            case XCP_RESULT_INSTALL_FAIL:
                XCPApplication.g_hView.sendEmptyMessage(XCP_INSTALL_FAIL_MESSAGE);
                m_nCPPinCheckCount = XCP_PIN_CHECK_MAX_COUNT;
                break;
            default:
                break;
        }
    }

    /**
     * Picks a display name for the head entry of the current type and, when one exists, asks the
     * UI through XCP_INSTALL_NEW_ACCOUNT to offer that account. Only an empty message is sent; the
     * name is checked but not passed on. Applications fall back to their ID when unnamed, while
     * proxies and NAPs need a name. Returns false without posting anything when no document is
     * current.
     */
    public boolean XCPInstallNewAccount() {
        boolean bResult = false;
        XCPCtxWapDoc ptCPContexts = null;
        String szEncoded = null;

        ptCPContexts = xcpGetCurrentContexts();

        if (ptCPContexts != null) {
            switch (xcpGetContextType()) {
                case XCP_CONTEXT_APPLICATION:
                    if (ptCPContexts.m_CApplication != null) {
                        if (!TextUtils.isEmpty(ptCPContexts.m_CApplication.m_szName)) {
                            FileLog.DEBUG.H("app name:" + ptCPContexts.m_CApplication.m_szName);
                            szEncoded = ptCPContexts.m_CApplication.m_szName;
                        } else {
                            szEncoded = ptCPContexts.m_CApplication.m_szAppId;
                        }
                    }

                    break;
                case XCP_CONTEXT_PROXY:
                    if (ptCPContexts.m_CPxLogical != null && !TextUtils.isEmpty(ptCPContexts.m_CPxLogical.m_szName)) {
                        FileLog.DEBUG.H(" px name:" + ptCPContexts.m_CPxLogical.m_szName);
                        szEncoded = ptCPContexts.m_CPxLogical.m_szName;
                    }
                    break;
                case XCP_CONTEXT_NAP:
                    if (ptCPContexts.m_CNapDef != null && !TextUtils.isEmpty(ptCPContexts.m_CNapDef.m_szName)) {
                        FileLog.DEBUG.H("nap name:" + ptCPContexts.m_CNapDef.m_szName);
                        szEncoded = ptCPContexts.m_CNapDef.m_szName;
                    }
                    break;
                // Vendor-config and none types never yield a name, so they always end in the
                // install-failed message.
                default:
                    break;
            }

            if (!TextUtils.isEmpty(szEncoded)) {
                XCPApplication.g_hView.sendEmptyMessage(XCP_INSTALL_NEW_ACCOUNT);
                bResult = true;
            } else {
                FileLog.DEBUG.I("pEncoded is null");
                XCPApplication.g_hView.sendEmptyMessage(XCP_INSTALL_FAIL_MESSAGE);
            }
        }

        return bResult;
    }

    /**
     * Entry point for a parsed push: stores the message ID and the document, then branches on the
     * push security type. Returns XCP_ERROR_OK only when an install finished in this call. The
     * user-PIN branch returns XCP_ERROR_FAIL because the install then waits for user input. A null
     * document or push returns XCP_ERROR_FAIL and leaves the current document untouched.
     */
    public int xcpInstall(int nID, XCPCtxWapDoc ptCPContexts, XCPSMLWapPush ptWapPush, Context mContext, int subid) {
        g_nCPMsgID = nID;

        int nError = XCP_ERROR_FAIL;

        if (ptCPContexts == null) {
            FileLog.DEBUG.W("ptCPContexts null");

        } else if (ptWapPush == null) {
            FileLog.DEBUG.W("ptWapPush null");

        } else {
            // The document must be current before any install step, since every later step reads
            // it through xcpGetCurrentContexts rather than through this parameter.
            xcpSetCurrentContexts(ptCPContexts);
            FileLog.DEBUG.H("ptWapPush Security Type: " + String.valueOf(ptWapPush.m_CWapPushInfo.m_nSEC));

            switch (ptWapPush.m_CWapPushInfo.m_nSEC) {
                // Security type 0 installs straight away with no MAC check, then opens the
                // connection account settings for this subscription when the install step reports
                // success.
                case 0:
                    if (xcpInstallProgress(mContext)) {
                        XCPUIDetailFragment.xcpInstallConAccountSetting(mContext, subid);
                        nError = XCP_ERROR_OK;
                    } else
                        nError = XCP_ERROR_FAIL;
                    break;
                case XCP_WAP_PUSH_SEC_TYPE_USERWPIN:
                case XCP_WAP_PUSH_SEC_TYPE_USERNETWPIN:
                case XCP_WAP_PUSH_SEC_TYPE_USERPINMAC:
                    // These security types need a PIN entered by the user
                    Message message = XCPApplication.g_hView.obtainMessage(XCP_PINCODE_INPUT_MESSAGE, Integer.valueOf(subid));
                    XCPApplication.g_hView.sendMessage(message);
                    break;
                // Every other type, network-PIN pushes included, is verified with an empty user
                // PIN. Only types whose key needs no user input can pass that check; unknown types
                // always fail it.
                default:
                    if (!xcpInstallVerifyPinCode("", ptWapPush, mContext, subid)) {
                        FileLog.DEBUG.I("cpInstall fail");
                        xcpDeleteContexts();
                        nError = XCP_ERROR_FAIL;
                    } else {
                        // After a successful verify-and-install, the result depends on whether
                        // XCPInstallNewAccount still finds a named head entry in the current
                        // contexts. Either failure drops all contexts.
                        if (!XCPInstallNewAccount()) {
                            FileLog.DEBUG.I("wsscpInstallNewAccount FALSE");
                            xcpDeleteContexts();
                            nError = XCP_ERROR_FAIL;
                        } else
                            nError = XCP_ERROR_OK;
                    }
                    break;
            }
        }

        return nError;
    }

    /**
     * Drops the push's info and body references. A null message is only logged.
     */
    public void xcpPushHdlrFreeWapPushMsg(XCPSMLWapPush ptMsg) {
        if (ptMsg == null) {
            FileLog.DEBUG.W("ptMsg is null");
        } else {
            ptMsg.m_CWapPushInfo = null;
            ptMsg.m_byBody = null;
        }
    }

    /**
     * Installs the current account under a user-chosen name. The rename bit set here makes
     * xcpMakeAccountNAP use the new name instead of the NAPDEF name. It is not cleared in this
     * method, so it stays in effect for later NAP profiles until xcpClearInstallStatus removes it.
     * Always returns true; outcomes reach the UI through xcpInstallResult.
     */
    public boolean xcpInstallRename(String pszName, Context mContext) {
        boolean bReturn = true;
        int nRet = XCP_RESULT_INSTALL_FAIL;

        xcpSetInstallStatus(XCP_INSTALL_NAP_PROFILE_RENAME);

        xcpSetInstallProfileRename(pszName);

        FileLog.DEBUG.H("pszName:" + xcpGetInstallProfileRename());

        nRet = xcpInstallCurrentAccount(mContext);

        // Same continuation as xcpInstallProgress: the installed head is removed, then the next
        // account of the same type is offered, or everything is cleared and the result reported.
        if (nRet == XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS || nRet == XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS) {
            xcpInstallCurrentDelete();

            if (xcpInstallCheckNextAccount()) {
                XCPInstallNewAccount();
            } else {
                xcpDeleteContexts();
                xcpInstallResult(nRet);
            }
        } else {
            xcpInstallResult(nRet);
        }

        return bReturn;
    }

    /**
     * Checks the MAC of a network-PIN push without installing anything. Pushes of any other
     * security type are not checked and return true. A null push, an empty MAC, no network PIN for
     * the subscription, or an empty digest all return false.
     */
    public static boolean xcpInstallVerifyPinCode(Context context, XCPSMLWapPush ptWapPush, int subId) {
        boolean bResult = true;
        String szMAC = null;
        String szSecKey = null;
        String szDigest = null;
        int nSecKeyLen = 0;
        byte[] byDigest = null;
        byte[] byMac = null;
        String szDigestHex;
        String szMacHex;

        if (ptWapPush == null) {
            FileLog.DEBUG.W("ptWapPush null");
            bResult = false;
        } else if (ptWapPush.m_CWapPushInfo.m_nSEC != XCP_WAP_PUSH_SEC_TYPE_NETWPIN) {
            FileLog.DEBUG.W("not NETWPIN");
        } else {
            // The MAC bytes are decoded with the platform default charset so they can be compared
            // as text with the digest string.
            szMAC = new String(ptWapPush.m_CWapPushInfo.m_byMAC);

            if (TextUtils.isEmpty(szMAC)) {
                FileLog.DEBUG.W("szMAC is empty");
                bResult = false;
            } else {
                szSecKey = XCPSystem.xcpSystemApiGetNetPinFromSubscriberId(context, subId);

                if (TextUtils.isEmpty(szSecKey)) {
                    FileLog.DEBUG.W("szSecKey is empty");
                    bResult = false;
                } else {
                    nSecKeyLen = szSecKey.length();

                    FileLog.DEBUG.H("szSecKey is set");
                    FileLog.DEBUG.H("Len: " + String.valueOf(nSecKeyLen));

                    // Each char is narrowed to its low 8 bits, so a PIN of ASCII digits maps one
                    // to one; for example '1' becomes 0x31. The & 0xFF followed by the cast back
                    // to byte leaves that value unchanged.
                    byte[] bkey = new byte[nSecKeyLen];
                    int nByte = 0x00;

                    for (; nByte < nSecKeyLen; nByte++) {
                        bkey[nByte] = (byte) (((byte) szSecKey.charAt(nByte)) & 0xFF);
                    }

                    // The digest comes from XCPAuthMain.xcpAuthMakeDigestSHA1, fed with the key
                    // bytes, the push body and the body length recorded in the push info.
                    szDigest = XCPAuthMain.xcpAuthMakeDigestSHA1(XCP_CRED_TYPE_SHA1, bkey, bkey.length, ptWapPush.m_byBody, ptWapPush.m_CWapPushInfo.m_nBodyLen);

                    if (!TextUtils.isEmpty(szDigest)) {
                        byDigest = szDigest.getBytes();
                        // The hex forms of both values are built only for the log lines and play
                        // no part in the comparison.
                        szDigestHex = XCPUtil.xcpBytesToHexString(byDigest);
                        FileLog.DEBUG.H("Phone Make MAC Value : " + szDigestHex);

                        byMac = szMAC.getBytes();
                        szMacHex = XCPUtil.xcpBytesToHexString(byMac);
                        FileLog.DEBUG.H("CP MAC Value : " + szMacHex);

                        // This comparison ignores case, unlike xcpVerifyPinCode, which requires an
                        // exact match.
                        if (szDigest.compareToIgnoreCase(szMAC) != 0) {
                            FileLog.DEBUG.W("MAC is different");
                            bResult = false;
                        }
                    } else {
                        FileLog.DEBUG.W("szDigest is empty");
                        bResult = false;
                    }
                }
            }
        }

        return bResult;
    }

    /**
     * Instance path used during install: verifies the entered PIN and, on success, installs
     * through xcpInstallProgress and opens the account settings. On a failed check, user-PIN types
     * count a retry through xcpInstallResult, while network-PIN pushes fail outright because their
     * key comes from the subscription and a retry would use the same one. Returns true only when
     * the install step also succeeded.
     */
    public boolean xcpInstallVerifyPinCode(String pszPinCode, XCPSMLWapPush ptWapPush, Context context, int subid) {
        boolean bResult = false;

        FileLog.DEBUG.I("");

        if (ptWapPush == null) {
            FileLog.DEBUG.W("ptWapPush null");
        } else if (xcpVerifyPinCode(context, pszPinCode, ptWapPush, subid)) {
            if (xcpInstallProgress(context)) {
                XCPUIDetailFragment.xcpInstallConAccountSetting(context, subid);
                bResult = true;
            }
        } else {
            if (ptWapPush.m_CWapPushInfo.m_nSEC != XCP_WAP_PUSH_SEC_TYPE_NETWPIN) {
                xcpInstallResult(XCP_RESULT_PIN_CHECK_RETRY);
            } else {
                xcpInstallResult(XCP_RESULT_INSTALL_FAIL);
            }
        }
        return bResult;
    }

    /**
     * Installs the head account of the current type and decides what follows. On success the head
     * is removed; if more entries of that type remain, the UI is asked to offer the next one,
     * otherwise all contexts are cleared and the success is reported. Returns false only when the
     * install itself failed, after reporting that outcome.
     */
    public boolean xcpInstallProgress(Context mContext) {
        int nRet = XCP_RESULT_INSTALL_FAIL;
        boolean bRet = true;

        FileLog.DEBUG.I("");
        nRet = xcpInstallCurrentAccount(mContext);

        if (nRet == XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS || nRet == XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS) {
            xcpInstallCurrentDelete();

            if (xcpInstallCheckNextAccount()) {
                XCPInstallNewAccount();
            } else {
                xcpDeleteContexts();
                xcpInstallResult(nRet);
            }
        } else {
            xcpInstallResult(nRet);
            bRet = false;
        }
        return bRet;
    }

    /**
     * True when the current type's list still has a head entry. It is called after
     * xcpInstallCurrentDelete, so it tells whether another account of the same type is waiting;
     * entries of other types are never reached.
     */
    public boolean xcpInstallCheckNextAccount() {
        boolean bResult = false;
        XCPCtxWapDoc ptCPContexts = null;

        ptCPContexts = xcpGetCurrentContexts();

        if (ptCPContexts != null) {
            switch (xcpGetContextType()) {
                case XCP_CONTEXT_APPLICATION:
                    if (ptCPContexts.m_CApplication != null) {
                        bResult = true;
                    }
                    break;
                case XCP_CONTEXT_PROXY:
                    if (ptCPContexts.m_CPxLogical != null) {
                        bResult = true;
                    }
                    break;
                case XCP_CONTEXT_NAP:
                    if (ptCPContexts.m_CNapDef != null) {
                        bResult = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return bResult;
    }

    /**
     * Removes the head entry matching the context type. It must run only after that entry was
     * installed, because the next install reads the new head.
     */
    public void xcpInstallCurrentDelete() {
        switch (xcpGetContextType()) {
            case XCP_CONTEXT_APPLICATION:
                xcpDeleteContextCurrentApplication();
                break;
            case XCP_CONTEXT_PROXY:
                xcpDeleteContextCurrentPxLogical();
                break;
            case XCP_CONTEXT_NAP:
                xcpDeleteContextCurrentNapDef();
                break;
            default:
                break;
        }
    }

    /**
     * Installs the head entry of the current type. Applications are routed by an exact,
     * case-sensitive match of their ID to the installer for that ID. An unknown ID yields
     * XCP_RESULT_ACCOUNT_NOT_SUPPORT and an empty one XCP_RESULT_INSTALL_FAIL. A missing head
     * entry or an unhandled type returns XCP_RESULT_NONE, which xcpInstallResult ignores.
     */
    public int xcpInstallCurrentAccount(Context mContext) {
        XCPCtxWapDoc ptCPContexts = null;
        int nRet = XCP_RESULT_NONE;

        ptCPContexts = xcpGetCurrentContexts();

        if (ptCPContexts == null) {
            FileLog.DEBUG.W("ptCPContexts is null");
            nRet = XCP_RESULT_INSTALL_FAIL;
        } else {
            switch (xcpGetContextType()) {
                case XCP_CONTEXT_APPLICATION:
                    if (ptCPContexts.m_CApplication != null) {
                        if (!TextUtils.isEmpty(ptCPContexts.m_CApplication.m_szAppId)) {
                            if (ptCPContexts.m_CApplication.m_szAppId.compareTo("w2") == 0) {
                                nRet = xcpInstallAccountBrowser(ptCPContexts, mContext);
                            } else if (ptCPContexts.m_CApplication.m_szAppId.compareTo("w4") == 0) {
                                nRet = xcpInstallAccountMMS(ptCPContexts, mContext);
                            } else if (ptCPContexts.m_CApplication.m_szAppId.compareTo(XCP_STR_APPID_STREAMING) == 0) {
                                nRet = xcpInstallAccountStreaming(ptCPContexts, mContext);
                            } else if (ptCPContexts.m_CApplication.m_szAppId.compareTo("w5") == 0) {
                                nRet = xcpInstallAccountSyncMLDS(ptCPContexts, mContext);
                            } else if (ptCPContexts.m_CApplication.m_szAppId.compareTo("w7") == 0) {
                                nRet = xcpInstallAccountSyncMLDM(ptCPContexts, mContext);
                            } else if (ptCPContexts.m_CApplication.m_szAppId.compareTo("ap9227") == 0) {
                                nRet = xcpInstallAccountXcap(ptCPContexts, mContext);
                            } else if (ptCPContexts.m_CApplication.m_szAppId.compareTo(XCP_STR_APPID_EMAIL_OUT_SMTP) == 0
                                    || ptCPContexts.m_CApplication.m_szAppId.compareTo(XCP_STR_APPID_EMAIL_IN_IMAP4) == 0
                                    || ptCPContexts.m_CApplication.m_szAppId.compareTo(XCP_STR_APPID_EMAIL_IN_POP3) == 0) {
                                nRet = xcpInstallAccountEmail(ptCPContexts, mContext);
                            } else
                                nRet = XCP_RESULT_ACCOUNT_NOT_SUPPORT;
                        } else
                            nRet = XCP_RESULT_INSTALL_FAIL;
                    }
                    break;
                case XCP_CONTEXT_PROXY:
                    if (ptCPContexts.m_CPxLogical != null) {
                        nRet = xcpInstallAccountProxy(ptCPContexts, mContext);
                    }
                    break;
                case XCP_CONTEXT_NAP:
                    if (ptCPContexts.m_CNapDef != null) {
                        nRet = xcpInstallAccountNAP(ptCPContexts, mContext);
                    }
                    break;
                default:
                    break;
            }
        }
        return nRet;
    }

    /**
     * Installs a standalone NAPDEF whose ID, name and address must all be non-empty. The lookup
     * searches from the head for the head's own ID, so the profile is always built from the head
     * entry. Bearers containing CSD, or starting with the fixed code checked here, return
     * XCP_RESULT_ACCOUNT_NOT_SUPPORT before the installer is called.
     */
    private int xcpInstallAccountNAP(XCPCtxWapDoc ptCPContexts, Context mContext) {
        int nResult = XCP_RESULT_INSTALL_FAIL;
        int nRet = XCP_RESULT_INSTALL_FAIL;
        XCPNetPMProfileInfo ptNetProfile = null;
        XCPCtxNapDef ptNapDef = null;

        if (ptCPContexts != null && ptCPContexts.m_CNapDef != null) {
            ptNapDef = ptCPContexts.m_CNapDef;

            if (TextUtils.isEmpty(ptNapDef.m_szNapId) || TextUtils.isEmpty(ptNapDef.m_szName) || TextUtils.isEmpty(ptNapDef.m_szNapAddr)) {
                nResult = XCP_RESULT_INSTALL_FAIL;
                FileLog.DEBUG.E("m_szNapId:" + ptNapDef.m_szNapId + " m_szName:" + ptNapDef.m_szName + " m_szNapAddr:" + ptNapDef.m_szNapAddr);
            } else {
                ptNetProfile = xcpMakeAccountNAP(ptNapDef.m_szNapId, ptNapDef);

                if (ptNetProfile == null) {
                    nResult = nRet;
                } else {
                    if (ptNapDef.m_CBearerList != null && !TextUtils.isEmpty(ptNapDef.m_CBearerList.m_szBearer)) {
                        FileLog.DEBUG.H("ptNapDef.ptBearerList.pBearer:" + ptNapDef.m_CBearerList.m_szBearer);

                        // CSD bearers are not supported
                        if (ptNapDef.m_CBearerList.m_szBearer.contains("CSD") || ptNapDef.m_CBearerList.m_szBearer.charAt(0) == '\u00aa') {
                            return XCP_RESULT_ACCOUNT_NOT_SUPPORT;
                        }
                    }

                    // The NAP, MMS, streaming and proxy paths pass an empty string where the other
                    // installers pass their application profile.
                    nRet = m_CInstaller.xcpInstallNetProfile(XCP_APPID_NAP, ptNetProfile, mContext, "");
                    nResult = nRet;
                }
            }
        }
        return nResult;
    }

    /**
     * Installs an e-mail application. It builds the connection profile from the application's
     * proxy or NAP reference, fills an e-mail profile and rejects CSD bearers before installing.
     * The bearer test reads the document's head NAPDEF, which need not be the one the application
     * referenced. A NAP success code is mapped to the application success code so
     * xcpInstallProgress treats both alike.
     */
    public int xcpInstallAccountEmail(XCPCtxWapDoc ptCPContexts, Context mContext) {
        int nRet = XCP_RESULT_NONE;
        XCPCtxApplication ptApplication = null;
        XCPNetPMProfileInfo ptNetProfile = null;
        XCPEmailAccountInfo ptEmailProfile = null;

        if (ptCPContexts != null && ptCPContexts.m_CApplication != null) {
            ptApplication = ptCPContexts.m_CApplication;

            ptEmailProfile = new XCPEmailAccountInfo();

            ptNetProfile = xcpMakeApplicationNAP(ptApplication, ptCPContexts.m_CPxLogical, ptCPContexts.m_CNapDef);

            if (xcpMakeAccountEmail(ptApplication, ptEmailProfile)) {
                if (ptCPContexts.m_CNapDef != null && ptCPContexts.m_CNapDef.m_CBearerList != null && !TextUtils.isEmpty(ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer)) {
                    FileLog.DEBUG.H("ptNapDef.ptBearerList.pBearer:" + ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer);

                    if (ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.contains("CSD") || ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.charAt(0) == '\u00aa') {
                        return XCP_RESULT_ACCOUNT_NOT_SUPPORT;
                    }
                }

                nRet = m_CInstaller.xcpInstallNetProfile(XCP_APPID_EMAIL, ptNetProfile, mContext, ptEmailProfile);

                if (nRet == XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS) {
                    nRet = XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS;
                }
            }
        } else {
            FileLog.DEBUG.W("ptCPContexts is null");
        }

        return nRet;
    }

    /**
     * Chooses the builder by exact app ID. An ID that is none of the three leaves the profile
     * empty yet still returns true; only null arguments return false.
     */
    private boolean xcpMakeAccountEmail(XCPCtxApplication ptApplication, XCPEmailAccountInfo ptEmailProfile) {
        boolean bResult = false;

        if (ptApplication != null && ptEmailProfile != null) {
            if (ptApplication.m_szAppId.compareTo(XCP_STR_APPID_EMAIL_OUT_SMTP) == 0) {
                bResult = xcpMakeAccountEmailSTMP(ptApplication, ptEmailProfile);
            } else if (ptApplication.m_szAppId.compareTo(XCP_STR_APPID_EMAIL_IN_IMAP4) == 0) {
                bResult = xcpMakeAccountEmailIMAP4(ptApplication, ptEmailProfile);
            } else if (ptApplication.m_szAppId.compareTo(XCP_STR_APPID_EMAIL_IN_POP3) == 0) {
                bResult = xcpMakeAccountEmailPOP3(ptApplication, ptEmailProfile);
            } else {
                bResult = true;
            }
        }

        return bResult;
    }

    /**
     * Fills a POP3 receive profile with fixed defaults, then copies what the application provides.
     * Values the application lacks leave the profile's fields as they were.
     */
    private boolean xcpMakeAccountEmailPOP3(XCPCtxApplication ptApplication, XCPEmailAccountInfo ptEmailProfile) {
        boolean bResult = true;

        if (ptApplication == null || ptEmailProfile == null) {
            bResult = false;
        } else {
            // Receiving server type 1 here, against 2 in the IMAP4 builder, is the only fixed
            // value that tells the two receive kinds apart.
            ptEmailProfile.m_nReceiving_server_type = 1;
            ptEmailProfile.m_nRetrieval_mode = 0;
            ptEmailProfile.m_nUse_security = 0;
            ptEmailProfile.m_nKeep_on_server = 1;
            ptEmailProfile.m_nFlag1 = 0;

            if (ptApplication.m_CAppAddr != null) {
                if (!TextUtils.isEmpty(ptApplication.m_CAppAddr.m_szAddr)) {
                    ptEmailProfile.m_szReceiving_server_addr = ptApplication.m_CAppAddr.m_szAddr;

                    FileLog.DEBUG.H("receiving_server_addr:" + ptEmailProfile.m_szReceiving_server_addr);
                }

                if (ptApplication.m_CAppAddr.m_CPort != null && !TextUtils.isEmpty(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr)) {
                    // The same port fills both m_nPort_num and m_nReceive_port. A non-numeric port
                    // makes Integer.parseInt throw NumberFormatException, which is not caught in
                    // this class.
                    ptEmailProfile.m_nPort_num = Integer.parseInt(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr);
                }

                if (!TextUtils.isEmpty(ptApplication.m_CAppAddr.m_szAddr)) {
                    ptEmailProfile.m_szReceive_host = ptApplication.m_CAppAddr.m_szAddr;

                    FileLog.DEBUG.H("receive_host:" + ptEmailProfile.m_szReceive_host);
                }

                if (ptApplication.m_CAppAddr.m_CPort != null && !TextUtils.isEmpty(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr)) {
                    ptEmailProfile.m_nReceive_port = Integer.parseInt(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr);

                    FileLog.DEBUG.H("receive_port:" + ptEmailProfile.m_nReceive_port);
                }

                // Only the first service of the first port is inspected. STARTTLS, compared
                // without case, selects tls; the decimal text of XCP_EMAIL_SSL_PORT_POP3 selects
                // ssl; anything else, or no service list, selects off. That service's m_szService
                // must be non-null.
                if (ptApplication.m_CAppAddr.m_CPort != null && ptApplication.m_CAppAddr.m_CPort.m_CServiceList != null) {
                    if (ptApplication.m_CAppAddr.m_CPort.m_CServiceList.m_szService.equalsIgnoreCase("STARTTLS")) {
                        ptEmailProfile.m_szReceive_security = "tls";
                    } else if (ptApplication.m_CAppAddr.m_CPort.m_CServiceList.m_szService.equalsIgnoreCase(String.valueOf(XCP_EMAIL_SSL_PORT_POP3))) {
                        ptEmailProfile.m_szReceive_security = "ssl";
                    } else {
                        ptEmailProfile.m_szReceive_security = "off";
                    }
                } else {
                    ptEmailProfile.m_szReceive_security = "off";
                }
                FileLog.DEBUG.H("receive_security:" + ptEmailProfile.m_szReceive_security);
            }

            // The authentication level is only logged; it never changes the profile.
            if (ptApplication.m_CAppAuth != null && !TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthLevel)) {
                FileLog.DEBUG.H("pAauthLevel:" + ptApplication.m_CAppAuth.m_szAauthLevel);
            }

            if (ptApplication.m_CAppAuth != null && !TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthName)) {
                ptEmailProfile.m_szUser_name = ptApplication.m_CAppAuth.m_szAauthName;

                FileLog.DEBUG.H("user_name:" + ptEmailProfile.m_szUser_name);
            }

            if (ptApplication.m_CAppAuth != null && !TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthSecret)) {
                ptEmailProfile.m_szPassword = ptApplication.m_CAppAuth.m_szAauthSecret;

                FileLog.DEBUG.H("password is set");
            }

            // m_szFrom fills only the send-from field here; the SMTP builder also uses it as the
            // account address.
            if (!TextUtils.isEmpty(ptApplication.m_szFrom)) {
                ptEmailProfile.m_szSend_from = ptApplication.m_szFrom;

                FileLog.DEBUG.H("send_from:" + ptEmailProfile.m_szSend_from);
            }

            if (!TextUtils.isEmpty(ptApplication.m_szProviderId)) {
                ptEmailProfile.m_szProvider_id = ptApplication.m_szProviderId;

                FileLog.DEBUG.H("provider_id:" + ptEmailProfile.m_szProvider_id);
            }

            if (!TextUtils.isEmpty(ptApplication.m_szAppId)) {
                ptEmailProfile.m_szService = ptApplication.m_szAppId;

                FileLog.DEBUG.H("service:" + ptEmailProfile.m_szService);
            }
        }

        return bResult;
    }

    /**
     * Same mapping as the POP3 builder apart from the server type and the SSL port constant used
     * for the ssl test.
     */
    private boolean xcpMakeAccountEmailIMAP4(XCPCtxApplication ptApplication, XCPEmailAccountInfo ptEmailProfile) {
        boolean bResult = true;

        if (ptApplication == null || ptEmailProfile == null) {
            bResult = false;
        } else {
            ptEmailProfile.m_nReceiving_server_type = 2;
            ptEmailProfile.m_nRetrieval_mode = 0;
            ptEmailProfile.m_nUse_security = 0;
            ptEmailProfile.m_nKeep_on_server = 1;
            ptEmailProfile.m_nFlag1 = 0;

            if (ptApplication.m_CAppAddr != null) {
                if (!TextUtils.isEmpty(ptApplication.m_CAppAddr.m_szAddr)) {
                    ptEmailProfile.m_szReceiving_server_addr = ptApplication.m_CAppAddr.m_szAddr;

                    FileLog.DEBUG.H("receiving_server_addr:" + ptEmailProfile.m_szReceiving_server_addr);
                }

                if (ptApplication.m_CAppAddr.m_CPort != null && !TextUtils.isEmpty(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr)) {
                    // Integer.valueOf is unboxed into the int field, so it behaves like parseInt,
                    // including the exception on non-numeric text.
                    ptEmailProfile.m_nPort_num = Integer.valueOf(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr);

                    FileLog.DEBUG.H("port_num:" + String.valueOf(ptEmailProfile.m_nPort_num));
                }

                if (!TextUtils.isEmpty(ptApplication.m_CAppAddr.m_szAddr)) {
                    ptEmailProfile.m_szReceive_host = ptApplication.m_CAppAddr.m_szAddr;

                    FileLog.DEBUG.H("receive_host:" + ptEmailProfile.m_szReceive_host);
                }

                if (ptApplication.m_CAppAddr.m_CPort != null && !TextUtils.isEmpty(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr)) {
                    ptEmailProfile.m_nReceive_port = Integer.parseInt(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr);

                    FileLog.DEBUG.H("receive_port:" + ptEmailProfile.m_nReceive_port);
                }

                // As in the POP3 builder, only the first service decides, here compared against
                // the text of XCP_EMAIL_SSL_PORT_IMAP4.
                if (ptApplication.m_CAppAddr.m_CPort != null && ptApplication.m_CAppAddr.m_CPort.m_CServiceList != null) {
                    if (ptApplication.m_CAppAddr.m_CPort.m_CServiceList.m_szService.equalsIgnoreCase("STARTTLS")) {
                        ptEmailProfile.m_szReceive_security = "tls";
                    } else if (ptApplication.m_CAppAddr.m_CPort.m_CServiceList.m_szService.equalsIgnoreCase(String.valueOf(XCP_EMAIL_SSL_PORT_IMAP4))) {
                        ptEmailProfile.m_szReceive_security = "ssl";
                    } else {
                        ptEmailProfile.m_szReceive_security = "off";
                    }
                } else {
                    ptEmailProfile.m_szReceive_security = "off";
                }
                FileLog.DEBUG.H("receive_security:" + ptEmailProfile.m_szReceive_security);
            }

            if (ptApplication.m_CAppAuth != null && !TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthLevel)) {
                FileLog.DEBUG.H("pAauthLevel:" + ptApplication.m_CAppAuth.m_szAauthLevel);
            }

            if (ptApplication.m_CAppAuth != null && !TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthName)) {
                ptEmailProfile.m_szUser_name = ptApplication.m_CAppAuth.m_szAauthName;

                FileLog.DEBUG.H("user_name:" + ptEmailProfile.m_szUser_name);
            }

            if (ptApplication.m_CAppAuth != null && !TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthSecret)) {
                ptEmailProfile.m_szPassword = ptApplication.m_CAppAuth.m_szAauthSecret;

                FileLog.DEBUG.H("password is set");
            }

            if (!TextUtils.isEmpty(ptApplication.m_szFrom)) {
                ptEmailProfile.m_szSend_from = ptApplication.m_szFrom;

                FileLog.DEBUG.H("send_from:" + ptEmailProfile.m_szSend_from);
            }

            if (!TextUtils.isEmpty(ptApplication.m_szProviderId)) {
                ptEmailProfile.m_szProvider_id = ptApplication.m_szProviderId;

                FileLog.DEBUG.H("provider_id:" + ptEmailProfile.m_szProvider_id);
            }

            if (!TextUtils.isEmpty(ptApplication.m_szAppId)) {
                ptEmailProfile.m_szService = ptApplication.m_szAppId;

                FileLog.DEBUG.H("service:" + ptEmailProfile.m_szService);
            }
        }

        return bResult;
    }

    /**
     * Fills the sending side of the e-mail profile. The fixed values, port 25 among them, are
     * defaults that the application's own port replaces when one is given.
     */
    private boolean xcpMakeAccountEmailSTMP(XCPCtxApplication ptApplication, XCPEmailAccountInfo ptEmailProfile) {
        boolean bResult = true;

        if (ptApplication == null || ptEmailProfile == null) {
            bResult = false;
        } else {
            ptEmailProfile.m_nSending_server_type = 3;
            ptEmailProfile.m_nSending_port_num = 25;
            ptEmailProfile.m_nSending_security = 0;
            ptEmailProfile.m_nFlag2 = 1;
            ptEmailProfile.m_nPop_before_smtp = 0;

            // The From address becomes both the account's e-mail address and its send-from value.
            if (!TextUtils.isEmpty(ptApplication.m_szFrom)) {
                ptEmailProfile.m_szEmail_addr = ptApplication.m_szFrom;

                FileLog.DEBUG.H("email_addr:" + ptEmailProfile.m_szEmail_addr);
            }

            if (!TextUtils.isEmpty(ptApplication.m_szFrom)) {
                ptEmailProfile.m_szSend_from = ptApplication.m_szFrom;

                FileLog.DEBUG.H("send_from:" + ptEmailProfile.m_szSend_from);
            }

            if (!TextUtils.isEmpty(ptApplication.m_szProviderId)) {
                ptEmailProfile.m_szProvider_id = ptApplication.m_szProviderId;

                FileLog.DEBUG.H("provider_id:" + ptEmailProfile.m_szProvider_id);
            }

            if (!TextUtils.isEmpty(ptApplication.m_szAppId)) {
                ptEmailProfile.m_szService = ptApplication.m_szAppId;

                FileLog.DEBUG.H("service:" + ptEmailProfile.m_szService);
            }

            if (ptApplication.m_CAppAddr != null && !TextUtils.isEmpty(ptApplication.m_CAppAddr.m_szAddr)) {
                ptEmailProfile.m_szSend_host = ptApplication.m_CAppAddr.m_szAddr;

                FileLog.DEBUG.H("send_host:" + ptEmailProfile.m_szSend_host);
            }

            if (ptApplication.m_CAppAddr != null && ptApplication.m_CAppAddr.m_CPort != null
                    && !TextUtils.isEmpty(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr)) {
                ptEmailProfile.m_nSend_port = Integer.parseInt(ptApplication.m_CAppAddr.m_CPort.m_szPortNbr);

                FileLog.DEBUG.H("send_port:" + ptEmailProfile.m_nSend_port);
            }

            // Authentication is marked yes whenever an authentication block exists, even when its
            // name and secret are empty.
            if (ptApplication.m_CAppAuth != null) {
                ptEmailProfile.m_szSend_auth = "yes";
            } else {
                ptEmailProfile.m_szSend_auth = "no";
            }

            // Same first-service rule as the receive builders, tested against the text of
            // XCP_EMAIL_SSL_PORT_SMTP.
            if (ptApplication.m_CAppAddr != null && ptApplication.m_CAppAddr.m_CPort != null
                    && ptApplication.m_CAppAddr.m_CPort.m_CServiceList != null) {
                if (ptApplication.m_CAppAddr.m_CPort.m_CServiceList.m_szService.equalsIgnoreCase("STARTTLS")) {
                    ptEmailProfile.m_szSend_security = "tls";
                } else if (ptApplication.m_CAppAddr.m_CPort.m_CServiceList.m_szService.equalsIgnoreCase(String.valueOf(XCP_EMAIL_SSL_PORT_SMTP))) {
                    ptEmailProfile.m_szSend_security = "ssl";
                } else {
                    ptEmailProfile.m_szSend_security = "off";
                }
            } else {
                ptEmailProfile.m_szSend_security = "off";
            }
            FileLog.DEBUG.H("send_security:" + ptEmailProfile.m_szSend_security);

            if (ptApplication.m_CAppAuth != null) {
                FileLog.DEBUG.H("ptApplication.ptAppAuth");

                if (!TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthName)) {
                    ptEmailProfile.m_szSending_user = ptApplication.m_CAppAuth.m_szAauthName;

                    FileLog.DEBUG.H("sending_user:" + ptEmailProfile.m_szSending_user);
                }

                if (!TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthSecret)) {
                    ptEmailProfile.m_szSending_password = ptApplication.m_CAppAuth.m_szAauthSecret;

                    FileLog.DEBUG.H("sending_password is set");
                }
                // m_nSending_auth mirrors m_szSend_auth as a number: 1 with an authentication
                // block and 0 without one.
                ptEmailProfile.m_nSending_auth = 1;
            } else {
                FileLog.DEBUG.W("ptApplication.ptAppAuth is null");
                ptEmailProfile.m_nSending_auth = 0;
            }
        }

        return bResult;
    }

    /**
     * Fills a device-management profile. The server comes from the first TO-ADDR, or from the
     * first APPADDR only when there is no TO-ADDR list at all; a TO-ADDR list whose first address
     * is empty leaves the server fields unset. Returns false only for null arguments.
     */
    private boolean xcpMakeAccountSyncMLDM(XCPCtxApplication ptApplication, XCPNVMSyncDMInfo ptSyncMLDMProfile) {
        boolean bResult = false;
        XCPDBURLParserType getParser = null;
        XCPCtxAppAuth ptAppAuth = null;
        if (ptApplication != null && ptSyncMLDMProfile != null) {
            bResult = true;
            if (!TextUtils.isEmpty(ptApplication.m_szName)) {
                ptSyncMLDMProfile.m_szProfileName = ptApplication.m_szName;

                FileLog.DEBUG.H("szProfileName:" + ptSyncMLDMProfile.m_szProfileName);
            }

            if (ptApplication.m_CToAddrList != null) {
                if (!TextUtils.isEmpty(ptApplication.m_CToAddrList.m_szToAddr)) {
                    ptSyncMLDMProfile.m_szServerUrl = ptApplication.m_CToAddrList.m_szToAddr;
                    ptSyncMLDMProfile.m_nServerPort = 0;

                    // xcpURLParser splits the address; the parser's URL replaces the raw value,
                    // and host, path, port and protocol all come from the same result, so the 0
                    // written to the port just before is always replaced.
                    getParser = XCPUtil.xcpURLParser(ptSyncMLDMProfile.m_szServerUrl);

                    ptSyncMLDMProfile.m_szServerUrl = getParser.m_szURL;
                    ptSyncMLDMProfile.m_szServerIP = getParser.m_szAddress;
                    ptSyncMLDMProfile.m_szPath = getParser.m_szPath;
                    ptSyncMLDMProfile.m_nServerPort = getParser.m_nPort;
                    ptSyncMLDMProfile.m_szProtocol = getParser.m_szProtocol;

                    FileLog.DEBUG.H("szHttpServerUrl:" + ptSyncMLDMProfile.m_szServerUrl + " szHttpServerHostName:" + ptSyncMLDMProfile.m_szServerIP + " szHttpServerPath:" + ptSyncMLDMProfile.m_szPath);
                }
            } else if (ptApplication.m_CAppAddr != null && !TextUtils.isEmpty(ptApplication.m_CAppAddr.m_szAddr)) {
                ptSyncMLDMProfile.m_szServerUrl = ptApplication.m_CAppAddr.m_szAddr;
                ptSyncMLDMProfile.m_nServerPort = 0;

                getParser = XCPUtil.xcpURLParser(ptSyncMLDMProfile.m_szServerUrl);

                ptSyncMLDMProfile.m_szServerUrl = getParser.m_szURL;
                ptSyncMLDMProfile.m_szServerIP = getParser.m_szAddress;
                ptSyncMLDMProfile.m_szPath = getParser.m_szPath;
                ptSyncMLDMProfile.m_nServerPort = getParser.m_nPort;
                ptSyncMLDMProfile.m_szProtocol = getParser.m_szProtocol;

                FileLog.DEBUG.H("szHttpServerUrl:" + ptSyncMLDMProfile.m_szServerUrl + " szHttpServerHostName:" + ptSyncMLDMProfile.m_szServerIP + " szHttpServerPath:" + ptSyncMLDMProfile.m_szPath);
            }
            // Walks every authentication entry. Level APPSRV fills the server credentials, any
            // other non-empty level fills the client ones, and entries with an empty level are
            // skipped. A later entry for the same side overwrites an earlier one; for example, two
            // APPSRV entries leave the second one's name and secret.
            ptAppAuth = ptApplication.m_CAppAuth;

            while (ptAppAuth != null) {
                if (!TextUtils.isEmpty(ptAppAuth.m_szAauthLevel)) {
                    if (ptAppAuth.m_szAauthLevel.compareTo("APPSRV") == 0) {
                        if (!TextUtils.isEmpty(ptAppAuth.m_szAauthType)) {
                            FileLog.DEBUG.H("ptAppAuth.pAauthType:" + ptAppAuth.m_szAauthType);
                            ptSyncMLDMProfile.m_szServerAuthType = ptAppAuth.m_szAauthType;
                        }

                        if (!TextUtils.isEmpty(ptAppAuth.m_szAauthName)) {
                            ptSyncMLDMProfile.m_szServerID = ptAppAuth.m_szAauthName;

                            FileLog.DEBUG.H("szServerID:" + ptSyncMLDMProfile.m_szServerID);
                        }

                        if (!TextUtils.isEmpty(ptAppAuth.m_szAauthSecret)) {
                            ptSyncMLDMProfile.m_szServerPwd = ptAppAuth.m_szAauthSecret;

                            FileLog.DEBUG.H("szServerPS is set");
                        }

                        if (!TextUtils.isEmpty(ptAppAuth.m_szAauthData)) {
                            ptSyncMLDMProfile.m_szServerNonce = ptAppAuth.m_szAauthData;

                            FileLog.DEBUG.H("szServerNonce:" + ptSyncMLDMProfile.m_szServerNonce);
                        }
                    } else {
                        if (!TextUtils.isEmpty(ptAppAuth.m_szAauthType)) {
                            FileLog.DEBUG.H("ptAppAuth.pAauthType:" + ptAppAuth.m_szAauthType);
                            ptSyncMLDMProfile.m_szAuthType = ptAppAuth.m_szAauthType;
                        }

                        if (!TextUtils.isEmpty(ptAppAuth.m_szAauthName)) {
                            ptSyncMLDMProfile.m_szUserName = ptAppAuth.m_szAauthName;

                            FileLog.DEBUG.H("UserID:" + ptSyncMLDMProfile.m_szUserName);
                        }

                        if (!TextUtils.isEmpty(ptAppAuth.m_szAauthSecret)) {
                            ptSyncMLDMProfile.m_szPassword = ptAppAuth.m_szAauthSecret;

                            FileLog.DEBUG.H("UserPS is set");
                        }

                        if (!TextUtils.isEmpty(ptAppAuth.m_szAauthData)) {
                            ptSyncMLDMProfile.m_szClientNonce = ptAppAuth.m_szAauthData;

                            FileLog.DEBUG.H("szClientNonce:" + ptSyncMLDMProfile.m_szClientNonce);
                        }
                    }
                }
                ptAppAuth = ptAppAuth.m_CNext;
            }
        }
        return bResult;
    }


    /**
     * Installs a device-management application. When a connection profile was built, it is always
     * named DM Profile, so the NAPDEF name never shows. The profile is null when the application's
     * proxy or NAP reference cannot be resolved, and it is passed to the installer as is.
     */
    public int xcpInstallAccountSyncMLDM(XCPCtxWapDoc ptCPContexts, Context mContext) {
        int nRet = XCP_RESULT_INSTALL_FAIL;
        XCPCtxApplication ptApplication = null;
        XCPNVMSyncDMInfo ptSyncMLDMProfile = null;
        XCPNetPMProfileInfo ptNetProfile = null;

        FileLog.DEBUG.I("");

        if (ptCPContexts != null && ptCPContexts.m_CApplication != null) {
            ptApplication = ptCPContexts.m_CApplication;

            ptSyncMLDMProfile = new XCPNVMSyncDMInfo();

            ptNetProfile = xcpMakeApplicationNAP(ptApplication, ptCPContexts.m_CPxLogical, ptCPContexts.m_CNapDef);

            if (xcpMakeAccountSyncMLDM(ptApplication, ptSyncMLDMProfile)) {
                if (ptCPContexts.m_CNapDef != null && ptCPContexts.m_CNapDef.m_CBearerList != null && !TextUtils.isEmpty(ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer)) {
                    FileLog.DEBUG.H("ptNapDef.ptBearerList.pBearer:" + ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer);

                    if (ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.contains("CSD") || ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.charAt(0) == '\u00aa') {
                        return XCP_RESULT_ACCOUNT_NOT_SUPPORT;
                    }
                }

                if (ptNetProfile != null) {
                    ptNetProfile.m_szProfileName = "DM Profile";
                }

                nRet = m_CInstaller.xcpInstallNetProfile(XCP_APPID_DM, ptNetProfile, mContext, ptSyncMLDMProfile);

                if (nRet == XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS) {
                    nRet = XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS;
                }
            }
        } else {
            FileLog.DEBUG.W("ptCPContexts is null");
        }
        return nRet;
    }

    /**
     * Fills a data-sync profile: the server comes from TO-ADDR or APPADDR as in the
     * device-management builder, credentials from the first authentication entry only, and
     * databases from the resource list. Returns false only for null arguments.
     */
    private boolean xcpMakeAccountSyncMLDS(XCPCtxApplication ptApplication, XCPSMLDSGlobalSyncInfo ptSyncMLDSProfile) {
        boolean bResult = true;
        XCPDBURLParserType getParser = null;
        XCPCtxResource ptResource = null;
        FileLog.DEBUG.I("");

        if (ptApplication == null || ptSyncMLDSProfile == null) {
            bResult = false;
        } else {
            if (!TextUtils.isEmpty(ptApplication.m_szName)) {
                ptSyncMLDSProfile.m_szCPSyncMLDSProfileName = ptApplication.m_szName;

                FileLog.DEBUG.H("g_wsscpSyncMLDSProfileName:" + ptSyncMLDSProfile.m_szCPSyncMLDSProfileName);
            }

            if (ptApplication.m_CToAddrList != null) {
                if (!TextUtils.isEmpty(ptApplication.m_CToAddrList.m_szToAddr)) {
                    ptSyncMLDSProfile.m_szHttpServerUrl = ptApplication.m_CToAddrList.m_szToAddr;
                    ptSyncMLDSProfile.m_nHttpServerPort = 0;
                    ptSyncMLDSProfile.m_nProtocol = 0;

                    getParser = XCPUtil.xcpURLParser(ptSyncMLDSProfile.m_szHttpServerUrl);

                    ptSyncMLDSProfile.m_szHttpServerUrl = getParser.m_szURL;
                    ptSyncMLDSProfile.m_szHttpServerHostName = getParser.m_szAddress;
                    ptSyncMLDSProfile.m_szHttpServerPath = getParser.m_szPath;
                    ptSyncMLDSProfile.m_nHttpServerPort = getParser.m_nPort;

                    // Protocol code 3 is chosen only when the parsed protocol equals https
                    // exactly, otherwise 2, so the 0 set beforehand is always replaced. The
                    // parser's m_szProtocol must be non-null.
                    if (getParser.m_szProtocol.compareTo("https") == 0) {
                        ptSyncMLDSProfile.m_nProtocol = 3;
                    } else {
                        ptSyncMLDSProfile.m_nProtocol = 2;
                    }

                    FileLog.DEBUG.H("szHttpServerUrl:" + ptSyncMLDSProfile.m_szHttpServerUrl + " szHttpServerHostName:" + ptSyncMLDSProfile.m_szHttpServerHostName + " szHttpServerPath:" + ptSyncMLDSProfile.m_szHttpServerPath);
                }
            } else if (ptApplication.m_CAppAddr != null && !TextUtils.isEmpty(ptApplication.m_CAppAddr.m_szAddr)) {
                ptSyncMLDSProfile.m_szHttpServerUrl = ptApplication.m_CAppAddr.m_szAddr;
                ptSyncMLDSProfile.m_nHttpServerPort = 0;
                ptSyncMLDSProfile.m_nProtocol = 0;

                getParser = XCPUtil.xcpURLParser(ptSyncMLDSProfile.m_szHttpServerUrl);

                ptSyncMLDSProfile.m_szHttpServerUrl = getParser.m_szURL;
                ptSyncMLDSProfile.m_szHttpServerHostName = getParser.m_szAddress;
                ptSyncMLDSProfile.m_szHttpServerPath = getParser.m_szPath;
                ptSyncMLDSProfile.m_nHttpServerPort = getParser.m_nPort;

                if (getParser.m_szProtocol.compareTo("https") == 0) {
                    ptSyncMLDSProfile.m_nProtocol = 3;
                } else {
                    ptSyncMLDSProfile.m_nProtocol = 2;
                }

                FileLog.DEBUG.H("szHttpServerUrl:" + ptSyncMLDSProfile.m_szHttpServerUrl + " szHttpServerHostName:" + ptSyncMLDSProfile.m_szHttpServerHostName + " szHttpServerPath:" + ptSyncMLDSProfile.m_szHttpServerPath);
            }

            // Unlike the device-management builder, only the first authentication entry is read,
            // and its level is stored rather than used to choose between server and client fields.
            if (ptApplication.m_CAppAuth != null) {
                if (!TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthLevel)) {
                    ptSyncMLDSProfile.m_szAuthLevel = ptApplication.m_CAppAuth.m_szAauthLevel;

                    FileLog.DEBUG.H("pAauthLevel:" + ptSyncMLDSProfile.m_szAuthLevel);
                }

                if (!TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthName)) {
                    ptSyncMLDSProfile.m_szHttpUserID = ptApplication.m_CAppAuth.m_szAauthName;

                    FileLog.DEBUG.H("pAauthName:" + ptApplication.m_CAppAuth.m_szAauthName);
                }

                if (!TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthSecret)) {
                    ptSyncMLDSProfile.m_szHttpUserPS = ptApplication.m_CAppAuth.m_szAauthSecret;

                    FileLog.DEBUG.H("pAauthSecret is set");
                }

                if (!TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthData)) {
                    ptSyncMLDSProfile.m_szNextNonce = ptApplication.m_CAppAuth.m_szAauthData;

                    FileLog.DEBUG.H("szNextNonce:" + ptSyncMLDSProfile.m_szNextNonce);
                }

                if (!TextUtils.isEmpty(ptApplication.m_CAppAuth.m_szAauthType)) {
                    ptSyncMLDSProfile.m_szAuthType = ptApplication.m_CAppAuth.m_szAauthType;

                    FileLog.DEBUG.H("szNextNonce:" + ptSyncMLDSProfile.m_szAuthType);
                }
            }

            ptResource = new XCPCtxResource();
            ptResource = ptApplication.m_CResource;

            // Each resource is matched to at most one database slot; a later resource matching the
            // same slot overwrites the earlier one, and matched slots are marked for sync.
            while (ptResource != null) {
                if (XCPFeature.XCP_FEATURE_SUPPORT_MYPHONEBOOK) {
                    // Resources are classified by their accepted content type
                    if (TextUtils.isEmpty(ptResource.m_szAaccept)) {
                        FileLog.DEBUG.W("Accept is null");
                    } else if (ptResource.m_szAaccept.equalsIgnoreCase("text/x-vcard")) {
                        // vCard resources fill the phone book; without a URI the database defaults
                        // to ./Address with the vCard type and is still marked for sync. Accept
                        // types other than vCard and vCalendar are ignored without a log entry.
                        if (!TextUtils.isEmpty(ptResource.m_szUri)) {
                            ptSyncMLDSProfile.m_CPhoneBookInfo.m_szDBName = ptResource.m_szUri;
                            ptSyncMLDSProfile.m_CPhoneBookInfo.m_szAAccept = ptResource.m_szAaccept;
                            FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CPhoneBookInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CPhoneBookInfo.m_szAAccept);
                            ptSyncMLDSProfile.m_CPhoneBookInfo.m_bSync = true;
                        } else {
                            ptSyncMLDSProfile.m_CPhoneBookInfo.m_szDBName = "./Address";
                            ptSyncMLDSProfile.m_CPhoneBookInfo.m_szAAccept = "text/x-vcard";
                            FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CPhoneBookInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CPhoneBookInfo.m_szAAccept);
                            ptSyncMLDSProfile.m_CPhoneBookInfo.m_bSync = true;
                        }
                    } else if (ptResource.m_szAaccept.equalsIgnoreCase("text/x-vcalendar")) {
                        // vCalendar resources with a URI are split by name keywords into calendar
                        // or tasks, and a name matching neither is skipped. Without a URI the
                        // calendar slot gets the ./Event default, whatever the name.
                        if (!TextUtils.isEmpty(ptResource.m_szUri)) {
                            String resourcename = TextUtils.isEmpty(ptResource.m_szName) ? "" : ptResource.m_szName;
                            resourcename = resourcename.toUpperCase(Locale.US);
                            // The upper-cased name is searched for substrings, so a resource named
                            // Tasks Calendar counts as calendar because the calendar test runs
                            // first.
                            if (resourcename.contains("CALENDAR") || resourcename.contains("CALENDAR DB") || resourcename.contains("EVENT") || resourcename.contains("KALENDER")) {
                                if (!TextUtils.isEmpty(ptResource.m_szUri)) {
                                    ptSyncMLDSProfile.m_CCalendarInfo.m_szDBName = ptResource.m_szUri;
                                    ptSyncMLDSProfile.m_CCalendarInfo.m_szAAccept = ptResource.m_szAaccept;
                                    FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CCalendarInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CCalendarInfo.m_szAAccept);
                                    ptSyncMLDSProfile.m_CCalendarInfo.m_bSync = true;
                                }
                            } else if (resourcename.contains("TASKS") || resourcename.contains("TODO DB") || resourcename.contains("TASK") || resourcename.contains("AUFGABEN")) {
                                if (!TextUtils.isEmpty(ptResource.m_szUri)) {
                                    ptSyncMLDSProfile.m_CTaskInfo.m_szDBName = ptResource.m_szUri;
                                    ptSyncMLDSProfile.m_CTaskInfo.m_szAAccept = ptResource.m_szAaccept;
                                    FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CTaskInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CTaskInfo.m_szAAccept);
                                    ptSyncMLDSProfile.m_CTaskInfo.m_bSync = true;
                                }
                            }
                        } else {
                            ptSyncMLDSProfile.m_CCalendarInfo.m_szDBName = "./Event";
                            ptSyncMLDSProfile.m_CCalendarInfo.m_szAAccept = "text/x-vcalendar";
                            FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CCalendarInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CCalendarInfo.m_szAAccept);
                            ptSyncMLDSProfile.m_CCalendarInfo.m_bSync = true;
                        }
                    }
                } else {
                    // Resources are classified by keywords in their name
                    String resourcename = TextUtils.isEmpty(ptResource.m_szName) ? "" : ptResource.m_szName;
                    // Locale.US keeps the upper-casing independent of the device language, so
                    // keyword matches such as KALENDER or AUFGABEN behave the same everywhere.
                    resourcename = resourcename.toUpperCase(Locale.US);
                    // The tests run in a fixed order and the first match wins: profile, contacts,
                    // calendar, tasks, notes. For example, a resource named Address Calendar goes
                    // to the phone book, not the calendar. A matching resource without a URI is
                    // skipped rather than given a default.
                    if (resourcename.contains("PROFILE") || resourcename.contains("PROFILES")) {
                        if (!TextUtils.isEmpty(ptResource.m_szUri)) {
                            ptSyncMLDSProfile.m_CProfileInfo.m_szDBName = ptResource.m_szUri;
                            ptSyncMLDSProfile.m_CProfileInfo.m_szAAccept = ptResource.m_szAaccept;
                            FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CProfileInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CProfileInfo.m_szAAccept);
                            ptSyncMLDSProfile.m_CProfileInfo.m_bSync = true;
                        }
                    } else if (resourcename.contains("CONTACTS") || resourcename.contains("ADDRESS") || resourcename.contains("CONTACT DB") || resourcename.contains("KONTAKTE")) {
                        if (!TextUtils.isEmpty(ptResource.m_szUri)) {
                            ptSyncMLDSProfile.m_CPhoneBookInfo.m_szDBName = ptResource.m_szUri;
                            ptSyncMLDSProfile.m_CPhoneBookInfo.m_szAAccept = ptResource.m_szAaccept;
                            FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CPhoneBookInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CPhoneBookInfo.m_szAAccept);
                            ptSyncMLDSProfile.m_CPhoneBookInfo.m_bSync = true;
                        }
                    } else if (resourcename.contains("CALENDAR") || resourcename.contains("CALENDAR DB") || resourcename.contains("EVENT") || resourcename.contains("KALENDER")) {
                        if (!TextUtils.isEmpty(ptResource.m_szUri)) {
                            ptSyncMLDSProfile.m_CCalendarInfo.m_szDBName = ptResource.m_szUri;
                            ptSyncMLDSProfile.m_CCalendarInfo.m_szAAccept = ptResource.m_szAaccept;
                            FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CCalendarInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CCalendarInfo.m_szAAccept);
                            ptSyncMLDSProfile.m_CCalendarInfo.m_bSync = true;
                        }
                    } else if (resourcename.contains("TASKS") || resourcename.contains("TODO DB") || resourcename.contains("TASK") || resourcename.contains("AUFGABEN")) {
                        if (!TextUtils.isEmpty(ptResource.m_szUri)) {
                            ptSyncMLDSProfile.m_CTaskInfo.m_szDBName = ptResource.m_szUri;
                            ptSyncMLDSProfile.m_CTaskInfo.m_szAAccept = ptResource.m_szAaccept;
                            FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CTaskInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CTaskInfo.m_szAAccept);
                            ptSyncMLDSProfile.m_CTaskInfo.m_bSync = true;
                        }
                    } else if (resourcename.contains("NOTES") || resourcename.contains("NOTE") || resourcename.contains("NOTIZEN")) {
                        if (!TextUtils.isEmpty(ptResource.m_szUri)) {
                            ptSyncMLDSProfile.m_CtNoteInfo.m_szDBName = ptResource.m_szUri;
                            ptSyncMLDSProfile.m_CtNoteInfo.m_szAAccept = ptResource.m_szAaccept;
                            FileLog.DEBUG.H("DBName:" + ptSyncMLDSProfile.m_CtNoteInfo.m_szDBName + " Accept:" + ptSyncMLDSProfile.m_CtNoteInfo.m_szAAccept);
                            ptSyncMLDSProfile.m_CtNoteInfo.m_bSync = true;
                        }
                    } else {
                        FileLog.DEBUG.E("There is No type matching with Resource");
                        FileLog.DEBUG.H(resourcename);
                    }
                }
                ptResource = ptResource.m_CNext;
            }
        }
        return bResult;
    }

    /**
     * Installs a data-sync application. On NAP success the SYNCMLDS overwrite flag is cleared
     * before the code is mapped to application success, so a failed install leaves that flag set.
     */
    public int xcpInstallAccountSyncMLDS(XCPCtxWapDoc ptCPContexts, Context mContext) {
        FileLog.DEBUG.I("");
        int nRet = XCP_RESULT_INSTALL_FAIL;
        XCPCtxApplication ptApplication = null;
        XCPSMLDSGlobalSyncInfo ptSyncMLDSProfile = null;
        XCPNetPMProfileInfo ptNetProfile = null;

        if (ptCPContexts != null && ptCPContexts.m_CApplication != null) {
            ptApplication = ptCPContexts.m_CApplication;

            ptSyncMLDSProfile = new XCPSMLDSGlobalSyncInfo();

            ptNetProfile = xcpMakeApplicationNAP(ptApplication, ptCPContexts.m_CPxLogical, ptCPContexts.m_CNapDef);

            if (xcpMakeAccountSyncMLDS(ptApplication, ptSyncMLDSProfile)) {

                if (ptCPContexts.m_CNapDef != null && ptCPContexts.m_CNapDef.m_CBearerList != null && !TextUtils.isEmpty(ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer)) {
                    FileLog.DEBUG.H("ptNapDef.ptBearerList.pBearer:" + ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer);

                    if (ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.contains("CSD") || ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.charAt(0) == '\u00aa') {
                        return XCP_RESULT_ACCOUNT_NOT_SUPPORT;
                    }
                }

                nRet = m_CInstaller.xcpInstallNetProfile(XCP_APPID_DS, ptNetProfile, mContext, ptSyncMLDSProfile);

                if (nRet == XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS) {
                    xcpClearInstallStatus(XCP_INSTALL_SYNCMLDS_PROFILE_OVERWRITE);
                    nRet = XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS;
                }
            }
        } else {
            FileLog.DEBUG.W("ptCPContexts is null");
        }

        return nRet;
    }

    /**
     * Copies the application's XCAP fields and its first TO-ADDR into the profile without checks,
     * so null or empty values pass straight through. m_CRoaming is read directly and must be
     * non-null. Returns false only for null arguments.
     */
    public boolean xcpMakeAccountXcap(XCPCtxApplication ptApplication, XCPXcapInfo ptXcapProfile) {
        boolean bResult;

        if (ptApplication == null || ptXcapProfile == null) {
            bResult = false;
        } else {
            bResult = true;
            FileLog.DEBUG.H("ptApplication.pName" + ptApplication.m_szName);
            ptXcapProfile.XCP_XCAP_NAME = ptApplication.m_szName;
            if (ptApplication.m_CToAddrList != null) {
                ptXcapProfile.XCP_XCAP_ADDR = ptApplication.m_CToAddrList.m_szToAddr;
            }
            ptXcapProfile.XCP_XCAP_AUID_CDMS = ptApplication.m_szXCAP_AUID_CDMS;
            ptXcapProfile.XCP_XCAP_AUID_DCS = ptApplication.m_szXCAP_AUID_DCS;
            ptXcapProfile.XCP_XCAP_AUID_PMS = ptApplication.m_szXCAP_AUID_PMS;
            ptXcapProfile.XCP_XCAP_IMEI_HEADER = ptApplication.m_szXCAP_IMEI_HEADER;
            ptXcapProfile.XCP_XCAP_TID_HEADER = ptApplication.m_szXCAP_TID_HEADER;
            ptXcapProfile.XCP_ALLOWED = ptApplication.m_CRoaming.m_szSYNC_ALLOWED;
            ptXcapProfile.XCP_DEFAULT = ptApplication.m_CRoaming.m_szSYNC_DEFAULT;
        }

        return bResult;
    }

    /**
     * Installs an XCAP application. Unlike the other application installers, it makes no bearer
     * test before calling the installer.
     */
    private int xcpInstallAccountXcap(XCPCtxWapDoc ptCPContexts, Context mContext) {
        int nRet = XCP_RESULT_INSTALL_FAIL;
        XCPCtxApplication ptApplication = null;
        XCPXcapInfo ptXcapProfile = null;
        XCPNetPMProfileInfo ptNetProfile = null;

        if (ptCPContexts != null && ptCPContexts.m_CApplication != null) {
            ptApplication = ptCPContexts.m_CApplication;

            ptXcapProfile = new XCPXcapInfo();

            ptNetProfile = xcpMakeApplicationNAP(ptApplication, ptCPContexts.m_CPxLogical, ptCPContexts.m_CNapDef);

            if (xcpMakeAccountXcap(ptApplication, ptXcapProfile)) {
                nRet = m_CInstaller.xcpInstallNetProfile(XCP_APPID_XCAP, ptNetProfile, mContext, ptXcapProfile);

                if (nRet == XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS) {
                    nRet = XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS;
                }
            }
        } else {
            FileLog.DEBUG.W("ptCPContexts is null");
        }
        return nRet;
    }

    /**
     * Fills the browser profile from the resource list when one exists, otherwise from the first
     * TO-ADDR. The resources are walked only if the first one has a URI; later URIs are not
     * checked.
     */
    private boolean xcpMakeAccountBrowser(XCPCtxApplication ptApplication, XCPBrowserInfo ptBrowserProfile) {
        boolean bResult;

        if (ptApplication == null || ptBrowserProfile == null) {
            bResult = false;

            FileLog.DEBUG.W("ptApplication or ptBrowserProfile is null");
        } else {
            bResult = true;
            if (ptApplication.m_CResource != null) {
                if (!TextUtils.isEmpty(ptApplication.m_CResource.m_szUri)) {
                    boolean resource_loop = true;

                    // The walk advances ptApplication.m_CResource itself rather than a local
                    // cursor, so after return the application's resource field points past the
                    // walked entries. A resource linked to itself ends the walk.
                    while (ptApplication.m_CResource != null && resource_loop) {
                        if (!TextUtils.isEmpty(ptApplication.m_CResource.m_szStartPage)) {
                            // Every resource with a start page sets the home URL, so the last such
                            // resource wins; resources without one still become bookmarks.
                            ptBrowserProfile.m_szHomeURL = ptApplication.m_CResource.m_szUri;

                            FileLog.DEBUG.H("HomeURL:" + ptBrowserProfile.m_szHomeURL);
                        }

                        if (!TextUtils.isEmpty(ptApplication.m_CResource.m_szName)) {
                            // The bookmark name falls back to the URI. With the count starting at
                            // 0, resources A named News and B without a name give slot 0 News and
                            // slot 1 B's URI, and m_nCount_Bookmark ends at 2 when the list ends
                            // in null.
                            ptBrowserProfile.m_szBookmark_name[ptBrowserProfile.m_nCount_Bookmark] = ptApplication.m_CResource.m_szName;
                        } else {
                            ptBrowserProfile.m_szBookmark_name[ptBrowserProfile.m_nCount_Bookmark] = ptApplication.m_CResource.m_szUri;
                        }

                        ptBrowserProfile.m_szBookmark[ptBrowserProfile.m_nCount_Bookmark] = ptApplication.m_CResource.m_szUri;

                        FileLog.DEBUG.H("Bookmark:" + ptBrowserProfile.m_szBookmark[ptBrowserProfile.m_nCount_Bookmark]);

                        if (ptApplication.m_CResource == ptApplication.m_CResource.m_CNext) {
                            resource_loop = false;
                        } else {
                            ptApplication.m_CResource = ptApplication.m_CResource.m_CNext;
                            ptBrowserProfile.m_nCount_Bookmark++;
                        }
                    }
                }
            } else if (ptApplication.m_CToAddrList != null && !TextUtils.isEmpty(ptApplication.m_CToAddrList.m_szToAddr)) {
                ptBrowserProfile.m_szHomeURL = ptApplication.m_CToAddrList.m_szToAddr;

                FileLog.DEBUG.H("HomeURL:" + ptBrowserProfile.m_szHomeURL);
            }
        }
        return bResult;
    }

    private int xcpInstallAccountBrowser(XCPCtxWapDoc ptCPContexts, Context mContext) {
        int nRet = XCP_RESULT_INSTALL_FAIL;
        XCPCtxApplication ptApplication = null;
        XCPBrowserInfo ptBrowserProfile = null;
        XCPNetPMProfileInfo ptNetProfile = null;

        if (ptCPContexts != null && ptCPContexts.m_CApplication != null) {
            ptApplication = ptCPContexts.m_CApplication;

            ptBrowserProfile = new XCPBrowserInfo();

            ptNetProfile = xcpMakeApplicationNAP(ptApplication, ptCPContexts.m_CPxLogical, ptCPContexts.m_CNapDef);

            if (ptNetProfile != null) {
                ptBrowserProfile.m_szHomeURL = ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL;
            }

            if (xcpMakeAccountBrowser(ptApplication, ptBrowserProfile)) {
                if (ptCPContexts.m_CNapDef != null && ptCPContexts.m_CNapDef.m_CBearerList != null && !TextUtils.isEmpty(ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer)) {
                    FileLog.DEBUG.H("ptNapDef.ptBearerList.pBearer:" + ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer);

                    if (ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.contains("CSD") || ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.charAt(0) == '\u00aa') {
                        return XCP_RESULT_ACCOUNT_NOT_SUPPORT;
                    }
                }

                nRet = m_CInstaller.xcpInstallNetProfile(XCP_APPID_BROWSER, ptNetProfile, mContext, ptBrowserProfile);

                if (nRet == XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS) {
                    nRet = XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS;
                }
            }
        } else {
            FileLog.DEBUG.W("m_CApplication is null");
        }

        return nRet;
    }

    /**
     * Puts the MMS server address into the connection profile's home URL: the first resource URI,
     * or the first TO-ADDR when there are no resources. It needs a non-null profile, so an
     * application whose proxy or NAP reference cannot be resolved fails here.
     */
    public boolean xcpMakeAccountMMS(XCPCtxApplication ptApplication, XCPNetPMProfileInfo ptNetProfile) {
        boolean bResult;

        if (ptApplication == null || ptNetProfile == null) {
            bResult = false;
        } else {
            bResult = true;
            if (ptApplication.m_CResource != null) {
                if (!TextUtils.isEmpty(ptApplication.m_CResource.m_szUri)) {
                    ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL = ptApplication.m_CResource.m_szUri;

                    FileLog.DEBUG.H("ptNetProfile.ProfileInfo.Pdp.HomeURL:" + ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL);
                }
            } else if (ptApplication.m_CToAddrList != null && !TextUtils.isEmpty(ptApplication.m_CToAddrList.m_szToAddr)) {
                ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL = ptApplication.m_CToAddrList.m_szToAddr;

                FileLog.DEBUG.H("ptNetProfile.ProfileInfo.Pdp.HomeURL:" + ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL);
            }
        }

        return bResult;
    }

    /**
     * Installs an MMS application; everything it needs travels in the connection profile, so no
     * application profile is passed.
     */
    public int xcpInstallAccountMMS(XCPCtxWapDoc ptCPContexts, Context mContext) {
        int nRet = XCP_RESULT_INSTALL_FAIL;
        XCPCtxApplication ptApplication = null;
        XCPNetPMProfileInfo ptNetProfile = null;

        if (ptCPContexts != null && ptCPContexts.m_CApplication != null) {
            ptApplication = ptCPContexts.m_CApplication;

            ptNetProfile = xcpMakeApplicationNAP(ptApplication, ptCPContexts.m_CPxLogical, ptCPContexts.m_CNapDef);

            if (xcpMakeAccountMMS(ptApplication, ptNetProfile)) {
                if (ptCPContexts.m_CNapDef != null && ptCPContexts.m_CNapDef.m_CBearerList != null && !TextUtils.isEmpty(ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer)) {

                    FileLog.DEBUG.H("ptNapDef.ptBearerList.pBearer:" + ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer);

                    if (ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.contains("CSD") || ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.charAt(0) == '\u00aa') {
                        return XCP_RESULT_ACCOUNT_NOT_SUPPORT;
                    }
                }

                nRet = m_CInstaller.xcpInstallNetProfile(XCP_APPID_MMS, ptNetProfile, mContext, "");
                if (nRet == XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS) {
                    nRet = XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS;
                }
            }
        } else {
            FileLog.DEBUG.W("ptCPContexts is null");
        }

        return nRet;
    }

    /**
     * Rejects only a null application; streaming carries no settings of its own beyond the
     * connection profile.
     */
    private boolean xcpMakeAccountStreaming(XCPCtxApplication ptApplication) {
        boolean bResult;

        if (ptApplication == null) {
            bResult = false;
        } else {
            bResult = true;
        }

        return bResult;
    }

    /**
     * Installs a streaming application with the same bearer test and success mapping as the other
     * application installers, passing only the connection profile.
     */
    public int xcpInstallAccountStreaming(XCPCtxWapDoc ptCPContexts, Context mContext) {
        int nRet = XCP_RESULT_INSTALL_FAIL;
        XCPCtxApplication ptApplication = null;
        XCPNetPMProfileInfo ptNetProfile = null;

        if (ptCPContexts != null && ptCPContexts.m_CApplication != null) {
            ptApplication = ptCPContexts.m_CApplication;

            ptNetProfile = xcpMakeApplicationNAP(ptApplication, ptCPContexts.m_CPxLogical, ptCPContexts.m_CNapDef);

            if (xcpMakeAccountStreaming(ptApplication)) {

                if (ptCPContexts.m_CNapDef != null && ptCPContexts.m_CNapDef.m_CBearerList != null && !TextUtils.isEmpty(ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer)) {

                    FileLog.DEBUG.H("ptNapDef.ptBearerList.pBearer:" + ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer);

                    if (ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.contains("CSD") || ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.charAt(0) == '\u00aa') {
                        return XCP_RESULT_ACCOUNT_NOT_SUPPORT;
                    }
                }

                nRet = m_CInstaller.xcpInstallNetProfile(XCP_APPID_STREAM, ptNetProfile, mContext, "");

                if (nRet == XCP_RESULT_NAP_ACCOUNT_INSTALL_SUCCESS) {
                    nRet = XCP_RESULT_APP_ACCOUNT_INSTALL_SUCCESS;
                }
            }
        } else {
            FileLog.DEBUG.W("ptCPContexts is null");
        }

        return nRet;
    }

    /**
     * Builds the connection profile an application points to. A TO-PROXY reference takes
     * precedence over TO-NAPID, and a reference that resolves to nothing gives null. When the
     * application has no usable reference, for example no lists or an empty proxy name, the newly
     * created profile is returned with nothing filled in, so callers still get a non-null profile.
     */
    public XCPNetPMProfileInfo xcpMakeApplicationNAP(XCPCtxApplication ptApplication, XCPCtxPxLogical ptPxLogical, XCPCtxNapDef ptNapDef) {
        XCPNetPMProfileInfo ptNetProfile = null;
        ptNetProfile = null;
        ptNetProfile = new XCPNetPMProfileInfo();
        if (ptApplication == null || ptNetProfile == null) {
            ptNetProfile = null;
        } else {
            if (ptApplication.m_CToProxyList != null) {
                if (!TextUtils.isEmpty(ptApplication.m_CToProxyList.m_szToProxy)) {
                    if (ptPxLogical == null) {
                        ptNetProfile = null;
                    } else {
                        ptNetProfile = null;
                        ptNetProfile = xcpMakeAccountProxy(ptApplication.m_CToProxyList.m_szToProxy, ptPxLogical, ptNapDef);

                        if (ptNetProfile == null) {
                            ptNetProfile = null;
                        }
                    }
                }
            } else if (ptApplication.m_CToNapIdList != null && !TextUtils.isEmpty(ptApplication.m_CToNapIdList.m_szToNapId)) {
                if (ptNapDef == null) {
                    ptNetProfile = null;
                } else {
                    ptNetProfile = null;
                    ptNetProfile = xcpMakeAccountNAP(ptApplication.m_CToNapIdList.m_szToNapId, ptNapDef);

                    if (ptNetProfile == null) {
                        ptNetProfile = null;
                    }
                }
            }
        }

        return ptNetProfile;
    }

    /**
     * Resolves a logical proxy by ID, then the NAP its physical proxy names, and layers the
     * proxy's settings over that NAP profile. Returns null when the ID is empty, no proxy matches,
     * the match lacks a physical proxy with a TO-NAPID, or the NAP cannot be found; a non-null
     * result therefore means ptNapDef was non-null.
     */
    public XCPNetPMProfileInfo xcpMakeAccountProxy(String pszProxyID, XCPCtxPxLogical ptPxLogical, XCPCtxNapDef ptNapDef) {
        XCPNetPMProfileInfo ptNetProfile = null;
        ptNetProfile = null;
        ptNetProfile = new XCPNetPMProfileInfo();
        if (TextUtils.isEmpty(pszProxyID) || ptPxLogical == null || ptNapDef == null || ptNetProfile == null) {
            ptNetProfile = null;

        } else {
            while (ptPxLogical != null) {
                if (!TextUtils.isEmpty(ptPxLogical.m_szProxyId)) {
                    if (pszProxyID.compareTo(ptPxLogical.m_szProxyId) == 0) {
                        break;
                    }
                }

                ptPxLogical = ptPxLogical.m_CNext;
            }

            // Only the first physical proxy and its first TO-NAPID are used.
            if (ptPxLogical == null || ptPxLogical.m_CPxPhysical == null || ptPxLogical.m_CPxPhysical.m_CToNapIdList == null || TextUtils.isEmpty(ptPxLogical.m_CPxPhysical.m_CToNapIdList.m_szToNapId)) {
                ptNetProfile = null;
            } else {
                ptNetProfile = null;
                ptNetProfile = xcpMakeAccountNAP(ptPxLogical.m_CPxPhysical.m_CToNapIdList.m_szToNapId, ptNapDef);

                if (ptNetProfile == null) {
                    ptNetProfile = null;
                } else {
                    if (!TextUtils.isEmpty(ptPxLogical.m_szStartPage)) {
                        ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL = null;
                        ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL = ptPxLogical.m_szStartPage;
                    }

                    if (ptPxLogical.m_CPxPhysical != null) {
                        if (!TextUtils.isEmpty(ptPxLogical.m_CPxPhysical.m_szPxAddrType)) {
                            // The address type is set only when one is given. The text IPV4 or
                            // IPV6, or a single-character code in the first position, selects the
                            // type; any other value falls back to IPv4.
                            if (ptPxLogical.m_CPxPhysical.m_szPxAddrType.compareTo("IPV4") == 0 || ptPxLogical.m_CPxPhysical.m_szPxAddrType.charAt(0) == '\u0085') {
                                ptNetProfile.m_CProfileInfo.m_CPdp.m_nAddrType = XCP_NET_ADDR_IPV4;
                            } else if (ptPxLogical.m_CPxPhysical.m_szPxAddrType.compareTo("IPV6") == 0 || ptPxLogical.m_CPxPhysical.m_szPxAddrType.charAt(0) == '\u0086') {
                                ptNetProfile.m_CProfileInfo.m_CPdp.m_nAddrType = XCP_NET_ADDR_IPV6;
                            } else {
                                ptNetProfile.m_CProfileInfo.m_CPdp.m_nAddrType = XCP_NET_ADDR_IPV4;
                            }
                        }

                        // The proxy host falls back to XCP_DEFAULT_PROXY_ADDR. The port is taken
                        // from the physical proxy first, then the logical proxy, then
                        // XCP_DEFAULT_PROXY_PORT.
                        if (TextUtils.isEmpty(ptPxLogical.m_CPxPhysical.m_szPxAddr)) {
                            ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyIP = XCP_DEFAULT_PROXY_ADDR;
                        } else {
                            ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyIP = ptPxLogical.m_CPxPhysical.m_szPxAddr;
                        }

                        if (ptPxLogical.m_CPxPhysical.m_CPort != null && !TextUtils.isEmpty(ptPxLogical.m_CPxPhysical.m_CPort.m_szPortNbr)) {
                            ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyPort = ptPxLogical.m_CPxPhysical.m_CPort.m_szPortNbr;
                        } else if (ptPxLogical.m_CPort != null && !TextUtils.isEmpty(ptPxLogical.m_CPort.m_szPortNbr)) {
                            ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyPort = ptPxLogical.m_CPort.m_szPortNbr;
                        } else {
                            ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyPort = XCP_DEFAULT_PROXY_PORT;
                        }
                        ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyAddr = ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyIP + ":" + ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyPort;
                    }

                    FileLog.DEBUG.H("szProxyAddr:" + ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyAddr);

                    // Publishes the matched proxy through a static field of XCPCtxParser, where
                    // other classes can read it.
                    XCPCtxParser.g_CCPCtxPXLogicalMulti = ptPxLogical;
                }
            }
        }

        return ptNetProfile;
    }

    /**
     * Finds the NAPDEF with the given ID by walking from ptNapDef and turns it into a PDP
     * connection profile. Returns null for an empty ID, a null list or no match. The matched entry
     * is published in XCPCtxParser.g_CCPCtxNapDefMulti.
     */
    private XCPNetPMProfileInfo xcpMakeAccountNAP(String pszNAPID, XCPCtxNapDef ptNapDef) {
        XCPNetPMProfileInfo ptNetProfile = null;
        ptNetProfile = new XCPNetPMProfileInfo();
        if (TextUtils.isEmpty(pszNAPID) || ptNapDef == null || ptNetProfile == null) {
            ptNetProfile = null;
        } else {
            while (ptNapDef != null) {
                if (!TextUtils.isEmpty(ptNapDef.m_szNapId)) {
                    if (pszNAPID.compareTo(ptNapDef.m_szNapId) == 0) {
                        break;
                    }
                }

                ptNapDef = ptNapDef.m_CNext;
            }

            if (ptNapDef == null) {
                ptNetProfile = null;
            } else {
                if (!TextUtils.isEmpty(ptNapDef.m_szNapId)) {
                    FileLog.DEBUG.H("ptNapDef.pNapId:" + ptNapDef.m_szNapId);
                }

                // Bit 0 of the install status marks a user rename
                if ((xcpGetInstallStatus() & XCP_INSTALL_NAP_PROFILE_RENAME) != 0) {
                    // The rename applies to every NAP profile built while the bit is set,
                    // including those built for application references, not only the account the
                    // user renamed.
                    ptNetProfile.m_szProfileName = xcpGetInstallProfileRename();

                    FileLog.DEBUG.H("Rename ProfileName:" + ptNetProfile.m_szProfileName);
                } else {
                    if (!TextUtils.isEmpty(ptNapDef.m_szName)) {
                        ptNetProfile.m_szProfileName = ptNapDef.m_szName;

                        FileLog.DEBUG.H("ProfileName: " + ptNetProfile.m_szProfileName);
                    }
                }

                if (!TextUtils.isEmpty(ptNapDef.m_szNapAddr)) {
                    ptNetProfile.m_CProfileInfo.m_CPdp.m_szApn = ptNapDef.m_szNapAddr;

                    FileLog.DEBUG.H("APN:" + ptNetProfile.m_CProfileInfo.m_CPdp.m_szApn);
                }

                if (!TextUtils.isEmpty(ptNapDef.m_szNapAddrType)) {
                    FileLog.DEBUG.H("ptNapDef.pNapAddrType:" + ptNapDef.m_szNapAddrType);
                }

                // The literal Empty means no linger value. Any other text must be numeric, since
                // Integer.valueOf throws NumberFormatException otherwise.
                if (!TextUtils.isEmpty(ptNapDef.m_szLinger) && ptNapDef.m_szLinger.compareTo("Empty") != 0) {
                    ptNetProfile.m_CProfileInfo.m_CPdp.m_nLingerTime = Integer.valueOf(ptNapDef.m_szLinger);
                }

                if (ptNapDef.m_CNapAuthInfo != null) {
                    if (!TextUtils.isEmpty(ptNapDef.m_CNapAuthInfo.m_szAuthType)) {
                        FileLog.DEBUG.H("ptNapDef.ptNapAuthInfo.pAuthType:" + ptNapDef.m_CNapAuthInfo.m_szAuthType);

                        // PAP or CHAP as text, or a single-character code in the first position,
                        // selects the authentication type; anything else selects none, and an
                        // empty type leaves the profile's default.
                        if (ptNapDef.m_CNapAuthInfo.m_szAuthType.compareTo("PAP") == 0 || ptNapDef.m_CNapAuthInfo.m_szAuthType.charAt(0) == '\u009a') {
                            ptNetProfile.m_CProfileInfo.m_CPdp.m_CAuthInfo.m_nAuthType = XCP_NET_PDP_AUTH_PAP;
                        } else if (ptNapDef.m_CNapAuthInfo.m_szAuthType.compareTo("CHAP") == 0 || ptNapDef.m_CNapAuthInfo.m_szAuthType.charAt(0) == '\u009b') {
                            ptNetProfile.m_CProfileInfo.m_CPdp.m_CAuthInfo.m_nAuthType = XCP_NET_PDP_AUTH_CHAP;
                        } else {
                            ptNetProfile.m_CProfileInfo.m_CPdp.m_CAuthInfo.m_nAuthType = XCP_NET_PDP_AUTH_NONE;
                        }
                    }

                    if (!TextUtils.isEmpty(ptNapDef.m_CNapAuthInfo.m_szAuthName)) {
                        ptNetProfile.m_CProfileInfo.m_CPdp.m_CAuthInfo.m_szUserName = ptNapDef.m_CNapAuthInfo.m_szAuthName;

                        FileLog.DEBUG.H("UserName:" + ptNetProfile.m_CProfileInfo.m_CPdp.m_CAuthInfo.m_szUserName);
                    }

                    if (!TextUtils.isEmpty(ptNapDef.m_CNapAuthInfo.m_szAuthSecret)) {
                        ptNetProfile.m_CProfileInfo.m_CPdp.m_CAuthInfo.m_szPassword = ptNapDef.m_CNapAuthInfo.m_szAuthSecret;

                        FileLog.DEBUG.H("Password is set");
                    }
                }

                // Every NAP profile is a PDP profile with IP protocol and HTTP app protocol,
                // whatever the NAPDEF's address type, which is only logged above.
                ptNetProfile.m_nProfileType = XCP_NET_PROFILE_TYPE_PDP;
                ptNetProfile.m_nProfileAttr = 1;

                ptNetProfile.m_CProfileInfo.m_CPdp.m_nProtocolType = XCP_NETPM_PDP_TYPE_IP;
                ptNetProfile.m_CProfileInfo.m_CPdp.m_nAppProtoType = XCP_NETPM_PDP_APP_PROTO_TYPE_HTTP;

                // These defaults fill only empty fields, so values already set are kept;
                // xcpMakeAccountProxy writes its proxy values after this returns.
                if (TextUtils.isEmpty(ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL)) {
                    ptNetProfile.m_CProfileInfo.m_CPdp.m_szHomeURL = "http://";
                }

                if (TextUtils.isEmpty(ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyAddr)) {
                    ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyIP = XCP_DEFAULT_PROXY_ADDR;
                    ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyPort = XCP_DEFAULT_PROXY_PORT;
                    ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyAddr = ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyIP + ":" + ptNetProfile.m_CProfileInfo.m_CPdp.m_szProxyPort;
                }

                XCPCtxParser.g_CCPCtxNapDefMulti = ptNapDef;
            }
        }

        return ptNetProfile;
    }

    /**
     * Installs a standalone logical proxy built from the head proxy's own ID, so the head is
     * always the one matched. A non-null profile means the NAPDEF list is non-null, which makes
     * the direct m_CNapDef access below valid. A CSD bearer returns XCP_RESULT_INSTALL_FAIL here,
     * where the application installers return XCP_RESULT_ACCOUNT_NOT_SUPPORT.
     */
    public int xcpInstallAccountProxy(XCPCtxWapDoc ptCPContexts, Context mContext) {
        int nRet = XCP_RESULT_INSTALL_FAIL;
        XCPCtxPxLogical ptPxLogical = null;
        XCPNetPMProfileInfo ptNetProfile = null;

        if (ptCPContexts != null && ptCPContexts.m_CPxLogical != null) {
            ptPxLogical = ptCPContexts.m_CPxLogical;

            if (!TextUtils.isEmpty(ptPxLogical.m_szProxyId)) {
                ptNetProfile = xcpMakeAccountProxy(ptPxLogical.m_szProxyId, ptPxLogical, ptCPContexts.m_CNapDef);

                if (ptNetProfile != null) {
                    if (ptCPContexts.m_CNapDef.m_CBearerList != null && !TextUtils.isEmpty(ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer)) {

                        FileLog.DEBUG.H("ptNapDef.ptBearerList.pBearer:" + ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer);

                        if (ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.contains("CSD") || ptCPContexts.m_CNapDef.m_CBearerList.m_szBearer.charAt(0) == '\u00aa') {
                            return nRet;
                        }
                    }

                    nRet = m_CInstaller.xcpInstallNetProfile(XCP_APPID_PROXY, ptNetProfile, mContext, "");
                }
            }
        }
        return nRet;
    }

    /**
     * Broadcasts Wi-Fi settings as intent extras. The array must hold at least 12 values in a
     * fixed order, from the SSID at index 0 to the priority at index 11; extra entries are
     * ignored, and a shorter or null array sends nothing.
     */
    public static void xcpInstallWifiSetting(String[] szValue, Context context) {
        Intent intentWIFI = new Intent();
        intentWIFI.setAction("android.intent.action.SET_WIFI");

        if (szValue != null && szValue.length >= 12) {
            // network ssid
            intentWIFI.putExtra("NetworkSSID", szValue[0]);
            // key management
            intentWIFI.putExtra("KeyMgmt", szValue[1]);
            // eap method
            intentWIFI.putExtra("EAPMethod", szValue[2]);
            // phase 2
            intentWIFI.putExtra("Phase2", szValue[3]);
            // identity
            intentWIFI.putExtra("Identity", szValue[4]);
            // anon identity
            intentWIFI.putExtra("AnonIdentity", szValue[5]);
            // password
            intentWIFI.putExtra("Password", szValue[6]);
            //CA certificate
            intentWIFI.putExtra("CACert", szValue[7]);
            // user certificate
            intentWIFI.putExtra("USERCert", szValue[8]);
            // phase 1
            intentWIFI.putExtra("Phase1", szValue[9]);
            // auth algo
            intentWIFI.putExtra("AuthAlgo", szValue[10]);
            // priority
            intentWIFI.putExtra("Priority", szValue[11]);
            // The count comes from XCPConAccount and is sent with every broadcast alongside the
            // twelve values.
            intentWIFI.putExtra("WIFICount", XCPConAccount.xcpGetWifiCount());
            context.sendBroadcast(intentWIFI);
        } else {
            FileLog.DEBUG.W("szValue is Empty");
        }
    }

    /**
     * Broadcasts the ePDG FQDN. An empty or null value still sends the intent, with an empty
     * string as the extra.
     */
    public static void xcpInstallVoWifiSetting(String szValue, Context context) {
        Intent intentVOWIFI = new Intent();
        intentVOWIFI.setAction("com.sec.imsservice.intent.action.EPDG_NAME");

        FileLog.DEBUG.H("ePDG FQDN : " + szValue);
        if (TextUtils.isEmpty(szValue)) {
            FileLog.DEBUG.E("szValue is Empty");
            intentVOWIFI.putExtra("epdgfqdn", "");
        } else {
            //ePDG FQDN
            intentVOWIFI.putExtra("epdgfqdn", szValue);
        }

        context.sendBroadcast(intentVOWIFI);
    }

    /**
     * Decides whether a push's security type is allowed and, when bCheck is set, whether its MAC
     * matches. A null document is accepted only for DM bootstrap content, and only a non-null
     * document becomes current. A null push returns XCP_SEC_RETURN_VALUE_NOT_SUPPORT.
     */
    public static int xcpVerifyAuthentication(Context context, XCPCtxWapDoc ptCPContexts, XCPSMLWapPush ptWapPush,
                                              int rType, boolean bCheck, int contentType, int subId) {
        int nRet = XCP_SEC_RETURN_VALUE_NOT_SUPPORT;
        int nType = 0;
        if ((ptCPContexts == null && contentType != XCP_WSP_CONTENT_TYPE_DM_BOOTSTRAP) || ptWapPush == null) {
            FileLog.DEBUG.W("ptCPContexts null");
        } else {
            xcpSetCurrentContexts(ptCPContexts);

            // Map the push security type to the bit used in the allowed-types mask
            switch (ptWapPush.m_CWapPushInfo.m_nSEC) {
                case XCP_WAP_PUSH_SEC_TYPE_NETWPIN:
                    nType = XCP_SEC_TYPE_NETWPIN;
                    break;
                case XCP_WAP_PUSH_SEC_TYPE_USERWPIN:
                    nType = XCP_SEC_TYPE_USERWPIN;
                    break;
                case XCP_WAP_PUSH_SEC_TYPE_USERNETWPIN:
                    nType = XCP_SEC_TYPE_USERNETWPIN;
                    break;
                default:
                    nType = XCP_SEC_TYPE_NONE;
                    break;
            }

            FileLog.DEBUG.H("nSEC: " + ptWapPush.m_CWapPushInfo.m_nSEC + ", nType: " + nType);

            // rType is a mask of allowed types. With rType holding the NETWPIN and USERWPIN bits,
            // a USERWPIN push is supported and a USERNETWPIN push is not. The static verifier
            // compares MACs only for network-PIN pushes, so other supported types pass the check.
            if ((nType & rType) != 0) {
                nRet = XCP_SEC_RETURN_VALUE_SUPPORT;
                if (bCheck) {
                    if (!xcpInstallVerifyPinCode(context, ptWapPush, subId)) {
                        nRet = XCP_SEC_RETURN_VALUE_SUPPORT_MISMATCH_SECURITY;
                    }
                }
            } else {
                FileLog.DEBUG.I("Not Support Security Type");
                nRet = XCP_SEC_RETURN_VALUE_NOT_SUPPORT;
            }

            FileLog.DEBUG.I("nRet: " + nRet);
        }
        return nRet;
    }

    /**
     * Computes the expected MAC for the push's security type and compares it with the MAC in the
     * push. Any path that cannot build a key leaves szDigest empty, so the result is false
     * whenever the push carries a MAC. nByte starts at 0 and each case fills its key once, except
     * the two-pass case, which resets it.
     */
    private boolean xcpVerifyPinCode(Context context, String pszPinCode, XCPSMLWapPush ptWapPush, int subId) {
        boolean bResult = false;
        int nByte = 0;
        int nSecKeyLen = 0;
        int nNetPinLen = 0;
        int nPinCodeLen = 0;
        String szSecKey = null;
        String szDigest = "";
        String szNetPin = null;
        byte[] bkey = null;

        FileLog.DEBUG.I("m_nSEC:" + ptWapPush.m_CWapPushInfo.m_nSEC);

        switch (ptWapPush.m_CWapPushInfo.m_nSEC) {
            case XCP_WAP_PUSH_SEC_TYPE_NETWPIN:
                // With the MAC-check feature off, network-PIN pushes pass without any comparison.
                if (!XCPFeature.XCP_FEATURE_MAC_CHECK) {
                    return true;
                }

                szSecKey = XCPSystem.xcpSystemApiGetNetPinFromSubscriberId(context, subId);

                if (TextUtils.isEmpty(szSecKey)) {
                    FileLog.DEBUG.H("pszSecKey is " + szSecKey);

                    break;
                }

                nSecKeyLen = szSecKey.length();

                FileLog.DEBUG.H("pszSecKey is set");
                FileLog.DEBUG.H("Len " + String.valueOf(nSecKeyLen));

                bkey = new byte[nSecKeyLen];

                for ( ; nByte < nSecKeyLen; nByte++) {
                    bkey[nByte] = (byte) (((byte) szSecKey.charAt(nByte)) & 0xFF);
                }

                szDigest = XCPAuthMain.xcpAuthMakeDigestSHA1(XCP_CRED_TYPE_SHA1, bkey, bkey.length, ptWapPush.m_byBody, ptWapPush.m_CWapPushInfo.m_nBodyLen);

                break;
            case XCP_WAP_PUSH_SEC_TYPE_USERWPIN:
                // For this type the user's PIN alone is the key, so an empty PIN ends the case
                // with no digest.
                if (TextUtils.isEmpty(pszPinCode)) {
                    FileLog.DEBUG.W("pszPinCode is null");
                    break;
                }

                szSecKey = pszPinCode;

                if (TextUtils.isEmpty(szSecKey)) {
                    FileLog.DEBUG.W("pszSecKey is null");
                    break;
                }

                nSecKeyLen = szSecKey.length();

                bkey = new byte[nSecKeyLen];

                for ( ; nByte < nSecKeyLen; nByte++) {
                    bkey[nByte] = (byte) (((byte) szSecKey.charAt(nByte)) & 0xFF);
                }

                szDigest = XCPAuthMain.xcpAuthMakeDigestSHA1(XCP_CRED_TYPE_SHA1, bkey, bkey.length, ptWapPush.m_byBody, ptWapPush.m_CWapPushInfo.m_nBodyLen);

                break;
            case XCP_WAP_PUSH_SEC_TYPE_USERNETWPIN:
                if (TextUtils.isEmpty(pszPinCode)) {
                    FileLog.DEBUG.W("pszPinCode is null");
                    break;
                }

                szNetPin = XCPSystem.xcpSystemApiGetNetPinFromSubscriberId(context, subId);

                if (TextUtils.isEmpty(szNetPin)) {
                    FileLog.DEBUG.W("SubscriberId is null");
                    break;
                }

                // The key is the network PIN followed by the user PIN
                nNetPinLen = szNetPin.length();
                nPinCodeLen = pszPinCode.length();
                // For example, a network PIN of 6 characters and a user PIN of 4 give a 10-byte
                // key, network part first.
                nSecKeyLen = nNetPinLen + nPinCodeLen;

                szNetPin = szNetPin.concat(pszPinCode);

                szSecKey = szNetPin;

                bkey = new byte[nSecKeyLen];

                for ( ; nByte < nSecKeyLen; nByte++) {
                    bkey[nByte] = (byte) (((byte) szSecKey.charAt(nByte)) & 0xFF);
                }

                szDigest = XCPAuthMain.xcpAuthMakeDigestSHA1(XCP_CRED_TYPE_SHA1, bkey, bkey.length, ptWapPush.m_byBody, ptWapPush.m_CWapPushInfo.m_nBodyLen);

                break;
            case XCP_WAP_PUSH_SEC_TYPE_USERPINMAC:
                if (TextUtils.isEmpty(pszPinCode)) {
                    FileLog.DEBUG.W("pszPinCode is null");
                    break;
                }

                szSecKey = pszPinCode;

                if (TextUtils.isEmpty(szSecKey)) {
                    FileLog.DEBUG.W("pszSecKey is null");
                    break;
                }

                nSecKeyLen = szSecKey.length();

                bkey = new byte[nSecKeyLen];

                for ( ; nByte < nSecKeyLen; nByte++) {
                    bkey[nByte] = (byte) (((byte) szSecKey.charAt(nByte)) & 0xFF);
                }

                szDigest = XCPAuthMain.xcpAuthMakeDigestSHA1(XCP_CRED_TYPE_SHA1, bkey, bkey.length, ptWapPush.m_byBody, ptWapPush.m_CWapPushInfo.m_nBodyLen);

                // Second pass keyed with the first 8 chars of PIN + first digest
                String cPin = pszPinCode + szDigest;

                // For example, PIN 1234 and a first digest ABCDEF12 give the second key 1234ABCD.
                // The PIN and the digest together must be at least 8 characters for substring to
                // succeed.
                cPin = cPin.substring(0, 8);

                szSecKey = cPin;

                if (TextUtils.isEmpty(szSecKey)) {
                    FileLog.DEBUG.W("pszSecKey is null");
                    break;
                }

                nSecKeyLen = szSecKey.length();

                bkey = new byte[nSecKeyLen];

                // nByte is reset because the first pass left it at the first key's length.
                for (nByte = 0; nByte < nSecKeyLen; nByte++) {
                    bkey[nByte] = (byte) (((byte) szSecKey.charAt(nByte)) & 0xFF);
                }

                szDigest = XCPAuthMain.xcpAuthMakeDigestSHA1(XCP_CRED_TYPE_SHA1, bkey, bkey.length, ptWapPush.m_byBody, ptWapPush.m_CWapPushInfo.m_nBodyLen);

                break;
            // Unknown types leave szDigest empty and so never match a non-empty MAC.
            default:
                FileLog.DEBUG.E("Not Support Sec Type");

                break;
        }

        // The MAC bytes become text with the platform default charset; an empty MAC always fails.
        String strMAC = new String(ptWapPush.m_CWapPushInfo.m_byMAC);

        if (TextUtils.isEmpty(strMAC)) {
            FileLog.DEBUG.W("strMAC is Empty");
            bResult = false;
        } else if (!szDigest.equals(strMAC)) {
            FileLog.DEBUG.W("not equal!!");
            bResult = false;
        } else {
            FileLog.DEBUG.I("equal!!");
            bResult = true;
        }

        return bResult;
    }
}
