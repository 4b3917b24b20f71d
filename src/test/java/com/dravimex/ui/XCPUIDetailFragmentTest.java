/*
 * Drives the app from its launcher list into the details screen for a stored provisioning push,
 * then through Install, PIN and Cancel. Each test builds push bytes from the token arrays with the
 * Pushes helpers, stores them as a message row, taps row 0 and follows the activities the app
 * starts. Dialogs come from XCPUIDialogActivity: next() takes the intent the app started, and ok()
 * and enterPin() press the latest AlertDialog. Results are read back from the carriers provider,
 * the broadcasts sent and the message table. Parser, adapter and UI keep static state, so reset()
 * runs both before and after every test.
 */
package com.dravimex.ui;

import static com.dravimex.Pushes.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.*;

import com.android.providers.telephony.TelephonyProvider;
import com.dravimex.R;
import com.dravimex.StoredMessages;
import com.dravimex.agent.XCPAgentAdapter;
import com.dravimex.agent.XCPConAccount;
import com.dravimex.db.XCPDBSqlProvider;
import com.dravimex.db.XCPDBSqlQuery;
import com.dravimex.eng.core.XCPMMSProfileInfo;
import com.dravimex.eng.parser.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.stream.Stream;

/** A tapped row's details, Install (plain and with a user PIN), Cancel. */
@RunWith(RobolectricTestRunner.class)
public class XCPUIDetailFragmentTest {
    private static final Object[] BROWSER = {
            C, 0x51, E, P, 0x15, V, "proxy1", E,            // <characteristic type="PXLOGICAL"> PROXY-ID
            C, 0x52, E, P, 0x20, V, "10.0.0.8", E,          //   <characteristic type="PXPHYSICAL"> PXADDR
            P, 0x22, V, "nap1", E,                          //     TO-NAPID
            C, 0x53, E, P, 0x23, V, "8080", E, E, E, E,     //     PORT with PORTNBR
            C, 0x55, E, P, 0x11, V, "nap1", E,              // <characteristic type="NAPDEF"> NAPID
            P, 0x07, V, "Example Internet", E,              //   NAME
            P, 0x08, V, "internet.example", E, E,           //   NAP-ADDRESS
            C, SW, 1, 0x55, E, P, 0x36, V, "w2", E,         // <characteristic type="APPLICATION"> APPID
            P, 0x07, V, "Example Browser", E,               //   NAME
            P, 0x39, V, "proxy1", E,                        //   TO-PROXY
            C, 0x59, E, P, 0x3A, V, "http://www.example.com/", E, // <characteristic type="RESOURCE"> URI
            P, 0x1C, E, E, E};                              //     STARTPAGE
    private static final Object[] MMS_PROXY = {       // PXLOGICAL "mms": PXPHYSICAL 10.0.0.9 on nap1, PORT 9201
            C, 0x51, E, P, 0x15, V, "mms", E, C, 0x52, E, P, 0x20, V, "10.0.0.9", E, P, 0x22, V, "nap1", E,
            C, 0x53, E, P, 0x23, V, "9201", E, E, E, E};
    /**
     * Has no NAPDEF of its own; it reaches nap1 only through the "mms" proxy. It can only be
     * installed as part of browserAndMms(), never alone.
     */
    private static final Object[] MMS = {             // APPLICATION w4 (on page 1): TO-PROXY "mms", ADDR
            C, 0x55, E, P, 0x36, V, "w4", E, P, 0x39, V, "mms", E, P, 0x34, V, "http://mmsc.example/", E, E};
    /**
     * Kept as a finished doc rather than wrapped by cp(), because the PIN test feeds these same
     * bytes both to mac() and to push(). It holds no proxy, so its carrier row has no proxy or
     * port.
     */
    private static final byte[] NAP = doc("",
            C, 0x55, E, P, 0x11, V, "nap2", E,              // <characteristic type="NAPDEF"> NAPID
            P, 0x07, V, "Example Data", E,                  //   NAME
            P, 0x08, V, "data.example", E, E);              //   NAP-ADDRESS
    /**
     * Paired by index with DETAILS: label view i goes with value view i, and rows() walks both
     * with one counter. The two arrays must keep the same length and order.
     */
    private static final int[] NODES = {R.id.node1, R.id.node2, R.id.node3, R.id.node4, R.id.node5, R.id.node6};
    private static final int[] DETAILS = {R.id.detail1, R.id.detail2, R.id.detail3, R.id.detail4, R.id.detail5,
            R.id.detail6};

