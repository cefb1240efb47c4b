package com.talnora.Activity;

import android.database.Cursor;
import android.widget.TabHost;

import com.talnora.AppTestSupport;
import com.talnora.Common.CGlobalApplication;
import com.talnora.Common.ProvinceDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestSupport {

	@Test
	public void tabChangeShowsItsFragmentAndHidesTheLast() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(2);
		ShadowLooper.idleMainLooper();
		assertTrue(ProfessionFragment.getInstance().isVisible());
		assertTrue(IntelligentFragment.getInstance().isHidden());

		tabs.setCurrentTab(1);
		ShadowLooper.idleMainLooper();
		assertTrue(AdvancedSearchFragment.getInstance().isVisible());
		assertTrue(ProfessionFragment.getInstance().isHidden());
	}

	@Test
	public void firstBackPressOnlyWarns() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.onBackPressed();
		assertEquals("再按一次退出帮你选志愿!", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void provincesAreReadFromTheTableInItsOrder() {
		ProvinceDao dao = new ProvinceDao(RuntimeEnvironment.getApplication());
		dao.deleteAllProvinces();
		String[] names = { "浙江", "云南", "新疆", "西藏", "四川", "陕西", "山西", "山东", "青海", "宁夏", "内蒙古", "辽宁" };
		for (int i = 0; i < names.length; i++) {
			dao.insertProvince(names[i], String.valueOf(100 + i));
		}
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(12, CGlobalApplication.provinces.size());
		assertEquals("浙江", CGlobalApplication.provinces.get(0).getName());
		assertEquals(11, CGlobalApplication.provinces.get(11).getSortOrder());
	}

	@Test
	public void aBadTableRowFallsBackToTheBuiltInListWhichIsStored() {
		ProvinceDao dao = new ProvinceDao(RuntimeEnvironment.getApplication());
		dao.deleteAllProvinces();
		dao.insertProvince("浙江", "");
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(31, CGlobalApplication.provinces.size());
		assertEquals("北京", CGlobalApplication.provinces.get(0).getName());

		Cursor stored = dao.queryProvinces();
		assertEquals(31, stored.getCount());
		stored.moveToFirst();
		assertEquals("北京", stored.getString(stored.getColumnIndex("name")));
		stored.close();
	}
}
