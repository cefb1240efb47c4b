/*
 * Base class for the app's Robolectric tests. It starts CollegeDataServer once per class, wipes
 * the app's static state before each test, and offers touch and waiting helpers. pull and
 * pullUpAtTheEnd feed synthetic MotionEvents into pull-to-refresh views. waitUntil polls by idling
 * the main looper, so callbacks posted by network threads run on it.
 */
package com.talnora;

import com.talnora.Activity.AdvancedSearchFragment;
import com.talnora.Activity.IntelligentFragment;
import com.talnora.Activity.ProfessionFragment;
import com.talnora.Activity.SettingFragment;
import com.talnora.Common.AppUpdater;
import com.talnora.Common.CGlobalApplication;
import com.talnora.Components.PullToRefreshBase;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import collegedata.CollegeDataServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app keeps its state in statics, which live as long as Robolectric's sandbox: each test starts
 * from a fresh process's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	@BeforeClass
	public static void startDataService() throws IOException {
		// Runs once per test class, before any @Before method of its tests.
		CollegeDataServer.start();
	}

	@Before
	public void resetAppState() throws Exception {
		// Resets the statics that outlive a test: provinces, imageMode back to 0, the AppUpdater
		// instance and the four fragments' instances. A test therefore never sees objects built by
		// an earlier one.
		CGlobalApplication.provinces.clear();
		CGlobalApplication.imageMode = 0;
		AppUpdater.instance = null;
		for (Class<?> fragment : new Class<?>[] { IntelligentFragment.class, AdvancedSearchFragment.class,
				ProfessionFragment.class, SettingFragment.class }) {
			// The fragments' instance fields are reached by reflection and setAccessible. If a
			// class loses that field, getDeclaredField throws NoSuchFieldException and every test
			// fails here.
			Field instance = fragment.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/**
	 * Robolectric's Activity.getCurrentFocus answers from a field of its own, not from the window:
	 * this hands it the view that the window has focused, as a device would report.
	 */
	protected static <T extends Activity> T withFocus(T activity) {
		shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
		return activity;
	}

	/** A finger drags down (distance > 0) or up (distance < 0) across the view and lets go. */
	protected static void pull(View view, float distance) {
		long down = SystemClock.uptimeMillis();
		// A downward pull starts 10 px below the top and an upward one 10 px above the bottom, so
		// the finger begins inside the view.
		float start = distance > 0 ? 10 : view.getHeight() - 10;
		// The three y positions are the touch point, a 30 px step in the pull's direction that
		// starts the drag, and the end point. For distance -300 on a 500 px view they are 490, 460
		// and 190. A distance of 0 starts at the bottom and never moves.
		float[] ys = { start, start + Math.signum(distance) * 30, start + distance };
		// Every event shares one downTime and eventTime, and x stays at 50.
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 50, ys[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 50, ys[2], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 50, ys[2], 0));
	}

	/** Scrolls to the last row and pulls up from there. */
	protected static void pullUpAtTheEnd(PullToRefreshBase<? extends AbsListView> list) {
		AbsListView rows = list.getRefreshableView();
		// setSelection scrolls to the last row. Idling 100 ms lets layout settle so the list is at
		// its end before the upward pull.
		rows.setSelection(rows.getCount() - 1);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		pull(list, -300);
	}

	/** Runs the main looper until the condition holds, while answers arrive from other threads. */
	protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Up to 1000 rounds of an idle plus a 10 ms sleep, about ten seconds. The sleep gives
		// other threads time to post their answers.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// The condition is tested once more after the loop, so success on the final round does not
		// fail.
		if (!condition.getAsBoolean()) {
			fail("timed out");
		}
	}
}
