/*
 * Checks NETWPIN authentication. XCPAuthMain.xcpAuthMakeDigestSHA1 with method 8 must give the
 * same text as Pushes.mac for the NetPin key and the body. XCPAgentAdapter.xcpInstallVerifyPinCode
 * must accept a push carrying that MAC in either letter case and refuse a wrong or empty one. The
 * subscriber id set in setUp is the IMSI that NETPIN is derived from.
 */
package com.dravimex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;


import com.dravimex.Pushes;
import com.dravimex.eng.core.XCPAuthMain;
import com.dravimex.eng.core.XCPSMLWapPush;
import com.dravimex.eng.core.XCPSMLWapPushInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The NETWPIN MAC of a push is the HMAC-SHA1 of its body, keyed by the IMSI's NetPin. */
@RunWith(RobolectricTestRunner.class)
public class XCPNetwPinMacTest {
    // IMSI 001010123456789 padded to 9001010123456789, each digit pair swapped into one byte.
    private static final byte[] NETPIN = {0x09, 0x10, 0x10, 0x10, 0x32, 0x54, 0x76, (byte) 0x98};
    private static final byte[] BODY = "provisioning body".getBytes();

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Set before every test because the verifier is expected to take its key from this IMSI.
        shadowOf(context.getSystemService(TelephonyManager.class)).setSubscriberId("001010123456789");
    }

    /**
     * Builds a push with only SEC, MAC, body and body length filled in. Callers pass 128, which is
     * 0x80, the SEC value the parser test reads for a NETWPIN header.
     */
    private static XCPSMLWapPush push(int sec, String mac) {
        XCPSMLWapPush push = new XCPSMLWapPush();
        push.m_CWapPushInfo = new XCPSMLWapPushInfo();
        push.m_CWapPushInfo.m_nSEC = sec;
        // The MAC is kept as the bytes of its hex text, the same form the parser test finds in
        // m_byMAC.
        push.m_CWapPushInfo.m_byMAC = mac.getBytes();
        push.m_CWapPushInfo.m_nBodyLen = BODY.length;
        push.m_byBody = BODY;
        return push;
    }

    @Test
    public void macOfTheBodyKeyedByTheNetPinIsAccepted() throws Exception {
        String expected = Pushes.mac(NETPIN, BODY);

        // Method 8 returns the hex digest that Pushes.mac produces, while the other test shows
        // method 1 returning an empty string.
        assertEquals(expected, XCPAuthMain.xcpAuthMakeDigestSHA1(8, NETPIN, NETPIN.length, BODY, BODY.length));
        assertTrue(XCPAgentAdapter.xcpInstallVerifyPinCode(context, push(128, expected), 0));
        // Lower-case hex is accepted too, so the comparison ignores letter case.
        assertTrue(XCPAgentAdapter.xcpInstallVerifyPinCode(context, push(128, expected.toLowerCase()), 0));
    }

    @Test
    public void wrongOrMissingMacIsRefused() {
        assertFalse(XCPAgentAdapter.xcpInstallVerifyPinCode(context, push(128, "00112233445566778899AABBCCDDEEFF00112233"), 0));
        // An empty MAC is refused rather than treated as a match for anything.
        assertFalse(XCPAgentAdapter.xcpInstallVerifyPinCode(context, push(128, ""), 0));
        assertEquals("", XCPAuthMain.xcpAuthMakeDigestSHA1(1, NETPIN, NETPIN.length, BODY, BODY.length));
    }
}
