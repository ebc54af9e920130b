/*
 * Starts a payment through PayService.pay with a service name, amount, order and notify URL. The
 * result comes back later through the handler given to PayService.init, where isTip decides
 * whether a toast shows.
 */
package game.com.zjdsdh.recharge;

import billing.PayService;

import game.com.zjdsdh.HelperAndroid;
import game.com.zjdsdh.util.UniformResoureLocator;

public class RechargeMethod {

	//是否向玩家提示充值结果
	public static boolean isTip = true;

	/**
	 * The amount comes from HelperAndroid.payMoney rather than a parameter, and no notify URL is
	 * passed.
	 */
	public static void IGOP(String order) {
		PayService.pay("IGOP", HelperAndroid.payMoney, order, null);
	}

	public static void zhiyifu_pay(int money, String order) {
		isTip = true;
		PayService.pay("zhiyifu", money, order, UniformResoureLocator.ZYFURL);
	}

	/**
	 * The order comes from HelperAndroid.rechargeOrder, so that field must hold the current order
	 * before this call.
	 */
	public static void zhifubaoPay(int money) {
		isTip = true;
		PayService.pay("zhifubao", money, HelperAndroid.rechargeOrder, UniformResoureLocator.AlixURL);
	}
}
