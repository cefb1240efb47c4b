/*
 * Stand-in for the push SDK's agent. It registers for nothing and receives nothing.
 */
package com.umeng.message;

import android.content.Context;

public class g {

	private static g instance;

	public static g a(Context context) {
		if (instance == null) {
			instance = new g();
		}
		return instance;
	}

	/** Turns push on. */
	public void a() {
	}

	/** Records that the app was opened. */
	public void i() {
	}
}
