/*
 * Keeps app-wide state in static fields and manages a stack of open activities. onCreate fills the
 * screen size, density and package version fields through initScreenInfo, which also sets the
 * instance returned by getInstance, so getInstance gives null before that. Other code reads these
 * fields, builds the province list with addProvince, sets up the image loader and derives
 * imageSize from imageMode and imageLevel. Activities are pushed in the order they open, and
 * popActivity and exitApp finish them starting from the newest.
 */
package com.talnora.Common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.talnora.listing.Province;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.b.f_2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * @category 全局的applicaiton, 用来维护activity的生命周期
 */
public class CGlobalApplication extends Application {
	private static CGlobalApplication instance;
	public static int screenWidth;
	public static int screenHeight;
	public static int screenDensity;
	public static File cacheDirectory;
	public static int versionCode = 0;
	public static String versionName = "";
	public static String packageName = "";
	
	public static Boolean flag = false;
	public static long requestTimeout = 15 * 1000;

	// 时间单位毫秒
	public static long cacheExpiry = 40 * 60 * 1000; // 40分钟
	public static int imageMode = 0;
	public static int imageLevel = 0;
	public static String imageSize = "160*160";
	
	/**
	 * 5 × 1024 × 1024 = 5,242,880 bytes, the total disk cache cap passed to
	 * TotalSizeLimitedDiscCache.
	 */
	public static int maxCacheBytes = 5 * 1024 * 1024;

	public static List<Province> provinces = new ArrayList<Province>();
	
	public static long getTodayEndMillis(){
		// Setting HOUR_OF_DAY to 24 relies on the lenient Calendar rolling over, so the result is
		// the midnight that starts the next day: a call at 15:30 returns the following day's
		// 00:00:00.000 in local time.
		Calendar startDate = Calendar.getInstance();
		startDate.set(Calendar.HOUR_OF_DAY, 24);
		startDate.set(Calendar.SECOND, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.MILLISECOND, 0);
		
		return startDate.getTimeInMillis();
	}

	public static void addProvince(String provinceName,String provinceCode){
		Province province = new Province();
		province.setName(provinceName);
		province.setCode(provinceCode);
		// sortOrder is the list size before the add, so provinces get 0, 1, 2 in insertion order;
		// duplicates are not checked.
		province.setSortOrder(provinces.size());
		provinces.add(province);
	}
	
