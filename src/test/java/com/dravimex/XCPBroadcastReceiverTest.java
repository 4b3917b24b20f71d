/*
 * Drives XCPBroadcastReceiver end to end. Each test builds a WAP_PUSH_DELIVER intent from a hex
 * WSP header and a body, lets the package manager pick the receiver, and idles the main looper so
 * the receiver has finished before any assertion runs. Results are read back from the message-list
 * provider, the shadow notification manager and the broadcasts the app sent. The feature flags and
 * the background-install state are static and shared between tests, so setUp saves the flags and
 * tearDown restores them, resets the install state, and clears the parsed lists and stored rows.
 */
package com.dravimex;

import static com.dravimex.Pushes.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dravimex.agent.XCPConAccount;
import com.dravimex.eng.parser.XCPCtxParser;
import com.dravimex.feature.XCPFeature;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Pushes delivered to the receiver the manifest resolves for them, as a phone does.
 * Robolectric registers manifest receivers with their actions only, so a broadcast carrying a MIME
 * type reaches none of them: deliver() names the component the manifest's filters give.
 */
@RunWith(RobolectricTestRunner.class)
public class XCPBroadcastReceiverTest {
    /**
     * This is the provider URI that rows() reads and tearDown empties. The DM intent's extra is
     * built from the same URI.
     */
    private static final Uri ITEMS = Uri.parse("content://com.dravimex.messagelist/items");
    /**
     * deliver() asserts that exactly one manifest receiver accepts each of these MIME types.
     */
    private static final String CP = "application/vnd.wap.connectivity-wbxml";
    private static final String DM = "application/vnd.syncml.dm+wbxml";
    /** <characteristic type="NAPDEF"><parm name="NAPID" value="NAP1"/></characteristic> */
    private static final byte[] NAPDEF = doc("", C, 0x55, E, P, 0x11, V, "NAP1", E, E);

