/*
 * Starts sharing by passing the fragment's activity to mController, which createView has already
 * given its text and image.
 */
package com.talnora.Activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final SettingFragment settingFragment;

	ShareClickListener(SettingFragment settingFragment) {
		this.settingFragment = settingFragment;
	}

	@Override
	public void onClick(View v) {
		settingFragment.mController.a(settingFragment.getActivity(), false);
	}
}
