/*
 * Stand-in for the three payment services behind RechargeMethod (IGOP, zhiyifu and Alipay).
 * No payment is made here: every payment answers unpaid, unless a test's own call to
 * answerPaid(true) makes it answer paid. Like the real services, it hands the result to the
 * handler given to init() later, on that handler's (the main) thread; msg.obj is the order.
 */
package billing;

import android.os.Handler;
import android.util.Log;

public class PayService {

	public static final int RESULT_UNPAID = 0;
	public static final int RESULT_PAID = 1;

	private static Handler resultHandler;
	private static boolean paid = false;

	public static void init(Handler handler) {
		resultHandler = handler;
	}

	/** For tests only. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static void pay(String service, int yuan, String order, String notifyUrl) {
		Log.i("PayService", service + " order=" + order + " yuan=" + yuan + " notify=" + notifyUrl);
		resultHandler.sendMessage(resultHandler.obtainMessage(paid ? RESULT_PAID : RESULT_UNPAID, order));
	}
}
