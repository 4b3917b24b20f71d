/*
 * Asks the user for the permissions PermissionsUtil lists, then broadcasts the triggering intent
 * again once every requested permission is granted. onCreate rebuilds that intent from the passed
 * action, extras and type. onResume requests the missing permissions once, guarded by the static
 * mIsThisStarted flag, and records bitmasks of denied and no-rationale permissions.
 * onRequestPermissionsResult then broadcasts, shows a dialog that leads to the app's settings
 * page, or finishes. Each permission state is a sum of XCP_ERROR_PHONE and XCP_ERROR_PUSH bits.
 */
package com.sec.android.omacp.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.android.omacp.common.PermissionsUtil;
import com.sec.android.omacp.log.FileLog;
import com.dravimex.R;

import java.util.ArrayList;

/**
 * <p>
 * SCP 프로젝트 중, Runtime permission에 대응하기 위한 activity 이다.
 * </p>
 * <p>
 * SCP와 관련된 App component(Activity, Service, Receiver LazyNotification etc.) 에서
 * Runtime Permission을 확인하고, 특정 사용자 권한이 부여되지 않을 경우에 이 activity 를 실행하게 된다.
 * </p>
 */
public class PermissionsRequestActivity extends Activity {
    /**
     * Static, so it outlives a single instance; rebuilt in each onCreate and read in
     * onRequestPermissionsResult.
     */
    private static Intent mPreviousIntent = null;

    /**
     * Static guard so a repeated onResume while a request is pending does not ask again; it is
     * cleared after a result is handled and in onDestroy.
     */
    private static boolean mIsThisStarted = false;
    /**
     * Holds the permissions actually requested; its size is how many must come back granted before
     * the broadcast is sent.
     */
    private ArrayList<String> mRequestPermissionsList = new ArrayList<String>();

    /**
     * Phone is bit 1 and push is bit 16, so a sum names a set of permissions; XCP_ERROR_ALL, 17,
     * means both.
     */
    public static final int XCP_ERROR_NONE = 0;
    public static final int XCP_ERROR_PHONE = 1;
    public static final int XCP_ERROR_PUSH = 16;
    public static final int XCP_ERROR_ALL = 17;

    /**
     * Snapshots taken right after requestPermissions, compared with fresh values when the result
     * arrives.
     */
    private static int m_Denied = 0;
    private static int m_NoShouldShow = 0;

    public final static int DIALOG_PERMISSION_POPUP = 1;
    /**
     * Set by MainDialog so onDestroy can dismiss it.
     */
    private Dialog m_PermissionDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FileLog.DEBUG.I("");

        super.onCreate(savedInstanceState);
        // super.onCreate may restore a popup fragment from saved state; initFragment removes it
        // before anything else.
        initFragment();
        // A window feature must be requested before any content is added, so this stays early in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The action comes from the extra PermissionsUtil set; if that extra is absent the action
        // is null.
        mPreviousIntent = new Intent(getIntent().getStringExtra(PermissionsUtil.KEY_PREVIOUS_INTENT));
        mPreviousIntent.putExtras(getIntent().getExtras());
        mPreviousIntent.setType(getIntent().getType());

