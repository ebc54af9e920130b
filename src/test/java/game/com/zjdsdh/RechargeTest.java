/*
 * Checks HelperAndroid.sdhRecharge end to end. The recharge type picks the payment service, and
 * the result reaches the core as cannelRechanger or zhifuSucess. A toast follows for every type
 * except 1.
 */
package game.com.zjdsdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import billing.PayService;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	private HttpServer server;

	@Before
	public void launch() throws Exception {
		server = GameServer.start("1", new HashMap<String, File>());
		GameHost.start();
	}

	@After
	public void stop() {
		// answerPaid is static, so it is reset to unpaid after each test or a paid answer would
		// leak into the next one.
		PayService.answerPaid(false);
		server.stop(0);
	}

	private static void recharge(String type, String order) {
		HelperAndroid.sdhRecharge(type, order, "6", "100");
		// PayService posts its result to the main handler, so the looper is idled for PayHandle to
		// run before asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void unpaidRechargeIsCancelledAndPaidOneSucceeds() {
		recharge("2", "A1");
		assertEquals("[cannelRechanger]", GameHost.core().toString());

		PayService.answerPaid(true);
		recharge("2", "A2");
		assertEquals("[cannelRechanger, zhifuSucess]", GameHost.core().toString());
	}

	@Test
	public void eachTypeReachesItsServiceAndOnlyIgopHidesTheTip() {
		// Each row is recharge type, expected service name and expected toast text; type 1 expects
		// no toast at all.
		String[][] cases = { { "1", "IGOP", null }, { "2", "zhiyifu", "支付失败" }, { "3", "zhiyifu", "支付失败" },
				{ "4", "zhifubao", "支付失败" } };
		for (String[] c : cases) {
			ShadowLog.clear();
			ShadowToast.reset();
			recharge(c[0], "B" + c[0]);
			String payment = ShadowLog.getLogsForTag("PayService").get(0).msg;
			// PayService logs service, order and amount first, so the log shows which service the
			// type reached with the order and the 6 passed in.
			assertTrue(payment, payment.startsWith(c[1] + " order=B" + c[0] + " yuan=6"));
			assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
		}
	}
}
