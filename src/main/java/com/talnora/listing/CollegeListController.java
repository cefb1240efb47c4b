/*
 * Wires a PullToRefreshListView to a ProfessionAdapter and carries the filter values a caller uses
 * to fetch MajorRecord pages. The constructor starts the pull control in Mode.DISABLED and sets
 * its pull, refreshing and release labels. It then registers the caller's refresh listener and
 * attaches an adapter that reads this controller's items list. Rows appear only after that list is
 * filled and the adapter is told its data changed.
 */
package com.talnora.listing;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.talnora.Components.PullToRefreshBase;
import com.talnora.Components.PullToRefreshListView;
import com.talnora.adapter.ProfessionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds paging state for a list of MajorRecord rows shown through ProfessionAdapter. loading,
 * fromStart, currentPage and lastPage are only stored here for callers to set and read.
 */
public class CollegeListController {

	/**
	 * provinceCode, majorName, year and provinceIndex are filter values this class only stores for
	 * its caller.
	 */
	private String provinceCode;
	private String majorName;
	private boolean loading = false;
	private boolean fromStart = false;
	/**
	 * Rows per page, 20 unless changed; nothing in this class uses it.
	 */
	private int pageSize = 20;
	private int currentPage = 0;
	private int lastPage = 0;

	/**
	 * This same list instance is handed to the adapter in the constructor, so adding to or
	 * clearing it is what changes the rows shown.
	 */
	private List<MajorRecord> items = new ArrayList<MajorRecord>();

	/**
	 * Public, and also reachable through getTimestamp and setTimestamp; 0 until set.
	 */
	public long timestamp = 0;

	private PullToRefreshListView pullToRefresh;
	private ListView listView;
	private ProfessionAdapter adapter;
	
	/**
	 * Starts as "", while provinceCode and majorName start null.
	 */
	private String year = "";
	
	private int provinceIndex;


	public CollegeListController(PullToRefreshListView pullToRefresh,
			String pullLabel, String refreshingLabel, String releaseLabel,PullToRefreshBase.OnRefreshListener<ListView> l,
			LayoutInflater inflater) {
		this.pullToRefresh = pullToRefresh;
		// Pulling starts disabled; the labels below are prepared for when a caller changes the
		// mode.
		this.pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
		this.pullToRefresh.getLoadingLayoutProxy(false, true).setPullLabel(pullLabel);
		this.pullToRefresh.getLoadingLayoutProxy(false, true).setRefreshingLabel(refreshingLabel);
		this.pullToRefresh.getLoadingLayoutProxy(false, true).setReleaseLabel(releaseLabel);
		this.listView = this.pullToRefresh.getRefreshableView();
		
		this.pullToRefresh.setOnRefreshListener(l);

		// Built on the items field as it is at this moment.
		this.adapter = new ProfessionAdapter(items, inflater);
		this.listView.setAdapter(adapter);
		
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public boolean isFromStart() {
		return fromStart;
	}

	public void setFromStart(boolean fromStart) {
		this.fromStart = fromStart;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getLastPage() {
		return lastPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public PullToRefreshListView getPullToRefresh() {
		return pullToRefresh;
	}

	public void setPullToRefresh(PullToRefreshListView pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}

	public List<MajorRecord> getItems() {
		return items;
	}

	/**
	 * Replaces the field only; the adapter keeps reading the list it was constructed with, so the
	 * rows shown are unchanged.
	 */
	public void setItems(List<MajorRecord> items) {
		this.items = items;
	}

	public ProfessionAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Replaces only the stored reference; the ListView keeps the adapter set in the constructor.
	 */
	public void setAdapter(ProfessionAdapter adapter) {
		this.adapter = adapter;
	}

	public ListView getListView() {
		return listView;
	}

	/**
	 * Replaces only the stored reference; the pull control's own list view is not changed.
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMajorName() {
		return majorName;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	public int getProvinceIndex() {
		return provinceIndex;
	}

	public void setProvinceIndex(int provinceIndex) {
		this.provinceIndex = provinceIndex;
	}

	
}
