/*
 * Runs when the user accepts the update. It builds a new cancelable spinner ProgressDialog on the
 * AppUpdater, adds a cancel button and starts the download from the stored downloadUrl. The dialog
 * must be assigned first, because startDownload shows it and InstallHandler later dismisses it.
 */
package com.talnora.Common;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final AppUpdater owner;

    DownloadClickListener(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.progressDialog = new ProgressDialog(owner.context);// 构造软件下载对话框
        owner.progressDialog.setTitle("正在下载");
        owner.progressDialog.setMessage("请稍候...");
        owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条风格
        owner.progressDialog.setCancelable(true);
        owner.progressDialog.setButton("取消", new CancelClickListener(this));

        // 新建下载线程，开始从DownloadUrl使用HTTP下载新版APK安装文件
        owner.startDownload(owner.downloadUrl);
    }
}
