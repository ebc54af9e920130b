/*
 * Downloads a game APK over HTTP into the zjd folder on external storage, reports progress to
 * HelperAndroid.mHandler as it goes, then opens the system package installer on the finished file.
 * gameUrl maps a numeric game id to its download address and sets gameName as a side effect.
 * downLoadGame uses the same id to name the file zjd_<id>.apk. Progress and completion travel as
 * Message objects whose what codes are the constants declared here, and the last reported
 * percentage is kept in HelperAndroid.percent. downLoadGame blocks on network I/O, so it must run
 * off the main thread.
 */
package game.com.zjdsdh.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import game.com.zjdsdh.Helper;
import game.com.zjdsdh.HelperAndroid;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DownLoadUtils {

	static DecimalFormat df;
	/**
	 * Content length of the current download in bytes, overwritten by each downLoadGame call; it
	 * is the denominator of the percentage.
	 */
	public static int total = 0;// 总的的包大小
	public static int down_progress = 0;// 现在下载了的量
	/**
	 * Handler what codes: downLoadGame posts Update_Down_Dialog with the integer percent in obj,
	 * and posts DISMISS_ProgressDialog when it finishes or fails.
	 */
	public static final int SHOW_ProgressDialog = 5;// 显示Dialog
	public static final int Update_Down_Dialog = 6;// 更新下载提示
	public static final int updateSDHGame = 7;
	public static final int DISMISS_ProgressDialog = 8;
	URL url;
	String openPath = Environment.getExternalStorageDirectory() + "/zjd/";
	private File file;
	/**
	 * Display name set by gameUrl, or null after an unknown id.
	 */
	public static String gameName = "";

	public static void downLoadGame(int id, String gameUrl) {
		InputStream is = null;
		FileOutputStream fos = null;
		BufferedInputStream bis = null;
		HttpURLConnection conn = null;
		String openPath = Environment.getExternalStorageDirectory() + "/zjd/";
		File oldApkFile;
		try {
			// The target path is fixed per id, so a new download replaces any earlier
			// zjd_<id>.apk.
			oldApkFile = new File(openPath, "zjd_" + id + ".apk");
			File apkFile;
			if (!oldApkFile.exists()) {
				// mkdir returns false without error when the folder already exists, so each branch
				// can call it unconditionally.
				File folder = new File(openPath);
				folder.mkdir();
				apkFile = new File(folder, "zjd_" + id + ".apk");
				apkFile.createNewFile();
			} else if (id == 7) {
				oldApkFile.delete();
				File folder = new File(openPath);
				folder.mkdir();
				apkFile = new File(folder, "zjd_" + id + ".apk");
				apkFile.createNewFile();
			} else {
				Log.e("file","exists");
				oldApkFile.delete();
				File folder = new File(openPath);
				folder.mkdir();
				// No createNewFile here, because the FileOutputStream opened below creates the
				// file anyway.
				apkFile = new File(folder, "zjd_" + id + ".apk");
			}

			URL url = new URL(gameUrl);
			conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();
			fos = new FileOutputStream(apkFile);
			bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			float cur = 0;
			int NewPer = 0;
			// getContentLength returns -1 when the server sends no length.
			total = conn.getContentLength();
			Log.e("", "apk大小为" + total / 1024 / 1024 + "MB");
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				cur = cur + len;
				// Example: with total 2,000,000 and cur 40,960, the ratio is 0.02048, times 100
				// gives 2.048, and the int cast gives 2.
				NewPer = (int) (cur / total * 100);
				// A message goes out only when the new percent is exactly one above the last
				// reported value, so each whole percent is posted once. This relies on
				// HelperAndroid.percent being reset before each download; a leftover 100 would
				// suppress every update.
				if (NewPer - HelperAndroid.percent == 1) {
					HelperAndroid.percent = NewPer;
					Message msg = HelperAndroid.mHandler.obtainMessage();
					msg.what = Update_Down_Dialog;
					msg.obj = NewPer;
					HelperAndroid.mHandler.sendMessage(msg);
					Log.e("DownLoadUtils", "游戏下载了百分之"+NewPer);
				}
				try {
					Thread.sleep(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Reached after the stream ends: download state is cleared through
			// Helper.cannelDowload and the progress dialog is dismissed before the installer
			// opens.
			if (len == -1) {
				Helper.cannelDowload();
				Message msg = HelperAndroid.mHandler.obtainMessage();
				msg.what = DISMISS_ProgressDialog;
				HelperAndroid.mHandler.sendMessage(msg);
				Log.e("下载完成。。。", "隐藏下载进度条");
			}
			Log.e("华丽的分割线", "...................................................");
			// Opens the saved file in the system installer through an ACTION_VIEW intent with the
			// APK MIME type, started from the Cocos2dx activity context.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			Cocos2dxActivity.getContext().startActivity(i);
			Log.e("gc", ".....gc....");
			System.gc();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Both failure paths call downLoadFailed, which deletes the partial file and dismisses
			// the dialog.
			downLoadFailed(new File(openPath, "zjd_" + id + ".apk"));
		} catch (IOException e) {
			e.printStackTrace();
			downLoadFailed(new File(openPath, "zjd_" + id + ".apk"));
		} finally {
			// Streams are closed on success and failure alike, and the connection is released
			// afterwards.
			try {
				if (is != null) {
					is.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

	// 下载失败：删除未下完的包，隐藏下载进度条，通知游戏
	private static void downLoadFailed(File file) {
		file.delete();
		Message msg = HelperAndroid.mHandler.obtainMessage();
		msg.what = DISMISS_ProgressDialog;
		HelperAndroid.mHandler.sendMessage(msg);
		Helper.cannelDowload();
	}

	/**
	 * Returns the download address for game ids 1 to 7 and stores the matching display name in
	 * gameName; any other id yields null for both. Id 5 points to a portal download script instead
	 * of a direct APK path.
	 */
	public static String gameUrl(int id) {
		String url_game = null;
		gameName = null;
		switch (id) {
		case 1:
			// 斗地主
			url_game = "http://download.gamecdn.example/android/hl/sdh/zjd_ddz.apk";
			gameName = "紫金岛斗地主";
			break;
		case 2:
			// 跑胡子
			url_game = "http://download.gamecdn.example/android/hl/sdh/zjd_phz.apk";
			gameName = "紫金岛跑胡子";
			break;
		case 3:
			// 长沙麻将
			url_game = "http://download.gamecdn.example/android/hl/sdh/zjd_csmj.apk";
			gameName = "紫金岛长沙麻将";
			break;
		case 4:
			// 炸金花
			url_game = "http://download.gamecdn.example/android/hl/sdh/zjd_zjh.apk";
			gameName = "紫金岛心战";
			break;
		case 5:
			// 三打哈
			url_game = "http://www.gameportal.example/download.asp?id=13001";
			gameName = "紫金岛三打哈";
			break;
		case 6:
			// 跑到快
			url_game = "http://download.gamecdn.example/android/hl/sdh/zjd_pdk.apk";
			gameName = "紫金岛跑到快";
			break;
		case 7:
			// 飞艇英雄
			url_game = "http://download.gamecdn.example/android/hl/sdh/zjd_ftxy.apk";
			gameName = "飞艇英雄";
			break;
		default:
			url_game = null;
			break;
		}
		return url_game;
	}

}
