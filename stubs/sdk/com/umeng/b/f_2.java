/*
 * Stand-in for the analytics SDK's entry points (page and session reports). It reports nothing:
 * every call returns at once.
 */
package com.umeng.b;

import android.content.Context;

public class f_2 {

	/** Turns the SDK's own crash report on or off. */
	public static void d(boolean enabled) {
	}

	/** A page named pageName comes into view. */
	public static void a(String pageName) {
	}

	/** The page named pageName leaves the view. */
	public static void b(String pageName) {
	}

	/** The session of this context pauses. */
	public static void a(Context context) {
	}

	/** The session of this context resumes. */
	public static void b(Context context) {
	}
}