	public void initImageLoader(Context context){
		File cacheDir = StorageUtils.getCacheDirectory(context);
		cacheDirectory = cacheDir;
		// Uses three download threads at priority 3, keeps one cached size per image in memory,
		// names disk files by MD5 within maxCacheBytes, and loads LIFO so the most recently
		// requested image goes first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPoolSize(3)
			.threadPriority(3)
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.discCache(new TotalSizeLimitedDiscCache(cacheDir,maxCacheBytes))
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp(设备独立像素)
	 */
	public static int pxToDp(Context context , float pxValue){
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest value: 101 px at density 2.0 gives
		// 50.5 + 0.5 = 51 dp.
		return (int)(pxValue / scale + 0.5F);
	}
	
	/**
	 * 根据手机的分辨率从 dp（设备独立像素） 的单位 转成为 px(像素)
	 */
	public static int dpToPx(Context context, int dipValue){
		final float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding in the other direction: 10 dp at density 1.5 gives 15.0 + 0.5,
		// which the cast turns into 15 px.
		return (int) (dipValue * scale + 0.5f);
	}
	
	/**
	 * get direct size
	 * @param file
	 * @throws Exception 
	 */
	public static double getDirectorySize(File file) throws Exception{
		// Sums file lengths in bytes, nested folders included, then reports megabytes rounded to
		// two decimals. A folder of 1,000,000 bytes gives 0.95.
		double size = getDirectoryBytes(file);
		//MB
        size = size/ (1024*1024);
        //保留两位小数
        size = Math.round(size * 100) / 100.0;
		return size;
	}

	private static double getDirectoryBytes(File file) {
		double size=0;  
		File[] flist = file.listFiles();
		// Recurses into each subfolder and adds every plain file's length, so the total covers the
		// whole tree in bytes.
		for (int i = 0; i < flist.length; i++) { 
			if (flist[i].isDirectory()) { 
				size = size + getDirectoryBytes(flist[i]);	
			} 
			else { 
				size = size + flist[i].length(); 
		
			} 
		}
		return size;
	}
	

	
	/**
	 * generator time string
	 */
	public static String getCurrentTimeText(){
		Calendar cal = Calendar.getInstance();
		StringBuffer timeText = new StringBuffer();
		// The "00" pattern pads single-digit parts, so five minutes past nine reads 09:05; the
		// result has the shape yyyy-MM-dd HH:mm:ss.
		DecimalFormat twoDigits = new DecimalFormat("00");  
		timeText.append(String.valueOf(cal.get(Calendar.YEAR)));
		timeText.append("-");
		// Calendar.MONTH 从0开始
		timeText.append(twoDigits.format(cal.get(Calendar.MONTH) + 1));
		timeText.append("-");
		timeText.append(twoDigits.format(cal.get(Calendar.DAY_OF_MONTH)));
		timeText.append(" ");
		timeText.append(twoDigits.format(cal.get(Calendar.HOUR_OF_DAY)));
		timeText.append(":");
		timeText.append(twoDigits.format(cal.get(Calendar.MINUTE)));
		timeText.append(":");
		timeText.append(twoDigits.format(cal.get(Calendar.SECOND)));
		
		return timeText.toString();
	}

	/**
	 * 因图片加载时有指定尺寸，这里单独写方法个性化
	 */
	public static void updateImageSize(){
		// imageMode 1 picks from the larger set 360, 240, 160, and any other mode picks from 160,
		// 120, 80. Levels 0 to 2 map in that order, and any other level falls back to the largest
		// size of its set.
		if (imageMode == 1) {
			switch (imageLevel) {
			case 0: // 高配
				imageSize = "360x360";
				break;
			case 1: // 中配
				imageSize = "240x240";
				break;
			case 2: // 低配
				imageSize = "160x160";
				break;
			default:
				imageSize = "360x360";
				break;
			}
		} else {
			switch (imageLevel) {
			case 0: // 高配
				imageSize = "160x160";
				break;
			case 1: // 中配
				imageSize = "120x120";
				break;
			case 2: // 低配
				imageSize = "80x80";
				break;
			default:
				imageSize = "160x160";
				break;
			}
		}
	}

	/**
	 * Holds open activities in push order; the last element is the top.
	 */
	private LinkedList<Activity> activityStack = new LinkedList<Activity>();
	
	public static CGlobalApplication getInstance() {
		return instance;
	}

	public void initScreenInfo(){
		// instance is assigned here rather than in a field initializer, so getInstance only
		// returns a value once onCreate has run.
		instance = this;
		DisplayMetrics dm = this.getApplicationContext().getResources().getDisplayMetrics();
		CGlobalApplication.screenWidth = dm.widthPixels;
		CGlobalApplication.screenHeight = dm.heightPixels;
		CGlobalApplication.screenDensity = dm.densityDpi;

		try {
			PackageInfo pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			CGlobalApplication.versionCode = pinfo.versionCode;
			CGlobalApplication.versionName = pinfo.versionName;
			CGlobalApplication.packageName = pinfo.packageName;
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		f_2.d(false);
		this.initScreenInfo();
	}

	public static void resetFlag() {
		flag = false;
	}

	public boolean pushActivity(Activity activity) {
		if (activityStack == null) {
			return false;
		}
		return activityStack.add(activity);
	}

	public boolean popActivity() {
		if (activityStack == null) {
			return false;
		}
		Activity activity = activityStack.removeLast();
		// An activity that is already finishing is removed without a second finish call, and the
		// method then returns false.
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
			return true;
		}
		return false;
	}

	public int getActivityCount() {
		if (activityStack == null) {
			return 0;
		}
		return activityStack.size();
	}

	public Activity getActivity(int index) {
		if (activityStack == null || index < 0 || index >= activityStack.size()) {
			return null;
		}
		return activityStack.get(index);
	}

	public Activity getTopActivity() {
		if (activityStack != null) {
			return activityStack.getLast();
		}
		return null;
	}

	public Activity getSecondTopActivity() {
		if (activityStack == null) {
			return null;
		}
		// getActivity's bounds check turns a stack of fewer than two entries into null.
		return getActivity(activityStack.size() - 2);
	}

	public boolean exitApp() {
		if (activityStack == null) {
			return false;
		}
		int count = activityStack.size();
		// count is read once before popping, since each popActivity call shrinks the stack.
		for (int i = 0; i < count; i++) {
			popActivity();
		}
		// Once every activity has been finished, the process is ended with status 0.
		System.exit(0);
		return true;
	}
}
