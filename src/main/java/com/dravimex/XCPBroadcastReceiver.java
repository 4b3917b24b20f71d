/*
 * Takes WAP push intents and the custom CP_MSG_RECEIVED action, rebuilds one hex string from the
 * push header fields and body, and classifies it by a content-type byte read from that string. The
 * rebuilt bytes go to XCPUIDetailFragment.xcpVerifyAuthentication, whose result decides what
 * happens next. On a save result, the state from XCPConAccount.xcpGetBGInstall either sends a
 * vendor-config broadcast, is simply cleared, or lets the message be stored in the database. A
 * stored DM bootstrap message is then forwarded to the DM client by URI, and other stored data
 * raises the notification indicator.
 */
package com.dravimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.sec.android.omacp.common.PermissionsUtil;
import com.sec.android.omacp.log.FileLog;
import com.sec.android.omacp.telephony.FotaTelephonyManagerWrapper;
import com.dravimex.agent.XCPConAccount;
import com.dravimex.db.XCPDBSql;
import com.dravimex.db.XCPDBSqlQuery;
import com.dravimex.eng.core.XCPUtil;
import com.dravimex.feature.XCPFeature;
import com.dravimex.interfaces.XCPInterface;
import com.dravimex.ui.XCPUIDetailFragment;
import com.dravimex.ui.XCPUIListDelActivity;
import com.dravimex.ui.XCPUIListFragment;
import com.dravimex.ui.XCPUINotiManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Broadcast Receiver for CP
 */
public class XCPBroadcastReceiver extends BroadcastReceiver implements XCPInterface, XCPDBSql {

