/*
 * Feeds a ViewPager from a fixed list of prebuilt views. instantiateItem attaches the view at a
 * position to the pager and hands back that view itself as the page key. isViewFromObject matches
 * by identity, and destroyItem detaches the view again. It answers IconPagerAdapter with 0 for
 * every index.
 */
package com.talnora.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talnora.Components.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements IconPagerAdapter {
	
	private List<View> views;
	public ViewPagerAdapter(List<View> views){
		this.views = views;
	}
	
	public View getViewAt(int i){
		return this.views.get(i);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so it
		// destroys and re-instantiates the current pages.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object otherview) {
		return view == otherview;
	}

	@Override
	public void startUpdate(View container) {
		
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		// No page state is saved, so restoreState has nothing to read back.
		return null;
	}

	/**
	 * Removes by position from the list rather than using obj; both are the same view, since
	 * instantiateItem returned it.
	 */
	@Override
	public void destroyItem(View viewGroup, int i, Object obj) {
		((ViewPager) viewGroup).removeView(views.get(i));
	}

	@Override
	public Object instantiateItem(View viewGroup, int i) {
		View view = views.get(i);
		((ViewPager) viewGroup).addView(view,0);
		return views.get(i);
	}

	@Override
	public void finishUpdate(View container) {
		
	}

}
