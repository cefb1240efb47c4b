package com.talnora.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;

import com.talnora.AppTestSupport;
import com.talnora.listing.CollegeScore;
import com.talnora.listing.Province;
import com.yijian.university.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestSupport {

	private MainActivity main;

	@Before
	public void showMain() {
		main = withFocus(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	private View showTab(int index, StatFragment fragment) {
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		ShadowLooper.idleMainLooper();
		return fragment.rootView;
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	private static void pick(View root, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
		list.performItemClick(null, position, position);
	}

	private CollegeListActivity openList() throws InterruptedException {
		Intent intent = shadowOf(main).getNextStartedActivity();
		final CollegeListActivity list = Robolectric.buildActivity(CollegeListActivity.class, intent).setup().get();
		waitUntil(() -> !list.isLoading);
		return list;
	}

	@Test
	public void oneKeySearchListsCollegesWithinTheScore() throws Exception {
		View root = IntelligentFragment.getInstance().rootView;
		type(root, R.id.intel_edit, "600");
		pick(root, R.id.grid_province, 2);
		root.findViewById(R.id.intel_search_btn).performClick();

		CollegeListActivity list = openList();
		assertEquals(4, list.collegeList.size());
		for (CollegeScore college : list.collegeList) {
			assertTrue(Integer.parseInt(college.getMinScore()) <= 600);
		}
	}

	@Test
	public void provinceFromMoreListIsSearchedAndNotRepeated() {
		View root = IntelligentFragment.getInstance().rootView;
		GridView grid = (GridView) root.findViewById(R.id.grid_province);
		pick(root, R.id.grid_province, 11);
		pick(root, R.id.intel_all_province, 2);
		assertEquals(12, grid.getCount());
		assertEquals(1, countNamed(grid, "广东"));

		pick(root, R.id.grid_province, 11);
		pick(root, R.id.intel_all_province, 26);
		type(root, R.id.intel_edit, "560");
		root.findViewById(R.id.intel_search_btn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(26, intent.getIntExtra("uAddrIndex", -1));
	}

	private static int countNamed(GridView grid, String name) {
		int count = 0;
		for (int i = 0; i < grid.getCount(); i++) {
			count += name.equals(((Province) grid.getItemAtPosition(i)).getName()) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void advancedSearchSendsBothProvincesAndListsSchoolsInRange() throws Exception {
		View root = showTab(1, AdvancedSearchFragment.getInstance());
		root.findViewById(R.id.advanced_chs_ad).performClick();
		pick(root, R.id.advanced_all_province, 2);
		root.findViewById(R.id.advanced_chs_school_ad).performClick();
		pick(root, R.id.advanced_all_province, 0);
		type(root, R.id.advanced_min_score, "600");
		type(root, R.id.advanced_max_score, "550");
		root.findViewById(R.id.advanced_search).performClick();

		Intent intent = shadowOf(main).peekNextStartedActivity();
		assertEquals(2, intent.getIntExtra("uAddrIndex", -1));
		assertEquals(0, intent.getIntExtra("sAddrIndex", -1));
		assertEquals("600", intent.getStringExtra("maxGrade"));
		CollegeListActivity list = openList();
		assertEquals(1, list.collegeList.size());
		assertEquals("燕山理工学院", list.collegeList.get(0).getSchoolName());
	}

	@Test
	public void majorSearchInArtsListsTheMatchingMajor() throws Exception {
		View root = showTab(2, ProfessionFragment.getInstance());
		root.findViewById(R.id.prf_majorType_arts).performClick();
		type(root, R.id.major_name_edit, "法");
		root.findViewById(R.id.profession_chs_ad).performClick();
		pick(root, R.id.profession_all_province, 2);
		root.findViewById(R.id.profession_chs_school_ad).performClick();
		pick(root, R.id.profession_all_province, 1);
		type(root, R.id.profession_min_score, "560");
		type(root, R.id.profession_max_score, "610");
		root.findViewById(R.id.profession_search).performClick();

		assertEquals("A", shadowOf(main).peekNextStartedActivity().getStringExtra("majorType"));
		CollegeListActivity list = openList();
		assertEquals(1, list.collegeList.size());
		assertEquals("浦江财经学院", list.collegeList.get(0).getSchoolName());
		assertEquals("法学", list.collegeList.get(0).getMajorName());
	}

	@Test
	public void popupsAndSearchWorkWithNoFocusedView() {
		shadowOf(main).setCurrentFocus(null);
		View root = IntelligentFragment.getInstance().rootView;
		pick(root, R.id.grid_province, 11);
		assertEquals(View.VISIBLE, root.findViewById(R.id.intel_all_province_layout).getVisibility());
		refused(root, R.id.intel_search_btn, "请输入分数！");
		root = showTab(1, AdvancedSearchFragment.getInstance());
		root.findViewById(R.id.advanced_chs_ad).performClick();
		root = showTab(2, ProfessionFragment.getInstance());
		root.findViewById(R.id.profession_chs_ad).performClick();
		assertEquals(View.VISIBLE, root.findViewById(R.id.profession_all_province_layout).getVisibility());
	}

	/** Clicks the search button and checks that it only toasts. */
	private void refused(View root, int searchId, String toast) {
		root.findViewById(searchId).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void oneKeyFormChecks() {
		View root = IntelligentFragment.getInstance().rootView;
		refused(root, R.id.intel_search_btn, "请输入分数！");
		type(root, R.id.intel_edit, ".");
		refused(root, R.id.intel_search_btn, "请输入分数！");
		type(root, R.id.intel_edit, "1000");
		refused(root, R.id.intel_search_btn, "数值过大，请输新输入！");
		type(root, R.id.intel_edit, "0");
		refused(root, R.id.intel_search_btn, "数值过小，请输新输入！");
		type(root, R.id.intel_edit, "600");
		refused(root, R.id.intel_search_btn, "请选择考生所在地！");
	}

	@Test
	public void advancedFormChecks() {
		View root = showTab(1, AdvancedSearchFragment.getInstance());
		refused(root, R.id.advanced_search, "请选择考生所在地！");
		root.findViewById(R.id.advanced_chs_ad).performClick();
		pick(root, R.id.advanced_all_province, 2);
		refused(root, R.id.advanced_search, "请选择学校所在省份！");
		root.findViewById(R.id.advanced_chs_school_ad).performClick();
		pick(root, R.id.advanced_all_province, 0);
		refused(root, R.id.advanced_search, "请输入分数上下限！");
		type(root, R.id.advanced_min_score, "500");
		type(root, R.id.advanced_max_score, ".");
		refused(root, R.id.advanced_search, "请输入分数上下限！");
		type(root, R.id.advanced_max_score, "1000");
		refused(root, R.id.advanced_search, "数值过大，请输新输入！");
		type(root, R.id.advanced_max_score, "-5");
		refused(root, R.id.advanced_search, "数值过小，请输新输入！");
		type(root, R.id.advanced_max_score, "551");
		refused(root, R.id.advanced_search, "两阀值相差不应大于50分，请重新输入分数！");
	}

	@Test
	public void majorFormChecks() {
		View root = showTab(2, ProfessionFragment.getInstance());
		root.findViewById(R.id.profession_chs_ad).performClick();
		pick(root, R.id.profession_all_province, 2);
		refused(root, R.id.profession_search, "请选择学校所在省份！");
		root.findViewById(R.id.profession_chs_school_ad).performClick();
		pick(root, R.id.profession_all_province, 1);
		type(root, R.id.profession_min_score, "600");
		refused(root, R.id.profession_search, "请输入分数上下限！");
		type(root, R.id.profession_max_score, ".");
		refused(root, R.id.profession_search, "请输入分数上下限！");
		type(root, R.id.profession_max_score, "549");
		refused(root, R.id.profession_search, "两阀值相差不应大于50分，请重新输入分数！");
	}
}
