/*
 * Loads the native omacp library, feeds it CP pushes built from WBXML tokens, and inspects the
 * static results each parse leaves. XCPCtxParser.g_CCPCtxWapDoc holds linked lists of NAPDEF,
 * PXLOGICAL, APPLICATION, BOOTSTRAP and ACCESS objects, g_CCPengSMLWapPush holds the decoded
 * header and body, and XCPConAccount holds counters and ids. Because these are static, setUp
 * clears the parsed lists, the background-install state and the MMS proxy id before every test.
 * xcpStartParseforBG also sends the Wi-Fi, VoWi-Fi and vendor-config broadcasts through the given
 * context. Both parse entry points must return false on malformed input.
 */
package com.dravimex.eng.parser;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dravimex.Pushes.*;

import android.app.Application;
import android.content.Intent;

import com.dravimex.agent.XCPConAccount;
import com.dravimex.eng.core.XCPSMLWapPushInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

/**
 * The native parser libomacp reads CP pushes into the XCPCtx* objects. Bodies are
 * OMA provisioning WBXML written here token by token; each line names the XML it encodes.
 */
@RunWith(RobolectricTestRunner.class)
public class XCPCtxParserTest {
    @Before
    public void setUp() {
        // Loaded before any parser call, since the parse methods go through libomacp.
        System.loadLibrary("omacp");
        // Without this, static results from an earlier test would show up in counts such as
        // xcpGetApplicationCount or xcpGetBGInstall.
        clearParsedLists();
        XCPConAccount.xcpSetBGInstall(0);
        XCPConAccount.xcpSetMMSproxyId(null);
    }

    @Test
    public void napdefWithAuthInfoAndValidity() {
        // There are two NAPDEFs. The first gives bearer, address type, auth type and auth entities
        // as tokens and nests NAPAUTHINFO and VALIDITY. The second gives its bearer as inline
        // text, so both forms are checked against the same field.
        byte[] body = doc("",
                C, 0x55, E,                                 // <characteristic type="NAPDEF">
                P, 0x11, V, "INTERNET_NAP", E,              //   NAPID
                P, 0x10, V, 0xAB, E,                        //   BEARER GSM-GPRS (token)
                P, 0x07, V, "Web", E,                       //   NAME
                P, 0x08, V, "internet.example", E,          //   NAP-ADDRESS
                P, 0x09, V, 0x89, E,                        //   NAP-ADDRTYPE APN (token)
                P, 0x14, E,                                 //   INTERNET (no value)
                P, 0x48, V, "10.0.0.1", E,                  //   DNS-ADDR
                P, 0x48, V, "10.0.0.2", E,                  //   DNS-ADDR
                P, 0x0F, V, "300", E,                       //   LINGER
                C, 0x5A, E,                                 //   <characteristic type="NAPAUTHINFO">
                P, 0x0C, V, 0x9A, E,                        //     AUTHTYPE PAP (token)
                P, 0x0D, V, "user", E,                      //     AUTHNAME
                P, 0x0E, V, "secret", E,                    //     AUTHSECRET
                P, 0x4E, V, 0xE0, E,                        //     AUTH-ENTITY AAA (token)
                P, 0x4E, V, 0xE1, E, E,                     //     AUTH-ENTITY HA (token)
                C, 0x54, E,                                 //   <characteristic type="VALIDITY">
                P, 0x12, V, "450", E,                       //     COUNTRY
                P, 0x13, V, "05", E, E, E,                  //     NETWORK
                C, 0x55, E,                                 // <characteristic type="NAPDEF">
                P, 0x11, V, "CSD_NAP", E,                   //   NAPID
                P, 0x10, V, "GSM-CSD", E, E);               //   BEARER as text

        assertTrue(XCPCtxParser.xcpStartMsgParse(cp(body), 0));

        // NAPDEFs come back as a list in document order, linked through m_CNext.
        XCPCtxNapDef nap = XCPCtxParser.g_CCPCtxWapDoc.m_CNapDef;
        assertEquals("INTERNET_NAP", nap.m_szNapId);
        assertEquals("Web", nap.m_szName);
        assertEquals("internet.example", nap.m_szNapAddr);
        // The token value is kept as the token byte itself in a one-character string: 0x89 becomes
        // U+0089, not a name.
        assertEquals("\u0089", nap.m_szNapAddrType);
        // INTERNET has no value, so its presence is recorded as "1".
        assertEquals("1", nap.m_szInternet);
        assertEquals("300", nap.m_szLinger);
        // Parameters missing from the push read as empty strings. Missing characteristics, such as
        // the second NAPDEF's NAPAUTHINFO, read as null.
        assertEquals("", nap.m_szCallType);
        // Bearer token 0xAB stays a raw U+00AB character, while the second NAPDEF's text bearer is
        // kept as written.
        assertEquals("\u00ab", nap.m_CBearerList.m_szBearer);
        assertNull(nap.m_CBearerList.m_CNext);
        assertEquals("10.0.0.1", nap.m_CDnsAddrList.m_szDnsAddr);
        // Repeated DNS-ADDR parameters are appended to the list in order.
        assertEquals("10.0.0.2", nap.m_CDnsAddrList.m_CNext.m_szDnsAddr);
        XCPCtxNapAuthInfo auth = nap.m_CNapAuthInfo;
        assertEquals("\u009a", auth.m_szAuthType);
        assertEquals("user", auth.m_szAuthName);
        assertEquals("secret", auth.m_szAuthSecret);
        assertEquals("", auth.m_szSpi);
        // Unlike the other tokens here, AUTH-ENTITY tokens are stored as names: E0 as AAA and E1
        // as HA.
        assertEquals("AAA", auth.m_CAuthEntity.m_szAuthEntity);
        assertEquals("HA", auth.m_CAuthEntity.m_CNext.m_szAuthEntity);
        assertEquals("450", nap.m_CValidity.m_szCountry);
        assertEquals("05", nap.m_CValidity.m_szNetwork);
        assertEquals("", nap.m_CValidity.m_szSid);

        // The second NAPDEF hangs off the first one's m_CNext and ends the list.
        XCPCtxNapDef csd = nap.m_CNext;
        assertEquals("CSD_NAP", csd.m_szNapId);
        assertEquals("GSM-CSD", csd.m_CBearerList.m_szBearer);
        assertNull(csd.m_CNapAuthInfo);
        assertNull(csd.m_CNext);
    }

