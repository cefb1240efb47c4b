/*
 * When a broadcast arrives while activities are open and ConfigManager exists, rechecks the
 * network against the top activity and recomputes imageSize if that check changed
 * CGlobalApplication.imageMode.
 */
package com.talnora.Common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkBroadcast extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(CGlobalApplication.getInstance().getActivityCount() > 0 && ConfigManager.getInstance() != null ) //说明APP活跃中
		{
			int oldImageMode = CGlobalApplication.imageMode;
			ConfigManager.getInstance().checkNetwork(CGlobalApplication.getInstance().getTopActivity(), true);
			
			//如果加载模式变更，不成比例的图片做相应修改
			if(oldImageMode!=CGlobalApplication.imageMode){
				CGlobalApplication.updateImageSize();
			}
		}
		
	}

}
