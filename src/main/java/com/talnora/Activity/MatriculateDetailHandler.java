/*
 * Ends a load of MatriculateDetailActivity when any message arrives while its loading flag is set:
 * it completes the refresh, re-enables both pull directions and clears the flag.
 */
package com.talnora.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talnora.Components.PullToRefreshBase;

class MatriculateDetailHandler extends Handler {
	
	final MatriculateDetailActivity activity;
	
	MatriculateDetailHandler(MatriculateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(activity.loading) {
			activity.refreshList.onRefreshComplete();
			activity.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
			activity.loading = false;
			// The list counts as empty when it has no items, or one item whose isHasData is false;
			// then the empty view shows, and otherwise a load-failure toast appears.
			if(activity.items.size() <= 1 && (activity.items.size() != 1 || !activity.items.get(0).isHasData())) {
				if(activity.emptyView.getVisibility() != View.VISIBLE) {
					activity.emptyView.setVisibility(View.VISIBLE);
				}
			}
			if(activity.emptyView.getVisibility() != View.VISIBLE) {
				Toast.makeText(activity, "加载数据失败!", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
