/*
 * Ends a load of MatriculateSituationActivity when any message arrives while its loading flag is
 * set, completing the refresh, re-enabling both pull directions and clearing the flag. A list
 * judged empty gets the search-error image and text; otherwise a load-failure toast shows.
 */
package com.talnora.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talnora.Components.PullToRefreshBase;
import com.yijian.university.R;

class MatriculateSituationHandler extends Handler {
	
	final MatriculateSituationActivity activity;
	
	MatriculateSituationHandler(MatriculateSituationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(activity.loading) {
			activity.refreshList.onRefreshComplete();
			activity.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
			activity.loading = false;
			// The list counts as empty when it has no items, or a single item whose isAvailable is
			// false; two or more items never count as empty.
			if(activity.items.size() <= 1 && (activity.items.size() != 1 || !activity.items.get(0).isAvailable())) {
				if(activity.netErrorView.getVisibility() != View.VISIBLE) {
					activity.errorImage.setBackgroundResource(R.drawable.search_error);
					activity.errorText.setText(R.string.search_error_txt);
					activity.netErrorView.setVisibility(View.VISIBLE);
				}
			}
			if(activity.netErrorView.getVisibility() != View.VISIBLE) {
				Toast.makeText(activity, "加载数据失败!", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
