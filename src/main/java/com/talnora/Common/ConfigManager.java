package com.talnora.Common;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps CGlobalApplication.imageMode in step with the active network: -1 no network, 1 wifi, 0 any
 * other network.
 */
public class ConfigManager {

	private static ConfigManager instance = null;

	public static ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	/**
	 * Called at the splash; showDialog false checks quietly.
	 */
	public void init(Context context, boolean showDialog) {
		checkNetwork(context, showDialog);
	}

	/**
	 * Called by MainActivity when the splash found no network; this check shows the dialog.
	 */
	public void loadConfig(Context context) {
		checkNetwork(context, true);
	}

	public void checkNetwork(Context context, boolean showDialog) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			CGlobalApplication.imageMode = -1;
			if (showDialog) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("网络不可用");
				builder.setMessage("当前没有可用的网络，是否设置网络?");
				builder.setPositiveButton("设置", new WirelessSettingListener(this, context));
				builder.setNegativeButton("取消", new CancelDialogListener(this));
				builder.create().show();
			}
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			CGlobalApplication.imageMode = 1;
		} else {
			CGlobalApplication.imageMode = 0;
		}
	}
}
