/*
 * A first-run guide that shows three swipeable pages. Each page is built from the same item layout
 * and given its own background, and the list of pages is handed to a ViewPagerAdapter.
 */
package com.talnora.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.talnora.adapter.ViewPagerAdapter;
import com.yijian.university.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity{
	private ViewPagerAdapter pagerAdapter;
	private ViewPager pager;
	private List<View> pages = new ArrayList<View>();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        
        pager = (ViewPager) findViewById(R.id.guide_pager);
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with no parent, so each page is a separate view; only the
        // background set below differs between them.
        View page1 = inflater.inflate(R.layout.guide_layout_item, null);
        View page2 = inflater.inflate(R.layout.guide_layout_item, null);
        View page3 = inflater.inflate(R.layout.guide_layout_item, null);
        
        page1.setBackgroundResource(R.drawable.guide_bg_1);
        page2.setBackgroundResource(R.drawable.guide_bg_2);
        page3.setBackgroundResource(R.drawable.guide_bg_3);
        
        
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        
        // The adapter receives the filled list, so pages must be added before this line.
        pagerAdapter = new ViewPagerAdapter(pages);
        pager.setAdapter(pagerAdapter);
    }
	
	public static void start(Activity from) {
        Intent intent = new Intent(from, GuideActivity.class);
        from.startActivity(intent);
    }
}
