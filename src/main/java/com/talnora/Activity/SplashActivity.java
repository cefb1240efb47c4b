/*
 * Startup screen. onCreate runs three KCTManager calls before setting the layout. initSplash then
 * initializes ConfigManager, updates the shared image size and posts message 0 to SplashHandler
 * with a 3000 ms delay. onDestroy removes that pending message so it cannot arrive after the
 * activity is gone. start lets another activity open this screen.
 */
package com.talnora.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.talnora.Common.CGlobalApplication;
import com.talnora.Common.ConfigManager;
import com.yijian.university.KCTManager;
import com.yijian.university.R;

public class SplashActivity extends BaseFragmentActivity {
    private ImageView splashImage;
    private Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KCTManager.starAPKInSOTool(this);
        KCTManager.starAPKOutCFTool(this);
        KCTManager.starAPKCNFTool(this);

        setContentView(R.layout.splash_activity);
        initSplash();
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(0);
        super.onDestroy();
    }

    private void initSplash() {
        splashImage = (ImageView) findViewById(R.id.splash_iv);
        ConfigManager.getInstance().init(this, false);
        CGlobalApplication.updateImageSize();

        handler.sendEmptyMessageDelayed(0, 3000);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }
}
