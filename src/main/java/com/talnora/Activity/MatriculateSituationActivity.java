/*
 * Shows a school's admission records, optionally filtered by province, in a pull-to-refresh list
 * loaded page by page over HTTP. RefreshListener picks a direction: from the top it requests page
 * 1 (key 0, NetErrorCallback), from the end the next page (key 1, ResultCallback). It then posts
 * message 0 to handler after CGlobalApplication.requestTimeout. The loading flag blocks
 * overlapping requests. handleResponse and both failure paths remove message 0, end the refresh
 * and clear loading. Afterwards currentPage and totalPages decide whether pulling from the end
 * stays enabled.
 */
package com.talnora.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.Common.CGlobalApplication;
import com.talnora.Common.HttpUtil;
import com.talnora.Components.PullToRefreshBase;
import com.talnora.Components.PullToRefreshListView;
import com.talnora.adapter.MatriculationAdapter;
import com.talnora.listing.AdmissionRecord;
import com.yijian.university.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 院校招生情况界面
 */
public class MatriculateSituationActivity extends BaseFragmentActivity {

    // 网络错误界面
    View netErrorView = null;
    /**
     * errorImage and errorText switch between the search-error and network-error variants of
     * netErrorView.
     */
    ImageView errorImage;
    TextView errorText;

    // 正在加载标志
    boolean loading = false;

    // 上拉刷新列表
    PullToRefreshListView refreshList;

    // 是否是顶部刷新
    private boolean refreshingFromTop = false;

    // 适配器
    private MatriculationAdapter adapter;

    // 列表视图
    private ListView listView;

    // 所在省份编号
    private String provinceCode;
    
    // 学校编号
    private String schoolCode;
    
    // 布局填充器
    private LayoutInflater inflater;	
    
    // 每页条数
    private int pageSize = 20;
    
    // 当前页码
    private int currentPage = 0;

    // 总页数
    private int totalPages = 0;

	/**
	 * year and majorType are added to the request as filters only when non-empty.
	 */
	private String year;
	
	private String majorType;		
    
	// 记录列表
    List<AdmissionRecord> items = new ArrayList<AdmissionRecord>();

    // 上次刷新时间
    public long lastRefreshTime = 0;

    // 加载数据延时处理
    private Handler handler = new MatriculateSituationHandler(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matriculate_situation_layout);

        inflater = LayoutInflater.from(this);
        
        // Both codes come from the starting intent. A missing or empty province code just leaves
        // that filter out of the request.
        provinceCode = getIntent().getStringExtra("UserProvinceCode");
        schoolCode = getIntent().getStringExtra("SchoolCode");

        // Registered here so that returnPreActivity can go back through
        // CGlobalApplication.popActivity.
        CGlobalApplication.getInstance().pushActivity(this);

        // 初始化控件和数据
        netErrorView = findViewById(R.id.matriculate_net_error);
        errorImage =(ImageView)findViewById(R.id.matriculate_net_error_iv);
        errorText =(TextView)findViewById(R.id.matriculate_error_txt);        
        refreshList = (PullToRefreshListView) findViewById(R.id.list_matriculate);

        refreshList.setMode(PullToRefreshBase.Mode.BOTH);

