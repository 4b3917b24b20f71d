/*
 * Static helpers that the rest of the app uses to read and change messagelist rows without going
 * through a ContentResolver. Each method takes its handle from XCPDBSqlProvider's shared helper,
 * except the subid update, which uses the handle it is given. Insert, remove and update close that
 * handle when done; the two query methods return an open cursor and leave the database open. Only
 * insert and remove send a change notification on XCP_CONTENT_URI.
 */
package com.dravimex.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.sec.android.omacp.log.FileLog;
import com.dravimex.XCPApplication;
import com.dravimex.interfaces.XCPInterface;

public class XCPDBSqlQuery implements XCPInterface, XCPDBSql
{

	/**
	 * New rows start with installed 0. simid is not set, so it is null in a freshly created table.
	 * The return is the new row id, -1 if SQLite rejects the insert, or 0 if the database couldn't
	 * be opened or a SQLException was caught.
	 */
	public static long xcpDBSqlInsertEntry(String _date, String _message, int contentType, int subid)
	{			
		long lRowId = 0; 		
		SQLiteDatabase db = XCPDBSqlProvider.xcpDbGetWritableDatabase();			
		
		if(db == null){
			FileLog.DEBUG.E("db is null");
		}else{

			try{	
				ContentValues contentValues = new ContentValues(); 
				contentValues.put(XCP_SQL_DB_KEY_DATE, _date); 
				contentValues.put(XCP_SQL_DB_KEY_MESSAGE, _message); 
				contentValues.put(XCP_SQL_DB_KEY_INSTALLED, 0); 
				contentValues.put(XCP_SQL_DB_KEY_TYPE, contentType);
				contentValues.put(XCP_SQL_DB_KEY_SUBID, subid);
				lRowId = db.insert(XCP_DATABASE_TABLE, null, contentValues); 

				XCPApplication.getContext().getContentResolver().notifyChange(XCP_CONTENT_URI, null);

			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}finally{
				if(db != null)
					db.close();
			}
		}

		return lRowId;
	} 

	public static void xcpDBSqlRemoveEntry(long RowId)
	{
		String WHERE  = XCP_SQL_DB_KEY_ID + "=" + RowId;		
		SQLiteDatabase db = XCPDBSqlProvider.xcpDbGetWritableDatabase();
		
		if(db == null){
			FileLog.DEBUG.E("db is null");
		}else{
	
			try{
				db.delete(XCP_DATABASE_TABLE, WHERE, null); 
				XCPApplication.getContext().getContentResolver().notifyChange(XCP_CONTENT_URI, null);
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}finally{
				if(db != null)
					db.close();
			}
		}
	}

	/**
	 * Returns all seven columns for one _id, or an empty cursor if no row has it. The caller must
	 * close the cursor.
	 */
	public static Cursor xcpDBSqlQueryEntry(long RowId)
	{		
		Cursor cursor 	= null;
		final String[] FROM = {	XCP_SQL_DB_KEY_ID, 
							    XCP_SQL_DB_KEY_DATE,
							    XCP_SQL_DB_KEY_MESSAGE, 
							    XCP_SQL_DB_KEY_INSTALLED,
							    XCP_SQL_DB_KEY_TYPE,
							    XCP_SQL_DB_KEY_SIMID,
							    XCP_SQL_DB_KEY_SUBID };	

		final String WHERE  = XCP_SQL_DB_KEY_ID + "=" + RowId;

		SQLiteDatabase db = XCPDBSqlProvider.xcpDbGetWritableDatabase();
		
		if(db == null){
			FileLog.DEBUG.E("db is null");
		}else{

			try{			

				cursor = db.query(XCP_DATABASE_TABLE, FROM, WHERE, null, null, null, null);
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}
		}

		return cursor;
	}

	/**
	 * Sets only the installed flag and sends no change notification, so observers of
	 * XCP_CONTENT_URI are not told about it.
	 */
	public static void xcpDBSqlUpdateEntry(long RowId, int installed)
	{
		SQLiteDatabase db = XCPDBSqlProvider.xcpDbGetWritableDatabase();
		
		if(db == null){
			FileLog.DEBUG.E("db is null");
		}else{


			try{
				ContentValues contentValues = new ContentValues();
				contentValues.put(XCP_SQL_DB_KEY_INSTALLED, installed);
				String WHERE = XCP_SQL_DB_KEY_ID + "=" + RowId;
				db.update(XCP_DATABASE_TABLE, contentValues, WHERE, null);
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}finally{
				if(db != null)
					db.close();
			}
		}
	}

	/**
	 * Takes the caller's handle and never closes it, because XCPDBHelper calls it with the
	 * database it is still creating or upgrading.
	 */
	public static void xcpDBSqlSubIdUpdateEntry(SQLiteDatabase db, long RowId, int subid)
	{
		
		if(db == null){
			FileLog.DEBUG.E("db is null");
		}else{


			try{
				ContentValues contentValues = new ContentValues();
				// A subid of 0 or less writes nothing, so that row keeps whatever subid it already
				// had.
				if(subid > 0) {
					contentValues.put(XCP_SQL_DB_KEY_SUBID, subid);
					String WHERE = XCP_SQL_DB_KEY_ID + "=" + RowId;
					db.update(XCP_DATABASE_TABLE, contentValues, WHERE, null);
				}
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}
		}
	}

	/**
	 * Every column of every row, in storage order and with no filter. The returned cursor and the
	 * database are left open for the caller.
	 */
	public static Cursor xcpDBSqlQueryCursor()
	{		
		Cursor cursor 	= null;
		SQLiteDatabase db = XCPDBSqlProvider.xcpDbGetWritableDatabase();
		if(db == null){
			FileLog.DEBUG.E("db is null");
		}else{
			try{			
				cursor = db.query(XCP_DATABASE_TABLE, null, null, null, null, null, null);
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}
		}
		return cursor;
	}
	
}
