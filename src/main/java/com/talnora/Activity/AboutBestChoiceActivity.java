/*
 * A screen that shows a fixed layout, registers itself on the application's activity stack when
 * created, and leaves through returnPreActivity.
 */
package com.talnora.Activity;

import android.os.Bundle;
import android.view.View;

import com.talnora.Common.CGlobalApplication;
import com.yijian.university.R;

public class AboutBestChoiceActivity  extends BaseFragmentActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.about_app_layout);
        
        CGlobalApplication.getInstance().pushActivity(this);
    }
	
    /**
     * Tries the application's own stack pop first, and closes this activity directly only when
     * that pop reports false.
     */
    public void returnPreActivity(View v){
        if (!CGlobalApplication.getInstance().popActivity()) {
        	finish();
        }
    }
}
