package com.talnora.Activity;

import android.content.Intent;
import android.widget.TabWidget;

import com.talnora.AppTestSupport;
import com.talnora.Common.CGlobalApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestSupport {

	@Test
	public void splashHandsOverToMainWithFourTabsAndProvinces() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(4, ((TabWidget) main.findViewById(android.R.id.tabs)).getTabCount());
		assertEquals(31, CGlobalApplication.provinces.size());
		assertEquals("北京", CGlobalApplication.provinces.get(0).getName());
		assertTrue(IntelligentFragment.getInstance().isVisible());
	}
}
