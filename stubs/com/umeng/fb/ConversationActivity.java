/*
 * Stand-in for Umeng's feedback screen (com.umeng.fb.ConversationActivity): an empty screen
 * under the feedback title.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;

public class ConversationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("用户反馈");
	}
}
