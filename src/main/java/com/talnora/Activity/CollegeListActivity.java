/*
 * A paged grid of college results for one of three search kinds. The kind is chosen by the
 * searchType extra, with the other search criteria also read from intent extras. parseIntent turns
 * the province indexes into names and codes taken from the shared province list. loadPage builds
 * the query URL for the current searchType and sets isLoading. It then posts a delayed message to
 * refreshHandler and sends an HTTP GET whose callback gets this activity and the refresh mode.
 * Pull-down reloads from page 1 and pull-up requests the next page. Tapping a cell opens the
 * detail screen with that college's fields.
 */
package com.talnora.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnora.Common.CGlobalApplication;
import com.talnora.Common.HttpUtil;
import com.talnora.Components.LoadingDialog;
import com.talnora.Components.PullToRefreshBase;
import com.talnora.Components.PullToRefreshGridView;
import com.talnora.adapter.CollegeAdapter;
import com.talnora.listing.CollegeScore;
import com.talnora.listing.Province;
import com.yijian.university.R;

import java.util.ArrayList;
import java.util.List;

public class CollegeListActivity extends BaseFragmentActivity {
	View netErrorView = null;
	private LayoutInflater inflater;
	ImageView errorImage;
	TextView errorText;
	PullToRefreshGridView pullToRefreshGridView;
	GridView gridView;
	CollegeAdapter adapter;
	/**
	 * Rows requested per page, sent as pageInfo.rowOfPage.
	 */
	private int pageSize = 20;
	/**
	 * Basis for the next-page number; a pull-up requests currentPage + 1.
	 */
	int currentPage = 0;
	int totalPages = 0;
	List<CollegeScore> collegeList = new ArrayList<CollegeScore>();
	/**
	 * Set true when a request starts; the pull listeners start no new load while it is true.
	 */
	boolean isLoading = false;
	LoadingDialog loadingDialog = null;
	/**
	 * Selects the query type: 1, 2 or 3 pick both the fields parseIntent reads and the endpoint
	 * loadPage calls. Any other value leaves them unset.
	 */
	int searchType;
	private String grade;
	private String provinceName;
	private String provinceCode;
	private String majorType;
	private String schoolProvinceName;
	private String schoolProvinceCode;
	private String maxGrade;
	private String minGrade;
	private int uAddrIndex;
	private int sAddrIndex;
	private String majorName;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.college_info_layout);
		
		Intent intent = this.getIntent();
        // The extra defaults to 0, which matches none of the switch cases in parseIntent or
        // loadPage; start(Activity) sends no extras at all.
        searchType = intent.getIntExtra("searchType", 0);
        parseIntent(intent);
        
		inflater = LayoutInflater.from(this);
		
		netErrorView = this.findViewById(R.id.college_list_net_error);
		errorImage = (ImageView) findViewById(R.id.college_list_net_error_iv);
		errorText = (TextView) findViewById(R.id.college_error_txt);
		

    	pullToRefreshGridView = (PullToRefreshGridView) this.findViewById(R.id.grid_college_info);
    	// BOTH enables pull-down and pull-up, which map to onPullDownToRefresh and
    	// onPullUpToRefresh below.
    	pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
    	gridView = pullToRefreshGridView.getRefreshableView();
    	pullToRefreshGridView.setOnRefreshListener(new RefreshListener());
		// The adapter reads the same list object that clicks index into, so items appended to
		// collegeList line up with grid positions. The flag is true only for search type 3.
		adapter = new CollegeAdapter(inflater, collegeList, searchType == 3);
        gridView.setAdapter(adapter);
        pullToRefreshGridView.setOnItemClickListener(new ItemClickListener());
        
        CGlobalApplication.getInstance().pushActivity(this);
        
        // The first load uses mode 0, so page 1 is fetched, and it shows the loading dialog.
        loadPage(0, true);
    }
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}

    /**
     * Must run after searchType is set. Indexes go straight into CGlobalApplication.provinces, so
     * that list has to be filled first (as MainActivity.initCityData does), and an index past its
     * end throws.
     */
    public void parseIntent(Intent intent) {    	
    	switch(searchType) {
    	case 1:
    	{
    		grade = intent.getStringExtra("grade");
    		// A missing extra falls back to index 0, the first province in the shared list.
    		uAddrIndex = intent.getIntExtra("uAddrIndex", 0);
    		Province province = CGlobalApplication.provinces.get(uAddrIndex);
    		provinceName = province.getName();
    		provinceCode = province.getCode();
    		majorType = intent.getStringExtra("majorType");	
    		break;
    	}
    	case 2:
    	{
    		// Cases 2 and 3 read the same fields; case 3 adds only majorName.
    		uAddrIndex = intent.getIntExtra("uAddrIndex", 0);
    		sAddrIndex = intent.getIntExtra("sAddrIndex", 0);
    		
    		Province province = CGlobalApplication.provinces.get(uAddrIndex);
    		provinceName = province.getName();
    		provinceCode = province.getCode();

    		// The school-location province is resolved the same way as the user's province, but
    		// from sAddrIndex.
    		Province sprovince = CGlobalApplication.provinces.get(sAddrIndex);
    		schoolProvinceName = sprovince.getName();
    		schoolProvinceCode = sprovince.getCode();

    		maxGrade = intent.getStringExtra("maxGrade");
    		minGrade = intent.getStringExtra("minGrade");
    		majorType = intent.getStringExtra("majorType");
    		break;
    	}
    	case 3:
    	{
    		uAddrIndex = intent.getIntExtra("uAddrIndex", 0);
    		sAddrIndex = intent.getIntExtra("sAddrIndex", 0);
    		
    		Province province = CGlobalApplication.provinces.get(uAddrIndex);
    		provinceName = province.getName();
    		provinceCode = province.getCode();

    		Province sprovince = CGlobalApplication.provinces.get(sAddrIndex);
    		schoolProvinceName = sprovince.getName();
    		schoolProvinceCode = sprovince.getCode();

    		maxGrade = intent.getStringExtra("maxGrade");
    		minGrade = intent.getStringExtra("minGrade");
    		majorType = intent.getStringExtra("majorType");
    		majorName = intent.getStringExtra("majorName");

    		break;
    	}
    	}
    }
    
    /**
     * Starts the screen without extras, so searchType and every criterion keep their defaults.
     */
    public static void start(Activity from) {
    	Intent intent = new Intent(from, CollegeListActivity.class);
        from.startActivity(intent);
    }
    
    public void returnPreActivity(View v){
        if (!CGlobalApplication.getInstance().popActivity()) {
        	finish();
        }
    }

	// refreshMode 0 reloads from the first page, anything else loads the next page
	public void loadPage(int refreshMode, boolean showLoading) {
		// Example: with currentPage 2, mode 0 requests page 1 and mode 1 requests page 3.
		int page;
		if (refreshMode == 0) {
			page = 1;
		} else {
			page = currentPage + 1;
		}
		// Stays null if searchType is not 1, 2 or 3.
		String url = null;
    	
    	switch(searchType) {
    	case 1:
    	{
    		// Values are joined into the query string as they are, with no URL encoding.
    		url = "http://app.example/choice/getSchoolOneKey.do?provinceCode=" + provinceCode + 
    				"&score=" + grade + "&majorType=" + majorType +"&pageInfo.rowOfPage=" + pageSize + "&pageInfo.curPageNum=" + page;
    		Log.i("bc", "url:" + url);
    		break;
    	}
    	case 2:
    	{
    		url = "http://app.example/choice/getSchoolSenior.do?provinceCode=" + provinceCode + 
    		"&majorType=" + majorType + "&minValue=" + minGrade + "&maxValue=" + maxGrade + "&schoolProvinceCode=" + schoolProvinceCode + 
    		"&pageInfo.rowOfPage=" + pageSize + "&pageInfo.curPageNum=" + page;
    		Log.i("bc", "url:" + url);
    		break;
    	}
    	case 3:
    	{
    		// The majorName parameter is added only when majorName is non-null and non-empty.
    		// Otherwise it is left out of the URL entirely.
    		String majorN = (majorName != null && !majorName.equals("")) ? "&majorName=" + majorName : ""; 
    		url = "http://app.example/choice/getMajorSum.do?provinceCode=" + provinceCode + "&majorType=" + majorType + 
    			majorN + "&minValue=" + minGrade + "&maxValue=" + maxGrade + "&schoolProvinceCode=" + schoolProvinceCode + "&pageInfo.rowOfPage=" + pageSize + 
    			"&pageInfo.curPageNum=" + page;
    		Log.i("bc", "url:" + url);
    		break;
    	}
    	}
    	
    	// Pull-to-refresh passes false here, because the pull header already shows progress.
    	if(showLoading) {
    		loadingDialog = new LoadingDialog(CollegeListActivity.this);
    		loadingDialog.show();
    	}
    	
    	// Set before the request goes out, so a second pull gesture that arrives meanwhile is
    	// ignored.
    	isLoading = true;
    	// Message 0 is posted to refreshHandler after CGlobalApplication.requestTimeout,
    	// regardless of whether the response arrives first.
    	refreshHandler.sendEmptyMessageDelayed(0, CGlobalApplication.requestTimeout);
    	
    	// The callback gets this activity and refreshMode, so response handling can tell a reload
    	// from a next-page load.
    	HttpUtil.get(url, new CollegeListCallback(CollegeListActivity.this, refreshMode));
    	
    }
	
	/**
	 * Maps the two pull gestures to a reload or a next-page load. Neither gesture starts a load or
	 * updates the last-loaded label while isLoading is true.
	 */
	class RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView>{

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			if(!isLoading) {
				loadPage(0, false);
				String label = DateUtils.formatDateTime(CollegeListActivity.this,
					System.currentTimeMillis(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_NOON);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
			if(!isLoading) {
				// Mode 1 makes loadPage request currentPage + 1.
				loadPage(1, false);
				String label = DateUtils.formatDateTime(CollegeListActivity.this,
					System.currentTimeMillis(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_NOON);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
			}
		}
		
	}
	
	/**
	 * Opens UniversitiesDetail for the tapped college. position indexes collegeList directly, so
	 * the list must match the adapter's order.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(CollegeListActivity.this, UniversitiesDetail.class);
			CollegeScore college = collegeList.get(position);
			// The college code is sent under both "id" and "schoolCode", and the name under both
			// "name" and "schoolName". The city goes under "profile".
			intent.putExtra("id", college.getCode());
			intent.putExtra("name", college.getSchoolName());
			intent.putExtra("profile", college.getCity());
			intent.putExtra("uAddrIndex", uAddrIndex);
			intent.putExtra("schoolCode", college.getCode());
			intent.putExtra("schoolName", college.getSchoolName());
			intent.putExtra("majorType", majorType);
			intent.putExtra("AvgScore", college.getAvgScore());
			intent.putExtra("MaxScore", college.getMaxScore());
			intent.putExtra("MinScore", college.getMinScore());
			startActivity(intent);
		}	
	}
	

    /**
     * Created during field initialization, before onCreate, so it exists by the time loadPage
     * posts to it.
     */
    Handler refreshHandler = new CollegeListHandler(this);
}
