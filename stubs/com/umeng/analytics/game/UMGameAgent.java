/*
 * Stand-in for Umeng's game analytics agent (com.umeng.analytics.game.UMGameAgent). No analytics
 * server answers here: each session event is written to the log instead of being reported.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

	private static final String TAG = "UMGameAgent";

	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName() + " debug=" + debugMode);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getName());
	}
}
