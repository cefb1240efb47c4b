/*
 * Click handler for the candidate province button. It sets selectingCandidateArea so the next list
 * pick fills the candidate side, then shows the pop-up.
 */
package com.talnora.Activity;

import android.view.View;

class ShowPopClickListener implements View.OnClickListener {

    final AdvancedSearchFragment fragment;

    ShowPopClickListener(AdvancedSearchFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onClick(View v) {
        // 设置标识位
        fragment.selectingCandidateArea = true;

        // 根据标识位显示列表框
        fragment.showPopup();
    }
}
