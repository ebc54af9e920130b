/*
 * Runs the native game inside a Cocos2d-x activity and turns requests posted to its Handler into
 * main-thread work: starting payments, download prompts, a progress dialog, web pages and a forced
 * update prompt. The static initializer loads the "game" library so the Helper natives resolve.
 * onCreate registers the Handler with HelperAndroid, then reads the SIM operator, device id and
 * manifest channel and passes them to native code. The recharge type is fetched asynchronously,
 * and the operator id is reported only when that reply arrives. The shared state is the static
 * rechargeType and the handler's dialog field pd.
 */
package game.com.zjdsdh;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.game.UMGameAgent;

import game.com.zjdsdh.recharge.RechargeMethod;
import game.com.zjdsdh.recharge.zhiyifu.PayActivity;
import game.com.zjdsdh.recharge.zhiyifu.PayHandle;
import game.com.zjdsdh.util.DownLoadUtils;
import game.com.zjdsdh.util.UMengUtils;
import game.com.zjdsdh.util.WebGetUtils;
import game.com.zjdsdh.util.WebViewUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Game extends Cocos2dxActivity {	
	/**
	 * Assigned only when a SHOW_ProgressDialog message is handled, so the update and dismiss cases
	 * depend on that message having been processed earlier.
	 */
	public  ProgressDialog pd;
	WebView web;
	TextView webView_loading;
	/**
	 * SIM operator code read in onCreate; it stays empty until then, and an empty value maps to id
	 * "4".
	 */
	public String operator="";

	public String TAG = "Game";
	/**
	 * Built while the activity is constructed, so it binds to the main thread's Looper; that is
	 * why callers post here rather than opening dialogs or payment UI themselves.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Log.e(TAG, "msg="+msg.what);
			switch (msg.what) {
			case 0:
				// Uses the order number that sdhRecharge stored for recharge type 1.
				RechargeMethod.IGOP(HelperAndroid.order_IGOP);
				Log.e(TAG, "handleMessage msg.what="+msg.what);
				break;
			case HelperAndroid.ShowZHIYIFU:
				RechargeMethod.zhiyifu_pay(HelperAndroid.payMoney, HelperAndroid.rechargeOrder);
				Log.e(TAG, "handleMessage msg.what="+msg.what);
				break;
			case HelperAndroid.ShowZHIFUBAO:
				RechargeMethod.zhifubaoPay(HelperAndroid.payMoney);
				break;
			case 3://xiazai
				// Final so that the confirm listener can capture the game id sent by downLoadGame.
				final	String id = (String)msg.obj;
				new AlertDialog.Builder(getContext()).
				setCancelable(false).setTitle("提示").
				setMessage("是否下载!")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Helper.cannelDowload();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						HelperAndroid.downLoadGameWork(id);
					}
				}).create().show();
				break;
			case 4://打开网页
				WebViewUtils.openWebview(msg.obj.toString());
				break;
			case DownLoadUtils.SHOW_ProgressDialog://显示downloadpogressDialog
				pd = new ProgressDialog(Game.getContext());    
				pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pd.setCancelable(false);
				pd.setMax(100);
				pd.setTitle("正在努力连接中。。");
				pd.show();
				break;
			case DownLoadUtils.Update_Down_Dialog://updateProgress
				// Progress is treated as a 0–100 percentage; exactly 100 closes the dialog.
				// Otherwise the title shows total bytes as whole MB by integer division, e.g.
				// 5,500,000 / 1,048,576 = 5.
				int progress = (Integer) msg.obj;
				if(progress==100){
					pd.dismiss();
				}else{
					pd.setTitle("下载"+DownLoadUtils.gameName+"需要消耗"+DownLoadUtils.total/(1024*1024)+"MB流量!");
					pd.setProgress(progress);
				}
				break;	
			case DownLoadUtils.updateSDHGame:  //提示可以在线比赛 
				new AlertDialog.Builder(getContext()).
				setCancelable(false).setTitle("游戏更新").
				setMessage("由于本次更新增加比赛模式，需要升级到2.3版本才能体验!")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining ends the whole process, so the player cannot continue without
						// updating.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Game id 5 is the id that HelperAndroid's tables map to this app's own
						// package.
						HelperAndroid.downLoadGameWork("5");
					}
				}).create().show();
				break;	
			case DownLoadUtils.DISMISS_ProgressDialog:
				pd.dismiss();
				break;
			default:
				break;
			}
		}
	};
	public static PayHandle mPayHandler = new PayHandle();
	
	
	//是否显示菊花圈
	public static boolean isShowLoading = false;
	//获取充值方式
	public static int rechargeType = 1;
	
	static {
		//游戏核心
		System.loadLibrary("game");
		}

	/**
	 * Groups the operator codes into ids "1", "2" and "3"; anything else, including an empty code,
	 * gives "4". For example "46001" gives "2". The id goes to native code through
	 * Helper.sendType.
	 */
	public void sendOperatorType(int rechargeType){
		String id; 
		if(operator.equals("46000")||operator.equals("46002")||operator.equals("46007"))
		{//中国移动 
			id="1";       
		}
		else if(operator.equals("46001")||operator.equals("46006"))
		{//中国联通	  
			id="2" ;      
		}
		else if(operator.equals("46003")||operator.equals("46005"))
		{//中国电信		 
			id="3";        
		}
		else{
				id = "4";
			}
		Helper.sendType(id);
		Log.e(TAG, "id="+id);
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        WebViewUtils.webViewInit(this);
      // Must run before native code reaches any HelperAndroid method that posts through mHandler.
      HelperAndroid.init(handler, this);
      
      UMengUtils.onCreate(getContext());
      PayActivity.init();
			TelephonyManager telManager = (TelephonyManager)Cocos2dxActivity.getContext().getSystemService
					(Context.TELEPHONY_SERVICE);
			// Returns the MCC+MNC digits, or an empty string when no SIM is ready.
			operator =telManager.getSimOperator();             //获取运营商
			Log.e(TAG, "IMEI="+operator);
		
			String phone_imei = telManager.getDeviceId();              //获取手机IMEI 
			Helper.sendIMEI(phone_imei);
			//设置渠道号
			Helper.sendChannel(readMetaDataFromApplication());
			Log.e(TAG, "渠道号="+readMetaDataFromApplication());
		// Asynchronous; sendOperatorType runs later from the callback, by which time operator has
		// already been assigned above.
		getRechargeType();
		Log.e(TAG, "versionCode="+getVersionCode(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}
	
    @Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	@Override  
	protected void onDestroy() {
	    super.onDestroy();  
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so the back key only closes the web view and never finishes the
		// activity.
		WebViewUtils.removeWebView();
		Log.e(TAG, "onBackPressed");
	}
	
	//读取渠道号
	public String readMetaDataFromApplication() {
		int channelId = 0;
		String channel = "";
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			 channelId = appInfo.metaData.getInt("UMENG_CHANNEL");
			 if(channelId==0){
			 channel = "";
			 }else{
				 channel = channelId+"";
			 }
			 Log.e(TAG, "zjd="+channel);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}
	
	public void getRechargeType() {
		WebGetUtils.getAddress(new WebGetUtils.WebGetHandler() {
			
			@Override
			public void getRechargeWay(String result) {
				Log.e("onCreate", "result:"+result);
				// Only a single digit character is accepted, e.g. "3" gives 3. Values such as
				// "12", "" or "a" fall back to 1.
				if (result.length() == 1 && Character.isDigit(result.charAt(0))) {
					rechargeType = Integer.parseInt(result);
					
				}  else {
					rechargeType = 1;
				}
				sendOperatorType(rechargeType);
				Log.e(TAG, "充值方式为:"+rechargeType);
			}
		});
	}
	
	public static int getVersionCode(Context context)//获取版本号
	{
			// Stays 0 if the package lookup fails.
			int versionCode = 0;
	    try {
	    //获取软件版本号，对应AndroidManifest.xml下android:versionCode
	    	  PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	    	  versionCode  = pi.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	    	e.printStackTrace();
	    }
			return versionCode;
	}

}
