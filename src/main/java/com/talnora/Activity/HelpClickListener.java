/*
 * Opens HelpCenterActivity when the help row is clicked, building the Intent from the fragment's
 * activity and starting it through the fragment.
 */
package com.talnora.Activity;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final SettingFragment settingFragment;

	HelpClickListener(SettingFragment settingFragment) {
		this.settingFragment = settingFragment;
	}

	@Override
	public void onClick(View v) {
		Intent helpIntent = new Intent(settingFragment.getActivity(), HelpCenterActivity.class);
		settingFragment.startActivity(helpIntent);
	}
}