    private Application app;
    /**
     * These hold the flag values seen before each test, since tests overwrite the static flags.
     */
    private boolean netwpinCheck, bootstrap;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        netwpinCheck = XCPFeature.XCP_FEATURE_NETWPIN_CHECK;
        bootstrap = XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP;
        // Started in setUp so that every test's rows() query and tearDown delete reach the
        // provider.
        StoredMessages.startProvider();
    }

    @After
    public void tearDown() {
        XCPFeature.XCP_FEATURE_NETWPIN_CHECK = netwpinCheck;
        XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP = bootstrap;
        // The background-install state is static, so resetting it keeps one test's background
        // pushes from affecting how the next test's pushes are handled.
        XCPConAccount.xcpSetBGInstall(0);
        clearParsedLists();
        // Removes every row so that row counts start at zero in each test.
        app.getContentResolver().delete(ITEMS, null, null);
    }

    /** A WAP_PUSH_DELIVER with the MIME type to the one receiver the manifest's filters give. */
    private void deliver(String type, String header, byte[] body) {
        // The header extra carries the hex header as raw bytes, and data carries the body
        // unchanged.
        Intent intent = new Intent("android.provider.Telephony.WAP_PUSH_DELIVER").setType(type)
                .putExtra("transactionId", 1).putExtra("pduType", 6)
                .putExtra("header", hex(header)).putExtra("data", body);
        // Resolving by MIME type and requiring exactly one match makes the test fail if a manifest
        // change routes the type to another receiver or to two receivers.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, found.size());
        ActivityInfo receiver = found.get(0).activityInfo;
        assertEquals(XCPBroadcastReceiver.class.getName(), receiver.name);
        // The names of the resolved receiver are reused for the explicit component, so delivery
        // still follows what the manifest says.
        app.sendBroadcast(intent.setClassName(receiver.packageName, receiver.name));
        // Runs onReceive and anything it posts to the main looper before the assertions read the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stored rows as "id type message". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Sorting by _id returns rows in insertion order. Messages are upper-cased so they compare
        // equal to hexOf output, which uses %X.
        try (Cursor c = app.getContentResolver().query(ITEMS, null, null, null, "_id")) {
            while (c.moveToNext()) {
                rows.add(c.getLong(c.getColumnIndexOrThrow("_id")) + " " + c.getInt(c.getColumnIndexOrThrow("type"))
                        + " " + c.getString(c.getColumnIndexOrThrow("message")).toUpperCase());
            }
        }
        return rows;
    }

    private static String hexOf(byte[] bytes) {
        // A signum of 1 makes BigInteger read the bytes as unsigned. The width 2 * length keeps
        // leading zero bytes, so {0x00, 0x0A} gives 000A rather than A.
        return String.format("%0" + 2 * bytes.length + "X", new BigInteger(1, bytes));
    }

    private List<Intent> sent(String action) {
        // The shadow keeps every broadcast this test has sent, including deliver()'s own
        // WAP_PUSH_DELIVER intents, so only the given action is kept.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction()))
                .collect(Collectors.toList());
    }

    @Test
    public void cpPushIsStoredAndNotified() {
        // The header is B6 alone: the CP content type, with no SEC and no MAC.
        deliver(CP, "B6", NAPDEF);

        List<String> rows = rows();
        assertEquals(1, rows.size());
        // The row stores the whole push in hex, not just the body, so it must match cp(NAPDEF).
        // Type 0 marks a CP row, where the DM test expects 1.
        assertTrue(rows.get(0), rows.get(0).endsWith(" 0 " + hexOf(cp(NAPDEF))));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Notification id 1 is the one that XCPSecBroadcastReceiverTest sees cleared on a locale
        // change.
        assertNotNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void netwpinMacIsCheckedAtReceipt() throws Exception {
        XCPFeature.XCP_FEATURE_NETWPIN_CHECK = true;   // CscFeature_SyncML_DiscardInvalidNetwpinCp
        shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("001010123456789");
        String mac = mac(hex("0910101032547698"), NAPDEF); // NetPin of that IMSI (XCPNetwPinMacTest)
        // Keeps the first 39 characters and changes the last one to a different digit, so this MAC
        // differs from the right one in a single character.
        String bad = mac.substring(0, 39) + (mac.endsWith("0") ? "1" : "0");

        // Uses the header layout of XCPCtxParserTest.secMacHeaderAndDmBootstrap: content type B6,
        // SEC NETWPIN, then the MAC as text ended by 00. A push whose MAC fails the check leaves
        // no row.
        deliver(CP, "1F2DB69180" + "92" + hexOf(bad.getBytes()) + "00", NAPDEF);
        assertEquals(0, rows().size());
        // The same body is stored only when the MAC is correct, so the check runs before the push
        // is stored.
        deliver(CP, "1F2DB69180" + "92" + hexOf(mac.getBytes()) + "00", NAPDEF);
        assertEquals(1, rows().size());
    }

    @Test
    public void dmBootstrapIsHandedToTheDmClientOnlyWhenSupported() {
        byte[] syncml = hex("02A4016A006D6C0101");
        XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP = false;
        // With bootstrap support off, a C2 push is neither stored nor forwarded.
        deliver(DM, "C2", syncml);
        assertEquals(0, rows().size());
        assertEquals(0, sent("android.provider.Telephony.WAP_PUSH_DM_RECEIVED").size());

        XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP = true;
        deliver(DM, "C2", syncml);
        List<String> rows = rows();
        assertEquals(1, rows.size());
        // The forwarded URI has to end with the row's _id, so the id is read from the stored row.
        String id = rows.get(0).split(" ")[0];
        // Type 1 marks a DM row. The message is header C2 followed by the SyncML body, unchanged.
        assertEquals(id + " 1 " + hexOf(push("C2", syncml)), rows.get(0));
        List<Intent> dm = sent("android.provider.Telephony.WAP_PUSH_DM_RECEIVED");
        assertEquals(1, dm.size());
        assertEquals(Uri.parse("content://com.dravimex.messagelist/items/" + id),
                dm.get(0).getParcelableExtra("dm_message"));
    }

    @Test
    public void backgroundSettingsAreSentNotStored() {
        // This is the message every stored row is expected to hold: the NAPDEF push in hex.
        String napdef = hexOf(cp(NAPDEF));
        // Each background push leaves its state spent: the CP push after it is stored again.
        deliver(CP, "B6", doc("", C, 0x50, "WIFI", E,              // <characteristic type="WIFI">
                P, 0x05, "SSID", V, "HomeNet", E, E,
                C, 0x50, "VOWIFI", E,                                 // <characteristic type="VOWIFI">
                P, 0x05, "EPDGFQDN", V, "epdg.example", E, E));
        // The VoWi-Fi section still reads the push after the Wi-Fi section has read it.
        assertEquals(0xB6, XCPCtxParser.g_CCPengSMLWapPush.m_CWapPushInfo.m_nContentType);
        deliver(CP, "B6", NAPDEF);
        deliver(CP, "B6", doc("", C, 0x57, E,                      // <characteristic type="VENDORCONFIG">
                P, 0x07, V, "LTEPRODUCT", E,                          //   NAME
                P, 0x05, "MCCMNC", V, "45005;45008", E, E));          //   MCCMNC
        deliver(CP, "B6", NAPDEF);

        // Exactly one of each, so the NAPDEF pushes delivered in between add no background
        // broadcasts.
        assertEquals(1, sent("android.intent.action.SET_WIFI").size());
        assertEquals(1, sent("com.sec.imsservice.intent.action.EPDG_NAME").size());
        List<Intent> mccmnc = sent("android.intent.action.SET_LTE_MCCMNC");
        assertEquals(1, mccmnc.size());
        // The MCCMNC value 45005;45008 is split on ';' into a String array extra.
        assertArrayEquals(new String[] {"45005", "45008"}, mccmnc.get(0).getStringArrayExtra("MCCMNC"));
        List<String> rows = rows();
        // Only the two NAPDEF pushes are stored. The background pushes leave no rows.
        assertEquals(2, rows.size());
        assertTrue(rows.stream().allMatch(row -> row.endsWith(" 0 " + napdef)));
    }

    /** A type other than CP (B6) or DM bootstrap (C2) is dropped even with bootstrap support on. */
    @Test
    public void unknownContentTypeIsDropped() {
        XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP = true;
        // No MIME type is set and the receiver is named directly, because no manifest filter would
        // resolve this push. Header B0 is neither B6 nor C2.
        Intent intent = new Intent("android.provider.Telephony.WAP_PUSH_DELIVER")
                .putExtra("header", hex("B0")).putExtra("data", NAPDEF).setClass(app, XCPBroadcastReceiver.class);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows().size());
    }
}
