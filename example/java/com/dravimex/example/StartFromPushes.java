/*
 * Runs the app's phone-side start-up on Robolectric and prints each screen it reaches. The steps
 * go in order: read phone.properties, name it as the CSC file, create the app, force its
 * providers, set up the SIM and the carriers provider, then deliver each .push file as a
 * broadcast. Once the pushes are in, it builds the launcher's list and, if asked, clicks a row and
 * Install. The main looper is idled after every step so that receivers and activities finish
 * before their output is read. The final sections replay the dialog activities that were started
 * and dump the carriers table and the app's own broadcasts.
 */
package com.dravimex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.telephony.TelephonyProvider;
import com.dravimex.R;
import com.dravimex.ui.XCPUIDetailActivity;
import com.dravimex.ui.XCPUIDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Starts the app on Robolectric from CP pushes and does the phone's part only: SIM and CSC
 * features from PUSHES/phone.properties, the telephony carriers stand-in, each PUSHES/*.push
 * delivered as a WAP_PUSH_DELIVER broadcast, then the launcher's list; with -Drow=N the details
 * of row N as a tap opens them; with -Dinstall=true a tap on Install. It prints what the screens
 * show. Not a test: only the Maven profile "example" runs it (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON) // the CSC file must be named before XCPApplication.onCreate reads it
public class StartFromPushes {
    /**
     * Used both to build each push and to drop those same pushes from the broadcast dump at the
     * end.
     */
    private static final String DELIVER = "android.provider.Telephony.WAP_PUSH_DELIVER";

    @Test
    public void start() throws Exception {
        // -Dpushes picks the folder; without it the path is relative to the working directory.
        File dir = new File(System.getProperty("pushes", "example/pushes"));
        File phoneFile = new File(dir, "phone.properties");
        Properties phone = load(phoneFile);
        // This must come before getApplication below, because under lazy loading that call is what
        // creates the app and runs its onCreate.
        SystemProperties.set("stub.cscfeature.file", phoneFile.getAbsolutePath());
        Application app = RuntimeEnvironment.getApplication();
        // A phone creates the app's providers as it starts the app; a lazy start creates them on
        // first use, and the app reads its messagelist helper without a resolver: create them.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring a client forces the provider to be created; the client is closed at once
            // because only the side effect is needed.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // A missing key gives an empty operator or IMSI rather than a null.
        shadowOf(telephony).setSimOperator(phone.getProperty("sim.operator", ""));
        shadowOf(telephony).setSubscriberId(phone.getProperty("sim.imsi", ""));
        Robolectric.setupContentProvider(TelephonyProvider.class, TelephonyProvider.AUTHORITY);

        // listFiles returns null when the path is not a readable folder, which is why the null
        // check follows rather than an empty-array check.
        File[] pushes = dir.listFiles((d, name) -> name.endsWith(".push"));
        if (pushes == null) {
            throw new IOException("no folder " + dir);
        }
        // Sorting by path makes delivery follow file-name order, so 01.push is delivered before
        // 02.push.
        Arrays.sort(pushes);
        for (File file : pushes) {
            Properties push = load(file);
            // Each .push must have header and data properties. The header decides the MIME type
            // before the intent is built.
            byte[] header = hex(push.getProperty("header"));
            Intent intent = new Intent(DELIVER);
            intent.setType(mimeType(header));
            // Integer.decode accepts decimal or 0x-prefixed hex. Missing keys default to
            // transactionId 0, pduType 6 and subscription 0.
            intent.putExtra("transactionId", Integer.decode(push.getProperty("transactionId", "0")));
            intent.putExtra("pduType", Integer.decode(push.getProperty("pduType", "6")));
            intent.putExtra("header", header);
            intent.putExtra("data", hex(push.getProperty("data")));
            intent.putExtra("subscription", Integer.decode(push.getProperty("subscription", "0")));
            // As the phone does: to the receiver whose manifest filter takes the action and MIME
            // type, by its name (Robolectric registers manifest receivers with their actions only).
            List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
            // Each receiver gets its own copy, so setClassName leaves the original intent
            // untouched for the type printed below. With no matching receiver nothing is sent and
            // the count prints 0.
            for (ResolveInfo receiver : receivers) {
                app.sendBroadcast(new Intent(intent).setClassName(receiver.activityInfo.packageName,
                        receiver.activityInfo.name));
            }
            // Lets the receivers run before the next push is delivered, so pushes are handled in
            // file order.
            idle();
            System.out.println("delivered " + file.getName() + " (" + intent.getType() + ") to "
                    + receivers.size() + " receiver(s)");
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume before its views are read.
        Activity list = Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        ListView rows = list.findViewById(android.R.id.list);
        // A missing list view or adapter counts as zero rows, which also disables the -Drow step.
        int count = rows == null || rows.getAdapter() == null ? 0 : rows.getAdapter().getCount();
        System.out.println("\n== message list (" + count + " rows)");
        for (int i = 0; i < count; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            System.out.println((i + 1) + ". " + text(row, R.id.title) + " | " + text(row, R.id.date).trim()
                    + " | " + text(row, R.id.subject));
        }

        // -Drow is 1-based. The default 0, or any value above the row count, skips the details
        // step.
        int row = Integer.getInteger("row", 0);
        if (row >= 1 && row <= count) {
            int position = row - 1;
            // getChildAt takes an index among the children on screen, so the first visible
            // position is subtracted. For example, row 3 with first visible position 0 gives child
            // 2.
            rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position,
                    rows.getItemIdAtPosition(position));
            idle();
            // A click that starts no activity shows up here as null.
            Intent opened = shadowOf(app).getNextStartedActivity();
            if (opened == null) {
                System.out.println("\n== row " + row + ": no details screen (a DM bootstrap goes to the DM client)");
            } else {
                // The details screen is built from the recorded intent, because the started
                // activity is only recorded, never created.
                Activity details = Robolectric.buildActivity(XCPUIDetailActivity.class, opened).setup().get();
                idle();
                System.out.println("\n== details of row " + row);
                System.out.println(text(details, R.id.cpApp) + " " + text(details, R.id.cpAppId));
                int[][] lines = {{R.id.node1, R.id.detail1}, {R.id.node2, R.id.detail2},
                        {R.id.node3, R.id.detail3}, {R.id.node4, R.id.detail4},
                        {R.id.node5, R.id.detail5}, {R.id.node6, R.id.detail6}};
                // Only pairs whose node label has text are printed, so unused slots of the six are
                // skipped.
                for (int[] line : lines) {
                    if (!text(details, line[0]).isEmpty()) {
                        System.out.println("  " + text(details, line[0]) + ": " + text(details, line[1]));
                    }
                }
                // Boolean.getBoolean is true only when the system property "install" equals
                // "true", ignoring case.
                if (Boolean.getBoolean("install")) {
                    details.findViewById(R.id.btn_install).performClick();
                    idle();
                    printDialogs(app);
                    printCarriers(app);
                }
            }
        }
        // Runs whether or not a row was opened.
        printBroadcasts(app);
    }

    /** The dialogs the app opened (XCPUIDialogActivity), as the screen shows them. */
    private static void printDialogs(Application app) {
        System.out.println("\n== dialogs");
        // Holds the dialog shown before any replay, so that a latest dialog which has not changed
        // is not printed again.
        Dialog last = ShadowAlertDialog.getLatestDialog();
        // Drains every recorded activity start. Anything that is not the dialog activity is only
        // named.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (!XCPUIDialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
                System.out.println("(started " + intent.getComponent().getShortClassName() + ")");
                continue;
            }
            Robolectric.buildActivity(XCPUIDialogActivity.class, intent).setup();
            idle();
            Dialog dialog = ShadowAlertDialog.getLatestDialog();
            // Printed only when building the activity produced a new AlertDialog.
            if (dialog != last && dialog instanceof AlertDialog) {
                last = dialog;
                System.out.println(shadowOf((AlertDialog) dialog).getTitle() + ": "
                        + shadowOf((AlertDialog) dialog).getMessage());
            }
        }
    }

    private static void printCarriers(Application app) {
        System.out.println("\n== carriers rows (content://telephony/carriers)");
        // Rows come out ordered by _id, and try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(Uri.parse("content://telephony/carriers"),
                null, null, null, "_id")) {
            while (c.moveToNext()) {
                StringBuilder line = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Null columns are left out, so a row prints as for example "_id=1, name=X".
                    if (!c.isNull(i)) {
                        line.append(line.length() == 0 ? "" : ", ").append(c.getColumnName(i)).append('=')
                                .append(c.getString(i));
                    }
                }
                System.out.println(line);
            }
        }
    }

    private static void printBroadcasts(Application app) {
        System.out.println("\n== broadcasts sent by the app");
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (DELIVER.equals(intent.getAction())) {
                continue; // the pushes this example delivered
            }
            StringBuilder line = new StringBuilder(intent.getAction());
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The TreeSet sorts the keys, which keeps the output in a stable order.
                for (String key : new java.util.TreeSet<>(extras.keySet())) {
                    Object value = extras.get(key);
                    line.append(' ').append(key).append('=')
                            .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
                }
            }
            System.out.println(line);
        }
    }

    /** The WSP content type of the header (after a Value-length, if any) gives the MIME type. */
    private static String mimeType(byte[] header) {
        // i ends at the content-type byte. With no length prefix it stays 0.
        int i = 0;
        if ((header[0] & 0xFF) == 0x1F) {
            // Skips a length whose bytes have the high bit set up to its last byte. For header
            // {1F, 81, 05, X} the loop stops at i=2 and i++ gives 3, the index of X.
            for (i = 1; (header[i] & 0x80) != 0; i++) { }
            i++;
        } else if ((header[0] & 0xFF) < 0x1F) {
            // A first byte below 0x1F is a one-byte length, so the type starts at index 1.
            i = 1;
        }
        // Only 0xC2 selects the DM type; any other byte gives the connectivity type. An empty
        // header throws.
        return (header[i] & 0xFF) == 0xC2 ? "application/vnd.syncml.dm+wbxml"
                : "application/vnd.wap.connectivity-wbxml";
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A missing view gives "", so absent fields print as blanks.
        return view == null ? "" : view.getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view covers the activity's whole window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void idle() {
        // Runs everything already queued on the main looper, including work posted by receivers
        // and activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Properties load(File file) throws IOException {
        Properties properties = new Properties();
        try (Reader in = new FileReader(file)) {
            // FileReader decodes the file with the platform default charset before Properties
            // parses it.
            properties.load(in);
        }
        return properties;
    }

    private static byte[] hex(String text) {
        // Whitespace is removed first, so "B6 03 0B" works. An odd final digit is dropped, so
        // "0A1" gives the single byte 0x0A.
        String s = text.replaceAll("\\s", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
