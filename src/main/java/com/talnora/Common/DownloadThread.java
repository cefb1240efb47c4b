/*
 * Downloads the update APK over HTTP into the download directory on external storage and reports
 * the result to AppUpdater.installHandler. It sends what=1 only when the stream was read to its
 * end without cancellation. It sends what=0 on each handled failure: storage not mounted, a status
 * other than 200, an old file that can't be removed, a protocol or IO error, or cancellation. It
 * also writes owner.savePath, which installApk later uses to find the file.
 */
package com.talnora.Common;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {
    private final AppUpdater owner;
    private final String url;

    DownloadThread(AppUpdater owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    // 新版APK下载线程
    @Override
    public void run() {
        File apkFile = null;

        // 判断SD卡是否可用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdpath = Environment.getExternalStorageDirectory() + "/";
            // For an external root of /sdcard this gives /sdcard/download. It is set before any
            // message is sent, so installApk looks in the same directory.
            owner.savePath = sdpath + "download"; // 下载目标路径

            // 创建HTTP Client
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                int status = httpResponse.getStatusLine().getStatusCode();
                // HttpResponseException is a ClientProtocolException, so an error status ends in
                // the catch below, which sends what=0 and writes no file.
                if (status != HttpStatus.SC_OK) { // 错误应答不是APK
                    throw new HttpResponseException(status, httpResponse.getStatusLine().getReasonPhrase());
                }

                // 获取网络数据实体
                HttpEntity entity = httpResponse.getEntity();

                entity.getContentLength(); // 获取下载APK文件总大小 (未使用)

                int progress = 0;

                InputStream is = entity.getContent();// 获取HTTP连接的输入流
                FileOutputStream fos = null;

                if (is != null) {
                    File file = new File(owner.savePath);
                    if (!file.exists()) {
                        // mkdir creates only this last directory level; the external storage root
                        // above it already exists when mounted.
                        file.mkdir(); // 目标目录不存在，则新建目录
                    }
                    // 安装文件
                    apkFile = new File(owner.savePath, AppUpdater.apkName);

                    Log.i("appupdater", "mSavePath:" + owner.savePath);

                    // 旧的或下载未完成的APK先删除; 删除不了则报告下载失败
                    if (apkFile.exists() && !apkFile.delete()) {
                        Log.i("appupdater", "apkFile exists");

                        is.close();

                        Message mes = new Message();
                        mes.what = 0;
                        owner.installHandler.sendMessage(mes);
                        Log.i("appupdater", "apkFile exists2");
                        return;

                    }

                    // 打开目标文件，并创建文件输出流，准备写文件
                    fos = new FileOutputStream(apkFile);

                    // 以流的方式从网络资源上读取HTTP协议数据
                    byte[] buf = new byte[1024];
                    int len = 0;
                    // A 3000-byte body is read as 1024, 1024 and 952 bytes, then -1 ends the loop.
                    // A cancel leaves the loop before the next read.
                    while (!owner.cancelled) {
                        len = is.read(buf);
                        if (len == -1) // 末尾，终止循环
                            break;
                        fos.write(buf, 0, len);
                        progress += len;
                    }
                }

                if (is != null)
                    is.close();

                if (fos != null) {
                    // 将缓存中的数据写入目标文件并关闭输出流
                    fos.flush();
                    fos.close();
                }

                // Both streams are closed before what=1 is sent, so installApk sees a complete
                // file. On cancel, the partial file is deleted as well.
                if (!owner.cancelled) {
                    // 通知汇报下载更新完毕, 可以安装APK了
                    Message mes = new Message();
                    mes.what = 1;
                    owner.installHandler.sendMessage(mes);
                } else {
                    // 发送消息给Handler，通知Handler下载取消, 取消安装APK
                    Message mes = new Message();
                    mes.what = 0;
                    owner.installHandler.sendMessage(mes);
                    if (apkFile != null) {
                        if (apkFile.isFile() && apkFile.exists()) {// apkFile非空,且存在，清除该文件
                            apkFile.delete();
                        }
                    }
                }

            } catch (ClientProtocolException e) {
                // 发送消息给Handler报告网络异常
                Message mes = new Message();
                mes.what = 0;
                owner.installHandler.sendMessage(mes);
                e.printStackTrace();
            } catch (IOException e) {
                // 发送消息给Handler报告网络异常
                Message mes = new Message();
                mes.what = 0;
                owner.installHandler.sendMessage(mes);
                e.printStackTrace();
            }
        } else {
            // SD卡不可用, 通知Handler下载失败
            Message mes = new Message();
            mes.what = 0;
            owner.installHandler.sendMessage(mes);
        }
    }
}
