/*
 * Closes the province popup of its IntelligentFragment by calling hidePopup on each click.
 */
package com.talnora.Activity;

import android.view.View;

class IntelligentClosePopupListener implements View.OnClickListener {
	
	final IntelligentFragment frag;
	
	IntelligentClosePopupListener(IntelligentFragment frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		frag.hidePopup();
	}
	
}