    @Test
    public void pxlogicalWithPhysicalProxiesPortsAndStringTable() {
        // The string table holds PROXY1 at offset 0 and example.com at offset 7, since six
        // characters plus the terminating 0 byte put the second string at 7.
        byte[] body = doc("PROXY1\0example.com\0",
                C, 0x51, E,                                 // <characteristic type="PXLOGICAL">
                P, 0x15, V, 0x83, 0, E,                     //   PROXY-ID (string table 0)
                P, 0x07, V, "Operator proxy", E,            //   NAME
                P, 0x1C, V, "http://start.example/", E,     //   STARTPAGE
                P, 0x2A, E,                                 //   TRUST (no value)
                P, 0x17, V, 0x83, 7, E,                     //   DOMAIN (string table 7)
                P, 0x17, V, "www.", 0x83, 7, E,             //   DOMAIN "www." + table 7
                C, 0x59, E,                                 //   <characteristic type="PXAUTHINFO">
                P, 0x19, V, 0x9C, E,                        //     PXAUTH-TYPE HTTP-BASIC (token)
                P, 0x1A, V, "pxuser", E, E,                 //     PXAUTH-ID
                C, 0x53, E,                                 //   <characteristic type="PORT">
                P, 0x23, V, "9201", E,                      //     PORTNBR
                P, 0x24, V, 0xCB, E, E,                     //     SERVICE CO-WSP (token)
                C, 0x52, E,                                 //   <characteristic type="PXPHYSICAL">
                P, 0x2F, V, "PHY1", E,                      //     PHYSICAL-PROXY-ID
                P, 0x20, V, "10.1.1.1", E,                  //     PXADDR
                P, 0x21, V, 0x85, E,                        //     PXADDRTYPE IPV4 (token)
                P, 0x22, V, "INTERNET_NAP", E,              //     TO-NAPID
                C, 0x53, E,                                 //     <characteristic type="PORT">
                P, 0x23, V, "8080", E, E, E, E,             //       PORTNBR
                C, 0x51, E,                                 // <characteristic type="PXLOGICAL">
                P, 0x15, V, "PROXY2", E,                    //   PROXY-ID
                C, 0x53, E, P, 0x23, V, "80", E, E, E);     //   PORT with PORTNBR

        assertTrue(XCPCtxParser.xcpStartMsgParse(cp(body), 0));

        XCPCtxPxLogical px = XCPCtxParser.g_CCPCtxWapDoc.m_CPxLogical;
        assertEquals("PROXY1", px.m_szProxyId);
        assertEquals("Operator proxy", px.m_szName);
        assertEquals("http://start.example/", px.m_szStartPage);
        // TRUST without a value is stored as "1", like INTERNET.
        assertEquals("1", px.m_szTrust);
        assertEquals("", px.m_szMaster);
        // DOMAIN values form a list in order, each resolved from the string table.
        assertEquals("example.com", px.m_CDomainList.m_szDomain);
        assertEquals("www.example.com", px.m_CDomainList.m_CNext.m_szDomain);
        // PXAUTH-TYPE keeps the raw token character, whereas SERVICE token 0xCB below is stored as
        // the name CO-WSP.
        assertEquals("\u009c", px.m_CPxAuthInfo.m_szPxAuthType);
        assertEquals("pxuser", px.m_CPxAuthInfo.m_szPxAuthId);
        assertEquals("", px.m_CPxAuthInfo.m_szPxAuthPw);
        assertEquals("9201", px.m_CPort.m_szPortNbr);
        assertEquals("CO-WSP", px.m_CPort.m_CServiceList.m_szService);
        // PXPHYSICAL nests under its PXLOGICAL, with its own PORT separate from the logical
        // proxy's.
        XCPCtxPxPhysical phy = px.m_CPxPhysical;
        assertEquals("PHY1", phy.m_szPhysicalProxyId);
        assertEquals("10.1.1.1", phy.m_szPxAddr);
        assertEquals("\u0085", phy.m_szPxAddrType);
        assertEquals("INTERNET_NAP", phy.m_CToNapIdList.m_szToNapId);
        assertEquals("8080", phy.m_CPort.m_szPortNbr);
        // PROXY1 has one PXPHYSICAL and PROXY2 has none, so both list ends are null.
        assertNull(phy.m_CNext);
        assertEquals("PROXY2", px.m_CNext.m_szProxyId);
        assertNull(px.m_CNext.m_CPxPhysical);

        // The lookup finds a PXLOGICAL by PROXY-ID. PROXY1 gives 8080, its PXPHYSICAL's port, not
        // its own 9201. PROXY2, which has no physical proxy, gives its own 80, and an unknown id
        // gives an empty string.
        assertEquals("8080", XCPCtxParser.xcpCtxParserSearchPXPort("PROXY1"));
        assertEquals("80", XCPCtxParser.xcpCtxParserSearchPXPort("PROXY2"));
        assertEquals("", XCPCtxParser.xcpCtxParserSearchPXPort("PROXY3"));
    }

