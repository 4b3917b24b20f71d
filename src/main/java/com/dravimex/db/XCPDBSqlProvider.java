/*
 * Exposes the messagelist table as a content provider and owns the one static XCPDBHelper.
 * XCPDBSqlQuery also reaches that helper through the two static getters. onCreate must run before
 * any getter is used, since it is what assigns the helper. Reads go through a SQLiteQueryBuilder
 * that can restrict to one _id. Deletes close the shared handle when done, and the next getter
 * call reopens it.
 */
package com.dravimex.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.interfaces.XCPInterface;

public class XCPDBSqlProvider extends ContentProvider implements XCPDBSql, XCPInterface {

	private static final UriMatcher  XCP_URIMatcher;
	/**
	 * Static and shared with XCPDBSqlQuery, so both the provider and direct callers use the same
	 * open database.
	 */
	private static XCPDBHelper   	   m_CDatabaseHelper;

	private static final int	XCP_ALLROWS = 1;
	private static final int	XCP_SINGLE_ROW = 2;	

	static{
		XCP_URIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		XCP_URIMatcher.addURI("com.dravimex.messagelist", "items", XCP_ALLROWS);
		XCP_URIMatcher.addURI("com.dravimex.messagelist", "items/#", XCP_SINGLE_ROW);
	}
	
	/**
	 * Returns null instead of throwing when SQLite can't open the file, so every caller checks for
	 * null.
	 */
	public static SQLiteDatabase xcpDbGetReadableDatabase(){
		SQLiteDatabase db = null;

		try {
			db = m_CDatabaseHelper.getReadableDatabase();
		} catch (SQLiteException e) {
			FileLog.DEBUG.E(e.toString());
		}
		
		return db;
	}

	public static SQLiteDatabase xcpDbGetWritableDatabase(){
		SQLiteDatabase db = null;

		try {
			db = m_CDatabaseHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			FileLog.DEBUG.E(e.toString());
		}

		return db;
	}
	
	@Override
	public boolean onCreate() {
		// Opening and closing a readable database here forces the helper's create or upgrade to
		// run at provider start-up, not on the first query.
		m_CDatabaseHelper = new XCPDBHelper(getContext());
		if(xcpDbGetReadableDatabase() != null)
			xcpDbGetReadableDatabase().close();
		// Always true, because the helper was assigned just above.
		return (m_CDatabaseHelper == null) ? false : true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		Cursor cursor 	= null;
		SQLiteDatabase db 	 = xcpDbGetReadableDatabase();		

		if(db == null){
			FileLog.DEBUG.E("db is null");
		}else{
		
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
			queryBuilder.setTables(XCP_DATABASE_TABLE);

			FileLog.DEBUG.H("uriMatcher.match(uri) : " + XCP_URIMatcher.match(uri));

			// items selects every row and items/# selects one row by _id. An unmatched URI falls
			// to default and also queries every row, unlike delete, which rejects it.
			switch (XCP_URIMatcher.match(uri))
			{
				case XCP_ALLROWS:
					break;
			case XCP_SINGLE_ROW:
				// The # pattern only matches digits, so the path segment added to the WHERE is a
				// number.
				String rowId = uri.getPathSegments().get(1);
				queryBuilder.appendWhere(XCP_SQL_DB_KEY_ID + "=" + rowId);
				break;
			default:
				break;
			}

			try{
				cursor = queryBuilder.query(db,
										 	projection,
										 	selection,
										 	selectionArgs,
										 	null,
										 	null,
										 	sortOrder);
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}
		}
		
		// The database is left open here, because the caller reads and closes the returned cursor;
		// null means the open or query failed.
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		int nCount 	    		= 0;
		SQLiteDatabase db 	 = xcpDbGetReadableDatabase();

		if(db == null){
			FileLog.DEBUG.E("db is null");
		}else{

			try{
				switch (XCP_URIMatcher.match(uri))
				{
				case XCP_ALLROWS:
					nCount = db.delete(XCP_DATABASE_TABLE,
										selection,
										selectionArgs);
					break;
				case XCP_SINGLE_ROW:
					String szId = uri.getPathSegments().get(1);
					// For example, items/5 with selection "type=1" deletes where "_id=5 AND
					// (type=1)". With no selection it is just "_id=5".
					nCount = db.delete(XCP_DATABASE_TABLE,
									XCP_SQL_DB_KEY_ID + "=" + szId +
									(!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
									selectionArgs);
					break;
				default:
					// This is not a SQLException, so it escapes the catch and reaches the caller
					// after finally closes the database.
					throw new IllegalArgumentException("Unknown URI " + uri);
				}

				// Observers are notified only after a delete that didn't throw.
				getContext().getContentResolver().notifyChange(uri, null);
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}finally{
				if(db != null)
					db.close();
			}
		}

		return nCount;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		return 0;
	}
}
