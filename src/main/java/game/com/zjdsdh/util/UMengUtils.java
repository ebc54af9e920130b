/*
 * Wraps Umeng update checks, user feedback and game analytics for the host activity. onCreate must
 * run first. It starts an update check, creates the FeedbackAgent used later by
 * startFeedbackActivity, syncs the feedback conversation, refreshes online config and initialises
 * UMGameAgent. onResume and onPause forward lifecycle events to both analytics agents.
 * checkVersion reruns the update check on the UI thread.
 */
package game.com.zjdsdh.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.update.UmengUpdateAgent;

import game.com.zjdsdh.Game;
import game.com.zjdsdh.R;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UMengUtils {

	private static FeedbackAgent agent;
	static int count;
	static boolean isfirst;

	public static void onCreate(final Context act) {
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 目前我们默认在Wi-Fi接入情况下才进行自动提醒。如需要在其他网络环境下进行更新自动提醒，则请添加该行代码
		isfirst = false;
		Log.e("UMengUtils", "选择友盟的更新！");
		UmengUpdateAgent.update(act);

		agent = new FeedbackAgent(act);
		// The sync listener shows a toast when the developer has replied; replies sent by the user
		// are ignored.
		agent.getDefaultConversation().sync(
				new Conversation.SyncListener() {

					@Override
					public void onSendUserReply(List<Reply> replyList) {
					}

					@Override
					public void onReceiveDevReply(List<DevReply> replyList) {
						if (replyList != null && replyList.size() > 0) {
							Toast.makeText(
									act,
									act.getString(R.string.umeng_fb_notification_ticker_text),
									Toast.LENGTH_LONG).show();
						}
					}
				});
		MobclickAgent.updateOnlineConfig(act);

		// 友盟.
		UMGameAgent.setDebugMode((act.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		UMGameAgent.init(act);

	}

	public static void startFeedbackActivity() {
		// Does nothing until onCreate has created the agent.
		if (agent != null) {
			agent.startFeedbackActivity();
			Log.e("########agent", "agent");
		}
	}

	/**
	 * Must be paired with onPause in the same activity for session lengths to be counted.
	 */
	public static void onResume(Activity act) {
		MobclickAgent.onResume(act);
		UMGameAgent.onResume(act);
	}

	public static void onPause(Activity act) {
		MobclickAgent.onPause(act);
		UMGameAgent.onPause(act);
	}

	public static void checkVersion() {

		((Activity) Game.getContext()).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				UmengUpdateAgent.update(Cocos2dxActivity.getContext());
			}
		});

	}

	/**
	 * Label strings naming a carrier or Alipay payment amount.
	 */
	public static final String YIDONG_2_YUAN = "移动2块";
	public static final String YIDONG_5_YUAN = "移动5块";
	public static final String YIDONG_10_YUAN = "移动10块";

	public static final String ZHIFUBAO_1_YUAN = "支付宝1块";
	public static final String ZHIFUBAO_5_YUAN = "支付宝5块";
	public static final String ZHIFUBAO_10_YUAN = "支付宝10块";
	public static final String ZHIFUBAO_30_YUAN = "支付宝30块";
	public static final String ZHIFUBAO_50_YUAN = "支付宝50块";
	public static final String ZHIFUBAO_100_YUAN = "支付宝100块";

}
