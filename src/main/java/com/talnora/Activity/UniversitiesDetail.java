/*
 * Shows one school's admission detail screen with two paged lists, yearly admission summaries and
 * admitted majors, switched by a radio group under a collapsing header and a pair of Ken Burns
 * backgrounds. Selecting a tab sets currentMode, animates the two lists, and loads page one when
 * that list is empty. Pull-to-refresh on either list reloads page one or fetches the next page.
 * Each load builds a query URL from the list controller's filters, sends it through HttpUtil with
 * a first-page or next-page callback, and posts a delayed message 0 to that list's handler. The
 * response handler removes that message, parses rows only while the controller's loading flag is
 * set, then clears the flag and sets the pull mode from the current and last page, while the
 * shared spinner and error text follow whichever list currentMode points at.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.talnora.Common.CGlobalApplication;
import com.talnora.Common.HttpUtil;
import com.talnora.Common.RandomUtil;
import com.talnora.Components.PullToRefreshBase;
import com.talnora.Components.PullToRefreshListView;
import com.talnora.listing.AdmissionRecord;
import com.talnora.listing.CollegeListController;
import com.talnora.listing.MajorRecord;
import com.talnora.listing.MatriculationListController;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;
import com.yijian.university.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the transition listener of both background views so it can count their
 * transitions and flip the switcher between them.
 */
public class UniversitiesDetail extends BaseFragmentActivity implements KenBurnsView.TransitionListener {
	
	private ImageButton backButton;
	private TextView universityNameView;
	private TextView avgScoreView;
	private TextView maxScoreView;
	private TextView minScoreView;
	private RadioGroup matriculateGroup;
	private RadioButton situationRadio;
	private RadioButton detailRadio;
	
	private View universitiesHeader;
	/**
	 * Most negative translation the header may take: minus headerHeight times 3/5.5, so a 550 px
	 * header gives -300.
	 */
	private int headerOffset;
	private int headerHeight;
	private Button matriculateButton;
	private TextView messageNumView;

	private ViewSwitcher detailSwitcher;
	private KenBurnsView firstBackgroundView;
	private KenBurnsView secondBackgroundView;
	private LayoutInflater inflater;
	
	/** Loading界面 **/
	private View loadingLayout;
	private ImageView loadingImage;
	TextView errorInfoView;
	
	/**
	 * Number of transition ends, summed over both background views, between two switcher flips.
	 */
	private static final int BACKGROUND_COUNT = 4;
	private int[] flowerImages = new int[] { R.drawable.universities_flower_1, R.drawable.universities_flower_2,
			R.drawable.universities_flower_3, R.drawable.universities_flower_4, R.drawable.universities_flower_5,
			R.drawable.universities_flower_6, R.drawable.universities_flower_7 };
	private int[] booksImages = new int[] { R.drawable.universities_books_1, R.drawable.universities_books_2,
			R.drawable.universities_books_3, R.drawable.universities_books_4 };
	private int[] glaubImages = new int[] { R.drawable.universities_glauball_1, R.drawable.universities_glauball_2,
			R.drawable.universities_glauball_3, R.drawable.universities_glauball_4 };
	private int[] classroomImages = new int[] { R.drawable.universities_classroom_1, R.drawable.universities_classroom_2,
			R.drawable.universities_classroom_3, R.drawable.universities_classroom_4 };
	private int[] otherImages = new int[] { R.drawable.universities_other_1, R.drawable.universities_other_2,
			R.drawable.universities_other_3, R.drawable.universities_other_4, R.drawable.universities_other_5 };
	/**
	 * One of these five groups is picked per screen by randomBackgroundImages.
	 */
	private int[][] imageGroups = new int[][]{flowerImages, booksImages, glaubImages, classroomImages, otherImages};
	/**
	 * Shared by the callbacks of both background views; reset to zero at each flip.
	 */
	private int flipCount = 0;
	
	/**
	 * Each list has its own handler, so the delayed message 0 pending for one list can be removed
	 * without touching the other's.
	 */
	private Handler situationHandler = new TabOneHandler(this);
	private Handler professionHandler = new TabTwoHandler(this);
	
	int currentMode = 0;	// 当前显示的模式：0表示招生情况，1表示招生专业
	/**
	 * The controllers hold each list's items, adapter, paging, filters and loading flag; every
	 * request, response and scroll path reads them.
	 */
	MatriculationListController situationList;
	CollegeListController professionList;
	
	/**
	 * Placeholders added as list headers reserve room under the header overlay;
	 * computeScrollOffset subtracts their height once the list scrolls past them.
	 */
	private View situationHeaderPlaceholder;
	private View professionHeaderPlaceholder;

