/*
 * Marks the next province pick as the candidate's area, and only then opens the fragment's shared
 * province popup.
 */
package com.talnora.Activity;

import android.view.View;

class ProfessionCandidateAreaClickListener implements View.OnClickListener {

	final ProfessionFragment frag;
	
	ProfessionCandidateAreaClickListener(ProfessionFragment frag) {
		this.frag = frag;
	}
	
	@Override
	public void onClick(View v) {
		frag.pickingCandidate = true;
		frag.showPopup();
	}

}