    @Test
    public void applicationsOnCodePageOne() {
        // SW 1 switches to code page 1, where 0x55 is APPLICATION. The page stays active, so later
        // APPLICATIONs need no switch. SW 0 inside ADDRTYPE's value reads IPV4 from page 0, and
        // APPAUTH switches back to page 1.
        byte[] body = doc("",
                C, SW, 1, 0x55, E,                          // <characteristic type="APPLICATION">
                P, 0x36, V, "w2", E,                        //   APPID
                P, 0x07, V, "Browser", E,                   //   NAME
                P, 0x39, V, "PROXY1", E,                    //   TO-PROXY
                P, 0x22, V, "INTERNET_NAP", E,              //   TO-NAPID
                C, 0x59, E,                                 //   <characteristic type="RESOURCE">
                P, 0x3A, V, "http://home.example/", E,      //     URI
                P, 0x07, V, "Home", E,                      //     NAME
                P, 0x1C, E, E,                              //     STARTPAGE (no value)
                C, 0x59, E,                                 //   <characteristic type="RESOURCE">
                P, 0x3A, V, "http://news.example/", E, E, E, //    URI
                C, 0x55, E,                                 // <characteristic type="APPLICATION">
                P, 0x36, V, "25", E,                        //   APPID (SMTP)
                P, 0x38, V, "mail-provider", E,             //   PROVIDER-ID
                C, 0x56, E,                                 //   <characteristic type="APPADDR">
                P, 0x34, V, "smtp.example", E,              //     ADDR
                P, 0x35, SW, 0, V, 0x85, E,                 //     ADDRTYPE IPV4 (page 0 token)
                C, 0x53, E,                                 //     <characteristic type="PORT">
                P, 0x23, V, "465", E,                       //       PORTNBR
                P, 0x24, V, "STARTTLS", E, E, E,            //       SERVICE
                C, SW, 1, 0x57, E,                          //   <characteristic type="APPAUTH">
                P, 0x30, V, 0x8D, E,                        //     AAUTHLEVEL APPSRV (token)
                P, 0x33, V, 0x91, 0x92, E,                  //     AAUTHTYPE "HTTP-" "BASIC"
                P, 0x31, V, "mailuser", E, E, E,            //     AAUTHNAME
                C, 0x55, E,                                 // <characteristic type="APPLICATION">
                P, 0x36, V, "w4", E,                        //   APPID (MMS)
                P, 0x34, V, "http://mmsc.example/", E,      //   ADDR
                P, 0x39, V, "MMSPROXY", E, E,               //   TO-PROXY
                C, 0x55, E,                                 // <characteristic type="APPLICATION">
                P, 0x36, V, "ap9227", E,                    //   APPID (XCAP)
                P, 0x05, "XCAP_AUID_DCS", V, "dcs", E,      //   XCAP_AUID_DCS
                C, 0x50, "ROAMING", E,                      //   <characteristic type="ROAMING">
                P, 0x05, "SYNC_ALLOWED", V, "1", E,         //     SYNC_ALLOWED
                P, 0x05, "SYNC_DEFAULT", V, "0", E, E, E);  //     SYNC_DEFAULT

        assertTrue(XCPCtxParser.xcpStartMsgParse(cp(body), 0));
        // Each of the four APPLICATION characteristics is counted once.
        assertEquals(4, XCPConAccount.xcpGetApplicationCount());
        // The TO-PROXY of the w4 application is recorded as the MMS proxy id.
        assertEquals("MMSPROXY", XCPConAccount.xcpGetMMSproxyId());

        XCPCtxApplication browser = XCPCtxParser.g_CCPCtxWapDoc.m_CApplication;
        assertEquals("w2", browser.m_szAppId);
        assertEquals("Browser", browser.m_szName);
        assertEquals("PROXY1", browser.m_CToProxyList.m_szToProxy);
        assertEquals("INTERNET_NAP", browser.m_CToNapIdList.m_szToNapId);
        assertEquals("http://home.example/", browser.m_CResource.m_szUri);
        assertEquals("Home", browser.m_CResource.m_szName);
        // A STARTPAGE without a value becomes "1" on that resource, and the second resource, which
        // lacks it, reads as empty.
        assertEquals("1", browser.m_CResource.m_szStartPage);
        assertEquals("http://news.example/", browser.m_CResource.m_CNext.m_szUri);
        assertEquals("", browser.m_CResource.m_CNext.m_szStartPage);

        XCPCtxApplication smtp = browser.m_CNext;
        assertEquals("25", smtp.m_szAppId);
        assertEquals("mail-provider", smtp.m_szProviderId);
        assertEquals("smtp.example", smtp.m_CAppAddr.m_szAddr);
        // Here the address type and auth level tokens come back as names such as IPV4 and APPSRV,
        // unlike the raw characters that NAPDEF and PXPHYSICAL keep for their address types.
        assertEquals("IPV4", smtp.m_CAppAddr.m_szAddrType);
        assertEquals("465", smtp.m_CAppAddr.m_CPort.m_szPortNbr);
        assertEquals("STARTTLS", smtp.m_CAppAddr.m_CPort.m_CServiceList.m_szService);
        assertEquals("APPSRV", smtp.m_CAppAuth.m_szAauthLevel);
        // Two tokens in one value are concatenated into a single string.
        assertEquals("HTTP-BASIC", smtp.m_CAppAuth.m_szAauthType);
        assertEquals("mailuser", smtp.m_CAppAuth.m_szAauthName);
        assertEquals("", smtp.m_CAppAuth.m_szAauthSecret);

        XCPCtxApplication mms = smtp.m_CNext;
        // For this application, ADDR is stored in the TO-ADDR list rather than in an APPADDR
        // object.
        assertEquals("http://mmsc.example/", mms.m_CToAddrList.m_szToAddr);
        // No ROAMING was sent, yet m_CRoaming exists and its fields read as empty.
        assertEquals("", mms.m_CRoaming.m_szSYNC_ALLOWED);

        XCPCtxApplication xcap = mms.m_CNext;
        // Parameters named by inline text fill the XCAP field and the nested ROAMING fields by
        // those names.
        assertEquals("dcs", xcap.m_szXCAP_AUID_DCS);
        assertEquals("1", xcap.m_CRoaming.m_szSYNC_ALLOWED);
        assertEquals("0", xcap.m_CRoaming.m_szSYNC_DEFAULT);
        // The four applications end the list here.
        assertNull(xcap.m_CNext);
    }

