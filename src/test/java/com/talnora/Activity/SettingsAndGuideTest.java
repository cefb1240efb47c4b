/*
 * Drives the settings tab and the guide screen through Robolectric and checks which screens they
 * start. The settings test builds MainActivity and switches its TabHost to the fourth tab. It
 * idles the looper so SettingFragment inflates, then clicks each row and reads the intents
 * recorded on MainActivity's shadow in turn. The guide test starts GuideActivity from the intent
 * SplashActivity was asked to launch, then pages through its ViewPager.
 */
package com.talnora.Activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.talnora.AppTestSupport;
import com.yijian.university.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingsAndGuideTest extends AppTestSupport {

	@Test
	public void settingsRowsOpenTheirScreensAndShare() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		// Tab index 3 is the fourth tab. Idling the main looper lets the tab change and the
		// fragment's creation finish before rootView is read.
		ShadowLooper.idleMainLooper();
		View root = SettingFragment.getInstance().rootView;
		assertEquals("当前版本: V1.0", ((TextView) root.findViewById(R.id.setting_current_version)).getText().toString());

		root.findViewById(R.id.setting_about).performClick();
		// getNextStartedActivity consumes the intent it returns, so each click is followed by
		// exactly one read. Reading out of order would compare the wrong screen.
		assertEquals(AboutBestChoiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		root.findViewById(R.id.setting_help).performClick();
		assertEquals(HelpCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		root.findViewById(R.id.setting_share).performClick();
		// Sharing goes through a chooser: the SEND intent sits in the chooser intent's
		// EXTRA_INTENT, so it is unwrapped before its action and text are checked.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("帮你选志愿", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void guideShowsThreePages() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		GuideActivity.start(splash);
		// GuideActivity is built from the very intent that start() had SplashActivity launch, so
		// whatever start() puts in it reaches onCreate.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Index 2 is the last of the three pages. Idling lets the pager settle before the current
		// item is read back.
		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		assertEquals(2, pager.getCurrentItem());
	}
}
