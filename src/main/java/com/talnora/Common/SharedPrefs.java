/*
 * Static wrappers around the default SharedPreferences of the application context, which is
 * fetched once when the class loads. Setters commit synchronously and return whether the commit
 * succeeded. Single-argument getters fall back to null, -1, -1, -1 or false.
 */
package com.talnora.Common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefs {

	/**
	 * Runs at class load, so CGlobalApplication.getInstance() must already return the application
	 * before any method here is first called.
	 */
	private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CGlobalApplication.getInstance().getApplicationContext());
	
	public static boolean setString(String key, String value)
	{
		return prefs.edit().putString(key, value).commit();
	}

	public static String getString(String key)
	{
		return prefs.getString(key, null);
	}

	public static String getString(String key, String defValue)
	{
		return prefs.getString(key, defValue);
	}

	public static boolean setInt(String key, int value)
	{
		return prefs.edit().putInt(key, value).commit();
	}

	public static int getInt(String key)
	{
		// -1 can't be told apart from a stored -1; use the two-argument form when -1 is a valid
		// value.
		return prefs.getInt(key, -1);
	}

	public static int getInt(String key, int defValue)
	{
		return prefs.getInt(key, defValue);
	}
	
	public static boolean setLong(String key, long value)
	{
		return prefs.edit().putLong(key, value).commit();
	}

	public static long getLong(String key)
	{
		return prefs.getLong(key, -1);
	}
	
	public static long getLong(String key, long defValue)
	{
		return prefs.getLong(key, defValue);
	}

	public static boolean setFloat(String key, float value)
	{
		return prefs.edit().putFloat(key, value).commit();
	}

	public static float getFloat(String key)
	{
		return prefs.getFloat(key, -1);
	}
	
	public static float getFloat(String key, float defValue)
	{
		return prefs.getFloat(key, defValue);
	}
	
	public static boolean setBoolean(String key, boolean value)
	{
		return prefs.edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(String key)
	{
		return prefs.getBoolean(key, false);
	}

	public static boolean getBoolean(String key, boolean defValue)
	{
		return prefs.getBoolean(key, defValue);
	}

}
