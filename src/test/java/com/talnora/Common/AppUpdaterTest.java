package com.talnora.Common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.widget.TabHost;

import com.talnora.Activity.MainActivity;
import com.talnora.Activity.SettingFragment;
import com.talnora.AppTestSupport;
import com.talnora.Components.LoadingDialog;
import com.yijian.university.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppUpdaterTest extends AppTestSupport {

	private MainActivity main;

	@Before
	public void showSettings() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		ShadowLooper.idleMainLooper();
	}

	/** Taps the version row and waits for the check's dialog. */
	private AlertDialog checkVersion() throws InterruptedException {
		SettingFragment.getInstance().rootView.findViewById(R.id.setting_check_version).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		final Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertFalse(loading.isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void sameVersionCodeIsLatest() throws Exception {
		CGlobalApplication.versionCode = 2;
		AlertDialog dialog = checkVersion();
		assertEquals("当前版本:1.1已是最新版,无需更新!", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void newerVersionDownloadsAndDropsAnUnsignedFile() throws Exception {
		CGlobalApplication.versionCode = 1;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AlertDialog dialog = checkVersion();
		assertEquals("检测到新版本:1.1, 是否更新?", shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final AppUpdater updater = AppUpdater.getInstance();
		waitUntil(() -> updater.progressDialog != null && !updater.progressDialog.isShowing());
		File folder = new File(Environment.getExternalStorageDirectory(), "download");
		assertTrue(folder.isDirectory());
		assertFalse(new File(folder, AppUpdater.apkName).exists());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
