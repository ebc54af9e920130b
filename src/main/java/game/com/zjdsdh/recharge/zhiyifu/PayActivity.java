/*
 * Registers Game.mPayHandler as the receiver of payment results; PayService.pay sends to that
 * handler, so this must run before any payment.
 */
package game.com.zjdsdh.recharge.zhiyifu;

import billing.PayService;

import game.com.zjdsdh.Game;

public class PayActivity {

	//支付结果交给 Game.mPayHandler
	public static void init() {
		PayService.init(Game.mPayHandler);
	}
}