    /**
     * Shared with the code under test, so started activities and sent broadcasts can be read off
     * its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The statics outlive a single test in the same run, so they are cleared before a test as
        // well as after it.
        reset();
        StoredMessages.startProvider();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // The SIM operator reappears as numeric=99901 in every carrier row the app writes, as the
        // expected strings show.
        shadowOf(telephony).setSimOperator("99901");
        shadowOf(telephony).setSubscriberId("999010123456789");
        Robolectric.setupContentProvider(TelephonyProvider.class, TelephonyProvider.AUTHORITY);
    }

    @After
    public void tearDown() {
        reset();
        // Empties the message table so the next stored push is the only row and sits at position 0
        // for openFirstRow(). installAlone() calls this between pushes for the same reason.
        XCPDBSqlProvider.xcpDbGetWritableDatabase().delete("messagelist", null, null);
    }

    /** The statics that the parser, a details screen and an install leave behind. */
    private static void reset() {
        new XCPAgentAdapter().xcpDeleteContexts();
        XCPAgentAdapter.xcpClearInstallStatus(-1);
        clearParsedLists();
        // These statics are set by a parse, a details screen or an install. A value left set here
        // would steer the next test's flow or rows.
        XCPCtxClientIdentity.g_CPXClientId = null;
        XCPCtxParser.g_CCPCtxWapDoc = null;
        XCPUIDetailFragment.g_CPAdapter = null;
        XCPUIDetailFragment.g_bMultiMessage = false;
        XCPUIDetailFragment.m_bNextAccount = false;
        XCPUIDetailFragment.xcpSetActivityFinish(false);
        XCPUIItemAdapter.m_nClickedPos = 0;
        XCPConAccount.xcpSetNapSetting(false);
        XCPConAccount.xcpSetMMSproxyId(null);
        XCPConAccount.xcpSetMMSProfileInfo((XCPMMSProfileInfo) null);
    }

    /** The MMS proxy first, then the browser's proxy, NAPDEF and application, then the MMS application. */
    private static byte[] browserAndMms() {
        // Flattens the three token arrays into one stream, in the order given, before wrapping it
        // as a single document and push.
        return cp(doc("", Stream.of(MMS_PROXY, BROWSER, MMS).flatMap(Arrays::stream).toArray()));
    }

    private static long store(byte[] push) {
        // The content is saved as upper-case hex together with this date, which the details show
        // back as "Date: 03/04/2024". The returned id is what xcpDBSqlQueryEntry looks up later.
        return StoredMessages.store("2024.03.04", HexFormat.of().withUpperCase().formatHex(push));
    }

    /** The launcher (from the manifest) lists the stored message; a tap on it starts the details. */
    private ActivityController<XCPUIDetailActivity> openFirstRow() throws Exception {
        // The list activity is not named in the test; it is whatever the manifest declares as the
        // launcher, loaded by class name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity list = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ListView rows = list.findViewById(android.R.id.list);
        // Clicks position 0, which relies on tearDown() having left exactly one stored message.
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        // The tap only asks for the details screen; next() builds it from the intent the app
        // started.
        return next(XCPUIDetailActivity.class);
    }

    private static void install(ActivityController<XCPUIDetailActivity> details) {
        details.get().findViewById(R.id.btn_install).performClick();
    }

