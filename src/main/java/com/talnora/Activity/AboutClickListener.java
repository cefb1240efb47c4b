package com.talnora.Activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for the about row. It holds the fragment so the Intent can use the fragment's getActivity().
 */
class AboutClickListener implements View.OnClickListener {

	final SettingFragment settingFragment;

	AboutClickListener(SettingFragment settingFragment) {
		this.settingFragment = settingFragment;
	}

	@Override
	public void onClick(View v) {
		// The target is AboutBestChoiceActivity. The Intent is handed to the fragment's startActivity()
		// instead of being started here.
		Intent aboutIntent = new Intent(settingFragment.getActivity(), AboutBestChoiceActivity.class);
		settingFragment.startActivity(aboutIntent);
	}
}
