package com.talnora.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.talnora.AppTestSupport;
import com.talnora.listing.MajorRecord;
import com.yijian.university.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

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

	/** Picks a year and a major on the filter screen, whose window may have no focused view, and hands them back. */
	private static void filter(final MatriculateDetailActivity screen, int yearId, String major, boolean focused) throws InterruptedException {
		screen.filtrateProfession(null);
		Intent filter = shadowOf(screen).getNextStartedActivityForResult().intent;
		MatriculateActivity filterScreen = Robolectric.buildActivity(MatriculateActivity.class, filter).setup().get();
		if (focused) {
			withFocus(filterScreen);
		}
		filterScreen.findViewById(yearId).performClick();
		filterScreen.<EditText>findViewById(R.id.matriculate_edit).setText(major);
		filterScreen.findViewById(R.id.matriculate_search).performClick();

		shadowOf(screen).receiveResult(filter, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
		waitUntil(() -> !screen.loading);
	}

	@Test
	public void majorAdmissionsFilterReloads() throws Exception {
		final MatriculateDetailActivity screen = openMajorAdmissions();
		filter(screen, R.id.year_2013, "", true);
		assertEquals(8, screen.items.size());
		for (MajorRecord major : screen.items) {
			assertEquals("2013", major.getYear());
		}

		filter(screen, R.id.year_2013, "法学", true);
		assertEquals(1, screen.items.size());
		// The one row shows whole, so both ends of the list are ready: a new filter still asks for page 1.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(screen.refreshList.isReadyForPullEnd());
		filter(screen, R.id.year_2012, "法学", false);
		assertEquals(1, screen.items.size());
		assertEquals("2012", screen.items.get(0).getYear());
	}

	/** The admission situation of a school without rows, answered and loading again, as a pull leaves it. */
	private static MatriculateSituationActivity reloadEmptySituation() throws InterruptedException {
		Intent intent = schoolIntent(MatriculateSituationActivity.class, null);
		intent.putExtra("SchoolCode", "19999");
		final MatriculateSituationActivity screen = Robolectric.buildActivity(MatriculateSituationActivity.class, intent).setup().get();
		waitUntil(() -> !screen.loading);
		assertEquals(View.GONE, screen.netErrorView.getVisibility());
		screen.loading = true;
		return screen;
	}

	private static void assertErrorPicture(MatriculateSituationActivity screen, int picture) {
		assertEquals(View.VISIBLE, screen.netErrorView.getVisibility());
		assertEquals(picture, shadowOf(screen.errorImage.getBackground()).getCreatedFromResId());
	}

	@Test
	public void admissionSituationShowsItsErrorPictures() throws Exception {
		MatriculateSituationActivity screen = reloadEmptySituation();
		screen.handleResponse(0, new JSONObject("{\"page\":{\"allPageNum\":1},\"data\":[{\"year\":\"2013\",\"topScore\":0,"
				+ "\"avgScore\":0,\"acceptAmount\":\"1\",\"batOrder\":\"一批\",\"majorType\":\"理科\"}]}"));
		assertErrorPicture(screen, R.drawable.search_error);

		screen = reloadEmptySituation();
		screen.new NetErrorCallback().onFailure(new IOException("refused"), null);
		assertErrorPicture(screen, R.drawable.qihoo_net_error);

		screen = reloadEmptySituation();
		new MatriculateSituationHandler(screen).handleMessage(new Message());
		assertErrorPicture(screen, R.drawable.search_error);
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
