/*
 * Always dismisses the progress dialog first. It installs the APK only for what == 1; any other
 * value ends the update without a message to the user.
 */
package com.talnora.Common;

import android.os.Handler;
import android.os.Message;

class InstallHandler extends Handler {
    private final AppUpdater owner;

    InstallHandler(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // 收到消息后将下载对话框取消
        owner.progressDialog.dismiss();// 先关闭对话框, 再安装APK
        if (msg.what == 1)
        {
            // 安装APK
            owner.installApk();
        }
        super.handleMessage(msg);
    }
}
