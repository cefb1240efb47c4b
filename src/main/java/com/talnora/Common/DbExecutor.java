/*
 * Runs single SQL statements against the "BCDB" database, opening it through a new DatabaseHelper
 * on each call and closing it in finally. executeUpdate reports true or false, and executeQuery
 * returns a cursor, or null on any exception.
 */
package com.talnora.Common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbExecutor {

	private Context context ;
	
	public DbExecutor(Context context){
		this.context = context;
	}
	
	/**
	 * Any exception, including one from a malformed statement, yields false instead of
	 * propagating.
	 */
	public boolean executeUpdate(String sql){
		SQLiteDatabase database = null;

		try {
			DatabaseHelper dbHelper = new DatabaseHelper(this.context, "BCDB");
			database = dbHelper.getWritableDatabase();
			database.execSQL(sql);
			return true;
		} catch (Exception ex) {
			return false ;
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}
	
	public Cursor executeQuery(String sql){
		SQLiteDatabase database = null;
		try {
			DatabaseHelper dbHelper = new DatabaseHelper(this.context, "BCDB");
			database = dbHelper.getWritableDatabase();
			Cursor cursor = database.rawQuery(sql, null);
			// 在关闭数据库前加载查询结果
			cursor.getCount();
			if (cursor != null){
				return cursor;
			}
			cursor.close();
			return null;
		} catch (Exception ex) {
			return null ;
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}
}
