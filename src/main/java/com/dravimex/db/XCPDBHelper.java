/*
 * Keeps the SQLite database that holds the messagelist table and brings older copies up to the
 * current schema. onCreate runs three column steps in order and then the create statement.
 * onUpgrade reruns that whole sequence. Each column step first probes the live table for its
 * column, then reads db.getVersion() to decide whether to ALTER. On a fresh database the table
 * doesn't exist yet, so the probes and ALTERs throw and are logged, and the final create builds
 * the full table. After an upgrade the create throws instead, because the table already exists.
 * Every SQL error is logged and swallowed, so a failed step never stops the steps after it.
 */
package com.dravimex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.sec.android.omacp.log.FileLog;
import com.sec.android.omacp.telephony.FotaTelephonyManager;
import com.dravimex.interfaces.XCPInterface;

public class XCPDBHelper extends
		SQLiteOpenHelper implements XCPDBSql, XCPInterface {

	public XCPDBHelper(Context context)
	{
		// The database file takes its name from the table-name constant, so file and table are
		// both "messagelist".
		super(context, XCP_DATABASE_TABLE, null, XCP_DB_VERSION);
	}

	public void onCreate(SQLiteDatabase db)
	{
		FileLog.DEBUG.I("");


        // Order matters: the subid step copies data out of simid, so simid must already exist
        // before it runs.
        xcpOperateFirstUpdate(db);
		xcpOpreateSecondUpdate(db);
		xcpOpreateThirdUpdate(db);

		xcpCreateAllTable(db);
	}


	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		FileLog.DEBUG.I("oldVersion : " + oldVersion + ", newVersion : " + newVersion);

		// With XCP_DB_VERSION at 4, any old version up to 3 moving to exactly 4 reruns onCreate;
		// any other pair of versions does nothing.
		if(oldVersion <= (XCP_DB_VERSION - 1) && newVersion == XCP_DB_VERSION){
			onCreate(db);
		}
	}


	//...type column setup
    private void xcpOperateFirstUpdate(SQLiteDatabase db){
        if(db == null){
            FileLog.DEBUG.E("db is null");
        }else{

            boolean bUpdate  = false;
            Cursor cursor = null;
            String szColumnName = "type";
            String szSql 	  = "select * from " + XCP_DATABASE_TABLE;
            // Inside onCreate or onUpgrade this still returns the old stored version, 0 for a new
            // file, because the helper records the new version only afterwards.
            int nVersion = db.getVersion();

	        FileLog.DEBUG.I("DATABASE_VERSION : " + XCP_DB_VERSION +
	        				", getVersion : " + nVersion);

            try{
                cursor = db.rawQuery(szSql, null);
                if(cursor == null){
                    FileLog.DEBUG.E("cursor is null");
                    return;
                }
                // bUpdate ends true only when at least one column exists and none of them is named
                // "type". A result with zero columns leaves it false.
                for(int nCursorIndex = 0;nCursorIndex < cursor.getColumnCount();nCursorIndex++){
                    szColumnName = cursor.getColumnName(nCursorIndex);
                    if(!TextUtils.isEmpty(szColumnName) &&
                            szColumnName.equals("type")){
                        bUpdate = false;
                        break;
                    }else
                        bUpdate = true;
                }

            }catch(SQLException e){
                FileLog.DEBUG.printStackTrace(e);
            }finally{
                if(cursor != null)
                    cursor.close();
            }


            // The type column is added only when the stored version is 0. With an older version on
            // an upgrade, this step never alters the table.
            if(nVersion == 0){
                if(bUpdate){
                    FileLog.DEBUG.I("type column is not exist. add column... ");
                    szSql = "ALTER TABLE " + XCP_DATABASE_TABLE + " ADD " + XCP_SQL_DB_KEY_TYPE +" integer default 0";
                    xcpAddColumn(db, szSql);
                }
            }
        }
    }

	//...SIM Slot Id column setup
	private void xcpOpreateSecondUpdate(SQLiteDatabase db)
	{
		if(db == null)
		{
			FileLog.DEBUG.E("db is null");
		}else{

			String sql 			= null;
			boolean bUpdate  	= true;
			Cursor cursor 		= null;
			int nVersion = db.getVersion();

			FileLog.DEBUG.I("getVersion : " + nVersion);

			try{

				// Selecting a column the table lacks makes rawQuery throw, so bUpdate keeps its
				// initial true. That exception is the real test for a missing column.
				sql = "select " + XCP_SQL_DB_KEY_SIMID + " from " + XCP_DATABASE_TABLE;

				cursor = db.rawQuery(sql, null);

				if(cursor == null){
					FileLog.DEBUG.E("cursor is null");
					return;
				}else{
					if(cursor.getColumnCount() > 0)
						bUpdate = false;
					else
						bUpdate = true;
				}
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}finally{
				if(cursor != null)
					cursor.close();
			}

			// With version 4 this adds simid only for stored versions 0 to 2, since a version 3
			// table is taken to have it already.
			if(nVersion <= (XCP_DB_VERSION - 2) && bUpdate){
				FileLog.DEBUG.E(XCP_SQL_DB_KEY_SIMID + " column is not exist. add column... ");
				sql = "ALTER TABLE " + XCP_DATABASE_TABLE + " ADD " + XCP_SQL_DB_KEY_SIMID +" integer default 0";
				xcpAddColumn(db, sql);
			}
		}
	}

	//...SIM Subscription Id column setup
	private void xcpOpreateThirdUpdate(SQLiteDatabase db)
	{
		if(db == null)
		{
			FileLog.DEBUG.E("db is null");
		}else{

			String sql 			= null;
			boolean bUpdate  	= true;
			Cursor cursor 		= null;
			int nVersion = db.getVersion();

			FileLog.DEBUG.I("getVersion : " + nVersion);

			try{

				sql = "select " + XCP_SQL_DB_KEY_SUBID + " from " + XCP_DATABASE_TABLE;

				cursor = db.rawQuery(sql, null);

				if(cursor == null){
					FileLog.DEBUG.E("cursor is null");
					return;
				}else{
					if(cursor.getColumnCount() > 0)
						bUpdate = false;
					else
						bUpdate = true;
				}
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}finally{
				if(cursor != null)
					cursor.close();
			}

			// subid is added for stored versions up to 3, and xcpSubIdUpdate then fills it in for
			// the existing rows.
			if(nVersion <= (XCP_DB_VERSION - 1) && bUpdate){
				FileLog.DEBUG.E(XCP_SQL_DB_KEY_SUBID + " column is not exist. add column... ");
				sql = "ALTER TABLE " + XCP_DATABASE_TABLE + " ADD " + XCP_SQL_DB_KEY_SUBID +" long default 0";
				xcpAddColumn(db, sql);

				xcpSubIdUpdate(db);
			}
		}
	}


	private void xcpCreateAllTable(SQLiteDatabase db)
	{
		FileLog.DEBUG.I("");
		
		if(db == null)
		{
			FileLog.DEBUG.E("db is null");
		}else{
			
			try
			{
				// On an upgrade the table already exists, so this throws and is logged. Nothing is
				// dropped or rebuilt.
				db.execSQL(XCP_DATABASE_CREATE);
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}
		}
	}


	private void xcpAddColumn(SQLiteDatabase db, String szSql)
	{
		if(db == null){
			FileLog.DEBUG.E("db is null");
		}else{

			try {
			
				FileLog.DEBUG.H("Database Add Column : " + szSql);
				db.execSQL(szSql);

			} catch(SQLException e) {
				FileLog.DEBUG.printStackTrace(e);
			}
		}
	}

	/**
	 * For each row, maps its simid slot to a subscription id and writes that back through the same
	 * db handle. It can't get its own handle from the provider, because the helper is still in the
	 * middle of creating or upgrading.
	 */
	private void xcpSubIdUpdate(SQLiteDatabase db){

		FileLog.DEBUG.I("");

		Cursor cursor = null;
		if(db == null)
		{
			FileLog.DEBUG.E("db is null");
		}else{

			try{

				final String[] FROM = {	XCP_SQL_DB_KEY_ID, 
									    XCP_SQL_DB_KEY_SIMID };

				cursor = db.query(XCP_DATABASE_TABLE, FROM, null, null, null, null, null);
				if(cursor == null){
					FileLog.DEBUG.E("cursor is null");
					return;		
				}

				if(!cursor.moveToFirst())
				{
					FileLog.DEBUG.E("CP message empty");
					return;
				}

				do{
					int id = cursor.getInt(0);		
					int slotid = cursor.getInt(1);
					int subId = 0;
					// A negative slot falls back to XCP_DUAL_SIM_ID_1. Rows whose lookup gives 0
					// or less keep their default subid of 0, because the update entry skips them.
					if(slotid >= 0)
					{
						subId = FotaTelephonyManager.getSubId(slotid);
					}
					else
					{
						subId = FotaTelephonyManager.getSubId(XCP_DUAL_SIM_ID_1);
					}
					XCPDBSqlQuery.xcpDBSqlSubIdUpdateEntry(db, id, subId);
				}while(cursor.moveToNext());					
				
			}catch(SQLException e){
				FileLog.DEBUG.printStackTrace(e);
			}finally{

				if(cursor != null)
					cursor.close();
			}
		}
	}
}
