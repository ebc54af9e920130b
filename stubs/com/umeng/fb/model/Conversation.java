/*
 * Stand-in for Umeng's feedback conversation (com.umeng.fb.model.Conversation). No feedback
 * server answers here: sync hands the listener the replies added since the last sync.
 */
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	public interface SyncListener {
		public void onSendUserReply(List<Reply> replyList);

		public void onReceiveDevReply(List<DevReply> replyList);
	}

	private final List<Reply> userReplies = new ArrayList<Reply>();
	private final List<DevReply> devReplies = new ArrayList<DevReply>();

	public void addReply(Reply reply) {
		if (reply instanceof DevReply) {
			devReplies.add((DevReply) reply);
		} else {
			userReplies.add(reply);
		}
	}

	public void sync(SyncListener listener) {
		List<Reply> sent = new ArrayList<Reply>(userReplies);
		List<DevReply> received = new ArrayList<DevReply>(devReplies);
		userReplies.clear();
		devReplies.clear();
		listener.onSendUserReply(sent);
		listener.onReceiveDevReply(received);
	}
}
