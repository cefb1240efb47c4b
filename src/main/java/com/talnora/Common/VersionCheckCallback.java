/*
 * Handles the version-check response for AppUpdater. Both paths act only while owner.checking is
 * true, so a response that arrives after TimeoutHandler fired is dropped. Both also remove the
 * pending timeout message. A valid response stores the version data and finishes the callback,
 * then shows the update prompt or, for a manual check only, the up-to-date notice. Incomplete data
 * or a JSON error goes to onFailure.
 */
package com.talnora.Common;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback implements HttpUtil.JsonResponseCallback {
    private final AppUpdater owner;
    /**
     * The bManual flag from checkUpdate; it only matters when no newer version exists.
     */
    private final boolean showLatestTip;

    VersionCheckCallback(AppUpdater owner, boolean showLatestTip) {
        this.owner = owner;
        this.showLatestTip = showLatestTip;
    }

    @Override
    public void onFailure(Throwable error, JSONObject jsonObject) {
        if (owner.checking) {
            owner.timeoutHandler.removeMessages(0);
            if (owner.callback != null) {
                owner.callback.onError();
                owner.callback.onFinish();
                owner.callback = null;
            }
            owner.checking = false;
        }
    }

    @Override
    public void onSuccess(int statusCode, JSONObject jsonObject) {
        if (owner.checking) {
            owner.timeoutHandler.removeMessages(0);
            try {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String versionName = dataObject.getString("versionname");
                int versionCode = dataObject.getInt("versioncode");
                String downloadUrl = dataObject.getString("download_url");

                // Empty strings, the literal text "null" and a version code of zero or less all
                // count as invalid; versioncode 0, for example, goes to onFailure.
                if (versionName != null && !versionName.equals("")
                        && !versionName.equals("null") && downloadUrl != null
                        && !downloadUrl.equals("")
                        && !downloadUrl.equals("null") && versionCode > 0) {
                    owner.latestVersionCode = versionCode;
                    owner.latestVersionName = versionName;
                    owner.downloadUrl = downloadUrl;

                    if(owner.callback != null) {
                        owner.callback.onFinish();
                        owner.callback = null;
                    }
                    owner.checking = false;

                    // With a local versionCode of 5 and a server value of 6, the update dialog
                    // opens. With 6 and 6, the up-to-date notice shows only for a manual check.
                    if (CGlobalApplication.versionCode < owner.latestVersionCode)// 需要进行版本更新的判断
                    {
                        owner.showUpdateDialog();
                    }
                    else// 当前版本已是最新版本
                    {
                        if (showLatestTip == true)
                            owner.showLatestDialog();// 若检查更新是用户手动，则提示用户当前版本已是最新版本；否则（用户自动检查更新），不提示任何信息
                    }
                } else {
                    // checking is still true in this branch, so onFailure reports the error and
                    // clears it.
                    onFailure(null, jsonObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                onFailure(e, jsonObject);
            }
        }
    }
}