        // Only the end-side proxy gets these labels, so pulling up reads as loading more.
        refreshList.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_load));
        refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));

        listView = refreshList.getRefreshableView();
        refreshList.setOnRefreshListener(new RefreshListener());

        // 初始化适配器
        for (int i = 0; i < 1; i++) {
        	// A single blank record seeds the list so the adapter has a row before any data
        	// arrives. A successful top reload clears it.
        	AdmissionRecord item = new AdmissionRecord();
            items.add(item);
        }

        adapter = new MatriculationAdapter(items, inflater);
        listView.setAdapter(adapter);

        // When CGlobalApplication.imageMode is -1, no request is made and the error view shows at
        // once. Otherwise setRefreshing starts the first load through RefreshListener.
        if (CGlobalApplication.imageMode != -1) {
            // 请求数据
            this.refreshingFromTop = true;
            refreshList.setRefreshing();
        } else {
            netErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 返回前一个Activity
     */
    public void returnPreActivity(View view) {
        // finish is called only when popActivity returns false.
        if (!CGlobalApplication.getInstance().popActivity()) {
            finish();
        }
    }

    /**
     * Key 0 always asks for page 1; any other key asks for currentPage + 1, so currentPage 3
     * requests page 4. Each page holds pageSize rows, and empty optional filters are left out.
     */
    public String buildRequestUrl(int pageIndex) {
        int nextPageNum = pageIndex == 0 ? 1 : currentPage + 1;

        String provinceCodeStr = (provinceCode == null || provinceCode.equals(""))? "" : "&provinceCode=" + provinceCode;
        String yearStr = (year == null || year.equals(""))? "" : "&year=" + year;
        String majorTypeStr = (majorType == null || majorType.equals(""))? "" : "&majorType=" + majorType;

        String url = "http://college-data.example/api/getSchoolSum.do"
        		+ "?schoolCode=" + schoolCode
        		+ "&pageInfo.rowOfPage=" + pageSize
                + "&pageInfo.curPageNum=" + nextPageNum;

        url += provinceCodeStr;
        url += yearStr;
        url += majorTypeStr;
        return url;
    }

    /**
     * key:
     * 0 top list
     * 1 last list
     */
    public void requestPage(final int key) {
        // Key 0 pairs with NetErrorCallback, whose failure can show the network error view. Key 1
        // pairs with ResultCallback, whose failure only shows a toast.
        HttpUtil.JsonResponseCallback callback = key == 0? new NetErrorCallback() : new ResultCallback();
        HttpUtil.get(this.buildRequestUrl(key), callback);
    }

    public void handleResponse(int key, JSONObject result) {
        // Cancels the pending timeout message before anything else runs.
        handler.removeMessages(0);

        JSONArray array = null;
        if (loading) {
            try {
            	JSONObject jsonPage = result.getJSONObject("page");
                int number = jsonPage.getInt("allPageNum");
                // Example: an allPageNum of 0 keeps the previous totalPages, while 5 replaces it.
                totalPages = number < 1 ? totalPages : number;
                array = result.getJSONArray("data");
            } catch (JSONException e) {
                e.printStackTrace();
                array = null;
            }

            // A missing or empty data array adds nothing. For key 0 it also leaves the old rows in
            // place.
            if (array == null || array.length() == 0) {
                // 数据错误

            } else {
                // A top reload replaces the whole list, placeholder included, but only once a
                // non-empty array has arrived.
                if (key == 0) {
                    items.clear();
                }

                int nCount = 0;
                int length = array.length();
                for (int i = 0; i < length; i++) {
                	String year, acceptAmount, batchOrder, majorType;
                	int topScore, avgScore;
                    try {
                        JSONObject row = array.getJSONObject(i);
                        if (row == null) {
                        	continue;
                        }
                        
                        year = row.getString("year");
                        topScore = row.getInt("topScore");
                        avgScore = row.getInt("avgScore");
                        acceptAmount = row.getString("acceptAmount");
                        batchOrder = row.getString("batOrder");
                        majorType = row.getString("majorType");
                        
                        // Rows missing a field, or with a top or average score of 0, are skipped
                        // rather than failing the whole page.
                        if (year == null || topScore == 0 || avgScore == 0 || acceptAmount == null || batchOrder == null || majorType == null) {
                        	continue;
                        }
                    } catch (JSONException e) {
                        continue;
                    }

                    AdmissionRecord item = new AdmissionRecord();

                    item.setYear(year);
                    item.setAcceptAmount(acceptAmount);
                    item.setAvgScore(avgScore+"");
                    item.setTopScore(topScore+"");
                    item.setMajorType(majorType);
                    item.setBatch(batchOrder);
                    item.setAvailable(true);
                    
                    items.add(item);

                    nCount++;
                }

                // nCount counts only the rows actually added. A page whose rows were all skipped
                // advances no page and shows the failure toast instead.
                if (items.size() > 0 && nCount > 0) {
                    // A top reload resets to page 1; an end load moves on by one page.
                    currentPage = (key == 0)? 1 : currentPage + 1;
                    adapter.notifyDataSetChanged();
                    if (key == 0) {
                        // After a reload the list scrolls back to its first row.
                        listView.requestFocusFromTouch();
                        listView.setSelection(0);
                    }
                } else {
                	Toast.makeText(this, "加载数据失败!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // This runs even when loading was already false. The placeholder counts as a row, so only
        // an empty list shows the search error view.
        if (items.size() > 0) {
            if (netErrorView.getVisibility() == View.VISIBLE) {
                netErrorView.setVisibility(View.GONE);
            }
        } else {
            if(netErrorView.getVisibility()==View.GONE){
                errorImage.setBackgroundResource(R.drawable.search_error);
                errorText.setText(R.string.search_error_txt);
                netErrorView.setVisibility(View.VISIBLE);
            }
        }
        refreshList.onRefreshComplete();

        loading = false;
        // Example: with totalPages 3, loading page 3 makes currentPage 3, so only pulling from the
        // start remains. Below that, both directions stay open.
        if (currentPage < totalPages)
            refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        else
            refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull while a request is still pending does nothing.
            if (!loading) {
                loading = true;

                lastRefreshTime = System.currentTimeMillis();
                String label = DateUtils.formatDateTime(MatriculateSituationActivity.this,
                        lastRefreshTime, DateUtils.FORMAT_NUMERIC_DATE
                        | DateUtils.FORMAT_NO_NOON);

                // When both ends are reachable, as with a short list, the direction alternates by
                // flipping the previous value. Otherwise the reachable end decides, and if neither
                // end is ready the previous value is kept.
                if (refreshList.isReadyForPullStart()
                        && refreshList.isReadyForPullEnd()) {
                    if (refreshingFromTop) {
                        refreshingFromTop = false;
                    } else {
                        refreshingFromTop = true;
                    }
                } else if (refreshList.isReadyForPullStart()) {
                    refreshingFromTop = true;
                } else if (refreshList.isReadyForPullEnd()) {
                    refreshingFromTop = false;
                }

                // During a load only the active pull direction stays enabled. The response or
                // failure path reopens both.
                if (refreshingFromTop) {
                    refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    requestPage(0);
                    // Message 0 is the timeout marker that the response and failure paths remove.
                    handler.sendEmptyMessageDelayed(0, CGlobalApplication.requestTimeout);
                } else {
                    requestPage(1);
                    refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    handler.sendEmptyMessageDelayed(0, CGlobalApplication.requestTimeout);
                }

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        "最后加载时间:" + label);
            }
        }
    }

    class NetErrorCallback implements HttpUtil.JsonResponseCallback {

        @Override
        public void onSuccess(int statusCode, JSONObject result) {
            handleResponse(0, result);
        }

        @Override
        public void onFailure(Throwable throwable, JSONObject errorResponse) {
            if (loading) {
                handler.removeMessages(0);
                refreshList.onRefreshComplete();
                refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                loading = false;
                // The network error view appears only when the list holds no real rows. That means
                // it is empty, or it has one row not flagged available, such as the placeholder.
                if (items.size()<=1 && !(items.size()==1&&items.get(0).isAvailable()) && netErrorView.getVisibility() != View.VISIBLE) {
                    errorImage.setBackgroundResource(R.drawable.qihoo_net_error);
                    errorText.setText(R.string.net_error_txt);
                    netErrorView.setVisibility(View.VISIBLE);
                }
                
            	Toast.makeText(MatriculateSituationActivity.this, "加载数据失败!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Callback for key 1 requests. On failure the loaded rows stay, and the code only ends the
     * refresh and shows a toast.
     */
    class ResultCallback implements HttpUtil.JsonResponseCallback {

        @Override
        public void onSuccess(int statusCode, JSONObject result) {
            handleResponse(1, result);
        }

        @Override
        public void onFailure(Throwable throwable, JSONObject errorResponse) {
            if (loading) {
                handler.removeMessages(0);
                refreshList.onRefreshComplete();
                refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                loading = false;
            	Toast.makeText(MatriculateSituationActivity.this, "加载数据失败!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
