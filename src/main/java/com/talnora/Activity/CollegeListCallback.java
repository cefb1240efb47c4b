/*
 * Applies the JSON reply of a college-list request to a CollegeListActivity by reading and writing
 * that activity's fields directly. On success it takes the page count and the data array, turns
 * each usable entry into a CollegeScore, and either replaces or extends collegeList. It then
 * dismisses the loading dialog, shows or hides the error view, and sets the pull mode by comparing
 * currentPage with totalPages. On failure it acts only while isLoading is set: it resets the pull
 * view and shows the network error image when the list is empty. Both paths leave isLoading false.
 */
package com.talnora.Activity;

import android.view.View;
import android.widget.Toast;

import com.talnora.Common.HttpUtil.JsonResponseCallback;
import com.talnora.Components.PullToRefreshBase;
import com.talnora.listing.CollegeScore;
import com.yijian.university.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollegeListCallback implements JsonResponseCallback {

	// 0 reloads the list from the first page, anything else appends the next page
	private final int refreshMode;
	/**
	 * The activity whose list, adapter, views and paging counters this callback changes; every
	 * result lands in its fields instead of being returned.
	 */
	final CollegeListActivity activity;

	CollegeListCallback(CollegeListActivity activity, int refreshMode) {
		this.activity = activity;
		this.refreshMode = refreshMode;
	}

	@Override 
	public void onFailure(Throwable error, JSONObject response) {
		// A failure that arrives while isLoading is false changes nothing, not even the toast.
		if(activity.isLoading) {
			// Drops any queued message with what 0 from the activity's refreshHandler before the
			// UI is reset.
			activity.refreshHandler.removeMessages(0);
			if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				// Set to null after dismissing, so later checks see no dialog.
				activity.loadingDialog = null;
			}
			activity.pullToRefreshGridView.onRefreshComplete();
			// Failure always re-enables both pull directions, whatever totalPages holds.
			activity.pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
			activity.isLoading = false;
			// The error view replaces only an empty list; when items are already shown, the user
			// keeps them and sees just the toast.
			if(activity.collegeList.size() <= 0) {
				if (activity.netErrorView.getVisibility() != View.VISIBLE) {
					activity.errorImage.setBackgroundResource(R.drawable.qihoo_net_error);
					activity.errorText.setText(R.string.net_error_txt);
					activity.netErrorView.setVisibility(View.VISIBLE);
				}
			}
			Toast.makeText(activity, "加载数据失败!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(int statusCode, JSONObject response) {
		// Unlike onFailure, this removal happens even when isLoading is already false.
		activity.refreshHandler.removeMessages(0);
		if(activity.isLoading) {
			JSONArray data = null;
			int allPageNum;
			try {
				// A missing page object or allPageNum throws before data is read, so data stays
				// null and the list is left unchanged.
				allPageNum = response.getJSONObject("page").getInt("allPageNum");
				// For example, allPageNum 5 sets totalPages to 5, while a value below 1 keeps the
				// previous count.
				activity.totalPages = allPageNum < 1 ? activity.totalPages : allPageNum;
				data = response.getJSONArray("data");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// An absent or empty array leaves collegeList untouched, even in reload mode, and
			// shows no toast.
			if(data != null && data.length() != 0) {
				JSONObject dataObject;
				// The list is cleared only after some data has arrived, so a reload that receives
				// nothing keeps the old entries.
				if(refreshMode == 0)
					activity.collegeList.clear();
				String schoolCode;
				String schoolName;
				int avgScore;
				int maxScore;
				int minScore;
				String majorName = null;
				int addCount = 0;
				for(int i = 0, size = data.length(); i < size; i ++) {
					try {
						dataObject = data.getJSONObject(i);
						if(dataObject == null)  continue;
						schoolCode = dataObject.getString("schoolCode");
						schoolName = dataObject.getString("schoolName");
						avgScore = dataObject.getInt("avgScoreAllYear");
						maxScore = dataObject.getInt("maxScoreAllYear");
						minScore = dataObject.getInt("minScoreAllYear");
						// Reset for each entry, so a major name from an earlier entry is never
						// stored on a later one.
						majorName = null;
						if(activity.searchType == 3) 
							majorName = dataObject.getString("majorName");
					} catch (JSONException e) {
						// An entry with a missing field or a non-integer score is skipped without
						// any message.
						continue;
					}
					if(activity.searchType == 3 && majorName == null) 
						continue;
					// Entries lacking a school name or code are dropped; for search types other
					// than 3, the major is stored as an empty string.
					if(schoolName == null || schoolName.equals("") || schoolCode == null || schoolCode.equals(""))
						continue;
					CollegeScore collegeScore = new CollegeScore();
					collegeScore.setSchoolName(schoolName);
					collegeScore.setCode(schoolCode);
					collegeScore.setMajorName(majorName == null ? "" : majorName);
					// Scores are stored as text, so an average of 612 becomes "612".
					collegeScore.setAvgScore(avgScore + "");
					collegeScore.setMaxScore(maxScore + "");
					collegeScore.setMinScore(minScore + "");
					activity.collegeList.add(collegeScore);
					addCount += 1;
				}
				// An addCount above 0 already implies a non-empty list. If every entry of a reload
				// page is rejected, the list has already been cleared, currentPage stays as it was
				// and the failure toast shows.
				if(activity.collegeList.size() > 0 && addCount > 0) {
					// A reload sets page 1; an append moves, say, page 2 to page 3.
					activity.currentPage = refreshMode == 0 ? 1 : activity.currentPage + 1;
					activity.adapter.notifyDataSetChanged();
					if(refreshMode == 0) {
						// After a reload the grid scrolls back to its first item.
						activity.gridView.requestFocusFromTouch();
						activity.gridView.setSelection(0);
					}
				} else {
					Toast.makeText(activity, "加载数据失败!", Toast.LENGTH_SHORT).show();
				}
			}
		}

		// The dialog is dismissed whether or not anything was added.
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}

		if(activity.collegeList.size() > 0) {
			if(activity.netErrorView.getVisibility() == View.VISIBLE) {
				activity.netErrorView.setVisibility(View.GONE);
			}
		} else {
			// The search-error image is set only when the error view is GONE, so an INVISIBLE
			// view, or one already showing, is left as it is.
			if (activity.netErrorView.getVisibility() == View.GONE) {
				activity.errorImage.setBackgroundResource(R.drawable.search_error);
				activity.errorText.setText(R.string.search_error_txt);
				activity.netErrorView.setVisibility(View.VISIBLE);
			}
		}

		activity.pullToRefreshGridView.onRefreshComplete();
		activity.isLoading = false;
		// For example, currentPage 3 of totalPages 5 keeps both directions; at 5 of 5 only pull
		// from start remains, so pulling from the end is switched off once the last page is in.
		if(activity.currentPage < activity.totalPages) {
			activity.pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			activity.pullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
}