    @Test
    public void bootstrapAndClientIdentityNameTheOnlyApplication() {
        // The application has an APPID but no NAME, and the assertions show it taking its name
        // from BOOTSTRAP.
        byte[] body = doc("",
                C, 0x56, E,                                 // <characteristic type="BOOTSTRAP">
                P, 0x07, V, "Operator", E,                  //   NAME
                P, 0x12, V, "450", E,                       //   COUNTRY
                P, 0x18, V, "http://prov.example/", E,      //   PROVURL
                P, 0x29, V, "1", E,                         //   CONTEXT-ALLOW
                P, 0x15, V, "PROXY1", E,                    //   PROXY-ID
                P, 0x13, V, "45005", E,                     //   NETWORK
                P, 0x13, V, "45008", E, E,                  //   NETWORK
                C, 0x58, E,                                 // <characteristic type="CLIENTIDENTITY">
                P, 0x30, V, "client-42", E, E,              //   CLIENT-ID
                C, SW, 1, 0x55, E,                          // <characteristic type="APPLICATION">
                P, 0x36, V, "w7", E, E);                    //   APPID, no NAME

        assertTrue(XCPCtxParser.xcpStartMsgParse(cp(body), 0));

        XCPCtxBootstrap boot = XCPCtxParser.g_CCPCtxWapDoc.m_CBootstrap;
        assertEquals("Operator", boot.m_szName);
        assertEquals("450", boot.m_szCountry);
        assertEquals("http://prov.example/", boot.m_szProvUrl);
        assertEquals("1", boot.m_szContextAllow);
        assertEquals("PROXY1", boot.m_CProxyIdList.m_szProxyId);
        assertEquals("45005", boot.m_CNetworkList.m_szNetwork);
        // Both NETWORK values are kept, in order.
        assertEquals("45008", boot.m_CNetworkList.m_CNext.m_szNetwork);
        assertNull(boot.m_CNext);
        assertEquals("client-42", XCPCtxParser.g_CCPCtxWapDoc.m_CClientIdent.m_szClientId);
        // The application's missing NAME has been filled from the BOOTSTRAP NAME.
        assertEquals("Operator", XCPCtxParser.g_CCPCtxWapDoc.m_CApplication.m_szName);
    }

