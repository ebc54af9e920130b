/*
 * Static entry points that either post to the Game Handler saved by init or act directly through
 * the Cocos2d-x context. They start payments by recharge type, open web pages, confirm and run
 * game downloads, launch or detect sibling apps by numeric game id, open the dialer, feedback and
 * version checks. Payment amount, order and user id go into static fields before the message is
 * posted, and the handler reads them when it runs. init must be called before any method that uses
 * mHandler.
 */
package game.com.zjdsdh;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import game.com.zjdsdh.recharge.RechargeMethod;
import game.com.zjdsdh.util.DownLoadUtils;
import game.com.zjdsdh.util.UMengUtils;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HelperAndroid {

	/**
	 * These message codes are shared with Game's handler, and code 0 selects the IGOP payment
	 * path.
	 */
	public static final int ShowZHIYIFU = 1;
	public static final int ShowZHIFUBAO = 2;
	public static Handler mHandler;
	/**
	 * Written by sdhRecharge on the caller's thread and read by the handler on the main thread.
	 */
	public static int payMoney = 0;
	public static String rechargeOrder ="";
	
	public static int uID = 0;//用户ID
	public static String updateUrl="";
	public static int percent = 0;
	public static String order_IGOP="";
	public static void init(Handler handler,Activity context){
		Log.i("HelperRecharge", "init");
		mHandler = handler;
		
	}
	
	/**
	 * Parses yuan, userID and rechargeType in that order, so any non-numeric value throws
	 * NumberFormatException before a message is posted. Type 1 posts code 0, types 2 and 3 post
	 * ShowZHIYIFU, type 4 posts ShowZHIFUBAO, and other types post nothing. For example ("3",
	 * "A1", "6", "42") sets payMoney 6 and posts ShowZHIYIFU.
	 */
	public static void sdhRecharge(String rechargeType, String orderNum,String yuan, String userID)
	{
		Log.e("HelperAndroid", "userID="+userID+"######rechargeType="+rechargeType+"######order="+orderNum+"####yuan="+yuan);
		payMoney = Integer.parseInt(yuan);
		rechargeOrder = orderNum;
		uID = Integer.parseInt(userID);
		switch (Integer.parseInt(rechargeType)) {
		case 1:
			RechargeMethod.isTip = false;
			order_IGOP=orderNum;
			mHandler.sendEmptyMessage(0);
			break;
		case 2:
			mHandler.sendEmptyMessage(ShowZHIYIFU);
			break;
		case 3:
			mHandler.sendEmptyMessage(ShowZHIYIFU);
			break;
		case 4:
			mHandler.sendEmptyMessage(ShowZHIFUBAO);
			break;
		}
	
	}
	
	
	public static void toUserProtion(String url)
	{
		Message msg = mHandler.obtainMessage();
		// Code 4 makes the handler open msg.obj in the web view.
		msg.what = 4;
		msg.obj = url;
		mHandler.sendMessage(msg);
	}
	
	
/**
 * 根据包名 跳转到其他游戏
 * @param gameID
 */
	public static void switchGame(String gameID)
	{
		Intent intent = new Intent();
		String packageName=""; 
		String packageNameClass="";
		// Ids 1–7 each select a package and activity. Any other id leaves both strings empty, so
		// the explicit intent names no component that resolves.
		int gameNum = Integer.parseInt(gameID);
		
		switch (gameNum) {
		case 1:
			packageName="game.com.zjdddz"; 	
			packageNameClass="game.com.zjdddz.Game";
			break;
		case 2:
			packageName="com.runbeard.activity";	
			packageNameClass="com.runbeard.activity.LoadingLoginActivity";
			break;
		case 3:
			packageName="game.com.zjdcsmj";	
			packageNameClass="game.com.zjdcsmj.CSMJ_Activity";
			break;
		case 4:
			packageName="game.com.zjdzjh";	
			packageNameClass="game.com.zjdzjh.Game";
			break;
		case 5:
			packageName="game.com.zjdsdh";	
			packageNameClass="game.com.zjdsdh.SDH_Activity";
			break;
		case 6:
			packageName="game.com.zjdpdk";	
			packageNameClass="game.com.zjdpdk.PDK_Activity";
			break;
		case 7:
			packageName="zjdgame.ftyx.sky";	
			packageNameClass="zjdgame.ftyx.sky.Sky";
			break;

		}
		ComponentName componentName = new ComponentName(packageName, packageNameClass); 
		intent.setComponent(componentName);
		// startActivity throws ActivityNotFoundException if the target app is not installed;
		// isAvilible can be checked first.
		Cocos2dxActivity.getContext().startActivity(intent);
		
	}
	
	//下载游戏
	public static void downLoadGame(String id)
	{
		// Only shows the confirmation dialog; the download starts in downLoadGameWork after the
		// user confirms.
		Message msg = mHandler.obtainMessage();
		msg.what = 3;
		msg.obj = id;
		mHandler.sendMessage(msg);
	}
	
	public static void downLoadGameWork(String gameID){
		final int id = Integer.parseInt(gameID);
		// The URL is resolved on the caller's thread before the worker starts. The show-dialog
		// message is queued ahead of the thread, so it is handled in order before later messages.
		final String path =  DownLoadUtils.gameUrl(id);//初始化游戏下载地址。
		percent = 0;
		Message	msg = mHandler.obtainMessage();
		msg.what= DownLoadUtils.SHOW_ProgressDialog;
		mHandler.sendMessage(msg);
		new Thread(new Runnable() {
			@Override
			public void run() {
				DownLoadUtils.downLoadGame(id, path);
			}
		}).start();
	}
	
	public static void showFeedBackDialog(){
		Log.e("#########showFeedBackDialog", "showFeedBackDialog");
		((Activity)Game.getContext()).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				UMengUtils.startFeedbackActivity();
			}
		});
		
	}
	
	
	//检测更新
	public static void checkVersionUpdate(){
		UMengUtils.checkVersion();
	}
	
	//拨打客服热线
	public static void toOnLineServer()
	{
		// ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
		// call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:000-0000-0000");
		intent.setData(data);
		Cocos2dxActivity.getContext().startActivity(intent);
	}
	
	
	/**
	 * 检查手机上是否安装了指定的游戏
	 * 
	 * @param gameID 游戏ID
	 * @return 已安装返回1，否则返回0
	 */
	public static int isAvilible(int gameID) {
		//获取packagemanager
		String packageName = "";
		
		PackageManager packageManager = Cocos2dxActivity.getContext().getPackageManager();
		// Uses the same id-to-package table as switchGame. An unknown id leaves "", which matches
		// no package, so the result is 0.
		switch (gameID) {
		case 1:
			packageName = "game.com.zjdddz";
			break;
		case 2:
			packageName = "com.runbeard.activity";
			break;
		case 3:
			packageName = "game.com.zjdcsmj";
			break;
		case 4:
			packageName = "game.com.zjdzjh";
			break;
		case 5:
			packageName = "game.com.zjdsdh";
			break;
		case 6:
			packageName = "game.com.zjdpdk";
			break;
		case 7:
			packageName = "zjdgame.ftyx.sky";
			break;
		}
		
		//获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		
		for (int i = 0; i < pinfo.size(); i++) {
			// Compares ignoring case over the full installed list. Id 5 names this app itself, so
			// it returns 1 while running.
			if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) 
				{
					Log.e("#########", "安装了包名为:"+packageName+"的游戏");
				return 1;
				}
		}
		Log.e("#########", "没有安装包名为:"+packageName+"的游戏");
		return 0;
	}
	
	public static void sdhInternet(String userID,String pwd,String url){
		// Both values are percent-encoded and appended with '&', so url is expected to already
		// carry a query string. Only the bare url is logged.
		String huodong_url = url+"&strUserID="+Uri.encode(userID)+"&strPwd="+Uri.encode(pwd);
		Log.e("HelperAndroid", "sdhInternet url"+url);
		Message msg = mHandler.obtainMessage();
		msg.what = 4;
		msg.obj = huodong_url;
		mHandler.sendMessage(msg);
	}
	
	//根据状态，如果需要更新游戏，执行更新。（比赛） 
	public static void updateGame(int updateGame){
		Log.e("HelperAndroid", "updateGame");
		// Shows the forced-update dialog: confirming downloads game 5, cancelling ends the
		// process.
		Message msg = mHandler.obtainMessage();
		msg.what = DownLoadUtils.updateSDHGame;
		mHandler.sendMessage(msg);
	}

}
