/*
 * Each click asks the owning MatriculateActivity to hide its province view again.
 */
package com.talnora.Activity;

import android.view.View;

class MatriculateSituationClickListener implements View.OnClickListener {
	
	final MatriculateActivity activity;

	MatriculateSituationClickListener(MatriculateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.hideProvinceView();
	}
	
}
