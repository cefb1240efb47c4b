/*
 * Appends timestamped lines to log.txt under /sdcard/GSXLOG/, using one lazily created shared
 * instance. Each writeLog call checks that external storage is mounted, creates the folder and
 * file if needed, writes "time:content" plus CRLF at the end of the file, and closes it.
 */
package com.talnora.Common;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;

public class LogWriter {
	
	public static LogWriter instance = null;
	
	public static LogWriter getInstance() {
		if (instance == null) {
			instance = new LogWriter();
		}
		return instance;
	}
	
	@SuppressLint("SdCardPath")
	public void writeLog(String content){
		String timeStr = CGlobalApplication.getCurrentTimeText();
		//log.txt为生成的日志文件
		String path = "/sdcard/GSXLOG/";
		String info = timeStr + ":" + content + "\r\n";
		
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			try{
				// 创建文件夹
				File file = new File(path);
				File logFile = new File(path + "log.txt");
				
				if (!file.exists()) {
					file.mkdir();
				}
				
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
				RandomAccessFile raf = new RandomAccessFile(logFile,"rw");
				try {
					raf.seek(logFile.length());
					raf.write(info.getBytes());
				} finally {
					raf.close();
				}
			} catch (Exception ex) {}
		}
	}
}
