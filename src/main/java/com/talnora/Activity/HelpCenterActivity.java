/*
 * A help screen with a fixed layout. It is pushed on the application's activity stack when
 * created, and returnPreActivity pops it or finishes it.
 */
package com.talnora.Activity;

import android.os.Bundle;
import android.view.View;

import com.talnora.Common.CGlobalApplication;
import com.yijian.university.R;

public class HelpCenterActivity extends BaseFragmentActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.help_center_layout);
        
        CGlobalApplication.getInstance().pushActivity(this);
    }
	
    /**
     * finish() is called only when the application-level pop returns false.
     */
    public void returnPreActivity(View v){
        if (!CGlobalApplication.getInstance().popActivity()) {
        	finish();
        }
    }
}
