/*
 * Checks whether the app holds the runtime permissions it needs to read phone state and receive
 * WAP push, and when any is missing starts PermissionsRequestActivity with the received intent's
 * extras and MIME type. That activity rebuilds the intent from them and broadcasts it again once
 * everything is granted. isRequiredPermissionEnabled gives a yes-or-no answer, while
 * getDisabledPermissionList returns the missing permissions to request.
 */
package com.sec.android.omacp.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.sec.android.omacp.log.FileLog;
import com.sec.android.omacp.ui.PermissionsRequestActivity;

import java.util.ArrayList;

/**
 * <p>
 * SCP 프로젝트 중, Runtime permission에 대응하기 위한 class 이다. 각각의 Component(Activity,
 * Service, Receiver etc) 에서 공용 사용을 위한 function 및 data 들만 선언되었다.
 * </p>
 */
public class PermissionsUtil {
    /**
     * Runtime Permission Request에 사용되는 상수 정의
     */
    public static final int REQUEST_PERMISSION_CODE_ON_LAUNCH = 101;
    /**
     * The value stored under this key is an action string, not an intent;
     * PermissionsRequestActivity builds a fresh intent from it.
     */
    public static final String KEY_PREVIOUS_INTENT = "previousIntent";

    /**
     * Both check methods here and PermissionsRequestActivity scan this array, but the activity's
     * bitmask checks test only these two permissions by name.
     */
    public static final String[] REQUIRED_PERMISSION = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECEIVE_WAP_PUSH
    };

    /**
     * Static and written only by showRequestPermissionsDialog, which replaces it on every launch.
     */
    private static Intent permissionActivityIntent = null;

    public static void showRequestPermissionsDialog(Context context, Intent receivedIntent) {
        FileLog.DEBUG.I("");

        // When every permission is already granted, nothing is started and the call returns at
        // once.
        if (!isRequiredPermissionEnabled(context, REQUIRED_PERMISSION)) {
            // NEW_TASK lets a non-activity context such as a receiver start the activity, and
            // SINGLE_TOP with REORDER_TO_FRONT bring back a running instance rather than stacking
            // a second one.
            permissionActivityIntent = new Intent(context, PermissionsRequestActivity.class);
            permissionActivityIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Only the fixed action string is passed; the activity pairs it with the extras and
            // type copied below.
            permissionActivityIntent.putExtra(KEY_PREVIOUS_INTENT, "com.dravimex.intent.action.CP_MSG_RECEIVED");
            permissionActivityIntent.putExtras(receivedIntent.getExtras());
            permissionActivityIntent.setType(receivedIntent.getType());
            context.startActivity(permissionActivityIntent);
        }
    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    public static boolean isRequiredPermissionEnabled(Context context, String[] permissions) {
        boolean granted;

        for (String permission : permissions) {
            granted = (ContextCompat.checkSelfPermission(context,
                    permission) == PackageManager.PERMISSION_GRANTED);

            if (granted == false) {
                return false;
            }
        }

        return true;
    }

    /**
     * Runs the same check but keeps going, collecting the missing permissions in array order. An
     * empty or fully granted input gives an empty list, never null.
     */
    public static ArrayList<String> getDisabledPermissionList(Context context, String[] permissions) {
        ArrayList<String> requestPermissionsList = new ArrayList<>();
        boolean granted;

        for (String permission : permissions) {
            granted = (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED);

            if (granted == false) {
                requestPermissionsList.add(permission);
            }
        }

        return requestPermissionsList;
    }
}
