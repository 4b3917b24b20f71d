/*
 * Reads and writes rows of the telephony APN provider. The preferred APN for a subscription is
 * resolved through the preferapn/subId URI, with a fallback to the APN table filtered by the
 * slot's "current" column. Carrier rows are also inserted and updated here. The static
 * create*Selection helpers build where-clause fragments that can be joined with AND, as the
 * fallback query does, and passed to getCarrierInfo or getCarrierInfoList. Which "current" column
 * applies depends on the subscription's phone slot, read from
 * FotaTelephonyManagerWrapper.instance. Query rows are condensed into CarrierInfo objects holding
 * a row id, a subscription id and the type string.
 */
package com.sec.android.omacp.carrier;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.sec.android.fota.common.Log;
import com.sec.android.fota.common.feature.FotaFeature;
import com.sec.android.omacp.log.FileLog;
import com.sec.android.omacp.telephony.FotaTelephonyManagerWrapper;
import com.dravimex.interfaces.XCPInterface;

import java.util.ArrayList;
import java.util.Locale;

public class Carrier implements XCPInterface {
    public static final String AND = " and ";
    /**
     * Phone ids are zero-based, so the second SIM slot is phone id 1; createCurrentSelection
     * compares the subscription's phone id against this.
     */
    public static final int PHONE_SLOT2 = 1;
    public static final Uri PREFERAPN_URI = Uri.parse("content://telephony/carriers/preferapn/subId/");
    public static final Uri APN_URI = Uri.parse("content://telephony/carriers");
    /**
     * Inserts go to this URI first; insertCarrierDB also inserts through APN_URI, but only when
     * the China feature flag is set.
     */
    public static final Uri APN_URI_INSERT = Uri.parse("content://telephony/carriers/no_update");

    public static class CarrierKey {
        public static final String _ID = "_id";
        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String NUMERIC = "numeric";
        public static final String SUBID = "sub_id";
        public static final String CURRENT = "current";
        public static final String CURRENT1 = "current1";
        public static final String SIM_SLOT = "sim_slot";
        public static final String PROXY = "proxy";
        public static final String PORT = "port";
        public static final String MMSC = "mmsc";
        public static final String MMS_PROXY = "mmsproxy";
        public static final String MMS_PORT = "mmsport";
        public static final String APN = "apn";
        public static final String AUTH_TYPE = "authtype";
        public static final String MVNO_TYPE = "mvno_type";
        public static final String MVNO_MATCH_DATA = "mvno_match_data";
        public static final String USER = "user";
        public static final String PASSWORD = "password";
        public static final String MCC = "mcc";
        public static final String MNC = "mnc";

        public CarrierKey() {
        }
    }

    /**
     * Returns the preferred APN key for the data subscription, or "" when none is found. Unlike
     * getCarrierKey, an empty preferred result falls back to the first "default"-type row marked
     * current for that subscription's slot. If the preferred query itself returns null, no
     * fallback is tried.
     */
    public String getDataPreferedCarrierKey(Context context) {
        String key = "";
        Cursor preferedAPNCursor = context.getContentResolver().query(getPreferApnURI(FotaTelephonyManagerWrapper.instance.getDataSubId()), null, null, null, CarrierKey.NAME + " ASC");
        if (preferedAPNCursor != null) {
            FileLog.DEBUG.D("Preferred Cursor count is " + preferedAPNCursor.getCount());
            if (preferedAPNCursor.moveToFirst()) {
                // With a null projection the key is whatever column the provider returns first,
                // read as a string.
                key = preferedAPNCursor.getString(0);
                FileLog.DEBUG.D("Preferred Cursor key:" + key);
            } else {
                FileLog.DEBUG.W("Preferred APN does not set up");
                // For a first-slot subscription the selection reads current=1 and type like
                // '%default%'; on the second slot the column comes from createCurrentSelection.
                Cursor phoneDBCursor = context.getContentResolver().query(APN_URI, null, createCurrentSelection(context, FotaTelephonyManagerWrapper.instance.getDataSubId()) + AND + CarrierKey.TYPE + " like '%" + "default" + "%'", null, null);
                if (phoneDBCursor != null) {
                    FileLog.DEBUG.D("PhoneDB Cursor count is " + phoneDBCursor.getCount());
                    if (phoneDBCursor.moveToFirst()) {
                        key = phoneDBCursor.getString(0);
                        FileLog.DEBUG.D("PhoneDB Cursor key:" + key);
                    }
                    phoneDBCursor.close();
                } else {
                    FileLog.DEBUG.W("PhoneDB does not set up");
                }
            }
            // Closed only after the fallback query, so both paths release it.
            preferedAPNCursor.close();
        }
        return key;
    }

