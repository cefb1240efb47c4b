/*
 * Cancel button of the download progress dialog: closes it and sets the AppUpdater cancelled flag
 * through the DownloadClickListener that owns this listener.
 */
package com.talnora.Common;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    private final DownloadClickListener owner;

    CancelClickListener(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();// 关闭对话框
        owner.owner.cancelled = true; // ‘取消’下载标志
    }
}
