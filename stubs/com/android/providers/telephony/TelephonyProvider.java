package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the phone's telephony carriers provider (content://telephony/carriers), which is
 * the phone's, not the app's: a run registers it under the authority "telephony"; the app and its
 * manifest do not. It keeps the carriers table in an in-memory SQLite database and serves the
 * paths the app's carrier code uses:
 *   carriers, carriers/no_update      query, insert (gives carriers/ID), update, delete
 *   carriers/ID                       query, update, delete of that row
 *   carriers/preferapn/subId/SUB      query gives the sub's preferred row; update takes apn_id
 * Selections are the caller's SQL; values always go in as parameters.
 */
public class TelephonyProvider extends ContentProvider {
    public static final String AUTHORITY = "telephony";

    private static final int CARRIERS = 1;
    private static final int CARRIER_ID = 2;
    private static final int PREFERAPN = 3;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "carriers", CARRIERS);
        MATCHER.addURI(AUTHORITY, "carriers/no_update", CARRIERS);
        MATCHER.addURI(AUTHORITY, "carriers/#", CARRIER_ID);
        MATCHER.addURI(AUTHORITY, "carriers/preferapn/subId/*", PREFERAPN);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The table lives in a new in-memory database that starts empty every run. The phone's
        // telephony provider keeps it in a database file filled from the carrier APN list. Every
        // row a test reads was written by the app.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE carriers (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " numeric TEXT, mcc TEXT, mnc TEXT, apn TEXT, user TEXT, password TEXT,"
                + " proxy TEXT, port TEXT, mmsproxy TEXT, mmsport TEXT, mmsc TEXT,"
                + " authtype INTEGER DEFAULT -1, type TEXT, current INTEGER, current1 INTEGER,"
                + " sim_slot INTEGER, sub_id INTEGER, mvno_type TEXT, mvno_match_data TEXT)");
        db.execSQL("CREATE TABLE preferapn (sub_id INTEGER PRIMARY KEY, apn_id INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        switch (match(uri)) {
            case CARRIER_ID:
                return db.query("carriers", projection, "_id=?", new String[] {uri.getLastPathSegment()},
                        null, null, sortOrder);
            case PREFERAPN:
                return db.query("carriers", projection,
                        "_id=(SELECT apn_id FROM preferapn WHERE sub_id=?)",
                        new String[] {uri.getLastPathSegment()}, null, null, sortOrder);
            default:
                return db.query("carriers", projection, selection, selectionArgs, null, null, sortOrder);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != CARRIERS) {
            throw new UnsupportedOperationException("insert into " + uri);
        }
        long id = db.insert("carriers", null, values);
        if (id < 0) {
            return null;
        }
        changed();
        return ContentUris.withAppendedId(Uri.parse("content://telephony/carriers"), id);
    }

    /**
     * No caller permission is checked before insert, update or delete. The phone's telephony
     * provider refuses writes to its APN table from apps without the permission for writing APN
     * settings.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (match(uri)) {
            case CARRIER_ID:
                count = db.update("carriers", values, "_id=?", new String[] {uri.getLastPathSegment()});
                break;
            case PREFERAPN:
                ContentValues row = new ContentValues();
                row.put("sub_id", Long.parseLong(uri.getLastPathSegment()));
                row.put("apn_id", values.getAsLong("apn_id"));
                count = db.insertWithOnConflict("preferapn", null, row, SQLiteDatabase.CONFLICT_REPLACE) < 0 ? 0 : 1;
                break;
            default:
                count = db.update("carriers", values, selection, selectionArgs);
                break;
        }
        if (count > 0) {
            changed();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (match(uri)) {
            case CARRIER_ID:
                count = db.delete("carriers", "_id=?", new String[] {uri.getLastPathSegment()});
                break;
            case PREFERAPN:
                count = db.delete("preferapn", "sub_id=?", new String[] {uri.getLastPathSegment()});
                break;
            default:
                count = db.delete("carriers", selection, selectionArgs);
                break;
        }
        if (count > 0) {
            changed();
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return match(uri) == CARRIERS ? "vnd.android.cursor.dir/telephony-carrier"
                : "vnd.android.cursor.item/telephony-carrier";
    }

    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("unknown URI " + uri);
        }
        return code;
    }

    private void changed() {
        getContext().getContentResolver().notifyChange(Uri.parse("content://telephony/carriers"), null);
    }
}