        // setFlags replaces all flags. FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach
        // receivers in apps that are in the stopped state.
        mPreviousIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    }

    @Override
    protected void onResume() {
        super.onResume();

        FileLog.DEBUG.I("");

        if (mIsThisStarted == false) {
            mRequestPermissionsList =
                    PermissionsUtil.getDisabledPermissionList(this, PermissionsUtil.REQUIRED_PERMISSION);

            // Runtime requests exist only from API 23 (M); below that, permissions are granted at
            // install and nothing is requested.
            if ((mRequestPermissionsList.size() > 0) &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                mIsThisStarted = true;

                // The answer arrives asynchronously in onRequestPermissionsResult with this
                // request code.
                requestPermissions(
                        mRequestPermissionsList.toArray(new String[mRequestPermissionsList.size()]),
                        PermissionsUtil.REQUEST_PERMISSION_CODE_ON_LAUNCH);

                // Read before the user answers, so these describe the state going into the
                // request.
                m_Denied = nDenyCheck();
                m_NoShouldShow = nShouldShowCheck();
            }
        }
    }

    @Override
    protected void onDestroy() {
        FileLog.DEBUG.I("");

        try {
            // Reset so the next instance will request again.
            mIsThisStarted = false;

            if (m_PermissionDialog != null && m_PermissionDialog.isShowing() == true) {
                m_PermissionDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Cleared in finally so the reference is dropped even if dismiss throws.
            m_PermissionDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        FileLog.DEBUG.I("");
        int cntGrantedPermissions = 0;

        switch (requestCode) {
            case PermissionsUtil.REQUEST_PERMISSION_CODE_ON_LAUNCH: {
                // grantResults is parallel to permissions; an empty result array counts zero
                // granted.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        cntGrantedPermissions++;
                    }
                }

                // The broadcast is sent only when every requested permission came back granted;
                // for example, 2 requested and 1 granted sends nothing.
                if (cntGrantedPermissions == mRequestPermissionsList.size() &&
                        mPreviousIntent != null) {
                    FileLog.DEBUG.I("send intent " + mPreviousIntent
                            + " again after all permission granted");
                    sendBroadcast(mPreviousIntent);
                } else {
                    FileLog.DEBUG.I("do not send intent " + mPreviousIntent
                            + " because some permissions are not granted");

                    // The settings popup appears only when bNeedShowPopup holds and neither mask
                    // changed since the request. For example, with push already denied with no
                    // rationale, m_Denied stays 16 and the popup shows. The break skips finish, so
                    // the activity stays under the dialog, whose buttons finish it.
                    if (bNeedShowPopup() && m_Denied == nDenyCheck() && m_NoShouldShow == nShouldShowCheck()) {
                        showRequestPermisson();
                        break;
                    }
                }

                // Cleared before finishing so a later launch requests again.
                mIsThisStarted = false;

                finish();
            }
            break;

            default:
                break;
        }
    }

    /**
     * nNeverAsk keeps the bits that are both denied and without rationale. The result is true when
     * every permission is granted or in that state. Example: phone granted (1) and push denied
     * without rationale (16) give 1 + 16 = 17, so true. If push would show a rationale, nNeverAsk
     * is 0, the sum is 1, and the result is false.
     */
    private boolean bNeedShowPopup() {
        boolean bRet = false;
        int nAllow = nAllowCheck();
        int nDeny = nDenyCheck();
        int nShouldShow = nShouldShowCheck();

        int nNeverAsk = nDeny & nShouldShow;
        if (nAllow + nNeverAsk == XCP_ERROR_ALL) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * Sums the bits of granted permissions: both give 17, phone alone gives 1.
     */
    private int nAllowCheck() {
        int nAllow = 0;

        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            nAllow += XCP_ERROR_PHONE;
        }

        if (checkSelfPermission(Manifest.permission.RECEIVE_WAP_PUSH) ==
                PackageManager.PERMISSION_GRANTED) {
            nAllow += XCP_ERROR_PUSH;
        }

        FileLog.DEBUG.I("nAllow : " + nAllow);

        return nAllow;
    }

    /**
     * The complement of nAllowCheck; for an unchanged state the two always add up to 17.
     */
    private int nDenyCheck() {
        int nDeny = 0;

        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            nDeny += XCP_ERROR_PHONE;
        }

        if (checkSelfPermission(Manifest.permission.RECEIVE_WAP_PUSH) !=
                PackageManager.PERMISSION_GRANTED) {
            nDeny += XCP_ERROR_PUSH;
        }

        FileLog.DEBUG.I("nDeny" + nDeny);

        return nDeny;
    }

    /**
     * A bit is set when the system would not show a rationale, which includes granted permissions
     * as well as denied ones. The AND in bNeedShowPopup masks out the granted ones.
     */
    private int nShouldShowCheck() {
        int nShouldShow = 0;

        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE) == false) {
            nShouldShow += XCP_ERROR_PHONE;
        }

        if (shouldShowRequestPermissionRationale(Manifest.permission.RECEIVE_WAP_PUSH) == false) {
            nShouldShow += XCP_ERROR_PUSH;
        }

        FileLog.DEBUG.I("nShouldShow : " + nShouldShow);

        return nShouldShow;
    }

    private void showRequestPermisson() {
        FragmentTransaction ft;

        try {
            FileLog.DEBUG.I("DIALOG_PERMISSION_POPUP");
            // Any existing popup is removed in the same transaction before the new one is shown,
            // so at most one exists; show commits the transaction.
            ft = getFragmentManager().beginTransaction();
            Fragment prev = getFragmentManager().findFragmentByTag("DIALOG_PERMISSION_POPUP");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            // Create and show the dialog.
            PermissionsRequestActivity.MainDialog newFragment = MainDialog.newInstance(DIALOG_PERMISSION_POPUP);
            newFragment.show(ft, "DIALOG_PERMISSION_POPUP");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the activity finishes rather than staying open with no dialog.
            finish();
        }
    }

    public View getRequestPermissionBody() {
        // Inflated with no parent because the AlertDialog hosts the view; both rows are shown,
        // matching the two required permissions.
        View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        TextView permission_message = (TextView) view.findViewById(R.id.permission_message);
        RelativeLayout layout_phone = (RelativeLayout) view.findViewById(R.id.permission_phone);
        RelativeLayout layout_sms = (RelativeLayout) view.findViewById(R.id.permission_sms);

        // Puts the app-name string into the request message template.
        String szMessage = String.format(
                getString(R.string.PERMISSION_REQUEST_MESSAGE),
                getString(R.string.WSS_CP));

        permission_message.setText(szMessage);

        layout_phone.setVisibility(View.VISIBLE);

        layout_sms.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Does nothing for a null context. Otherwise it opens this package's details page in system
     * settings, and NEW_TASK allows a non-activity context.
     */
    public static void StartPermissionSettingActivity(Context context) {
        if (context != null) {
            Intent i = new Intent(android.provider.Settings.
                    ACTION_APPLICATION_DETAILS_SETTINGS);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse("package:" + context.getPackageName()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            context.startActivity(i);
        }
    }

    public void initFragment() {
        FragmentTransaction ft;

        ft = getFragmentManager().beginTransaction();
        Fragment prev =
                getFragmentManager().findFragmentByTag("DIALOG_PERMISSION_POPUP");

        // Commits only when something was removed; otherwise the empty transaction is dropped.
        if (prev != null) {
            ft.remove(prev);
            ft.commit();
        }
    }

    /**
     * Must be created through newInstance; without it getArguments() is null and onCreateDialog
     * throws.
     */
    public static class MainDialog extends DialogFragment {
        @SuppressWarnings("deprecation")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int id = getArguments().getInt("id");

            FileLog.DEBUG.I("id : " + id);

            switch (id) {
                case DIALOG_PERMISSION_POPUP:
                    // The host must be PermissionsRequestActivity, or this cast throws
                    // ClassCastException.
                    PermissionsRequestActivity activity = ((PermissionsRequestActivity) getActivity());
                    AlertDialog.Builder mPrgDialogBulilder =
                            new AlertDialog.Builder(getActivity());

                    mPrgDialogBulilder.setView(activity.getRequestPermissionBody());

                    // Cancel only finishes the activity, while Settings opens the app's settings
                    // page first and then finishes it.
                    mPrgDialogBulilder.setNegativeButton(R.string.cancel_action,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int whichButton) {
                                    PermissionsRequestActivity
                                            activity = ((PermissionsRequestActivity) getActivity());
                                    activity.finish();
                                }
                            });

                    mPrgDialogBulilder.setPositiveButton(R.string.CP_STR_SETTINGS,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int whichButton) {
                                    PermissionsRequestActivity.StartPermissionSettingActivity(getActivity());

                                    PermissionsRequestActivity
                                            activity = ((PermissionsRequestActivity) getActivity());
                                    activity.finish();
                                }
                            });

                    // Back finishes the activity and Menu is consumed with no effect; every other
                    // key falls through to default handling.
                    mPrgDialogBulilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                switch (keyCode) {
                                    case KeyEvent.KEYCODE_BACK:
                                        PermissionsRequestActivity
                                                activity = ((PermissionsRequestActivity) getActivity());
                                        activity.finish();
                                        return true;

                                    case KeyEvent.KEYCODE_MENU:
                                        return true;
                                }
                            }
                            return false;
                        }
                    });

                    try {
                        // If create throws, the error is logged and whatever the field already
                        // held is returned.
                        activity.m_PermissionDialog = mPrgDialogBulilder.create();
                        // A touch outside does not close the dialog, so the user must use a button
                        // or Back.
                        activity.m_PermissionDialog.setCanceledOnTouchOutside(false);
                    } catch (Exception e) {
                        FileLog.DEBUG.E(e.toString());
                    }

                    return activity.m_PermissionDialog;

                default:
                    // No other options at the time.
                    break;
            }
            // Any id other than DIALOG_PERMISSION_POPUP returns no dialog.
            return null;
        }

        /**
         * Create a new instance of MainDialog, providing "id"
         * as an argument.
         */
        static MainDialog newInstance(int id) {
            MainDialog f = new MainDialog();

            // Supply id as an argument.
            Bundle args = new Bundle();
            args.putInt("id", id);
            f.setArguments(args);

            return f;
        }
    }
}
