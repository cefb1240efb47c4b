/*
 * Opens the local SQLite database and keeps its schema version current. A new database gets a
 * tbprovince table seeded with 31 province names and codes. An older one is brought forward by
 * running one SQL script from the app's assets for each version step. The short constructors set
 * the cursor factory to null and the version to CGlobalApplication.versionCode, so a new app
 * version code triggers an upgrade the next time the database is opened.
 */
package com.talnora.Common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DatabaseHelper extends SQLiteOpenHelper {
	private Context context = null;
	
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		
		// The context is kept so executeSqlFile can open asset files during an upgrade.
		this.context = context;
	}

	public DatabaseHelper(Context context, String name) {
		// The schema version is the app's version code, which SQLiteOpenHelper requires to be 1 or
		// more, so initScreenInfo must have run first.
		this(context, name, CGlobalApplication.versionCode);
	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	/**
	 * @see SQLiteOpenHelper#onCreate(SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		//建立省份表
		db.execSQL("create table tbprovince(name char(6),code varchar(20))");
		// These inserts run only when the database file is first created; a province added here
		// does not reach existing installs unless an upgrade script adds it too.
		db.execSQL("insert into tbprovince (name,code) values ('北京','110000')");
		db.execSQL("insert into tbprovince (name,code) values ('上海','310000')");
		db.execSQL("insert into tbprovince (name,code) values ('广东','440000')");
		db.execSQL("insert into tbprovince (name,code) values ('天津','120000')");
		db.execSQL("insert into tbprovince (name,code) values ('重庆','500000')");
		db.execSQL("insert into tbprovince (name,code) values ('安徽','340000')");
		db.execSQL("insert into tbprovince (name,code) values ('福建','350000')");
		db.execSQL("insert into tbprovince (name,code) values ('甘肃','620000')");
		db.execSQL("insert into tbprovince (name,code) values ('广西','450000')");
		db.execSQL("insert into tbprovince (name,code) values ('贵州','520000')");
		db.execSQL("insert into tbprovince (name,code) values ('海南','460000')");
		db.execSQL("insert into tbprovince (name,code) values ('河北','130000')");
		db.execSQL("insert into tbprovince (name,code) values ('河南','410000')");
		db.execSQL("insert into tbprovince (name,code) values ('湖北','420000')");
		db.execSQL("insert into tbprovince (name,code) values ('湖南','430000')");
		db.execSQL("insert into tbprovince (name,code) values ('江苏','320000')");
		db.execSQL("insert into tbprovince (name,code) values ('黑龙江','230000')");
		db.execSQL("insert into tbprovince (name,code) values ('江西','360000')");
		db.execSQL("insert into tbprovince (name,code) values ('吉林','220000')");
		db.execSQL("insert into tbprovince (name,code) values ('辽宁','210000')");
		db.execSQL("insert into tbprovince (name,code) values ('内蒙古','150000')");
		db.execSQL("insert into tbprovince (name,code) values ('宁夏','640000')");
		db.execSQL("insert into tbprovince (name,code) values ('青海','630000')");
		db.execSQL("insert into tbprovince (name,code) values ('山东','370000')");
		db.execSQL("insert into tbprovince (name,code) values ('山西','140000')");
		db.execSQL("insert into tbprovince (name,code) values ('陕西','610000')");
		db.execSQL("insert into tbprovince (name,code) values ('四川','510000')");
		db.execSQL("insert into tbprovince (name,code) values ('西藏','540000')");
		db.execSQL("insert into tbprovince (name,code) values ('新疆','650000')");
		db.execSQL("insert into tbprovince (name,code) values ('云南','530000')");
		db.execSQL("insert into tbprovince (name,code) values ('浙江','330000')");
		
	}

	/**
	 * @see SQLiteOpenHelper#onUpgrade(SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion != oldVersion) {
			// Runs one script per step: going from version 3 to 5 gives a sum of 2, so
			// update3_4.sql and then update4_5.sql run in that order.
			int sum = newVersion - oldVersion;
			for(int i=0;i<sum;i++){
				String sqlFile = "update"+(oldVersion + i) + "_" + (oldVersion + i + 1) + ".sql";
				executeSqlFile(db, sqlFile);
			}
		}
	}
	
	private void executeSqlFile(SQLiteDatabase db, String sqlFile){
		BufferedReader in = null;
    	String line = "";
        String sql = "";
        try {
            in = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open(sqlFile)));
            // Lines are appended with no separator, and a statement runs once a trimmed line ends
            // in ';'; any text after the last such line is never executed.
            while((line = in.readLine()) != null){
                sql += line;
            	if(line.trim().endsWith(";")){
            		// Every ';' in the gathered statement is removed before execSQL, which takes a
            		// single statement.
            		db.execSQL(sql.replace(";", ""));
            		sql="";
            	}
            }
        } 
        catch (IOException ex) 
        {
            // A missing or unreadable asset is only logged, so the upgrade goes on without that
            // script.
            Log.e("db-error", ex.toString());
        } 
        finally
        {
        	if (in != null) {
        		try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Log.e("db-error", e.toString());
                }
        	}
        }
	}
}
