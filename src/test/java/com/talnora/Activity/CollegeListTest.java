package com.talnora.Activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.talnora.AppTestSupport;
import com.yijian.university.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollegeListTest extends AppTestSupport {

	@Before
	public void loadProvinces() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The list as the one-key search opens it, for a candidate from 广东 in science. */
	static CollegeListActivity oneKeyList(String grade) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeListActivity.class);
		intent.putExtra("searchType", 1);
		intent.putExtra("grade", grade);
		intent.putExtra("majorType", "B");
		intent.putExtra("uAddrIndex", 2);
		final CollegeListActivity list = Robolectric.buildActivity(CollegeListActivity.class, intent).setup().get();
		waitUntil(() -> !list.isLoading);
		return list;
	}

	@Test
	public void pullDownReloadsAndTapOpensTheCollege() throws Exception {
		final CollegeListActivity list = oneKeyList("600");
		assertEquals(4, list.collegeList.size());
		assertEquals(View.GONE, list.netErrorView.getVisibility());

		pull(list.pullToRefreshGridView, 300);
		assertTrue(list.isLoading);
		waitUntil(() -> !list.isLoading);
		assertEquals(4, list.collegeList.size());

		list.gridView.performItemClick(null, 2, 2);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(UniversitiesDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("10005", detail.getStringExtra("schoolCode"));
		assertEquals("岭南科技大学", detail.getStringExtra("schoolName"));
	}

	@Test
	public void answerSurvivesACollectionBeforeItIsDelivered() throws Exception {
		final CollegeListActivity list = oneKeyList("600");
		pull(list.pullToRefreshGridView, 300);
		Thread.sleep(500);
		System.gc();
		waitUntil(() -> !list.isLoading);
		assertEquals(4, list.collegeList.size());
	}

	@Test
	public void serverErrorShowsTheNetworkErrorView() throws Exception {
		CollegeListActivity list = oneKeyList("abc");
		assertEquals(View.VISIBLE, list.netErrorView.getVisibility());
		assertEquals(list.getString(R.string.net_error_txt), list.errorText.getText().toString());
		assertEquals(R.drawable.qihoo_net_error, shadowOf(list.errorImage.getBackground()).getCreatedFromResId());
	}

	@Test
	public void noMatchShowsTheSearchErrorPicture() throws Exception {
		CollegeListActivity list = oneKeyList("1");
		assertEquals(0, list.collegeList.size());
		assertEquals(View.VISIBLE, list.netErrorView.getVisibility());
		assertEquals(R.drawable.search_error, shadowOf(list.errorImage.getBackground()).getCreatedFromResId());
	}

	@Test
	public void timeoutShowsTheSearchErrorPicture() throws Exception {
		CollegeListActivity list = oneKeyList("600");
		list.isLoading = true;
		list.refreshHandler.handleMessage(new Message());
		assertEquals(View.VISIBLE, list.netErrorView.getVisibility());
		assertEquals(R.drawable.search_error, shadowOf(list.errorImage.getBackground()).getCreatedFromResId());
	}
}
