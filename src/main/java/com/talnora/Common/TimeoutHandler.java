/*
 * Runs when the version check times out. It calls onError and then onFinish once, drops the
 * callback so a late response can't reach it, and clears checking so VersionCheckCallback ignores
 * that response.
 */
package com.talnora.Common;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
    private final AppUpdater owner;

    TimeoutHandler(AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if(owner.callback != null) {
            owner.callback.onError();
            owner.callback.onFinish();
            owner.callback = null;
        }

        owner.checking = false;

        super.handleMessage(msg);
    }
}
