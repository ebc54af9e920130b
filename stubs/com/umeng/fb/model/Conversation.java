/*
 * Stand-in for Umeng's feedback conversation (com.umeng.fb.model.Conversation). No feedback
 * server answers here: sync hands the listener the developer's replies added since the last sync;
 * no user reply is sent from here.
 */
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	public interface SyncListener {
		public void onSendUserReply(List<Reply> replyList);

		public void onReceiveDevReply(List<DevReply> replyList);
	}

	private final List<DevReply> devReplies = new ArrayList<DevReply>();

	public void addReply(DevReply reply) {
		devReplies.add(reply);
	}

	public void sync(SyncListener listener) {
		List<DevReply> received = new ArrayList<DevReply>(devReplies);
		devReplies.clear();
		listener.onSendUserReply(new ArrayList<Reply>());
		listener.onReceiveDevReply(received);
	}
}
