/*
 * Ends a load attempt on the profession list when a message arrives, but only if that list is
 * still marked as loading; the refresh gesture is completed and the loading flag cleared first.
 */
package com.talnora.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class TabTwoHandler extends Handler {
	final UniversitiesDetail universitiesDetail;

	TabTwoHandler(UniversitiesDetail universitiesDetail) {
		this.universitiesDetail = universitiesDetail;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (universitiesDetail.professionList.isLoading()) {

			universitiesDetail.professionList.getPullToRefresh().onRefreshComplete();
			universitiesDetail.professionList.setLoading(false);

			// Feedback is shown only while tab 1 is current: an empty list calls hideLoading and
			// shows errorInfoView, otherwise a load-failed toast appears and the existing rows are
			// kept.
			if (universitiesDetail.currentMode == 1) {
				if (universitiesDetail.professionList.getItems().size() <= 0) {
					// 无数据时显示
					universitiesDetail.hideLoading();
					universitiesDetail.errorInfoView.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(universitiesDetail, "加载数据失败!", Toast.LENGTH_SHORT).show();
				}
			}

		}
	};
}