    @Test
    public void accessRules() {
        // The code page set to 1 before RULE stays active for the following parameters until SW 0
        // before DOMAIN.
        byte[] body = doc("",
                C, 0x5B, E,                                 // <characteristic type="ACCESS">
                P, SW, 1, 0x3B, V, "*.example.com", E,      //   RULE
                P, 0x36, V, "w2", E,                        //   APPID
                P, 0x36, V, "w4", E,                        //   APPID
                P, 0x23, V, "80", E,                        //   PORTNBR
                P, 0x39, V, "PROXY1", E,                    //   TO-PROXY
                P, 0x22, V, "INTERNET_NAP", E,              //   TO-NAPID
                P, SW, 0, 0x17, V, "example.com", E, E);    //   DOMAIN

        assertTrue(XCPCtxParser.xcpStartMsgParse(cp(body), 0));

        XCPCtxAccess access = XCPCtxParser.g_CCPCtxWapDoc.m_CAccess;
        // Each ACCESS parameter goes to its own list, and repeated APPIDs keep their order.
        assertEquals("*.example.com", access.m_CRuleList.m_szRule);
        assertEquals("w2", access.m_CAppIdList.m_szAppId);
        assertEquals("w4", access.m_CAppIdList.m_CNext.m_szAppId);
        assertEquals("80", access.m_CPortNbrList.m_szPortNbr);
        assertEquals("PROXY1", access.m_CToProxyList.m_szToProxy);
        assertEquals("INTERNET_NAP", access.m_CToNapIdList.m_szToNapId);
        assertEquals("example.com", access.m_CDomainList.m_szDomain);
        assertNull(access.m_CNext);
    }

