/*
 * Checks AppUpdater as reached from the settings tab. The check shows a LoadingDialog, then an
 * AlertDialog whose message depends on CGlobalApplication.versionCode, and a confirmation starts
 * the download. VersionCheckCallback and DownloadThread are also driven directly to test unusable
 * answers and the download's effect on the file and on installHandler's messages. Every test gets
 * a fresh AppUpdater because resetAppState nulls its instance.
 */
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

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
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
		// Lets the tab switch finish so that SettingFragment's rootView exists for checkVersion.
		ShadowLooper.idleMainLooper();
	}

	/** Taps the version row and waits for the check's dialog. */
	private AlertDialog checkVersion() throws InterruptedException {
		SettingFragment.getInstance().rootView.findViewById(R.id.setting_check_version).performClick();
		// The loading dialog must be the latest one right after the click, before any answer. It
		// is kept so the test can check it closed once the result dialog appeared.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		final Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertFalse(loading.isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void sameVersionCodeIsLatest() throws Exception {
		// With 2 the answer reports the current version as latest, and with 1 the next test is
		// offered an update, so the answered code compares as 2.
		CGlobalApplication.versionCode = 2;
		AlertDialog dialog = checkVersion();
		assertEquals("当前版本:1.1已是最新版,无需更新!", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void newerVersionDownloadsAndDropsAnUnsignedFile() throws Exception {
		CGlobalApplication.versionCode = 1;
		// The download is written under external storage's download folder, which exists only with
		// storage mounted; the test checks that folder afterwards.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AlertDialog dialog = checkVersion();
		assertEquals("检测到新版本:1.1, 是否更新?", shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final AppUpdater updater = AppUpdater.getInstance();
		// The end of the download shows as the progress dialog closing. The field is null until
		// the download starts, hence the null check.
		waitUntil(() -> updater.progressDialog != null && !updater.progressDialog.isShowing());
		File folder = new File(Environment.getExternalStorageDirectory(), "download");
		assertTrue(folder.isDirectory());
		// After the download the file is gone and no activity has started, so the package is
		// dropped before any install.
		assertFalse(new File(folder, AppUpdater.apkName).exists());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void anAnswerWithoutAUsableVersionEndsTheCheck() throws Exception {
		final AppUpdater updater = AppUpdater.getInstance();
		// Index 0 counts onError calls and index 1 counts onFinish calls. An array lets the
		// anonymous class change them.
		final int[] errorsAndFinishes = new int[2];
		AppUpdater.UpdateCallback callback = new AppUpdater.UpdateCallback() {
			@Override
			public void onError() {
				errorsAndFinishes[0]++;
			}

			@Override
			public void onFinish() {
				errorsAndFinishes[1]++;
			}
		};
		// Neither answer holds a usable version: one has no data object, and the other has data
		// without usable values. Each must call onError and onFinish once and clear checking,
		// which adds up to {2, 2}.
		for (String answer : new String[] { "{}", "{\"data\":{\"versionname\":\"\",\"versioncode\":0,\"download_url\":\"\"}}" }) {
			// checking and callback are set as a running check would leave them, because the
			// callback is invoked with no request behind it.
			updater.checking = true;
			updater.callback = callback;
			new VersionCheckCallback(updater, true).onSuccess(200, new JSONObject(answer));
			assertFalse(updater.checking);
		}
		assertArrayEquals(new int[] { 2, 2 }, errorsAndFinishes);
	}

	private static void download(AppUpdater updater, String url) throws InterruptedException {
		// Runs the download on its own thread and joins it. All of its work except messages queued
		// for the main looper is done when download returns.
		Thread thread = new DownloadThread(updater, url);
		thread.start();
		thread.join();
	}

	@Test
	public void downloadReplacesAnOldFileAndRefusesAnErrorAnswer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppUpdater updater = AppUpdater.getInstance();
		File apk = new File(new File(Environment.getExternalStorageDirectory(), "download"), AppUpdater.apkName);
		apk.getParentFile().mkdirs();
		// Existing bytes in the file show that the download overwrites it, rather than appending
		// or skipping.
		Files.write(apk.toPath(), "an older download".getBytes(StandardCharsets.UTF_8));
		download(updater, "http://phone.update-service.example/download/homeapp.apk");
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/download/homeapp.apk")), Files.readAllBytes(apk.toPath()));
		// A successful download leaves a message with what 1 queued, and a failed one leaves what
		// 0. Both are removed unhandled, so their handling never runs in the test.
		assertTrue(updater.installHandler.hasMessages(1));
		updater.installHandler.removeMessages(1);

		assertTrue(apk.delete());
		// A path the server does not have gives an error answer, and the file must not be
		// recreated.
		download(updater, "http://phone.update-service.example/missing.apk");
		assertFalse(apk.exists());
		assertFalse(updater.installHandler.hasMessages(1));
		assertTrue(updater.installHandler.hasMessages(0));
		updater.installHandler.removeMessages(0);
	}
}