    /** Install, then Next on "Install the next account": the details, only paused under it, resume. */
    private void installNextAccount(ActivityController<XCPUIDetailActivity> details) {
        // The first Install covers one account and brings dialog 22. OK confirms it, and the
        // caller's second Install then covers the other account.
        install(details);
        ActivityController<XCPUIDialogActivity> next = dialog(22, "Next: Install the next account.");
        ok();
        next.pause().stop().destroy();
        // Pausing and resuming the details brings them back on top. The idle then runs whatever
        // the resume posted before the next tap.
        details.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the app asked for last, once the manifest resolves its intent. */
    private <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Idling first lets messages posted to the main looper run, so the start request is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes the next intent off the queue; if none is left, the assertNotNull below
        // fails naming the expected class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Fails if the manifest does not declare the activity, which buildActivity alone would not
        // catch.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** XCPUIDialogActivity, started for the message id the app posted to XCPApplication.g_hView. */
    private ActivityController<XCPUIDialogActivity> dialog(int id, String shows) {
        ActivityController<XCPUIDialogActivity> screen = next(XCPUIDialogActivity.class);
        // The message id travels as the decimal action string, for example 21 as "21".
        assertEquals(String.valueOf(id), screen.getIntent().getAction());
        assertEquals(shows, shown());
        return screen;
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String shown() {
        CharSequence message = shadowOf(latest()).getMessage();
        // The title alone when the message is empty, otherwise "title: message". So the PIN dialog
        // reads "PIN" and the result reads "Result: Settings installed.".
        return shadowOf(latest()).getTitle() + (TextUtils.isEmpty(message) ? "" : ": " + message);
    }

    private static void ok() {
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click runs what the button posted, such as the next dialog's start,
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enterPin(String pin) {
        ((EditText) latest().findViewById(R.id.wssCpInput_edit)).setText(pin);
        ok();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The details as shown: the profile line, then "label: value" a line. */
    private static String rows(Activity details) {
        // The first line joins the two profile views with a space, for example "Profile name
        // Example Browser [Browser]".
        StringBuilder shown = new StringBuilder(text(details, R.id.cpApp) + " " + text(details, R.id.cpAppId) + "\n");
        for (int i = 0; i < NODES.length; i++) {
            // Rows with an empty label are left out, so the output lists only what the parse
            // filled. In the first test all six rows appear: URL, APN, Proxy, Port, Bookmark,
            // Date.
            if (!text(details, NODES[i]).isEmpty()) {
                shown.append(text(details, NODES[i])).append(": ").append(text(details, DETAILS[i])).append('\n');
            }
        }
        return shown.toString();
    }

    /** The rows of content://telephony/carriers: the non-empty columns the app writes, one row a line. */
    private String carriers() {
        StringBuilder rows = new StringBuilder();
        try (Cursor c = app.getContentResolver().query(Uri.parse("content://telephony/carriers"), new String[] {
                "name", "apn", "proxy", "port", "mmsc", "mmsproxy", "mmsport", "numeric", "type"}, null, null, "_id")) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Null and empty columns are both skipped. Each kept column ends with a space
                    // and each row with a newline, which gives the expected "type=default \n".
                    if (!TextUtils.isEmpty(c.getString(i))) {
                        rows.append(c.getColumnName(i)).append('=').append(c.getString(i)).append(' ');
                    }
                }
                rows.append('\n');
            }
        }
        return rows.toString();
    }

    private Intent broadcast(String action) {
        // Searches every broadcast sent, whether or not a receiver got it. get() throws if none
        // has this action, which fails the test.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).findFirst().get();
    }

    @Test
    public void tappedRowShowsTheParsedSettings() throws Exception {
        store(cp(doc("", BROWSER)));
        assertEquals("Profile name Example Browser [Browser]\nURL: http://www.example.com/\nAPN: internet.example\n"
                + "Proxy: 10.0.0.8\nPort: 8080\nBookmark: http://www.example.com/\nDate: 03/04/2024\n",
                rows(openFirstRow().get()));
    }

    @Test
    public void installWritesApnAndMmsRowsSendsTheHomePageAndMarksTheMessageInstalled() throws Exception {
        long id = store(browserAndMms());
        ActivityController<XCPUIDetailActivity> details = openFirstRow();

        // Two Installs, one for each account the push carries, so two carrier rows are expected.
        installNextAccount(details);
        install(details);
        ActivityController<XCPUIDialogActivity> result = dialog(21, "Result: Settings installed.");
        assertEquals("name=Example Internet apn=internet.example proxy=10.0.0.8 port=8080 numeric=99901 type=default \n"
                + "name=Example Internet apn=internet.example mmsc=http://mmsc.example/ mmsproxy=10.0.0.9 mmsport=9201 "
                + "numeric=99901 type=mms \n", carriers());
        assertEquals("http://www.example.com/",
                broadcast("android.intent.action.OMADM_BROWSER_SET_HOMEPAGE").getStringExtra("homepage"));

        // The flag is checked only after the result dialog is confirmed and its screen destroyed.
        ok();
        result.pause().stop().destroy();
        try (Cursor row = XCPDBSqlQuery.xcpDBSqlQueryEntry(id)) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(3)); // installed
        }
        assertTrue(details.get().isFinishing());
    }

    @Test
    public void userPinAsksAgainWhenWrongFailsAfterThreeAndInstallsWhenRight() throws Exception {
        // The MAC is computed over the same NAP bytes that the push carries, keyed with the right
        // PIN "1234".
        String mac = mac("1234".getBytes(), NAP);
        // Value length 45, CP (B6), SEC USERPIN (91 81), MAC (92, the 40 hex digits as text, 00).
        store(push("1F2DB69181" + "92" + HexFormat.of().formatHex(mac.getBytes()) + "00", NAP));

        ActivityController<XCPUIDetailActivity> details = openFirstRow();
        install(details);
        dialog(17, "PIN");
        // Two wrong tries each show "Wrong PIN", and OK returns to the PIN dialog. The third wrong
        // try below ends in failure.
        for (int i = 0; i < 2; i++) {
            enterPin("0000");
            dialog(19, "Wrong PIN: Enter the PIN.");
            ok();
            assertEquals("PIN", shown());
        }
        enterPin("0000");
        dialog(20, "Result: Installing the settings failed.").pause().stop().destroy();
        assertTrue(details.get().isFinishing());
        details.pause().stop().destroy();
        // After the failure nothing may have reached the carriers table.
        assertEquals("", carriers());

        // The failed message stays stored, so it is still row 0 and a fresh details screen can try
        // again.
        install(openFirstRow());
        dialog(17, "PIN");
        enterPin("1234");
        dialog(21, "Result: Settings installed.");
        assertEquals("name=Example Data apn=data.example numeric=99901 type=default \n", carriers());
    }

    /** A push of one APPLICATION (attributes on page 1) with its APPID, then the given parts. */
    private static byte[] application(String appId, Object... parts) {
        // Opens the APPLICATION and sets its APPID, then appends the parts, then one final E that
        // closes the APPLICATION. Each part must close its own characteristics.
        return cp(doc("", Stream.of(new Object[] {C, SW, 1, 0x55, E, P, 0x36, V, appId, E}, parts, new Object[] {E})
                .flatMap(Arrays::stream).toArray()));
    }

    /** Stores the push alone, opens its details and taps Install. */
    private void installAlone(byte[] push) throws Exception {
        // Clears the previous push and the statics, so one test can install several pushes one
        // after another.
        tearDown();
        store(push);
        install(openFirstRow());
    }

    @Test
    public void emailWithoutAuthInstallsAndItsCredentialsReachOnlyPermittedApps() throws Exception {
        List<Intent> received = new ArrayList<>();
        // Collects only broadcasts delivered to this app, unlike broadcast(), which sees every
        // broadcast sent.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("android.intent.action.SET_RECV_HOST"));
        installAlone(application("110", C, 0x56, E, P, 0x34, V, "pop.example", E, // APPADDR: ADDR
                C, 0x53, E, P, 0x23, V, "110", E, E, E));                          //   PORT: PORTNBR; no APPAUTH

        dialog(21, "Result: Settings installed.");
        Intent sent = broadcast("android.intent.action.SET_RECV_HOST");
        assertEquals("pop.example", sent.getStringExtra("receive_host"));
        // The port was sent as the text "110" and arrives as an int extra. The default 0 would
        // show that it was missing.
        assertEquals(110, sent.getIntExtra("receive_port", 0));
        assertEquals(0, received.size()); // the app does not hold com.dravimex.permission.PROVIDER
    }

    @Test
    public void emailWithoutPortOrServerAddressShowsTheFailure() throws Exception {
        installAlone(application("110", C, 0x56, E, P, 0x34, V, "pop.example", E, E)); // APPADDR without PORT
        dialog(20, "Result: Installing the settings failed.");
        installAlone(application("25", P, 0x07, V, "Mail", E));                         // SMTP without APPADDR
        dialog(20, "Result: Installing the settings failed.");
    }

    @Test
    public void syncAndXcapAccountsWithoutOptionalPartsInstall() throws Exception {
        installAlone(application("w5", C, 0x59, E, P, 0x3A, V, "./contacts", E, E));  // RESOURCE: URI, no NAME
        dialog(21, "Result: Settings installed.");
        // The extra must be present; a missing extra gives null and fails the check against "".
        assertEquals("", broadcast("android.intent.action.SET_DS").getStringExtra("ContactsURI"));

        installAlone(application("ap9227", P, 0x07, V, "XCAP", E));                     // no TO-ADDR, no ROAMING
        dialog(21, "Result: Settings installed.");
        assertEquals("XCAP", broadcast("com.sec.android.widgetapp.community.cpmp.CMT_CPMPService.mBroadcastReceiver")
                .getStringExtra("name"));
    }

    @Test
    public void cancelToastsDropsTheContextsAndClosesTheScreen() throws Exception {
        store(cp(doc("", BROWSER)));
        XCPUIDetailActivity details = openFirstRow().get();
        // The parsed contexts stay held while the details are open; Cancel is expected to drop
        // them.
        assertNotNull(XCPAgentAdapter.xcpGetCurrentContexts());

        details.findViewById(R.id.btn_cancel).performClick();
        assertEquals("Settings cancelled.", ShadowToast.getTextOfLatestToast());
        assertNull(XCPAgentAdapter.xcpGetCurrentContexts());
        assertNull(XCPCtxApplication.g_CPXApp_h);
        assertTrue(details.isFinishing());
    }
}