    @Test
    public void vendorConfigWifiAndVoWifiInTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        byte[] body = doc("",
                C, 0x57, E,                                 // <characteristic type="VENDORCONFIG">
                P, 0x07, V, "LTEPRODUCT", E,                //   NAME
                P, 0x05, "MCCMNC", V, "45005;45008", E, E,  //   MCCMNC
                C, 0x50, "WIFI", E,                         // <characteristic type="WIFI">
                P, 0x05, "SSID", V, "HomeNet", E,
                P, 0x05, "KEYMGMT", V, "WPA-EAP", E,
                P, 0x05, "EAPMETHOD", V, "PEAP", E,
                P, 0x05, "PRIORITY", V, "3", E, E,
                C, 0x50, "VOWIFI", E,                       // <characteristic type="VOWIFI">
                P, 0x05, "EPDGFQDN", V, "epdg.example", E, E);

        // xcpStartParseforBG parses the same WBXML but also acts on the background sections,
        // sending broadcasts through app.
        assertTrue(XCPCtxParser.xcpStartParseforBG(cp(body), 0, app));

        // The raw MCCMNC text is kept unsplit here, while the broadcast in
        // XCPBroadcastReceiverTest carries it as an array.
        assertEquals("45005;45008", XCPConAccount.xcpGetVendorConfigValue());
        assertEquals("LTEPRODUCT", XCPCtxParser.g_CCPCtxVendorConfig.m_szName);
        assertEquals(1, XCPConAccount.xcpGetWifiCount());
        assertEquals(1, XCPConAccount.xcpGetVoWifiCount());
        // After this push the install state reads 3, and after the NAPDEF-only push below it reads
        // 0.
        assertEquals(3, XCPConAccount.xcpGetBGInstall());
        assertEquals("epdg.example", XCPCtxParser.g_CCPCtxVoWifi.m_szVoWifi);
        // Intents are found by action, because the sent list also holds the vendor-config and
        // VoWi-Fi broadcasts.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent wifi = sent.stream().filter(i -> "android.intent.action.SET_WIFI".equals(i.getAction()))
                .findFirst().get();
        assertEquals("HomeNet", wifi.getStringExtra("NetworkSSID"));
        assertEquals("WPA-EAP", wifi.getStringExtra("KeyMgmt"));
        assertEquals("PEAP", wifi.getStringExtra("EAPMethod"));
        assertEquals("3", wifi.getStringExtra("Priority"));
        // No password was provided, so the Password extra is an empty string rather than absent.
        assertEquals("", wifi.getStringExtra("Password"));
        // The VoWi-Fi broadcast is matched by its extra, not by its action.
        assertTrue(sent.stream().anyMatch(i -> "epdg.example".equals(i.getStringExtra("epdgfqdn"))));

