/*
 * Turns a payment result into a call to the game. RESULT_PAID reports success through
 * Helper.zhifuSucess, and every other code reports cancellation through Helper.cannelRechanger;
 * each shows its toast only while RechargeMethod.isTip is set.
 */
package game.com.zjdsdh.recharge.zhiyifu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import billing.PayService;

import game.com.zjdsdh.Helper;
import game.com.zjdsdh.R;
import game.com.zjdsdh.recharge.RechargeMethod;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PayHandle extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == PayService.RESULT_PAID) {
			Helper.zhifuSucess();
			if (RechargeMethod.isTip) {
				// getContext returns the activity saved in Cocos2dxActivity.onCreate, so that
				// activity must exist before a result arrives.
				Toast.makeText(Cocos2dxActivity.getContext(), R.string.STRING_HINT_SUCCESS, Toast.LENGTH_SHORT).show();
			}
		} else {
			Helper.cannelRechanger();
			if (RechargeMethod.isTip) {
				Toast.makeText(Cocos2dxActivity.getContext(), R.string.STRING_PAY_FAILED, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
