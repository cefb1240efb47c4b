/*
 * Each click asks the owning MatriculateActivity to show its province view.
 */
package com.talnora.Activity;

import android.view.View;

class MatriculateInfoClickListener implements View.OnClickListener {
	
	final MatriculateActivity activity;
	
	MatriculateInfoClickListener(MatriculateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProvinceView();
	}
	
}
