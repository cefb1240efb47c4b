/*
 * Checks how the app reacts to network state, set through ConnectivityManager's shadow. With no
 * network, SplashActivity sets imageMode to -1 without a dialog, while MainActivity asks whether
 * to open the wireless settings. A connectivity broadcast on Wi-Fi switches imageMode to 1 and
 * sets imageSize.
 */
package com.talnora.Common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.talnora.Activity.MainActivity;
import com.talnora.Activity.SplashActivity;
import com.talnora.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ConfigManagerTest extends AppTestSupport {

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Test
	public void noNetworkIsQuietAtSplashAndAskedAtMain() {
		// A null active network is the state the app treats as offline.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(-1, CGlobalApplication.imageMode);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs anything the button's listener posted before the started intent is read.
		ShadowLooper.idleMainLooper();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void connectivityBroadcastWithWifiSetsImageMode() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// With Robolectric's default network, imageMode stays at 0 after setup.
		assertEquals(0, CGlobalApplication.imageMode);
		shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The broadcast reaches the receiver the app registered for CONNECTIVITY_ACTION once the
		// looper idles. Wi-Fi then gives mode 1 and a size of 360x360.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals(1, CGlobalApplication.imageMode);
		assertEquals("360x360", CGlobalApplication.imageSize);
	}
}
