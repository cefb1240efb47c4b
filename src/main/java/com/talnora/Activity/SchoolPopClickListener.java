/*
 * Click handler for the school province button. It clears selectingCandidateArea so the next list
 * pick fills the school side, then shows the pop-up.
 */
package com.talnora.Activity;

import android.view.View;

class SchoolPopClickListener implements View.OnClickListener {
    final AdvancedSearchFragment fragment;

    SchoolPopClickListener(AdvancedSearchFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onClick(View v) {
        // 设置标识位
        fragment.selectingCandidateArea = false;

        // 弹出选择框
        fragment.showPopup();
    }
}
