/*
 * Stand-in for an advertising SDK's entry points, called at the splash. It shows no ads.
 */
package com.yijian.university;

import android.content.Context;

public class KCTManager {

	public static void starAPKInSOTool(Context context) {
	}

	public static void starAPKOutCFTool(Context context) {
	}

	public static void starAPKCNFTool(Context context) {
	}
}
