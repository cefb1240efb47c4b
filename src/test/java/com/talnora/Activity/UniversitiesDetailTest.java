/*
 * Checks UniversitiesDetail against CollegeDataServer: opening it from a college list, paging its
 * two lists, the filter round trip through MatriculateActivity, and the timeout path of
 * TabTwoHandler. Answers arrive on other threads, so every step that loads is followed by
 * waitUntil on that list's isLoading flag. The @Before run of MainActivity refills
 * CGlobalApplication.provinces, which the filter test searches by name.
 */
package com.talnora.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talnora.AppTestSupport;
import com.talnora.Common.CGlobalApplication;
import com.talnora.listing.MajorRecord;
import com.yijian.university.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UniversitiesDetailTest extends AppTestSupport {

	@Before
	public void loadProvinces() {
		// resetAppState in the superclass runs first and clears provinces, so MainActivity's setup
		// must run again to load them.
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The detail of 京华大学 as a tap in the college list opens it. */
	private static UniversitiesDetail openDetail() throws InterruptedException {
		CollegeListActivity list = CollegeListTest.oneKeyList("700");
		int position = 0;
		// The loop has no bound: a list without code 10001 ends in IndexOutOfBoundsException
		// rather than a wrong match.
		while (!list.collegeList.get(position).getCode().equals("10001")) {
			position++;
		}
		// The position is passed as both position and id. The intent that the click handler
		// started is then read from the list's shadow.
		list.gridView.performItemClick(null, position, position);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// withFocus copies the window's focused view into the shadow, so getCurrentFocus inside
		// the activity returns it.
		final UniversitiesDetail detail = withFocus(Robolectric.buildActivity(UniversitiesDetail.class, intent).setup().get());
		// The situation list starts loading during setup, so the test waits for that answer before
		// asserting anything.
		waitUntil(() -> !detail.situationList.isLoading());
		return detail;
	}

	private static void showMajors(final UniversitiesDetail detail) throws InterruptedException {
		// This button switches to the majors list and starts its first request, which waitUntil
		// then waits out.
		detail.findViewById(R.id.matriculate_detail_btn).performClick();
		waitUntil(() -> !detail.professionList.isLoading());
	}

	@Test
	public void bothTabsFillPageAndTheHeaderFollowsTheScroll() throws Exception {
		final UniversitiesDetail detail = openDetail();
		assertEquals(6, detail.situationList.getItems().size());
		assertEquals("2013", detail.situationList.getItems().get(0).getYear());

		// Selecting the last of the six rows scrolls the list. After 100 ms of looper time the
		// header has moved up, so its translationY is negative.
		detail.situationList.getListView().setSelection(5);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(detail.findViewById(R.id.universities_header).getTranslationY() < 0);

		showMajors(detail);
		assertEquals(20, detail.professionList.getItems().size());
		assertEquals("京华大学", detail.professionList.getItems().get(0).getSchoolName());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.matr_btn).getVisibility());
		// Pulling up past the last row requests the next page. The 20 rows become 24 once it
		// arrives, so the second page holds 4.
		pullUpAtTheEnd(detail.professionList.getPullToRefresh());
		assertTrue(detail.professionList.isLoading());
		waitUntil(() -> !detail.professionList.isLoading());
		assertEquals(24, detail.professionList.getItems().size());
	}

	@Test
	public void filterResultReloadsTheMajorsForThePickedArea() throws Exception {
		final UniversitiesDetail detail = openDetail();
		showMajors(detail);
		// filtrateProfession is called directly with the filter button as its view. The request it
		// starts for a result is captured so MatriculateActivity can be built from the same
		// intent.
		detail.filtrateProfession(detail.findViewById(R.id.matr_btn));
		Intent filter = shadowOf(detail).getNextStartedActivityForResult().intent;

		MatriculateActivity screen = withFocus(Robolectric.buildActivity(MatriculateActivity.class, filter).setup().get());
		assertEquals("广东", screen.<android.widget.Button>findViewById(R.id.matriculate_chs_ad).getText().toString());
		screen.findViewById(R.id.year_2012).performClick();
		screen.<EditText>findViewById(R.id.matriculate_edit).setText("法");
		int beijing = 0;
		// The index found here is used as the ListView click position, so the test relies on the
		// province list showing rows in CGlobalApplication.provinces order.
		while (!CGlobalApplication.provinces.get(beijing).getName().equals("北京")) {
			beijing++;
		}
		screen.<ListView>findViewById(R.id.matriculate_all_province).performItemClick(null, beijing, beijing);
		screen.findViewById(R.id.matriculate_search).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

		// receiveResult hands the filter screen's result intent back as onActivityResult. That
		// starts a new majors request at once, so isLoading is already true before any idling.
		shadowOf(detail).receiveResult(filter, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		assertTrue(detail.professionList.isLoading());
		waitUntil(() -> !detail.professionList.isLoading());
		// Year 2012, the keyword and the picked province together narrow the majors to a single
		// row; the loop still checks every row returned.
		assertEquals(1, detail.professionList.getItems().size());
		for (MajorRecord major : detail.professionList.getItems()) {
			assertEquals("2012", major.getYear());
			assertEquals("法学", major.getMajorName());
			assertEquals("639", major.getMinAvgScore());
		}
	}

	@Test
	public void majorsTimeOutClearsTheMajorsLoading() {
		// -1 is the imageMode that SplashActivity sets when there is no active network (see
		// ConfigManagerTest). Setting it before setup puts the activity in that state.
		CGlobalApplication.imageMode = -1;
		UniversitiesDetail detail = Robolectric.buildActivity(UniversitiesDetail.class).setup().get();
		// currentMode 1 makes the timeout count as a majors failure. Only professionList stops
		// loading and errorInfoView shows, while situationList keeps its flag.
		detail.currentMode = 1;
		detail.situationList.setLoading(true);
		detail.professionList.setLoading(true);

		// The handler is called directly rather than through a looper, so an empty Message is
		// enough to reach its timeout branch.
		new TabTwoHandler(detail).handleMessage(new Message());
		assertFalse(detail.professionList.isLoading());
		assertTrue(detail.situationList.isLoading());
		assertEquals(View.VISIBLE, detail.errorInfoView.getVisibility());
	}
}
