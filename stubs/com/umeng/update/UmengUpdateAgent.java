/*
 * Stand-in for Umeng's update agent (com.umeng.update.UmengUpdateAgent). No update server
 * answers here, so a check never finds a newer version; each check is written to the log.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	private static boolean updateOnlyWifi = true;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "update check for " + context.getPackageName()
				+ " (only on Wi-Fi: " + updateOnlyWifi + "): no newer version");
	}
}
