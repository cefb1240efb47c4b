/*
 * Checks app-wide helpers under Robolectric: image loader setup, RandomUtil, DbExecutor,
 * LogWriter, the activity stack kept by CGlobalApplication, and its size and time helpers. Each
 * test calls a helper directly and asserts on the values it returns or the files it leaves,
 * starting from statics reset by AppTestSupport.
 */
package com.talnora.Common;

import android.app.Activity;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.talnora.Activity.AboutBestChoiceActivity;
import com.talnora.Activity.HelpCenterActivity;
import com.talnora.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CommonHelpersTest extends AppTestSupport {

	@Test
	public void imageLoaderIsSetUpOnTheCacheDirectory() {
		CGlobalApplication app = (CGlobalApplication) RuntimeEnvironment.getApplication();
		// initImageLoader is called again on the running application. The loader and
		// CGlobalApplication.cacheDirectory must both end up on StorageUtils' cache directory.
		app.initImageLoader(app);
		assertTrue(ImageLoader.getInstance().isInited());
		assertEquals(StorageUtils.getCacheDirectory(app), CGlobalApplication.cacheDirectory);
		// A cached file for any URL lands directly in cacheDirectory, not in a subfolder.
		assertEquals(CGlobalApplication.cacheDirectory, ImageLoader.getInstance().getDiscCache().get("http://app.example/a.png").getParentFile());
	}

	@Test
	public void partialShuffleCopyTakesDistinctElementsOrRefuses() {
		int[] array = { 1, 2, 3, 4, 5, 6 };
		// partialShuffleCopy works in place: the picks are swapped to the array's end and returned
		// last first. So copy[0] is array[5], copy[1] is array[4], and the array still holds the
		// same six values.
		int[] copy = RandomUtil.partialShuffleCopy(array, 2);
		assertEquals(2, copy.length);
		assertTrue(copy[0] != copy[1]);
		int[] sorted = array.clone();
		Arrays.sort(sorted);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, sorted);
		assertEquals(copy[0], array[5]);
		assertEquals(copy[1], array[4]);
		// A count above the length (7 of 6) or below zero returns null.
		assertNull(RandomUtil.partialShuffleCopy(array, 7));
		assertNull(RandomUtil.partialShuffleCopy(array, -1));
		int[] all = RandomUtil.shuffle(new int[] { 1, 2, 3, 4, 5, 6 });
		Arrays.sort(all);
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6 }, all);
		assertNull(RandomUtil.randomStringFrom("", 3));
		assertEquals(4, RandomUtil.randomDigits(4).length());
	}

	@Test
	public void dbExecutorReportsFailures() {
		DbExecutor executor = new DbExecutor(RuntimeEnvironment.getApplication());
		// A missing table makes executeUpdate return false and executeQuery return null rather
		// than throw. An insert into tbprovince returns true.
		assertFalse(executor.executeUpdate("insert into nowhere values (1)"));
		assertNull(executor.executeQuery("select * from nowhere"));
		assertTrue(executor.executeUpdate("insert into tbprovince (name,code) values ('测试','990000')"));
	}

	@Test
	public void logWriterAppendsTimedLines() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The log's folder is fixed at /sdcard/GSXLOG/; what the test makes there it removes.
		File sdcard = new File("/sdcard");
		File folder = new File(sdcard, "GSXLOG");
		File log = new File(folder, "log.txt");
		// mkdir returns true only if this call created /sdcard, and folder.exists() is read before
		// any writing. The finally block therefore removes only what the test made.
		boolean madeSdcard = sdcard.mkdir();
		boolean madeFolder = !folder.exists();
		// The length before writing (0 when there is no file) marks where this test's lines begin,
		// so earlier log content is skipped.
		long before = log.length();
		try {
			LogWriter.getInstance().writeLog("first");
			LogWriter.getInstance().writeLog("second");
			byte[] added = new byte[(int) (log.length() - before)];
			try (RandomAccessFile file = new RandomAccessFile(log, "r")) {
				file.seek(before);
				file.readFully(added);
			}
			String text = new String(added, Charset.defaultCharset());
			// Each line is a yyyy-MM-dd HH:mm:ss stamp, a colon, the text and CRLF. The bytes are
			// decoded with the default charset.
			assertTrue(text, text.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:first\r\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:second\r\n"));
		} finally {
			if (madeFolder) {
				Files.deleteIfExists(log.toPath());
				Files.deleteIfExists(folder.toPath());
			}
			if (madeSdcard) {
				Files.deleteIfExists(sdcard.toPath());
			}
		}
	}

	@Test
	public void activityStackPopsTheTopAndFinishesIt() {
		CGlobalApplication app = CGlobalApplication.getInstance();
		Activity about = Robolectric.buildActivity(AboutBestChoiceActivity.class).setup().get();
		Activity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
		// Only the two activities built here are on the stack, and the top is the last one built.
		assertEquals(2, app.getActivityCount());
		assertSame(help, app.getTopActivity());
		assertSame(about, app.getSecondTopActivity());
		// Index 2 is past the end of a two-entry stack, so it returns null.
		assertNull(app.getActivity(2));

		// popActivity removes the top and finishes it. With one entry left there is no second top.
		assertTrue(app.popActivity());
		assertTrue(help.isFinishing());
		assertNull(app.getSecondTopActivity());
		// Finishing the remaining activity takes it off the stack: popActivity then finds nothing
		// and returns false, and the count is 0.
		about.finish();
		assertFalse(app.popActivity());
		assertEquals(0, app.getActivityCount());
	}

	@Test
	public void timeAndSizeHelpers() throws Exception {
		File folder = Files.createTempDirectory("size").toFile();
		new File(folder, "inner").mkdir();
		// 1,000,000 + 48,576 bytes is 1,048,576, exactly 1 MB, with the nested file counted. So
		// the size is recursive and given in MB. With b emptied, 1,000,000 / 1,048,576 ≈ 0.954 is
		// reported as 0.95, kept to two decimals.
		Files.write(new File(folder, "a").toPath(), new byte[1000000]);
		Files.write(new File(folder, "inner/b").toPath(), new byte[48576]);
		assertEquals(1.0, CGlobalApplication.getDirectorySize(folder), 0.0);
		Files.write(new File(folder, "inner/b").toPath(), new byte[0]);
		assertEquals(0.95, CGlobalApplication.getDirectorySize(folder), 0.0);

		assertTrue(CGlobalApplication.getCurrentTimeText().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// The end of today is the next local midnight: later than now, no more than 24 hours
		// ahead, and at 00:00:00.
		long end = CGlobalApplication.getTodayEndMillis();
		long now = System.currentTimeMillis();
		assertTrue(end > now && end <= now + 24L * 3600 * 1000);
		Calendar midnight = Calendar.getInstance();
		midnight.setTimeInMillis(end);
		assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE) + midnight.get(Calendar.SECOND));
	}
}
