/*
 * Closes the province popup of its ProfessionFragment by calling hidePopup on each click.
 */
package com.talnora.Activity;

import android.view.View;

class ProfessionClosePopupListener implements View.OnClickListener {

	final ProfessionFragment frag;
	
	ProfessionClosePopupListener(ProfessionFragment frag) {
		this.frag = frag;
	}
	
	@Override
	public void onClick(View v) {
		frag.hidePopup();
	}

}
