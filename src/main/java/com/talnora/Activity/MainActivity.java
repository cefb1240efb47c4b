/*
 * The main screen, with four tabs: one-key, advanced and major-based school search, plus settings.
 * onCreate marks it as the main page and loads config if it is not yet loaded. It then fills the
 * shared province list and builds the tabs. tabIcons, tabTitles, tabTags and fragments are
 * parallel by index. On each tab change, the matching fragment is added on first use, shown with a
 * slide animation, and the previous one is hidden. A second back press within three seconds exits.
 */
package com.talnora.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.Common.CGlobalApplication;
import com.talnora.Common.ConfigManager;
import com.talnora.Common.ProvinceDao;
import com.talnora.listing.Province;
import com.yijian.university.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {   
    private TabHost tabHost;
    
    private LayoutInflater inflater;
    
    /**
     * Index i here, in tabTitles, tabTags and fragments must describe the same tab; all four must
     * keep the same length and order.
     */
    private int[] tabIcons = new int[] {
    	R.drawable.tab_intelligent_btn,
    	R.drawable.tab_advanced_btn,
    	R.drawable.tab_profession_btn,
    	R.drawable.tab_setting_btn
    };
    
    private String[] tabTitles = new String[] {
    	"一键选校",
    	"高级选校",
    	"专业选校",
    	"设置"
    };
    
    private String[] tabTags = new String[] {
    	"Intelligent",
    	"Advanced",
    	"Profession",
    	"Setting"
    };
    
    /**
     * Filled in initTabs in tabTags order; onTabChanged picks a fragment by the index of the tab
     * tag.
     */
    public List<StatFragment> fragments = new ArrayList<StatFragment>();
    
    private android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
    
    /**
     * Index of the fragment currently shown. It decides the slide direction and which fragment to
     * hide on the next change.
     */
    private int currentTab = 0;
    
    /**
     * Starts at 0, so the first back press is always more than 3000 ms later and only shows the
     * toast.
     */
    private long lastBackPressTime = 0;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so that the base class's onResume and onPause skip the
        // name-based calls for this page.
        isMainPage = true;
        
        com.umeng.message.g.a(this).a();
    	
    	super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_main);
        
        CGlobalApplication.getInstance().pushActivity(this);
        
        // Config is loaded here only while CGlobalApplication.imageMode is still -1.
        if(CGlobalApplication.imageMode == -1) {
        	ConfigManager.getInstance().loadConfig(this);
        }
        
        // Provinces are loaded before the tabs are built, which also makes them available to
        // CollegeListActivity.parseIntent later.
        initCityData();
        
        initTabs();
    }
    
    @Override
	protected void onDestroy() {
	    super.onDestroy();
	}
    
    // A second back press within 3 seconds exits the app
    @Override
    public void onBackPressed() {
    	if(System.currentTimeMillis() - lastBackPressTime > 3000) {
    		Toast.makeText(this, "再按一次退出帮你选志愿!", Toast.LENGTH_SHORT).show();
    		
    		lastBackPressTime = System.currentTimeMillis();
    	} else {
    		// If the application-level exit reports false, this activity finishes and the process
    		// is ended.
    		if(!CGlobalApplication.getInstance().exitApp()) {
        		finish();
        		System.exit(0);
        	}
    	}
    }
    
    public static void start(Activity from) {
    	Intent intent = new Intent(from, MainActivity.class);
        from.startActivity(intent);
    }
    
    public void initTabs() {	
    	inflater = LayoutInflater.from(this);
    	
    	fragments.add(IntelligentFragment.getInstance());
    	fragments.add(AdvancedSearchFragment.getInstance());
    	fragments.add(ProfessionFragment.getInstance());
    	fragments.add(SettingFragment.getInstance());
    	
    	tabHost = (TabHost) findViewById(android.R.id.tabhost);
    	tabHost.setup();
    	TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
    	
    	// The listener is attached before the tabs are added, so any tab selection made during
    	// setup also runs through onTabChanged.
    	tabHost.setOnTabChangedListener(new TabChangeListener());
    	// Each tab gets its tag, an indicator view, and an empty placeholder content; the visible
    	// content comes from the fragments.
    	for(int i = 0, c = tabTags.length; i < c; ++i) {
            TabHost.TabSpec ts = tabHost.newTabSpec(tabTags[i]).setIndicator(createTabView(i, tabWidget)).setContent(new EmptyTabContentFactory(getBaseContext()));
            tabHost.addTab(ts);
        }
    	
    	tabHost.setCurrentTab(0);
	}
	
	private View createTabView(int i, TabWidget tabWidget) {
		View view = inflater.inflate(R.layout.tab_item_view, tabWidget, false);
		
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(tabIcons[i]);
		
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(tabTitles[i]);
		
		// Each indicator takes a quarter of the screen width; for example, a screenWidth of 1080
		// gives 270.
		view.getLayoutParams().width = (int) (CGlobalApplication.screenWidth / 4.0);
		
		return view;
	}
	
	class TabChangeListener implements TabHost.OnTabChangeListener {
		@SuppressLint("CommitTransaction")
		@Override
		public void onTabChanged(String tabId) {
			Log.i("bc", "onTabChanged:" + tabId);
			
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			
			// If tabId matches no tag, the index stays currentTab, so the current fragment is
			// shown again and nothing is hidden.
			int newTabIndex = currentTab;
			
			for(int i = 0, c = tabTags.length; i < c; ++i) {
				if(tabId.equals(tabTags[i])) {
					newTabIndex = i;
					
					break;
				}
			}
			
			StatFragment currentFragment = fragments.get(newTabIndex);
			
			// Fragments are added lazily, on their first selection, under their tab tag into
			// R.id.realtabcontent.
			if(!currentFragment.isAdded()) {
				fragmentTransaction.add(R.id.realtabcontent, currentFragment, tabTags[newTabIndex]);
			}
			
			// Moving to a higher index slides left and moving to a lower one slides right;
			// reselecting the same tab sets no animation.
			if(newTabIndex > currentTab)
				fragmentTransaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
			else if(newTabIndex < currentTab)
				fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
			
			fragmentTransaction.show(currentFragment);
			// Hiding only a different fragment keeps the just-shown one from being hidden again
			// when the same tab is reselected.
			if(newTabIndex != currentTab) {
				fragmentTransaction.hide(fragments.get(currentTab));
			}
			
			fragmentTransaction.commit();
			
			currentTab = newTabIndex;
		}
	}
	
	/**
	 * Supplies a blank View per tab to satisfy TabHost, while the real page lives in the fragment
	 * container.
	 */
	class EmptyTabContentFactory implements TabHost.TabContentFactory {
		private Context context;  
        
        public EmptyTabContentFactory(Context context){  
            this.context = context;  
        }

		@Override
		public View createTabContent(String tag) {
			return new View(context);
		}
	}
	
	/**
	 * Fills CGlobalApplication.provinces once. It returns at once if the list is already
	 * non-empty, and otherwise reads rows from ProvinceDao. A row with a null or empty name or
	 * code throws away everything read so far. If no usable rows remain, it loads the built-in
	 * list and rewrites the database.
	 */
	public void initCityData() {
		if(CGlobalApplication.provinces.size() > 0) {
			return;
		}
		
		ProvinceDao provinceDao = new ProvinceDao(MainActivity.this);
		int count = 0;
		Cursor cursor = provinceDao.queryProvinces();
		if(cursor != null) {
			while(cursor.moveToNext()) {
				String province_name = cursor.getString(cursor.getColumnIndex("name"));
				String province_code = cursor.getString(cursor.getColumnIndex("code"));
				
				// One bad row discards the entire list, so a partly broken table is never used.
				if(province_name == null || province_name.equals("") || province_code == null || province_code.equals("")) {
					CGlobalApplication.provinces.clear();
					count = 0;
					break;
				}
				
				CGlobalApplication.addProvince(province_name, province_code);
				++count;
			}
			
			// The cursor is closed only when one was returned; a null cursor leaves count at 0 and
			// goes to the built-in list.
			cursor.close();
		}
		
		// Fall back to the built-in province list and store it in the database
		if(count == 0) {
			CGlobalApplication.addProvince("北京", "110000");
			CGlobalApplication.addProvince("上海", "310000");
			CGlobalApplication.addProvince("广东", "440000");
			CGlobalApplication.addProvince("天津", "120000");
			CGlobalApplication.addProvince("重庆", "500000");
			CGlobalApplication.addProvince("安徽", "340000");
			CGlobalApplication.addProvince("福建", "350000");
			CGlobalApplication.addProvince("甘肃", "620000");
			CGlobalApplication.addProvince("广西", "450000");
			CGlobalApplication.addProvince("贵州", "520000");
			CGlobalApplication.addProvince("海南", "460000");
			CGlobalApplication.addProvince("河北", "130000");
			CGlobalApplication.addProvince("河南", "410000");
			CGlobalApplication.addProvince("湖北", "420000");
			CGlobalApplication.addProvince("湖南", "430000");
			CGlobalApplication.addProvince("江苏", "320000");
			CGlobalApplication.addProvince("黑龙江", "230000");
			CGlobalApplication.addProvince("江西", "360000");
			CGlobalApplication.addProvince("吉林", "220000");
			CGlobalApplication.addProvince("辽宁", "210000");
			CGlobalApplication.addProvince("内蒙古", "150000");
			CGlobalApplication.addProvince("宁夏", "640000");
			CGlobalApplication.addProvince("青海", "630000");
			CGlobalApplication.addProvince("山东", "370000");
			CGlobalApplication.addProvince("山西", "140000");
			CGlobalApplication.addProvince("陕西", "610000");
			CGlobalApplication.addProvince("四川", "510000");
			CGlobalApplication.addProvince("西藏", "540000");
			CGlobalApplication.addProvince("新疆", "650000");
			CGlobalApplication.addProvince("云南", "530000");
			CGlobalApplication.addProvince("浙江", "330000");
			
			int size = CGlobalApplication.provinces.size();
			// Existing rows are removed first, so the table ends up holding exactly the list in
			// memory.
			provinceDao.deleteAllProvinces();
			for(int i = 0; i < size; ++i) {
				Province province = CGlobalApplication.provinces.get(i);
				if(!provinceDao.insertProvince(province.getName(), province.getCode())) {
					// If any insert fails, the table is emptied again, so the next run reads no
					// rows and uses this built-in list once more.
					provinceDao.deleteAllProvinces();
					break;
				}
			}
			
		}
	}
}