	/**
	 * Fixed for this screen and used by both request URLs, while province, year and major name for
	 * the majors list live in professionList and can change.
	 */
	private String schoolCode;
	private String schoolName;
	private String majorType;
	private String provinceCode;
	private String year;
	private int addrIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.universities_detail_layout);

		inflater = LayoutInflater.from(this);
		
		// 初始化Loading界面
		loadingLayout = findViewById(R.id.loading_layout);
		loadingImage = (ImageView) findViewById(R.id.loading_iv);
		errorInfoView = (TextView) findViewById(R.id.error_info);

		universitiesHeader = findViewById(R.id.universities_header);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
		// Negative so that Math.max in the scroll listeners stops the header moving up past this
		// point.
		headerOffset = (int) -(headerHeight * 3.0 / 5.5);

		messageNumView = (TextView) findViewById(R.id.message_num);
		matriculateButton = (Button) findViewById(R.id.matr_btn);
		
		universityNameView = (TextView) findViewById(R.id.universitie_name);
		avgScoreView = (TextView) findViewById(R.id.univer_info_avg);
		maxScoreView = (TextView) findViewById(R.id.univer_info_max);
		minScoreView = (TextView) findViewById(R.id.univer_info_min);
		
		// The index defaults to 0 when the extra is absent and selects both the province code and
		// the year from the global province list, so that list must hold an entry at this index.
		addrIndex = getIntent().getIntExtra("uAddrIndex", 0);
		provinceCode = CGlobalApplication.provinces.get(addrIndex).getCode();
		year = CGlobalApplication.provinces.get(addrIndex).getYear();
		
		schoolCode = getIntent().getStringExtra("schoolCode");
		schoolName = getIntent().getStringExtra("schoolName");
		
		majorType = getIntent().getStringExtra("majorType");
		
		// A missing score extra shows as the text null after its label, since Java string
		// concatenation renders null that way.
		universityNameView.setText(schoolName);
		avgScoreView.setText("平均分   " + getIntent().getStringExtra("AvgScore"));
		maxScoreView.setText("最高分   " + getIntent().getStringExtra("MaxScore"));
		minScoreView.setText("最低分   " + getIntent().getStringExtra("MinScore"));
		
		// These three labels are shared by both list controllers for their pull-to-load states.
		String pullToLoad = getString(R.string.pull_to_load);
		String loading = getString(R.string.loading);
		String releaseToLoad = getString(R.string.release_to_load);
		
		situationList = new MatriculationListController(
				(PullToRefreshListView) findViewById(R.id.list_matriculate), 
				pullToLoad, loading, releaseToLoad, 
				new SituationRefreshListener(), inflater);
		
		// Inflated with the list as parent but not attached, so it gets the list's layout params
		// before being added as a header row.
		situationHeaderPlaceholder = inflater.inflate(R.layout.view_header_placeholder, situationList.getListView(), false);
		situationList.getListView().addHeaderView(situationHeaderPlaceholder);
		situationList.setProvinceCode(provinceCode);
		// Scroll events come from the pull-to-refresh wrapper so the header can follow the
		// situation list.
		situationList.getPullToRefresh().setOnScrollListener(new SituationScrollListener());
		
		String professionName = getIntent().getStringExtra("majorName");
		professionList = new CollegeListController(
				(PullToRefreshListView) findViewById(R.id.list_profession), 
				pullToLoad, loading, releaseToLoad, 
				new DetailRefreshListener(), inflater);
		professionHeaderPlaceholder = inflater.inflate(R.layout.view_header_placeholder, professionList.getListView(), false);
		professionList.getListView().addHeaderView(professionHeaderPlaceholder);
		professionList.setProvinceCode(provinceCode);
		professionList.setMajorName(professionName);
		professionList.setYear(year);
		// filtrateProfession sends these four filters out and onActivityResult reads them back.
		professionList.setProvinceIndex(addrIndex);
		professionList.getPullToRefresh().setOnScrollListener(new DetailScrollListener());
		
		detailSwitcher = (ViewSwitcher) findViewById(R.id.universities_detail_iv);
		// Only indices 0 and 1 of this array are read, one for each background view.
		int[] backgroundImages = randomBackgroundImages();
		firstBackgroundView = ((KenBurnsView) findViewById(R.id.universities_detail_iv_1));
		// If reading index 0 or setting the image throws, a fixed classroom image is set instead
		// so the view still gets a drawable.
		try {
			firstBackgroundView.setImageResource(backgroundImages[0]);
		} catch(Exception e) {
			firstBackgroundView.setImageResource(classroomImages[2]);
		}
		firstBackgroundView.setTransitionListener(this);
		secondBackgroundView = ((KenBurnsView) findViewById(R.id.universities_detail_iv_2));
		try {
			secondBackgroundView.setImageResource(backgroundImages[1]);
		} catch(Exception e) {
			secondBackgroundView.setImageResource(classroomImages[3]);
		}
		secondBackgroundView.setTransitionListener(this);
		
		backButton = (ImageButton) findViewById(R.id.back_btn);
		matriculateGroup = (RadioGroup) findViewById(R.id.matriculate_group);
		// The listener must be in place before setChecked below, because checking the situation
		// button is what triggers the first load.
		matriculateGroup.setOnCheckedChangeListener(new ModeCheckListener());
		situationRadio = (RadioButton) findViewById(R.id.matriculate_situation_btn);
		detailRadio = (RadioButton) findViewById(R.id.matriculate_detail_btn);
		
		// returnPreActivity later calls popActivity and finishes this activity only when that
		// returns false.
		CGlobalApplication.getInstance().pushActivity(this);
		
		// Any imageMode other than -1 selects the situation tab and, through ModeCheckListener,
		// its first-page load; with -1 no request is made and the error text replaces the spinner.
		if(CGlobalApplication.imageMode != -1) {
			situationRadio.setChecked(true);
		} else {
			hideLoading();
			errorInfoView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Both background views are paused and their drawing caches dropped, then the references
		// are cleared before the superclass teardown.
		firstBackgroundView.pause();
		secondBackgroundView.pause();
		firstBackgroundView.destroyDrawingCache();
		secondBackgroundView.destroyDrawingCache();
		firstBackgroundView = null;
		secondBackgroundView = null;
		super.onDestroy();
	}
	
	@Override
	public void onTransitionStart(Transition transition) {
		
	}

	@Override
	public void onTransitionEnd(Transition transition) {
		// Example: after ends 1, 2 and 3 nothing happens; the fourth shows the switcher's other
		// view and resets the count to 0.
		flipCount += 1;
		if(flipCount == BACKGROUND_COUNT) {
			detailSwitcher.showNext();
			flipCount = 0;
		}
	}
	
	/**
	 * 显示Loading界面
	 */
	public void showLoading() {
		// The visibility check keeps a second call from restarting the animation while the spinner
		// already runs; the call also hides any earlier error text.
		if(loadingImage.getVisibility() != View.VISIBLE) {
			errorInfoView.setVisibility(View.INVISIBLE);
			loadingImage.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
			loadingImage.startAnimation(animation);
		}
	}
	
	
	/**
	 * 隐藏Loading界面
	 */
	public void hideLoading() {
		// The animation is cleared before hiding so the spinner stops; errorInfoView is not
		// touched here, so callers set it themselves.
		loadingImage.clearAnimation();
		loadingImage.setVisibility(View.INVISIBLE);
	}
	
	public static void openCollegeList(Activity activity) {
		Intent intent = new Intent(activity, CollegeListActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * Finishes this activity only when popActivity reports false.
	 */
	public void returnPreActivity(View v) {
		if (!CGlobalApplication.getInstance().popActivity()) {
			finish();
		}
	}
	
	/**
	 * 切换到招生专业模式
	 */
	public void switchToDetailMode() {
		// The situation list stays visible during its hide animation; ModeAnimationListener(false)
		// shows the filter button when that animation starts and sets the situation list GONE when
		// it ends.
		Animation hideAnim = AnimationUtils.loadAnimation(this, R.anim.changemode_hide);
		Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.changemode_show);
		hideAnim.setAnimationListener(new UniversitiesDetail.ModeAnimationListener(false));
		professionList.getPullToRefresh().setVisibility(View.VISIBLE);
		situationList.getPullToRefresh().startAnimation(hideAnim);
		professionList.getPullToRefresh().startAnimation(showAnim);
	}
	
	/**
	 * 切换到招生情况模式（观察招生情况）
	 */
	public void switchToSituationMode() {
		// Mirror of switchToDetailMode: the listener sits on the show animation and, with true,
		// hides the filter button at start and sets the majors list GONE at the end.
		Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.changemode_show);
		Animation hideAnim = AnimationUtils.loadAnimation(this, R.anim.changemode_hide);
		showAnim.setAnimationListener(new UniversitiesDetail.ModeAnimationListener(true));
		situationList.getPullToRefresh().setVisibility(View.VISIBLE);
		situationList.getPullToRefresh().startAnimation(showAnim);
		professionList.getPullToRefresh().startAnimation(hideAnim);
	}
	
	public void filtrateProfession(View detail) {
		// Sends professionList's current filters to the filter screen with request code 0, which
		// onActivityResult matches.
		Intent intent = new Intent(this, MatriculateActivity.class);
		intent.putExtra("uAddrIndex", professionList.getProvinceIndex());
		intent.putExtra("UserProvinceCode", professionList.getProvinceCode());
		intent.putExtra("year", professionList.getYear());
		intent.putExtra("majorName", professionList.getMajorName());
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply to request code 0 is applied; any other result leaves the current
		// list and filters as they were.
		if(requestCode == 0 && resultCode == RESULT_OK) {
			professionList.setProvinceCode(data.getStringExtra("UserProvinceCode"));
			professionList.setProvinceIndex(data.getIntExtra("uAddrIndex", 0));
			professionList.setYear(data.getStringExtra("year"));
			professionList.setMajorName(data.getStringExtra("majorName"));
			// Items are cleared and the adapter notified before reloading so the old rows
			// disappear at once; loadDetailFirstPage then fills page one under the new filters. A
			// missing uAddrIndex extra falls back to 0.
			professionList.getItems().clear();
			professionList.getAdapter().notifyDataSetChanged();
			loadDetailFirstPage();
		}
	}
	
	
	public String buildSituationUrl(int pageCount) {
		// pageCount 0 requests page 1; any other value requests currentPage + 1, so with
		// currentPage 2 the URL asks for page 3.
		int targetPageCount = pageCount == 0 ? 1
				: situationList.getCurrentPage() + 1;
		String provinceParam = "";
		// The province parameter is appended only when the province code is neither null nor empty.
		if(situationList.getProvinceCode() != null && !situationList.getProvinceCode().equals("")) {
			provinceParam = "&provinceCode=" + situationList.getProvinceCode();
		}
		String url = "http://api.example/choice/getSchoolSum.do?"
				+ "schoolCode=" + schoolCode
				+ "&pageInfo.rowOfPage=" + situationList.getPageSize()
				+ "&pageInfo.curPageNum=" + targetPageCount
				+ provinceParam;
		return url;
	}
	
	public String buildDetailUrl(int pageCount) {
		// Same paging rule as buildSituationUrl. Province, year and major name are each appended
		// only when non-null and non-empty, so an empty major name drops that filter rather than
		// sending an empty value.
		int targetPageCount = pageCount == 0 ? 1
				: professionList.getCurrentPage() + 1;
		String provinceParam = "";
		String year = "";
		String professionName = "";
		if(professionList.getProvinceCode() != null && !professionList.getProvinceCode().equals("")) {
			provinceParam = "&provinceCode=" + professionList.getProvinceCode();
		}
		if(professionList.getYear() != null && !professionList.getYear().equals("")) {
			year = "&year=" + professionList.getYear();
		}
		if(professionList.getMajorName() != null && !professionList.getMajorName().equals("")) {
			professionName = "&majorName=" + professionList.getMajorName();
		}
		String url = "http://api.example/choice/getHistoryMajorInfo.do?"
				+ "schoolCode=" + schoolCode
				+ "&pageInfo.rowOfPage=" + professionList.getPageSize()
				+ "&pageInfo.curPageNum=" + targetPageCount
				+ provinceParam
				+ year
				+ professionName;
		// Logs the full request URL under tag bc.
		Log.i("bc", "url:" + url);
		return  url;
	}	
	
	/** 招生情况部分加载数据的回调 */
	class SituationCallback implements HttpUtil.JsonResponseCallback {
		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			// A failure that arrives after the loading flag has been cleared is ignored entirely.
			if(situationList.isLoading()) {
				situationHandler.removeMessages(0);
				// The spinner and error text belong to the tab on screen, so they change only when
				// the situation tab is current.
				if(currentMode == 0) {
					hideLoading();
					errorInfoView.setVisibility(View.VISIBLE);
				}
				situationList.getPullToRefresh().onRefreshComplete();
				situationList.getPullToRefresh().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				situationList.setLoading(false);
				Toast.makeText(UniversitiesDetail.this, "加载数据失败!", Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onSuccess(int statusCode, JSONObject response) {
			handleSituationResponse(1, response);
		}
	}
	
	/** 招生情况首次加载数据的回调 */
	class SituationFirstPageCallback implements HttpUtil.JsonResponseCallback {
		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			if(situationList.isLoading()) {
				situationHandler.removeMessages(0);
				if(currentMode == 0) {
					hideLoading();
					errorInfoView.setVisibility(View.VISIBLE);
				}
				situationList.getPullToRefresh().onRefreshComplete();
				situationList.getPullToRefresh().setMode(PullToRefreshBase.Mode.DISABLED);
				situationList.setLoading(false);
				Toast.makeText(UniversitiesDetail.this, "加载数据失败!", Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onSuccess(int statusCode, JSONObject response) {
			handleSituationResponse(0, response);
		}
	}

	/** 相关招生专业部分加载数据的回调 */
	class DetailCallback implements HttpUtil.JsonResponseCallback {
		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			if(professionList.isLoading()) {
				professionHandler.removeMessages(0);
				if(currentMode == 1) {
					hideLoading();
					errorInfoView.setVisibility(View.VISIBLE);
				}
				professionList.getPullToRefresh().onRefreshComplete();
				professionList.getPullToRefresh().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				professionList.setLoading(false);
				Toast.makeText(UniversitiesDetail.this, "加载数据失败!", Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onSuccess(int statusCode, JSONObject response) {
			handleDetailResponse(1, response);
		}
	}
	
	/** 相关专业首次加载数据的回调 */
	class DetailFirstPageCallback implements HttpUtil.JsonResponseCallback {
		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			if(professionList.isLoading()) {
				professionHandler.removeMessages(0);
				if(currentMode == 1) {
					hideLoading();
					errorInfoView.setVisibility(View.VISIBLE);
				}
				professionList.getPullToRefresh().onRefreshComplete();
				professionList.getPullToRefresh().setMode(PullToRefreshBase.Mode.DISABLED);
				professionList.setLoading(false);
				Toast.makeText(UniversitiesDetail.this, "加载数据失败!", Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onSuccess(int statusCode, JSONObject response) {
			handleDetailResponse(0, response);
		}
	}
	
	public void loadSituationFirstPage() {
		// The loading flag is set before the request because the response handler and the failure
		// callbacks act only while it is true.
		situationList.setLoading(true);
		situationList.setTimestamp(System.currentTimeMillis());
		showLoading();
		loadSituationPage(0);
		// Message 0 is posted once the request is sent and removed when a reply or failure is
		// handled, so it fires only if none was handled within requestTimeout.
		situationHandler.sendEmptyMessageDelayed(0, CGlobalApplication.requestTimeout);
	}
	
	/**
	 * Same sequence as loadSituationFirstPage, for the majors list and professionHandler.
	 */
	public void loadDetailFirstPage() {
		professionList.setLoading(true);
		professionList.setTimestamp(System.currentTimeMillis());
		showLoading();
		loadDetailPage(0);
		professionHandler.sendEmptyMessageDelayed(0, CGlobalApplication.requestTimeout);
	}
	
	public void loadSituationPage(int pageCount) {
		// pageCount chooses both the page number in the URL and the callback: 0 gets the
		// first-page callback, any other value the next-page one.
		HttpUtil.JsonResponseCallback handler = pageCount == 0 ? 
				new SituationFirstPageCallback() : new SituationCallback();
		HttpUtil.get(buildSituationUrl(pageCount), handler);
	}
	
	public void loadDetailPage(int pageCount) {
		HttpUtil.JsonResponseCallback handler = pageCount == 0 ? 
				new DetailFirstPageCallback() : new DetailCallback();
		HttpUtil.get(buildDetailUrl(pageCount), handler);
	}
	
	/**
	 * 处理返回数据
	 * @param loadCount 加载命令的类型
	 * @param response 从服务器返回的JSON数据
	 */
	public void handleSituationResponse(int loadCount, JSONObject response) {
		// Removing message 0 first cancels the delayed message posted for this load before any
		// parsing.
		situationHandler.removeMessages(0);
		// Rows are parsed only while a load is pending; a reply arriving after the flag was
		// cleared skips parsing but still runs the cleanup below.
		if(situationList.isLoading()) {
			try {
				// 获取page信息
				JSONObject page = response.getJSONObject("page");
				int allPage = page.getInt("allPageNum");
				int allRow = page.getInt("allRowNum");
				// An allPageNum below 1 keeps the previous last page; for example 0 with lastPage
				// 3 leaves 3.
				situationList.setLastPage(allPage < 1 ? situationList.getLastPage() : allPage);
				
				// 获取招生情况列表
				JSONArray dataArray = response.getJSONArray("data");
				// An empty data array leaves the existing items untouched, even on a first-page
				// load, and does not advance the page.
				if(dataArray != null && dataArray.length() != 0) {
					if(loadCount == 0) {
						situationList.getItems().clear();
					}
					
					int length = dataArray.length();
					int validCount = 0;
					// A row is kept only when every field parses and neither score is 0; a row
					// missing a key throws inside the inner try and is skipped without stopping
					// the loop.
					for (int i = 0; i < length; i++) {
						try {
							JSONObject collegeSituation = dataArray.getJSONObject(i);
							if (collegeSituation != null) {
								String year = collegeSituation.getString("year");
								int topScore = collegeSituation.getInt("topScore");
								int avgScore = collegeSituation.getInt("avgScore");
								String acceptAmount = collegeSituation.getString("acceptAmount");
								String batOrder = collegeSituation.getString("batOrder");
								String majorType = collegeSituation.getString("majorType");
								
								if ( year != null 
										&& topScore != 0
										&& avgScore != 0
										&& acceptAmount != null
										&& batOrder != null
										&& majorType != null ) {
									AdmissionRecord situationRecord = new AdmissionRecord();
									situationRecord.setYear(year);
									situationRecord.setAcceptAmount(acceptAmount);
									situationRecord.setAvgScore(""+avgScore);
									situationRecord.setTopScore(""+topScore);
									situationRecord.setMajorType(majorType);
									situationRecord.setBatch(batOrder);
									situationRecord.setAvailable(true);
									situationList.getItems().add(situationRecord);
									validCount++;
								}
							}
						} catch (JSONException e) {
							// 跳过解析失败的条目
						}
					}
					
					// When no row of this reply was valid, the page counter is not advanced and
					// the adapter is not notified, so a next-page pull asks for the same page
					// again.
					if(situationList.getItems().size() <= 0 
							|| validCount <= 0) {
						Toast.makeText(this, "加载数据失败!", Toast.LENGTH_SHORT).show();
					} else {
						// Page one resets the counter to 1; a next-page reply adds one, so 2
						// becomes 3.
						situationList.setCurrentPage(loadCount == 0 ? 1 : situationList.getCurrentPage() + 1);
						situationList.getAdapter().notifyDataSetChanged();
						if (loadCount == 0) {
							situationList.getListView().requestFocusFromTouch();
							situationList.getListView().setSelection(0);
						}
						// Shows the server's total row count, not the number of rows kept.
						messageNumView.setText("全部信息(" + allRow + ")");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(currentMode == 0) {
			hideLoading();
			if(situationList.getItems().size() >0 ) {
				errorInfoView.setVisibility(View.INVISIBLE);
			} else {
				// 显示错误提示
				errorInfoView.setVisibility(View.VISIBLE);
			}
		}
		// 停止刷新动画
		situationList.getPullToRefresh().onRefreshComplete();
		// This cleanup runs for every reply, parsed or not: the refresh animation stops and the
		// flag clears so a later pull can start a load; pulling from the end then stays on only
		// while currentPage < lastPage, so page 2 of 5 keeps it and page 5 of 5 disables it.
		situationList.setLoading(false);
		// 设置是否还有下页
		if(situationList.getCurrentPage() < situationList.getLastPage())
			situationList.getPullToRefresh().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		else
			situationList.getPullToRefresh().setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	/**
	 * 处理返回数据
	 * @param loadCount 加载命令的类型
	 * @param response 从服务器返回的JSON数据
	 */
	public void handleDetailResponse(int loadCount, JSONObject response) {
		// Majors-list counterpart of handleSituationResponse, with the same cancel, paging,
		// validity and cleanup rules.
		professionHandler.removeMessages(0);
		if(professionList.isLoading()) {
			try {
				// 获取page信息
				JSONObject page = response.getJSONObject("page");
				int allPage = page.getInt("allPageNum");
				int allRow = page.getInt("allRowNum");
				professionList.setLastPage(allPage < 1 ? professionList.getLastPage() : allPage);
				
				// 获取招生专业信息列表
				JSONArray dataArray = response.getJSONArray("data");
				if(dataArray != null && dataArray.length() != 0) {
					if(loadCount == 0) {
						professionList.getItems().clear();
					}
					
					int length = dataArray.length();
					int validCount = 0;
					for (int i = 0; i < length; i++) {
						try {
							JSONObject collegeDetail = dataArray.getJSONObject(i);
							if (collegeDetail != null) {
								String year = collegeDetail.getString("year");
								String acceptAmount = collegeDetail.getString("acceptAmount");
								int avgScore = collegeDetail.getInt("avgScore");
								String majorLevel = collegeDetail.getString("majorLevel");
								String majorName = collegeDetail.getString("majorName");
								String majorType = collegeDetail.getString("majorType");
								String provinceName = collegeDetail.getString("provinceName");
								String schoolCode = collegeDetail.getString("schoolCode");
								String schoolName = collegeDetail.getString("schoolName");
								String studentProvinceCode = collegeDetail.getString("studentProvinceCode");
								int topScore = collegeDetail.getInt("topScore");
								
								// Every string field must be present and both scores non-zero;
								// avgScore is stored as the record's minimum average score and
								// topScore as its maximum.
								if ( year != null 
										&& acceptAmount != null
										&& avgScore != 0
										&& majorLevel != null 
										&& majorLevel != null
										&& majorName != null
										&& majorType != null
										&& provinceName != null
										&& schoolCode != null
										&& schoolName != null
										&& studentProvinceCode != null
										&& topScore != 0 ) {
									MajorRecord detailRecord = new MajorRecord();
									detailRecord.setHasData(true);
									detailRecord.setYear(year);
									detailRecord.setAcceptAmount(acceptAmount);
									detailRecord.setMinAvgScore(""+avgScore);
									detailRecord.setMajorLevel(majorLevel);
									detailRecord.setMajorName(majorName);
									detailRecord.setMajorType(majorType);
									detailRecord.setProvinceName(provinceName);
									detailRecord.setSchoolCode(schoolCode);
									detailRecord.setSchoolName(schoolName);
									detailRecord.setStudentProvinceCode(studentProvinceCode);
									detailRecord.setMaxAvgScore(""+topScore);
									professionList.getItems().add(detailRecord);
									validCount++;
								}
							}
						} catch (JSONException e) {
							// 跳过解析失败的条目
						}
					}
					
					if(professionList.getItems().size() <= 0
							|| validCount <= 0) {
						Toast.makeText(this, "加载数据失败!", Toast.LENGTH_SHORT).show();
					} else {
						professionList.setCurrentPage(loadCount == 0 ? 1 : professionList.getCurrentPage() + 1);
						professionList.getAdapter().notifyDataSetChanged();
						if (loadCount == 0) {
							professionList.getListView().requestFocusFromTouch();
							professionList.getListView().setSelection(0);
						}
						// Both handlers write messageNumView, so the count shown comes from
						// whichever list replied last.
						messageNumView.setText("全部信息(" + allRow + ")");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The spinner and error text change only when the majors tab is current.
		if(currentMode == 1) {
			hideLoading();
			if(professionList.getItems().size() > 0) {
				errorInfoView.setVisibility(View.INVISIBLE);
			} else {
				errorInfoView.setVisibility(View.VISIBLE);
			}
		}
		// 停止刷新动画
		professionList.getPullToRefresh().onRefreshComplete();
		professionList.setLoading(false);
		// 设置是否还有下页
		if(professionList.getCurrentPage() < professionList.getLastPage())
			professionList.getPullToRefresh().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		else
			professionList.getPullToRefresh().setMode(PullToRefreshBase.Mode.DISABLED);
	}
	
	/**
	 * 随机挑选一组背景图片
	 */
	public int[] randomBackgroundImages() {
		// Picks one of the five groups in imageGroups at random and takes a copy of it from
		// RandomUtil with argument 2; onCreate reads its first two entries.
		int imagesIndex = RandomUtil.randomIndex(imageGroups.length);
		int[] result = RandomUtil.partialShuffleCopy(imageGroups[imagesIndex], 2);
		return result;
	}
	
	class ModeCheckListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			// Switching to a tab loads page one only when its list is empty, so returning to a tab
			// keeps the rows and paging already loaded.
			switch (checkedId) {
			case R.id.matriculate_situation_btn:
				currentMode = 0;
				// 开始切换到招生情况状态
				switchToSituationMode();
				if(situationList.getItems().size() <= 0) {
					loadSituationFirstPage();
				}
				break;
			case R.id.matriculate_detail_btn:
				currentMode = 1;
				// 开始切换到招生专业状态
				switchToDetailMode();
				if(professionList.getItems().size() <= 0) {
					loadDetailFirstPage();
				}
				break;
			}
		}
	};
	
	class SituationRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull while a load is pending does nothing, so this path does not start a second
			// request for the same list.
			if (!situationList.isLoading()) {
				// 更新状态和时间戳
				situationList.setLoading(true);
				situationList.setTimestamp(System.currentTimeMillis());

				// 设置刷新标签
				String label = DateUtils.formatDateTime(UniversitiesDetail.this,
						situationList.getTimestamp(),
						DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_NOON);

				// 根据拉动方向决定刷新方式
				if (situationList.getPullToRefresh().isReadyForPullStart()
						&& situationList.getPullToRefresh().isReadyForPullEnd()) {
					// When both checks hold, fromStart flips from its last value. When only one
					// holds, that check alone sets it.
					if (situationList.isFromStart())
						situationList.setFromStart(false);
					else
						situationList.setFromStart(true);
				} else if (situationList.getPullToRefresh().isReadyForPullStart()) {
					situationList.setFromStart(true);
				} else if (situationList.getPullToRefresh().isReadyForPullEnd()) {
					situationList.setFromStart(false);
				}

				// A true fromStart reloads from page 1, and false requests currentPage + 1. Each
				// branch posts its own timeout message.
				if (situationList.isFromStart()) {
					// 重新加载第一页
					situationList.getPullToRefresh().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					// The pull mode is narrowed to PULL_FROM_START before reloading; the response
					// handler sets it again from the paging state.
					loadSituationPage(0);
					situationHandler.sendEmptyMessageDelayed(0,
							CGlobalApplication.requestTimeout);
				} else {
					// 加载下一页
					loadSituationPage(1);
					// The next-page URL, currentPage + 1, is built inside loadSituationPage from
					// the current counter before the mode changes.
					situationList.getPullToRefresh().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					situationHandler.sendEmptyMessageDelayed(0,
							CGlobalApplication.requestTimeout);
				}

				// 更新刷新标签
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
			}
		}
	}
	
	/**
	 * Majors-list counterpart of SituationRefreshListener, driving loadDetailPage and
	 * professionHandler.
	 */
	class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (!professionList.isLoading()) {
				// 更新状态和时间戳
				professionList.setLoading(true);
				professionList.setTimestamp(System.currentTimeMillis());

				// 设置刷新标签
				String label = DateUtils.formatDateTime(UniversitiesDetail.this,
						professionList.getTimestamp(),
						DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_NOON);

				// 根据拉动方向决定刷新方式
				if (professionList.getPullToRefresh().isReadyForPullStart()
						&& professionList.getPullToRefresh().isReadyForPullEnd()) {
					// Same direction logic as the situation list: both checks true flips fromStart,
					// and a single true check sets it.
					if (professionList.isFromStart())
						professionList.setFromStart(false);
					else
						professionList.setFromStart(true);
				} else if (professionList.getPullToRefresh().isReadyForPullStart()) {
					professionList.setFromStart(true);
				} else if (professionList.getPullToRefresh().isReadyForPullEnd()) {
					professionList.setFromStart(false);
				}

				// True reloads page one of the majors list; false fetches currentPage + 1.
				if (professionList.isFromStart()) {
					// 重新加载第一页
					professionList.getPullToRefresh().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					loadDetailPage(0);
					professionHandler.sendEmptyMessageDelayed(0,
							CGlobalApplication.requestTimeout);
				} else {
					// 加载下一页
					loadDetailPage(1);
					professionList.getPullToRefresh().setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					professionHandler.sendEmptyMessageDelayed(0,
							CGlobalApplication.requestTimeout);
				}

				// 更新刷新标签
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
			}
		}
	}
	
	/**
	 * Estimates how far the list has scrolled in pixels, assuming every row has the height of the
	 * first visible child. The first visible position is reduced by one, and once that is 1 or
	 * more the placeholder's height is subtracted from top. Example: position 3, top -10, header
	 * 300, row 100 gives index 2, top -310, offset 310 + 200 = 510.
	 */
	public int computeScrollOffset(ListView listView, View listHeader) {
		int scrollOffset = 0;
		View c = listView.getChildAt(0); // this is the first visible row
		// A list with no child rows returns 0.
		if (c != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition() - 1;
			int top = c.getTop();
			if (firstVisiblePosition >= 1) {
				top -= listHeader.getHeight();
			}
			scrollOffset = -top + firstVisiblePosition * c.getHeight();
		}

		return scrollOffset;
	}

	class SituationScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// The header moves up with the list but stops at headerOffset: with headerOffset -300,
			// an offset of 100 gives -100 and 400 gives -300.
			int scrollOffset = computeScrollOffset(situationList.getListView(), situationHeaderPlaceholder);
			universitiesHeader.setTranslationY(Math.max(-scrollOffset, headerOffset));
			// Ratio is how far the header has collapsed, 0 to 1; the back button's alpha 5·ratio −
			// 4 stays 0 until ratio passes 0.8 and reaches 1 when fully collapsed, so ratio 0.9
			// gives 0.5.
			float ratio = clamp(universitiesHeader.getTranslationY()
					/ headerOffset, 0.0f, 1.0f);
			backButton.setAlpha(clamp(5.0F * ratio - 4.0F, 0.0F, 1.0F));
		}
	}
	
	class DetailScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
			// Same header and back button behavior as SituationScrollListener, driven by the
			// majors list and its placeholder.
			int scrollOffset = computeScrollOffset(professionList.getListView(), professionHeaderPlaceholder);
			universitiesHeader.setTranslationY(Math.max(-scrollOffset, headerOffset));
			float ratio = clamp(universitiesHeader.getTranslationY()
					/ headerOffset, 0.0f, 1.0f);
			backButton.setAlpha(clamp(5.0F * ratio - 4.0F, 0.0F, 1.0F));
		}
	}
	
	/**
	 * True means the situation list is being shown: at start the filter button is hidden and at
	 * the end the majors list is set GONE; false does the reverse.
	 */
	class ModeAnimationListener implements Animation.AnimationListener {
		private boolean showSituation;
		
		public ModeAnimationListener(boolean showSituation) {
			this.showSituation = showSituation;
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			if(showSituation) {
				professionList.getPullToRefresh().setVisibility(View.GONE);
			} else {
				situationList.getPullToRefresh().setVisibility(View.GONE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
			if(showSituation) {
				matriculateButton.setVisibility(View.GONE);
			} else {
				matriculateButton.setVisibility(View.VISIBLE);				
			}
		}
	}
	
	/**
	 * If the lower bound exceeds the upper, the lower bound is returned.
	 */
	public static float clamp(float value, float lower,
			float upper) {
		// Example: clamp(1.5, 0, 1) is 1 and clamp(-2.3, 0, 1) is 0.
		return Math.max(Math.min(value, upper), lower);
	}

}
