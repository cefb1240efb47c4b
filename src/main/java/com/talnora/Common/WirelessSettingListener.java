/*
 * Dialog button listener that opens the system wireless settings screen. The stored context must
 * be an Activity, because onClick casts it to Activity to start the Intent.
 */
package com.talnora.Common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingListener implements DialogInterface.OnClickListener {

	final ConfigManager configManager;

	private final Context context;

	WirelessSettingListener(ConfigManager configManager, Context context) {
		this.configManager = configManager;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		((Activity) context).startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
