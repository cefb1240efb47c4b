/*
 * Stand-in for the share SDK's service. Opening the share panel hands the share text to Android's
 * own share chooser.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

	private String shareContent = "";

	/** Sets the text to share. */
	public void a(String content) {
		shareContent = content;
	}

	/** Sets the picture to share; the chooser shares the text alone. */
	public void a(UMediaObject media) {
	}

	/** Opens the share panel. */
	public void a(Activity activity, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, shareContent);
		activity.startActivity(Intent.createChooser(send, "分享"));
	}
}
