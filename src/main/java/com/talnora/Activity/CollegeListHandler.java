/*
 * Ends a pending load on CollegeListActivity when any message arrives while its isLoading flag is
 * still set. It dismisses and clears the loading dialog and shows the search error view if it was
 * hidden. It then completes the pull-to-refresh grid, reopens it for both directions and resets
 * isLoading. A message that arrives after the flag was cleared changes nothing.
 */
package com.talnora.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talnora.Components.PullToRefreshBase;
import com.yijian.university.R;

class CollegeListHandler extends Handler {
    final CollegeListActivity activity;

    CollegeListHandler(CollegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (activity.isLoading) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }
            if (activity.netErrorView.getVisibility() == View.GONE) {
            	activity. errorImage.setBackgroundResource(R.drawable.search_error);
                activity. errorText.setText(R.string.search_error_txt);
                activity. netErrorView.setVisibility(View.VISIBLE);
            }
            activity. pullToRefreshGridView.onRefreshComplete();
            activity.pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
            activity.isLoading = false;
        }
    }
}
