package com.talnora.Activity;

import android.view.View;

import com.talnora.Common.AppUpdater;
import com.talnora.Components.LoadingDialog;

/**
 * Click handler for the version row: the user's own update check, with the loading dialog shown
 * until the check finishes.
 */
class CheckVersionClickListener implements View.OnClickListener, AppUpdater.UpdateCallback {

	final SettingFragment settingFragment;

	CheckVersionClickListener(SettingFragment settingFragment) {
		this.settingFragment = settingFragment;
	}

	@Override
	public void onClick(View v) {
		settingFragment.dialog = new LoadingDialog(settingFragment.getActivity());
		settingFragment.dialog.show();
		AppUpdater.getInstance().checkUpdate(settingFragment.getActivity(), true, this);
	}

	@Override
	public void onError() {
	}

	@Override
	public void onFinish() {
		settingFragment.dialog.dismiss();
	}
}
