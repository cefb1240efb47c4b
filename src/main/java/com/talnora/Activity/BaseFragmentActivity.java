/*
 * A base activity that the app's screens extend so that they share lifecycle hooks. onCreate makes
 * one library call for each activity. onResume and onPause call the f_2 helpers: by class simple
 * name for pages that are not the main page, and by activity instance for every page. Subclasses
 * choose the name-based path by setting isMainPage before their lifecycle reaches onResume. The
 * class also offers a standalone check of whether this app's process is in the foreground.
 */
package com.talnora.Activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.b.f_2;

import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * When true, the name-based calls in onResume and onPause are skipped, and only the
     * instance-based ones run.
     */
    protected boolean isMainPage = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	com.umeng.message.g.a(this).i();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause make the name-based calls only for non-main pages, whose fragments
        // report themselves. Subclasses must set isMainPage before onResume.
        if(!isMainPage){
        	f_2.a(this.getClass().getSimpleName());    
        }
        f_2.b(this); 
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if(!isMainPage){
        	f_2.b(this.getClass().getSimpleName()); 
        }
        f_2.a(this); 
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    /**
     * Compares each running process's name with this app's package name, and returns true only for
     * a match whose importance is IMPORTANCE_FOREGROUND. A null process list, or no such process,
     * gives false.
     */
    public boolean isAppInForeground() {  
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);  
        String packageName = getApplicationContext().getPackageName();  
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();  
        if (appProcesses == null)  
            return false;  
  
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {  
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  
                return true;  
            }  
        }  
        return false;  
    } 
}
