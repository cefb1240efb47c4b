package com.talnora.Activity;

import android.app.Activity;
import android.content.Intent;

import com.talnora.AppTestSupport;
import com.talnora.listing.MajorRecord;
import com.yijian.university.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatriculateScreensTest extends AppTestSupport {

	@Before
	public void loadProvinces() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static Intent schoolIntent(Class<?> screen, String provinceCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("SchoolCode", "10001");
		intent.putExtra("UserProvinceCode", provinceCode);
		intent.putExtra("uAddrIndex", 2);
		return intent;
	}

	/** The major admissions of 京华大学 for a candidate from 广东, first page loaded. */
	private static MatriculateDetailActivity openMajorAdmissions() throws InterruptedException {
		final MatriculateDetailActivity screen = withFocus(Robolectric.buildActivity(MatriculateDetailActivity.class,
				schoolIntent(MatriculateDetailActivity.class, "440000")).setup().get());
		waitUntil(() -> !screen.loading);
		return screen;
	}

	@Test
	public void majorAdmissionsListAndPage() throws Exception {
		final MatriculateDetailActivity screen = openMajorAdmissions();
		assertEquals(20, screen.items.size());

		pullUpAtTheEnd(screen.refreshList);
		assertTrue(screen.loading);
		waitUntil(() -> !screen.loading);
		assertEquals(24, screen.items.size());
	}

	@Test
	public void majorAdmissionsFilterReloads() throws Exception {
		final MatriculateDetailActivity screen = openMajorAdmissions();
		screen.filtrateProfession(null);
		Intent filter = shadowOf(screen).getNextStartedActivityForResult().intent;
		MatriculateActivity filterScreen = withFocus(Robolectric.buildActivity(MatriculateActivity.class, filter).setup().get());
		filterScreen.findViewById(R.id.year_2013).performClick();
		filterScreen.findViewById(R.id.matriculate_search).performClick();

		shadowOf(screen).receiveResult(filter, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
		waitUntil(() -> !screen.loading);
		assertEquals(8, screen.items.size());
		for (MajorRecord major : screen.items) {
			assertEquals("2013", major.getYear());
		}
	}

	@Test
	public void admissionSituationListAndPage() throws Exception {
		final MatriculateSituationActivity screen = Robolectric.buildActivity(MatriculateSituationActivity.class,
				schoolIntent(MatriculateSituationActivity.class, null)).setup().get();
		waitUntil(() -> !screen.loading);
		assertEquals(20, screen.items.size());

		pullUpAtTheEnd(screen.refreshList);
		assertTrue(screen.loading);
		waitUntil(() -> !screen.loading);
		assertEquals(24, screen.items.size());
	}
}
