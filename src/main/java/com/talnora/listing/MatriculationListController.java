/*
 * Binds a PullToRefreshListView to a MatriculationAdapter and keeps the paging flags and province
 * filter a caller needs to load AdmissionRecord pages. The constructor puts the pull control in
 * Mode.DISABLED and installs the pull, refreshing and release labels and the caller's refresh
 * listener. It then attaches an adapter built over this controller's items list. loading,
 * fromStart, currentPage, lastPage, pageSize and provinceCode are only stored here, and no method
 * in this class reads them.
 */
package com.talnora.listing;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.talnora.Components.PullToRefreshBase;
import com.talnora.Components.PullToRefreshListView;
import com.talnora.adapter.MatriculationAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatriculationListController {

	private String provinceCode;
	private boolean loading = false;
	private boolean fromStart = false;
	private int pageSize = 20;
	private int currentPage = 0;
	private int lastPage = 0;

	/**
	 * Given to the adapter by reference, so a caller changes the rows shown by editing this list
	 * and then notifying the adapter.
	 */
	private List<AdmissionRecord> items = new ArrayList<AdmissionRecord>();

	public long timestamp = 0;

	private PullToRefreshListView pullToRefresh;
	private ListView listView;
	private MatriculationAdapter adapter;

	public MatriculationListController(PullToRefreshListView pullToRefresh,
			String pullLabel, String refreshingLabel, String releaseLabel,PullToRefreshBase.OnRefreshListener<ListView> l,
			LayoutInflater inflater) {
		this.pullToRefresh = pullToRefresh;
		// Pull gestures stay disabled until a caller sets another mode.
		this.pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
		this.pullToRefresh.getLoadingLayoutProxy(false, true).setPullLabel(pullLabel);
		this.pullToRefresh.getLoadingLayoutProxy(false, true).setRefreshingLabel(refreshingLabel);
		this.pullToRefresh.getLoadingLayoutProxy(false, true).setReleaseLabel(releaseLabel);
		this.listView = this.pullToRefresh.getRefreshableView();
		
		this.pullToRefresh.setOnRefreshListener(l);

		// Must come after items is initialised, since the adapter keeps the reference it receives
		// here.
		this.adapter = new MatriculationAdapter(items, inflater);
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

	public List<AdmissionRecord> getItems() {
		return items;
	}

	/**
	 * Swaps the field only; the adapter still reads the list from construction.
	 */
	public void setItems(List<AdmissionRecord> items) {
		this.items = items;
	}

	public MatriculationAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Replaces the stored reference; the ListView keeps the adapter attached in the constructor.
	 */
	public void setAdapter(MatriculationAdapter adapter) {
		this.adapter = adapter;
	}

	public ListView getListView() {
		return listView;
	}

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


	
}
