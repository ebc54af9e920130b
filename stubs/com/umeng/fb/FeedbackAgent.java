/*
 * Stand-in for Umeng's feedback agent (com.umeng.fb.FeedbackAgent). No feedback server answers
 * here: the default conversation holds only the replies given to it on this device.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

	private static final Conversation defaultConversation = new Conversation();

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public Conversation getDefaultConversation() {
		return defaultConversation;
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, ConversationActivity.class));
	}
}
