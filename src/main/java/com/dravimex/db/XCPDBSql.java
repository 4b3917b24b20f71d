/*
 * Shared constants for the messagelist database: the content URI, the schema version that drives
 * the helper's upgrade thresholds, the column names, and the full create statement.
 */
package com.dravimex.db;

import android.net.Uri;

public interface XCPDBSql {
	//...Database Content Provider URI
	public static final Uri XCP_CONTENT_URI = 
			Uri.parse("content://com.dravimex.messagelist");
	public static final String XCP_SQL_DB_ALL = "*";
	/**
	 * XCPDBHelper compares against this minus 1 and minus 2, so raising it shifts which stored
	 * versions get each ALTER.
	 */
	public static final int XCP_DB_VERSION = 4;

	//...Database information
    public static final String XCP_DATABASE_TABLE  = "messagelist";
    public static final String XCP_SQL_DB_KEY_ID  = "_id";
    public static final String XCP_SQL_DB_KEY_DATE = "date";
    public static final String XCP_SQL_DB_KEY_MESSAGE = "message";
    public static final String XCP_SQL_DB_KEY_INSTALLED = "installed";
    public static final String XCP_SQL_DB_KEY_TYPE = "type";
    public static final String XCP_SQL_DB_KEY_SIMID = "simid";
    public static final String XCP_SQL_DB_KEY_SUBID = "subid";
    
    /**
     * A fresh install gets every column from this one statement, including type, simid and subid,
     * so no ALTER is needed.
     */
    public static final String XCP_DATABASE_CREATE   =
    			"create table " + XCP_DATABASE_TABLE + " (" +
    					XCP_SQL_DB_KEY_ID + " integer primary key autoincrement, " +
    					XCP_SQL_DB_KEY_DATE + " text, " +
    					XCP_SQL_DB_KEY_MESSAGE + " text not null, " +
    					XCP_SQL_DB_KEY_INSTALLED + " integer, " +
    					XCP_SQL_DB_KEY_TYPE + " integer, " +
    					XCP_SQL_DB_KEY_SIMID + " integer, " +
    					XCP_SQL_DB_KEY_SUBID + " long" +
    					" )";
}