    /**
     * Handles received WAP push CP messages
     *
     * @param context Current context
     * @param intent  Intent to receive
     */
    @Override
    public void onReceive(Context context, final Intent intent) {
        final Context broadcastContext = context;
        if (broadcastContext == null) {
            FileLog.DEBUG.E("context is null");
            return;
        }

        if (intent == null) {
            FileLog.DEBUG.E("intent is null");
            return;
        }

        if ("android.provider.Telephony.WAP_PUSH_RECEIVED".equals(intent.getAction()) || "android.provider.Telephony.WAP_PUSH_DELIVER".equals(intent.getAction()) || "com.dravimex.intent.action.CP_MSG_RECEIVED".equals(intent.getAction())) {
            FileLog.DEBUG.I(intent.getAction());

            // With XCP_SUPPORT_USA_ATT set on API 23 or later, the two system WAP actions are
            // always skipped here, and only the custom action can continue.
            if (xcpCheckATTDMPush(context, intent) == true) {
                FileLog.DEBUG.I("Skip push message");
                return;
            }

            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                FileLog.DEBUG.E("bundle is null");
                return;
            }

            final byte[] pheader = bundle.getByteArray("header");
            final byte[] pPdus = bundle.getByteArray("data");
            if (pheader == null || pPdus == null) {
                FileLog.DEBUG.E("any data is null");
                return;
            }

            // getInt returns 0 when the key is missing, which becomes "00" after padding.
            int nTransactionId = bundle.getInt("transactionId");
            String szCptransactionId = Integer.toHexString(nTransactionId);

            int nPushType = bundle.getInt("pduType");
            String szCppushType = Integer.toHexString(nPushType);

            int subId = FotaTelephonyManagerWrapper.getSubscriptionId(intent);

            // Hex text is padded to an even length so it converts back to whole bytes: transaction
            // id 5 gives "5" then "05", and 0x123 gives "0123".
            if ((szCptransactionId.length() % 2) != 0) {
                szCptransactionId = "0" + szCptransactionId;
            }

            if ((szCppushType.length() % 2) != 0) {
                szCppushType = "0" + szCppushType;
            }

            FileLog.DEBUG.H("szCptransactionId : " + szCptransactionId);
            FileLog.DEBUG.H("szCppushType : " + szCppushType);

            // Header length in bytes, e.g. a 3-byte header gives "3" then "03"; a length of 256
            // takes four digits, "0100".
            int nHeaderLen = pheader.length;
            String szCpHeaderLen = Integer.toHexString(nHeaderLen);
            if ((szCpHeaderLen.length() % 2) != 0) {
                szCpHeaderLen = "0" + szCpHeaderLen;
            }
            FileLog.DEBUG.I("header length : " + szCpHeaderLen);

            String szHeader = XCPUtil.xcpBytesToHexString(pheader);
            // The layout is transaction id, pdu type, header length, then the header bytes, all as
            // hex; e.g. ids 1 and 6 with a 3-byte header give "010603" followed by six header
            // digits.
            final String szTotalHeader = String.format("%s%s%s%s", szCptransactionId, szCppushType, szCpHeaderLen, szHeader);

            final int nContentType = xcpCheckContentType(szTotalHeader);
            // With bootstrap support, only unclassified data is dropped; without it, DM bootstrap
            // data is dropped too, so only CP bootstrap data continues.
            if (XCPFeature.XCP_FEATURE_SUPPORT_OMADM_BOOTSTRAP) {
                if (nContentType == XCP_WSP_CONTENT_TYPE_NO_PROCESSING) {
                    FileLog.DEBUG.E("WSSOMA CP doesn't handle this data");
                    return;
                }
            } else { // not support bootstrap, but received
                if (nContentType == XCP_WSP_CONTENT_TYPE_DM_BOOTSTRAP || nContentType == XCP_WSP_CONTENT_TYPE_NO_PROCESSING) { // dm bootstrap data(C2) or error type
                    FileLog.DEBUG.E("WSSOMA CP doesn't handle DM Bootstrap data");
                    return;
                }
            }

            String szCpMessage = XCPUtil.xcpBytesToHexString(pPdus);
            FileLog.DEBUG.I("=== CP Message is received === ");
            FileLog.DEBUG.I("cp message header : " + szTotalHeader);
            FileLog.DEBUG.I("cp message body : " + szCpMessage);

            // Header and body are joined and converted back into bytes, so the verifier sees the
            // rebuilt header in front of the push body.
            String szTotalpdus = szTotalHeader + szCpMessage;

            byte[] byMessage = XCPUtil.xcpHexStringToBytes(szTotalpdus);
            if (byMessage != null) {
                XCPUIDetailFragment uiConf = new XCPUIDetailFragment();

                // The result picks the branch below: save, discard or background install; any
                // other value falls through with nothing done.
                int nRtn = uiConf.xcpVerifyAuthentication(byMessage, broadcastContext, XCPFeature.XCP_FEATURE_SECURITY, XCPFeature.XCP_FEATURE_NETWPIN_CHECK, nContentType, subId);

                if (nRtn == XCP_UI_MSG_SAVE) {

                    // xcpGetBGInstall is read again for each comparison, and each matched state is
                    // reset to XCP_BG_INTSALL_NONE, so it applies to one message only.
                    if (XCPConAccount.xcpGetBGInstall() == XCP_BG_INTSALL_VENDORCONFIG) {
                        Intent intentMCCMNC = new Intent();
                        intentMCCMNC.setAction("android.intent.action.SET_LTE_MCCMNC");
                        String szValue = XCPConAccount.xcpGetVendorConfigValue();
                        // The vendor config value is split on ';' into a String array, e.g. "a;b"
                        // gives two entries, which are sent as the MCCMNC extra.
                        String[] sz_Value = szValue.split(";");
                        intentMCCMNC.putExtra("MCCMNC", sz_Value);
                        FileLog.DEBUG.I("Broadcast Send - " + intentMCCMNC.getAction());
                        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps
                        // that are in the stopped state.
                        intentMCCMNC.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        broadcastContext.sendBroadcast(intentMCCMNC);
                        XCPConAccount.xcpSetBGInstall(XCP_BG_INTSALL_NONE);
                    } else if (XCPConAccount.xcpGetBGInstall() == XCP_BG_INTSALL_WIFISETTING) {
                        XCPConAccount.xcpSetBGInstall(XCP_BG_INTSALL_NONE);
                    } else if (XCPConAccount.xcpGetBGInstall() == XCP_BG_INTSALL_VOWIFISETTING) {
                        XCPConAccount.xcpSetBGInstall(XCP_BG_INTSALL_NONE);
                    } else {
                    
                        long lRowId;
                        try {
                        SimpleDateFormat sdfNow = new SimpleDateFormat(XCPUtil.XCP_DATE_FORMAT_YYYYMMDD, Locale.US);
                        String date = sdfNow.format(new Date(System.currentTimeMillis()));
                        // The row is stamped with today's date in the XCP_DATE_FORMAT_YYYYMMDD
                        // pattern, and the insert returns the row id used for the DM URI below.
                        lRowId = XCPDBSqlQuery.xcpDBSqlInsertEntry(date, szTotalpdus, nContentType, subId);
                        
                        // The open list screens are refreshed only when this package owns the top
                        // task.
                        if(XCPApplication.xcpisCheckTopCPScreen())
                        {
                            // if it is top activity WSSOMACP
                            XCPUIListFragment.xcpAddMessage();
                            XCPUIListDelActivity.xcpAddMessageInDel();
                        }
                        } catch (Exception e) {
                            FileLog.DEBUG.E(e.toString());
                            // A failed insert or refresh ends here, so no DM forward or indicator
                            // follows for that message.
                            return;
                        }

                        if (nContentType == XCP_WSP_CONTENT_TYPE_DM_BOOTSTRAP) {
                            // Builds the item URI from the new row id, e.g. row 7 gives
                            // XCP_CONTENT_URI followed by "/items/7"; Locale.US keeps the digits
                            // ASCII.
                            String szUri = String.format(Locale.US, "%s/items/%d", XCP_CONTENT_URI, lRowId);
                            FileLog.DEBUG.H("onClick DM Bootstrap Message === " + szUri);

                            Uri sendDBUri = Uri.parse(szUri);

                            // send dm bootstrap data to DM client
                            Intent DMintent = new Intent("android.provider.Telephony.WAP_PUSH_DM_RECEIVED");
                            Bundle extra = new Bundle();
                            // The DM client receives only the URI of the stored row, not the
                            // message bytes, along with a dravimex_enable flag set to true.
                            extra.putParcelable("dm_message", sendDBUri);
                            DMintent.putExtras(extra);
                            DMintent.putExtra("dravimex_enable", true);

                            DMintent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                            broadcastContext.sendBroadcast(DMintent);
                        } else {
                            // CP bootstrap data raises the notification indicator instead of being
                            // forwarded.
                            XCPUINotiManager.setIndicator(XCP_INDICATOR_ON);
                        }
                    }
                } else if (nRtn == XCP_UI_MSG_DISCARD) {
                    FileLog.DEBUG.I("Not saved CP msg");
                } else if (nRtn == XCP_UI_MSG_INTSALL_BY_BG) {
                    FileLog.DEBUG.I("Bg CP msg");
                }
            }
        }
    }

    /**
     * Method for checking Content Type of incoming message
     *
     * @param totalheader Incoming message
     * @return Content Type
     */
    private int xcpCheckContentType(String totalheader) {
        String szContentType = "";
        // The no-processing type is returned when the header is too short or its byte is neither
        // B6 nor C2.
        int nRet = XCP_WSP_CONTENT_TYPE_NO_PROCESSING; // error type
        FileLog.DEBUG.H("cp totalheader : " + totalheader);

        // With two-digit transaction id, type and length fields, header bytes start at index 6. At
        // 12 or more characters the pair at 10–11 (the third header byte) is read; at 8 to 11
        // characters, the pair at 6–7 (the first header byte). Anything shorter leaves the type
        // empty.
        if (totalheader.length() >= 2 + 4 + 6) {
            szContentType = totalheader.substring(10, 12);
        } else if (totalheader.length() >= 2 + 4 + 2) {
            szContentType = totalheader.substring(6, 8);
        }

        FileLog.DEBUG.H("cp message content type : " + szContentType);

        // Upper-casing makes "b6" and "B6" match alike.
        if ("B6".equals(szContentType.toUpperCase(Locale.US))) { // CP data
            nRet = XCP_WSP_CONTENT_TYPE_CP_BOOTSTRAP;
        } else if ("C2".equals(szContentType.toUpperCase(Locale.US))) { // DM bootstrap data
            nRet = XCP_WSP_CONTENT_TYPE_DM_BOOTSTRAP;
        } else {
            FileLog.DEBUG.E("Cannot handle data. content type is not support !!");
        }

        return nRet;
    }

    /**
     * Checks whether the push message should be skipped on AT&amp;T devices
     *
     * @param context Current context
     * @param intent  Intent to receive
     * @return true if the push message should be skipped
     */
    private boolean xcpCheckATTDMPush(Context context, Intent intent) {

        boolean bRet = false;
        // Without the feature flag, or below API 23, this returns false and shows nothing.
        if (XCPFeature.XCP_SUPPORT_USA_ATT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if("android.provider.Telephony.WAP_PUSH_DELIVER".equals(intent.getAction()) || "android.provider.Telephony.WAP_PUSH_RECEIVED".equals(intent.getAction())) {
                return true;
            }
            // For the custom action the permission dialog is requested first, and the message is
            // skipped if REQUIRED_PERMISSION is not enabled when checked right after.
            PermissionsUtil.showRequestPermissionsDialog(context, intent);

            if (!PermissionsUtil.isRequiredPermissionEnabled(context, PermissionsUtil.REQUIRED_PERMISSION)) {
                FileLog.DEBUG.I("Permissions are not granted!!");
                return true;
            }
        }
        FileLog.DEBUG.I("bRet = " + bRet);
        return bRet;
    }
}
