/*
 * Runs itself as a JUnit test from main so that Robolectric's runner can host the app. launch()
 * goes from the manifest's launcher activity to the activity it starts and draws each one to a
 * PNG. The process exits with 0 only when every test passed, and each failure's trace goes to
 * stderr.
 */
package com.talnora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import collegedata.CollegeDataServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -q test-compile exec:exec@start): runs the app in its host, Robolectric.
 * It starts the replacement data service, resolves the launcher activity from the manifest, starts
 * it with its application, lets the splash hand over, and saves a screenshot of each screen under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	public static void main(String[] args) {
		// runClasses honours @RunWith and @GraphicsMode, which put the Robolectric sandbox, the
		// application and native drawing around launch().
		Result result = JUnitCore.runClasses(AppLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		CollegeDataServer.start();
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, so the class
		// under test is never named in code.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
		save(splash, "1-splash");
		// Advances the main looper's clock by three seconds so that a delayed hand-over posted by
		// the splash runs. The activity it started is then read from its shadow.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
		save(main, "2-main");
	}

	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		// Loads the class named by the intent's component and checks that it is an Activity; any
		// other class throws ClassCastException.
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	private static void save(Activity activity, String name) throws Exception {
		// lets the pending layout pass run
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. A width or height of zero makes
		// createBitmap throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and mkdirs creates target/screens on
		// first use.
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The quality argument has no effect on PNG output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file.getAbsolutePath());
	}
}
