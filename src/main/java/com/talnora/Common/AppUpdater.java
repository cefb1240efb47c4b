/*
 * Checks a remote service for a newer version of the app, asks the user whether to update,
 * downloads the APK on a background thread, checks its signature and opens the system installer.
 * checkUpdate stores the context and callback, queues a timeout message and sends the request.
 * VersionCheckCallback either fills the latest-version fields or reports an error. Whichever comes
 * first, the response or the timeout, clears checking, so the other is then ignored. Accepting the
 * update dialog goes through DownloadClickListener to startDownload. DownloadThread sets savePath
 * and posts to installHandler, which calls installApk on success. Fields are package-private so
 * these helper classes can share this state through the single instance.
 */
package com.talnora.Common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdater {

	String latestVersionName;
    int latestVersionCode;
    String downloadUrl;
    public static String apkName = "homeapp.apk";

	ProgressDialog progressDialog;
    String savePath;
    /**
     * Set by CancelClickListener and polled by DownloadThread before each read, so cancelling
     * stops the download between chunks.
     */
    boolean cancelled = false;

	public static interface UpdateCallback
	{
		public void onError();
		public void onFinish();
	}

	UpdateCallback callback = null;
	
    Context context;
    
    boolean checking = false;
    
	public static AppUpdater instance = null;
	
	public static AppUpdater getInstance()
	{
		if(instance == null)
			instance = new AppUpdater();
		return instance;
	}

	/**
	 * Both handlers bind to the Looper of the thread that builds AppUpdater, so messages sent from
	 * DownloadThread are handled there, where dialogs can be touched.
	 */
	Handler installHandler = new InstallHandler(this);
	
    Handler timeoutHandler = new TimeoutHandler(this);
    
	/**
	 * 外部检查版本更新接口; 有新版本时提示用户是否更新.
	 * 
	 * @param context
	 * @param bManual
	 *            true:手动检查; false:后台自动检查;
	 * @param callback
	 */
	public void checkUpdate(final Context context, final boolean bManual, final UpdateCallback callback) {
		this.context = context;
		this.callback = callback;

		checking = true;

        // Message 0 fires after the request timeout unless VersionCheckCallback removes it when
        // the response arrives.
        timeoutHandler.sendEmptyMessageDelayed(0, CGlobalApplication.requestTimeout);

		// HTTP_GET请求
		String url = "http://phone.update-service.example/?a=getPhoneVersion&m=doPhoneReq";
        HttpUtil.get(url, new VersionCheckCallback(this, bManual));
	}
	
	/**
	 * 显示当前软件版本已是最新版的提示窗
	 */
	public void showLatestDialog() {
		String strTips = "当前版本:" + latestVersionName + "已是最新版,无需更新!";
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件更新");
		builder.setMessage(strTips);
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}
	
	/**
	 * 检查到有新版本时,显示是否更新的对话框
	 */
	public void showUpdateDialog() {
		String strTips = "检测到新版本:" + latestVersionName + ", 是否更新?";
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件更新");
		builder.setMessage(strTips);
		builder.setPositiveButton("更新", new DownloadClickListener(this));
		builder.setNegativeButton("暂不更新", null);
		builder.create().show();
	}
	
	// 新建DownloadThread线程，并启动线程，下载更新的新版本APK安装文件
	void startDownload(String downloadUrl) {
		// 弹出下载进度对话框
		progressDialog.show();
		// 新建下载线程
		DownloadThread downloadThread = new DownloadThread(this, downloadUrl);
		// 启动下载线程
		downloadThread.start();
	}
	
	// 安装新版APK
	void installApk() {
		// 取得apkFile
		File apkfile = new File(savePath, apkName);
		if (apkfile.exists()) {
			// A mismatched file is deleted so it can't be picked up later, and the user gets no
			// installer.
			if (!hasMatchingSignature(apkfile)) {
				apkfile.delete();
				return;
			}
			SharedPrefs.setString("launch_guide", "");
			// 启动安装界面
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Needed because context may not be an Activity, and starting an activity from another
			// kind of context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	// APK须与当前应用包名一致且签名相同
	private boolean hasMatchingSignature(File apkFile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || installed == null || archive.signatures == null || installed.signatures == null
					|| archive.signatures.length == 0 || !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public Handler getTimeoutHandler() {
		return timeoutHandler;
	}

	public void setTimeoutHandler(Handler timeoutHandler) {
		this.timeoutHandler = timeoutHandler;
	}
    
}
