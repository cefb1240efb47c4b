/*
 * Shows a pageable list of past admission records by major for one school, loaded as JSON over
 * HTTP with optional province, year and major-name filters. A pull from the top reloads page 1 and
 * a pull from the bottom fetches the next page. RefreshListener picks the direction, and loadPage
 * builds the URL and picks FirstPageCallback or NextPageCallback. Both callbacks feed
 * handleResponse, which parses rows into items and updates curPage, totalPages and the list's pull
 * mode. The loading flag allows one request at a time, and each request posts a delayed message 0
 * on timeoutHandler that response handling removes. Filters are edited in MatriculateActivity, and
 * a RESULT_OK reply starts a fresh load from the top.
 */
package com.talnora.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.talnora.Common.CGlobalApplication;
import com.talnora.Common.HttpUtil;
import com.talnora.Components.PullToRefreshBase;
import com.talnora.Components.PullToRefreshListView;
import com.talnora.adapter.ProfessionAdapter;
import com.talnora.listing.MajorRecord;
import com.yijian.university.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatriculateDetailActivity extends BaseFragmentActivity {

	private LayoutInflater inflater;


    private String schoolCode;
    private String provinceCode;

    private int addrIndex;

    private ListView listView;
    
    PullToRefreshListView refreshList;

    private String year="";

    private ProfessionAdapter adapter;

    View emptyView = null;

    /**
     * True from the moment a refresh starts until handleResponse or a failure callback finishes;
     * pulls that arrive meanwhile are ignored.
     */
    boolean loading = false;
    /**
     * Direction of the current or last load: true reloads page 1, false appends the next page.
     */
    private boolean fromStart = false;
    private int pageSize = 20;
    /**
     * Number of pages loaded so far; it changes only when a response adds at least one row.
     */
    private int curPage = 0;
    /**
     * Page count reported by the server; a reported value below 1 keeps the previous count.
     */
    private int totalPages = 0;


    private String majorName;

    /**
     * Backs the adapter directly; a blank MajorRecord without hasData set stands in when no rows
     * are loaded.
     */
    List<MajorRecord> items = new ArrayList<MajorRecord>();
    
    public long lastRefreshTime = 0;


    /**
     * Carries the delayed message 0 posted with each request; handleResponse and the failure
     * callbacks remove it.
     */
    private Handler timeoutHandler = new MatriculateDetailHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matriculate_detail_layout);
        
        inflater = LayoutInflater.from(this);

        provinceCode = this.getIntent().getStringExtra("UserProvinceCode");
        addrIndex = this.getIntent().getIntExtra("uAddrIndex",0);
        schoolCode = this.getIntent().getStringExtra("SchoolCode");
        majorName = this.getIntent().getStringExtra("majorName");

        CGlobalApplication.getInstance().pushActivity(this);


        //加载失败提示View
        emptyView = findViewById(R.id.profession_net_error);
        
        //设置下拉更新监听
        refreshList = (PullToRefreshListView) findViewById(R.id.list_profession);
        
        // BOTH allows pulling from either end; the mode is narrowed during each load and reset
        // once a response or failure is handled.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        
        refreshList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        
        listView =  refreshList.getRefreshableView();
        refreshList.setOnRefreshListener(new RefreshListener());

        // Runs once, adding a single blank record; the first reload that returns rows clears it.
        for (int i = 0; i < 1; i++) {
            MajorRecord item = new MajorRecord();
            items.add(item);
        }

        adapter = new ProfessionAdapter(items,inflater);
        listView.setAdapter(adapter);
        


        // When imageMode is -1, no load is started and the error view is shown straight away.
        if(CGlobalApplication.imageMode!=-1){
        	// Set to true before setRefreshing; RefreshListener then derives the direction from
        	// which ends of the list report ready.
        	fromStart=true;
            refreshList.setRefreshing();
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
       
        
        
    }
    
    


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    public void returnPreActivity(View v) {

        if(!CGlobalApplication.getInstance().popActivity()){
            finish();
        }
    }

    public void filtrateProfession(View v) {

        // Sends the current filters so the filter screen opens with them preselected; request code
        // 0 is the one onActivityResult checks.
        Intent intent = new Intent(this,MatriculateActivity.class);

        intent.putExtra("uAddrIndex",addrIndex);
        intent.putExtra("UserProvinceCode",provinceCode);
        intent.putExtra("year",year);
        intent.putExtra("majorName",majorName);


        startActivityForResult(intent,0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a confirmed search from MatriculateActivity changes the filters; any other result
        // leaves the filters and the list as they are.
        if(requestCode==0&&resultCode==RESULT_OK){

            provinceCode = data.getStringExtra("UserProvinceCode");
            addrIndex = data.getIntExtra("uAddrIndex",0);
            year = data.getStringExtra("year");
            majorName = data.getStringExtra("majorName");
            
            
            // A reload whose rows were all rejected can leave items empty, so one blank record is
            // put back before loading again.
            if (items.size() <= 0) {
	            
	            for (int i = 0; i < 1; i++) {
	                MajorRecord item = new MajorRecord();
	                items.add(item);
	            }
	            adapter.notifyDataSetChanged();
        	}
			
            if(CGlobalApplication.imageMode!=-1){
            	fromStart=true;
                refreshList.setRefreshing();
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
            
            
        }

    }
    

   
    class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {

            // A second pull while a request is running is dropped.
            if(loading==false)
            {
            	loading = true;
            	
            	lastRefreshTime = System.currentTimeMillis();
                
                String label = DateUtils.formatDateTime(MatriculateDetailActivity.this, lastRefreshTime,  
                        DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_NOON);  
    	        
    	        // While a refresh runs, the list reports only its refreshing end as ready, and that
    	        // end decides it. Were both ends ready, the previous direction would be flipped.
    	        if(refreshList.isReadyForPullStart() && refreshList.isReadyForPullEnd()) {
    	        	
    	        	if(fromStart)
    	        	{
    	        		
    	        		fromStart=false;    	        		
    	        		
    	        	}else{
    	        		
    	        		fromStart=true;
    	        		
    	        	}
    	        	
    	        }else if(refreshList.isReadyForPullStart()){
    	        	
    	        	// When only one end is ready, that end decides the direction; when neither is,
    	        	// none of these branches runs and fromStart keeps its last value.
    	        	fromStart=true;
    	        	
    	        }else if(refreshList.isReadyForPullEnd()){
    	        	
    	        	fromStart=false;

    	        }
    	        

            	if(fromStart){

            	    // Narrowing the mode to the direction being loaded stops the other end from
            	    // starting a pull mid-request; later response or failure handling widens it
            	    // again.
            	    refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    loadPage(0);

            	    // 发送一个延迟消息用于处理网络请求超时的情况
	            	timeoutHandler.sendEmptyMessageDelayed
	            	(0, CGlobalApplication.requestTimeout);
	            	
            	}else{
            		
            		// A non-zero start position means appending, which requests page curPage + 1.
            		loadPage(1);
            		
            		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

            		// 发送一个延迟消息用于处理网络请求超时的情况
	            	timeoutHandler.sendEmptyMessageDelayed
	            	(0, CGlobalApplication.requestTimeout);
	            	
            	}
            	
            	
            	// The label shows this refresh's time as a numeric date, formatted above from
            	// lastRefreshTime.
            	refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);  
                
            }

        }
    }

    public String buildUrl(int startPosition){


        // Page numbers start at 1: a reload always asks for page 1 and an append asks for the page
        // after the last one loaded. For example, with curPage 2 an append asks for page 3 with 20
        // rows per page.
        int curPageNum = (startPosition==0?1:(curPage+1));

        // Null or empty filters are left out of the query altogether.
        String provinceUrl = (provinceCode!=null&&!provinceCode.equals(""))?("&provinceCode=" + provinceCode):"";
        String yearUrl = (year!=null&&!year.equals(""))?("&year="+year):"";
        String majorNameUrl = "";
        if(majorName!=null&&!majorName.equals("")){
            try {
                // Only the major name is percent-encoded. UTF-8 is a charset every Java platform
                // must support, so the catch branch is not expected to run.
                majorNameUrl = "&majorName="+URLEncoder.encode(majorName,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                majorNameUrl = "&majorName="+majorName;
            }
        }

        String url = "http://api.example/choice/getHistoryMajorInfo.do?schoolCode="+schoolCode+"&pageInfo.rowOfPage="+pageSize+"&pageInfo.curPageNum="+curPageNum;
        url+=provinceUrl;
        url+=yearUrl;
        url+=majorNameUrl;

        Log.i("bc","url:"+url);

        return url;
    }

    public void loadPage(int startPosition) {

        // The callback sets how handleResponse treats the reply: FirstPageCallback passes 0, which
        // replaces the list, and NextPageCallback passes 1, which appends.
        HttpUtil.JsonResponseCallback callback = (startPosition==0)?(new FirstPageCallback()):(new NextPageCallback());
        HttpUtil.get(this.buildUrl(startPosition), callback);

    }

    public void handleResponse(int startPosition,JSONObject response){
        // Cancels the pending timeout first, whether or not the reply is still wanted.
        timeoutHandler.removeMessages(0);

        // When loading is already false the parsing is skipped, but the empty-view, completion and
        // mode updates below still run.
        if(loading){

            try {

                JSONObject page = response.getJSONObject("page");

                int allPageNum = page.getInt("allPageNum");
                // For example, a reply with allPageNum 0 after an earlier one reported 5 keeps
                // totalPages at 5.
                if(allPageNum<1)allPageNum = totalPages;
                totalPages = allPageNum;

                // getJSONObject and getJSONArray throw when "page" or "data" is missing, which
                // sends the whole reply to the outer catch and its failure toast.
                JSONArray array = response.getJSONArray("data");

                if(array!=null&&array.length()!=0){

                    // The list is cleared only for a first-page reply that has rows, so a reload
                    // that returns none keeps the previous rows on screen.
                    if(startPosition==0){
                        items.clear();
                    }

                    int added = 0;
                    int len = array.length();
                    for (int i = 0; i < len; i++) {

                        MajorRecord info = null;
                        // A missing or mistyped field throws a JSONException that skips only this
                        // row.
                        try {

                            JSONObject object = array.getJSONObject(i);
                            if(object==null)continue;

                            // These locals shadow the year, majorName and schoolCode fields; the
                            // fields that hold the filters are not touched here.
                            String year = object.getString("year");
                            String acceptAmount = object.getString("acceptAmount");
                            int minAvgScore = object.getInt("avgScore");
                            String majorLevel = object.getString("majorLevel");
                            String majorName = object.getString("majorName");
                            String majorType = object.getString("majorType");
                            String provinceName = object.getString("provinceName");
                            String schoolCode = object.getString("schoolCode");
                            String schoolName = object.getString("schoolName");
                            String studentProvinceCode = object.getString("studentProvinceCode");
                            int maxAvgScore = object.getInt("topScore");

                            // A row whose avgScore or topScore is 0 is skipped.
                            if(year==null||acceptAmount==null||minAvgScore==0||majorLevel==null||
                                    majorLevel==null||majorName==null||majorType==null||
                                    provinceName==null||schoolCode==null||schoolName==null||
                                    studentProvinceCode==null||maxAvgScore==0)continue;

                            info = new MajorRecord();
                            info.setHasData(true);
                            info.setYear(year);
                            info.setAcceptAmount(acceptAmount);
                            info.setMinAvgScore(minAvgScore+"");
                            info.setMajorLevel(majorLevel);
                            info.setMajorName(majorName);
                            info.setMajorType(majorType);
                            info.setProvinceName(provinceName);
                            info.setSchoolCode(schoolCode);
                            info.setSchoolName(schoolName);
                            info.setStudentProvinceCode(studentProvinceCode);
                            info.setMaxAvgScore(maxAvgScore+"");

                            items.add(info);
                            added++;

                        } catch (JSONException e) {
                            continue;//处理下一行
                        }

                    }

                    // When no row was accepted, curPage stays as it was and only a toast is shown.
                    // Otherwise curPage becomes 1 after a reload, or goes up by one after an
                    // append.
                    if(items.size()<=0||added<=0){
                        //没有成功执行任何更新
                        Toast.makeText(MatriculateDetailActivity.this,
                                "加载数据失败!",Toast.LENGTH_SHORT).show();
                    }else{
                        //执行了更新
                        curPage = (startPosition==0?1:(curPage+1));

                        //刷新视图
                        adapter.notifyDataSetChanged();
                        // After a reload the list scrolls back to its first row.
                        if(startPosition==0){
                            //第一次加载成功
		        		    listView.requestFocusFromTouch();
		        			listView.setSelection(0);
                        }


                    }




                }

            } catch (JSONException e) {

                e.printStackTrace();
                Toast.makeText(MatriculateDetailActivity.this,
                        "加载数据失败!",Toast.LENGTH_SHORT).show();

            }

        }

        // The error view follows whether items is empty; a blank placeholder counts as an item
        // here, so it hides the view.
        if(items.size()>0){
            if(emptyView.getVisibility()==View.VISIBLE){
                //隐藏加载提示信息
                emptyView.setVisibility(View.GONE);
            }
        }else{
            //network error
            if(emptyView.getVisibility()==View.GONE){
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        // The pull indicator is closed before loading is cleared, so a new pull can start.
        refreshList.onRefreshComplete();
        loading = false;

        // For example, with totalPages 3, a curPage of 2 keeps both pulls enabled, while reaching
        // page 3 allows only a reload from the top.
        if(curPage<totalPages) {
            refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        }else{
            refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }



    }


    class NextPageCallback implements HttpUtil.JsonResponseCallback{

        @Override
        public void onFailure(Throwable throwable, JSONObject response) {
            // A failure that arrives after loading has been cleared does nothing.
            if(loading){
                timeoutHandler.removeMessages(0);
                refreshList.onRefreshComplete();
                // After a failure both pulls are enabled again, whatever totalPages holds.
                refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                loading = false;

                Toast.makeText(MatriculateDetailActivity.this,
                        "加载数据失败!",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSuccess(int statusCode, JSONObject response) {

            handleResponse(1,response);

        }
    }

    class FirstPageCallback implements HttpUtil.JsonResponseCallback{

        @Override
        public void onFailure(Throwable throwable, JSONObject response) {
        	
        	 if(loading){
                 timeoutHandler.removeMessages(0);
                 refreshList.onRefreshComplete();
                 refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                 loading = false;

                 // 列表中没有已加载的数据时显示加载失败提示
                 if(items.size() <= 1 && (items.size()!=1 || !items.get(0).isHasData())){

                     if(emptyView.getVisibility()!=View.VISIBLE){
                         emptyView.setVisibility(View.VISIBLE);
                     }

                 }

                 Toast.makeText(MatriculateDetailActivity.this, "加载数据失败!",
                         Toast.LENGTH_SHORT).show();
        	 }
        }

        @Override
        public void onSuccess(int statusCode, JSONObject response) {

            handleResponse(0,response);

        }
    }




}
