/*
 * Marks the next province pick as the school's area, and only then opens the fragment's shared
 * province popup.
 */
package com.talnora.Activity;

import android.view.View;

class ProfessionSchoolAreaClickListener implements View.OnClickListener {
	
	final ProfessionFragment frag;
	
	ProfessionSchoolAreaClickListener(ProfessionFragment frag) {
		this.frag = frag;
	}
	
	@Override
	public void onClick(View v) {
		frag.pickingCandidate = false;
		frag.showPopup();
	}
	
}