    /**
     * Same preferred lookup for an explicit subscription, with no fallback; returns "" when the
     * query is null or has no row.
     */
    public String getCarrierKey(Context context, int subId) {
        String key = "";
        Cursor preferedAPNCursor = context.getContentResolver().query(getPreferApnURI(subId), null, null, null, CarrierKey.NAME + " ASC");
        if (preferedAPNCursor != null) {
            FileLog.DEBUG.D("Preferred Cursor count is " + preferedAPNCursor.getCount());
            if (preferedAPNCursor.moveToFirst()) {
                key = preferedAPNCursor.getString(0);
                FileLog.DEBUG.D("Preferred Cursor key:" + key);
            } else {
                FileLog.DEBUG.W("Preferred APN does not set up");
            }
            preferedAPNCursor.close();
        }
        return key;
    }

    /**
     * Returns null when there is no cursor, no row, or no _id or type column. The CarrierInfo
     * takes the passed subId rather than a value read from the row.
     */
    public static CarrierInfo getPreferCarrierInfo(Context context, int subId) {
        CarrierInfo preferCarrierInfo = null;
        Cursor cursor = context.getContentResolver().query(getPreferApnURI(subId), null, null, null, CarrierKey.NAME + " ASC");
        if (cursor == null) {
            FileLog.DEBUG.W("Cursor is null");
        } else {
            try {
                if (cursor.moveToFirst()) {
                    preferCarrierInfo = new CarrierInfo(cursor.getInt(cursor.getColumnIndexOrThrow(CarrierKey._ID)), subId, cursor.getString(cursor.getColumnIndexOrThrow(CarrierKey.TYPE)));
                }
            } catch (IllegalArgumentException e) {
                Log.printStackTrace(e);
            } finally {
                cursor.close();
            }
        }
        return preferCarrierInfo;
    }

    public static Uri getPreferApnURI(int subId) {
        return PREFERAPN_URI.buildUpon().appendPath(String.valueOf(subId)).build();
    }

    /**
     * Points the subscription's preferred APN at row carrierId through the apn_id value. Returns
     * the provider's updated-row count, so 0 means no row changed.
     */
    public static int updatePreferApnDB(Context context, int subId, int carrierId) {
        Uri preferAPNURI = getPreferApnURI(subId);
        ContentValues values = new ContentValues();
        values.put("apn_id", Integer.valueOf(carrierId));
        return context.getContentResolver().update(preferAPNURI, values, null, null);
    }

    public static int updateDataPreferApnDB(Context context, int carrierId) {
        return updatePreferApnDB(context, FotaTelephonyManagerWrapper.instance.getDataSubId(), carrierId);
    }

