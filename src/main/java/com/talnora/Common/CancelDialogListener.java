/*
 * Dialog button listener that cancels its dialog whichever button was pressed, keeping a reference
 * to a ConfigManager.
 */
package com.talnora.Common;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final ConfigManager configManager;

	CancelDialogListener(ConfigManager configManager) {
		this.configManager = configManager;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
	}
}
