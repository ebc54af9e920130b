/*
 * Bridge into the native game library, usable once Game's static initializer has loaded "game".
 * Static natives push device id, operator type, channel, version and download or payment state
 * into native code.
 */
package game.com.zjdsdh;

import android.util.Log;

public class Helper {
	
	public static void testFun()
	{
		Log.i("testFunc", "testFunc test2~~~~!!!");
	}
	
	public static native void sendIMEI(String imei);//手机IMEI
	
	public static native void sendType(String type);//传入运营商类型
	
	public static native void zhifuSucess();
	
	public static native void downloadPesent(String uID,String Url);
	
	public static native void cannelDowload();//取消下载
	
	public static native void setPackageName(String packageName);
	
	public static native void sendChannel(String i);//设置渠道号
	
	public static native void cannelRechanger();
	
	public static native void sendVersionCode(String version);//设置客户端版本号
}