    /**
     * Returns null only when the query gives no cursor; otherwise it returns a list, which is
     * empty when no row matches. Each entry's subscription id is read from the row's own sub_id
     * column. A missing _id, sub_id or type column is logged, and the list is left empty.
     */
    public static ArrayList<CarrierInfo> getCarrierInfoList(Context context, String where) {
        ArrayList<CarrierInfo> carrierInfoList = null;
        Cursor cursor = context.getContentResolver().query(APN_URI, null, where, null, null);
        if (cursor == null) {
            FileLog.DEBUG.W("Cursor is null");
        } else {
            carrierInfoList = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    carrierInfoList.add(new CarrierInfo(cursor.getInt(cursor.getColumnIndexOrThrow(CarrierKey._ID)), cursor.getInt(cursor.getColumnIndexOrThrow(CarrierKey.SUBID)), cursor.getString(cursor.getColumnIndexOrThrow(CarrierKey.TYPE))));
                }
            } catch (IllegalArgumentException e) {
                Log.printStackTrace(e);
            } finally {
                cursor.close();
            }
        }
        return carrierInfoList;
    }

    /**
     * Works like getPreferCarrierInfo but over APN_URI with a caller's where clause. Only the
     * first matching row is used, and the result is null if nothing matches.
     */
    public static CarrierInfo getCarrierInfo(Context context, int subId, String where) {
        CarrierInfo carrierInfo = null;
        Cursor cursor = context.getContentResolver().query(APN_URI, null, where, null, null);
        if (cursor == null) {
            FileLog.DEBUG.W("Cursor is null");
        } else {
            try {
                if (cursor.moveToFirst()) {
                    carrierInfo = new CarrierInfo(cursor.getInt(cursor.getColumnIndexOrThrow(CarrierKey._ID)), subId, cursor.getString(cursor.getColumnIndexOrThrow(CarrierKey.TYPE)));
                }
            } catch (IllegalArgumentException e) {
                Log.printStackTrace(e);
            } finally {
                cursor.close();
            }
        }
        return carrierInfo;
    }

    public static int updateCarrierDB(Context context, String id, ContentValues values) {
        return context.getContentResolver().update(APN_URI.buildUpon().appendPath(id).build(), values, null, null);
    }

    /**
     * Returns the _id of the inserted row, or -1 when the insert yields no URI or the row cannot
     * be read back.
     */
    public static int insertCarrierDB(Context context, ContentValues values) {
        Uri result = context.getContentResolver().insert(APN_URI_INSERT, values);
        // With the flag set, the row is inserted a second time through APN_URI, and the id
        // returned is the one from this second insert.
        if (FotaFeature.mChinaFeature) {
            result = context.getContentResolver().insert(APN_URI, values);
        }
        // The insert returns a row URI, and querying it reads back the _id the provider assigned.
        // A missing _id column is not caught here, so the exception leaves this method.
        Cursor cursor = result != null ? context.getContentResolver().query(result, null, null, null, null) : null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow(CarrierKey._ID));
                }
            } finally {
                cursor.close();
            }
        }
        FileLog.DEBUG.E("Fail to insert carrier to DB");
        return -1;
    }

    // Returns the first of the known second-slot "current" columns present in the cursor.
    public static String getCurrentColumnForPhoneSlot2(Cursor cursor) {
        String[] columnNames = {CarrierKey.CURRENT1, "current2", "current_1"};
        // When none of the candidates exists, this literal is returned and ends up in a selection
        // such as invalidColumnName=1.
        String invalidColumnName = "invalidColumnName";
        int length = columnNames.length;
        int i = 0;
        while (true) {
            if (i < length) {
                String columnName = columnNames[i];
                if (cursor.getColumnIndex(columnName) >= 0) {
                    return columnName;
                }
                i++;
            } else {
                return invalidColumnName;
            }
        }
    }

    /**
     * Returns current=1 unless the subscription sits in the second slot and the APN table has at
     * least one row. In that case the column from getCurrentColumnForPhoneSlot2 is used, e.g.
     * current1=1. The full-table query only serves to inspect column names, so an empty table or a
     * null cursor keeps current=1.
     */
    public static String createCurrentSelection(Context context, int subId) {
        String currentSelection = CarrierKey.CURRENT + "=1";
        Cursor cursor = context.getContentResolver().query(APN_URI, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    if (PHONE_SLOT2 == FotaTelephonyManagerWrapper.instance.getPhoneId(subId)) {
                        currentSelection = getCurrentColumnForPhoneSlot2(cursor) + "=1";
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return currentSelection;
    }

    /**
     * Example: "mms" gives type like '%mms%'; the value is placed between the wildcards as given.
     */
    public static String createTypeLikeSelection(String type) {
        return CarrierKey.TYPE + " like '%" + type + "%'";
    }

    public static String createTypeNotLikeSelection(String type) {
        return CarrierKey.TYPE + " not like '%" + type + "%'";
    }

    /**
     * sqlEscapeString wraps the value in single quotes and doubles any inner quote. A null name
     * becomes the text null through String.valueOf, so it matches name='null'.
     */
    public static String createNameEqualSelection(String name) {
        return CarrierKey.NAME + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(name));
    }

    public static String createNumericEqualSelection(int subId) {
        // The operator string is quoted, for example numeric='310260'.
        return CarrierKey.NUMERIC + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(FotaTelephonyManagerWrapper.instance.getSimOperator(subId)));
    }

    public static String createApnEqualSelection(String name) {
        return CarrierKey.APN + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(name));
    }

    /**
     * Example: 7 gives _id!=7, which matches every row except row 7.
     */
    public static String createIndexNotEqualSelection(int id) {
        return CarrierKey._ID + "!=" + id;
    }

    /**
     * Returns "" unless the CSC country code is CANADA, compared case-insensitively, and the SIM
     * GID is non-empty. The result begins with AND so it can be appended straight to another
     * selection. For a GID value G it reads: and mvno_type="gid" and mvno_match_data="G".
     */
    public static String createMVNOSelection() {
        String mvnoSelection = "";
        if ("CANADA".equals(SystemProperties.get("ro.csc.country_code", "").toUpperCase(Locale.US))) {
            String gid = SystemProperties.get("gsm.sim.operator.gid", "");
            if (!TextUtils.isEmpty(gid)) {
                mvnoSelection = AND + CarrierKey.MVNO_TYPE + "=" + "\"" + "gid" + "\"" + AND + CarrierKey.MVNO_MATCH_DATA + "=" + "\"" + gid + "\"";
            }
        }
        return mvnoSelection;
    }
}
