/*
 * Click handler for the pop-up's close button. It hides the province layer of the fragment it was
 * built with.
 */
package com.talnora.Activity;

import android.view.View;

class ClosePopClickListener implements View.OnClickListener {

    final AdvancedSearchFragment fragment;

    ClosePopClickListener(AdvancedSearchFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hidePopup();
    }
}
