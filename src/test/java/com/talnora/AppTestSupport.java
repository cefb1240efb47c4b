package com.talnora;

import com.talnora.Activity.AdvancedSearchFragment;
import com.talnora.Activity.IntelligentFragment;
import com.talnora.Activity.ProfessionFragment;
import com.talnora.Activity.SettingFragment;
import com.talnora.Common.AppUpdater;
import com.talnora.Common.CGlobalApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * The app keeps its state in statics, which live as long as Robolectric's sandbox: each test starts
 * from a fresh process's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	@Before
	public void resetAppState() throws Exception {
		CGlobalApplication.provinces.clear();
		CGlobalApplication.imageMode = 0;
		AppUpdater.instance = null;
		for (Class<?> fragment : new Class<?>[] { IntelligentFragment.class, AdvancedSearchFragment.class,
				ProfessionFragment.class, SettingFragment.class }) {
			Field instance = fragment.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Runs the main looper until the condition holds, while answers arrive from other threads. */
	protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		if (!condition.getAsBoolean()) {
			fail("timed out");
		}
	}
}
