/*
 * Acts on the splash screen's message code: 0 opens MainActivity and 1 opens GuideActivity, each
 * with a leftward slide, and then finishes the splash so back cannot return to it; any other code
 * is ignored.
 */
package com.talnora.Activity;

import android.os.Handler;
import android.os.Message;

import com.yijian.university.R;

class SplashHandler extends Handler {
	final SplashActivity splashActivity;

	SplashHandler(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			MainActivity.start(splashActivity);
			splashActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			splashActivity.finish();
			break;
		case 1:
			// 进入引导页面
			GuideActivity.start(splashActivity);
			splashActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			splashActivity.finish();
			break;
		default:
			break;
		}
	}
}
