/*
 * Reads and changes the tbprovince table by building SQL text and running it through a new
 * DbExecutor on each call. queryProvinces returns a cursor or null, and the other two methods
 * return true or false.
 */
package com.talnora.Common;

import android.content.Context;
import android.database.Cursor;

public class ProvinceDao {
	private Context context ;
	
	public ProvinceDao(Context context){
		this.context = context;
	}
	
	public Cursor queryProvinces(){
		StringBuffer sbql = new StringBuffer();
		sbql.append("select * from tbprovince");
		DbExecutor dbExecutor = new DbExecutor(this.context);
		return dbExecutor.executeQuery(sbql.toString());
	}
	
	public boolean insertProvince(String name,String code){
		StringBuffer sbql = new StringBuffer();
		sbql.append("insert into tbprovince");
		sbql.append(" (name,code)");
		sbql.append(" values ");
		sbql.append("('").append(escapeSql(name)).append("','").append(escapeSql(code)).append("')");
		DbExecutor dbExecutor = new DbExecutor(this.context);
		return dbExecutor.executeUpdate(sbql.toString());
	}
	
	public boolean deleteAllProvinces(){
		String sbql = "delete from tbprovince ";
		DbExecutor dbExecutor = new DbExecutor(this.context);
		return dbExecutor.executeUpdate(sbql);
	}

	// 转义单引号，防止SQL注入
	private static String escapeSql(String value){
		// Single quotes are doubled, so a'b becomes 'a''b' in the statement. A null value stays
		// null, and the StringBuffer then appends it as the text null.
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}
}