        // A push without background sections parses, and leaves nothing to install.
        XCPConAccount.xcpSetBGInstall(0);
        // The state was reset to 0 just above, so reading 0 afterwards shows that the NAPDEF-only
        // push set nothing.
        assertTrue(XCPCtxParser.xcpStartParseforBG(cp(doc("", C, 0x55, E, E)), 0, app));
        assertEquals(0, XCPConAccount.xcpGetBGInstall());
    }

    @Test
    public void secMacHeaderAndDmBootstrap() {
        byte[] body = doc("", C, 0x55, E, P, 0x11, V, "NAP1", E, E);
        String mac = "0123456789ABCDEF0123456789ABCDEF01234567";
        // Content type B6 with SEC=NETWPIN (91 80) and MAC (92 text 00), then Push-Flag (B4 84).
        String header = "1F2DB69180" + "92" + String.format("%080X", new BigInteger(1, mac.getBytes(UTF_8)))
                + "00" + "B484";

        assertTrue(XCPCtxParser.xcpStartMsgParse(push(header, body), 0));
        XCPSMLWapPushInfo info = XCPCtxParser.g_CCPengSMLWapPush.m_CWapPushInfo;
        assertEquals(0xB6, info.m_nContentType);
        // The header length of 49 is the 5 bytes of 1F2DB69180, 1 for 92, 40 for the MAC text, 1
        // for the 00 and 2 for B484.
        assertEquals(49, info.m_nHeaderLen);
        assertEquals(0x80, info.m_nSEC);
        // The MAC length counts only the text, not its 00 terminator.
        assertEquals(40, info.m_nMACLen);
        assertEquals(mac, new String(info.m_byMAC, UTF_8));
        // Body length and bytes exclude the header, and the body still parses as a NAPDEF.
        assertEquals(body.length, info.m_nBodyLen);
        assertArrayEquals(body, XCPCtxParser.g_CCPengSMLWapPush.m_byBody);
        assertEquals("NAP1", XCPCtxParser.g_CCPCtxWapDoc.m_CNapDef.m_szNapId);

        // DM bootstrap (C2, SEC=USERPIN, no MAC): the header and the SyncML body are kept as is.
        byte[] syncml = hex("02A4016A006D6C0101");
        // The SyncML body is not a provisioning document, yet the parse returns true and keeps the
        // bytes unchanged.
        assertTrue(XCPCtxParser.xcpStartMsgParse(push("03C29181", syncml), 1));
        info = XCPCtxParser.g_CCPengSMLWapPush.m_CWapPushInfo;
        assertEquals(0xC2, info.m_nContentType);
        assertEquals(0x81, info.m_nSEC);
        // With no MAC in the header, the MAC array is empty rather than null.
        assertEquals(0, info.m_byMAC.length);
        assertArrayEquals(syncml, XCPCtxParser.g_CCPengSMLWapPush.m_byBody);
        // Without SEC the value is 0.
        assertTrue(XCPCtxParser.xcpStartMsgParse(cp(body), 1));
        assertEquals(0, XCPCtxParser.g_CCPengSMLWapPush.m_CWapPushInfo.m_nSEC);
    }

    @Test
    public void malformedPushesAreRefused() {
        Application app = RuntimeEnvironment.getApplication();
        byte[] good = doc("", C, 0x55, E, P, 0x11, V, "NAP1", E, E);
        // Only this byte differs from a push that parses, so this entry tests the PDU type check
        // alone.
        byte[] wrongType = cp(good);
        wrongType[1] = (byte) 0x99;
        // Each triple opens another characteristic inside the previous one and none is closed,
        // giving 200 levels.
        Object[] nested = new Object[3 * 200];
        for (int i = 0; i < nested.length; i += 3) {
            nested[i] = C;
            nested[i + 1] = 0x55;
            nested[i + 2] = E;
        }
        // Each entry breaks one thing, so a failure points to the check that let it through.
        byte[][] bad = {
            new byte[0],
            hex("0106B6"),                                  // no header, no body
            hex("0106FFB6030B6A00"),                        // header longer than the push
            push("B0", good),                               // not a provisioning content type
            wrongType,                                      // PDU type 0x99
            cp(Arrays.copyOf(good, good.length - 3)),       // document cut short
            cp("hello world".getBytes(UTF_8)),              // not WBXML
            cp(hex("030B6A00C6550101")),                    // root is not wap-provisioningdoc
            cp(hex("030B6A0045C6550187110603414243")),      // inline string never ends
            cp(hex("030B6A0045C655018711068305010101")),    // string table reference out of range
            cp(doc("", nested)),                            // nesting too deep
            push("1F05B6", good),                           // value length past the header
        };
        // Both entry points, the background one included, must return false for every entry rather
        // than throw.
        for (byte[] msg : bad) {
            assertFalse(XCPCtxParser.xcpStartMsgParse(msg, 0));
            assertFalse(XCPCtxParser.xcpStartParseforBG(msg, 0, app));
        }
        // A valid push still parses afterwards, so refusing bad input leaves the parser usable.
        assertTrue(XCPCtxParser.xcpStartMsgParse(cp(good), 0));
    }
}
