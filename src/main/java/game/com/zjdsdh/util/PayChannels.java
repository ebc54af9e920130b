/*
 * Integer codes that identify payment channels, compared against by code that selects a payment
 * method. ZHIFUBAO and ZHIJINDAOKA both hold 22, so they cannot be told apart by number.
 */
package game.com.zjdsdh.util;

public interface PayChannels {

	public static final int APPSTORE = 1;
	public static final int ZHI_FU_BAO = 2;
	public static final int WANG_YIN = 3;
	public static final int CAI_FU_TONG = 4;
	public static final int YI_DONG = 5;
	public static final int LIAN_TONG = 6;
	public static final int DIAN_XIN = 7;
	public static final int PAYPAL = 8;
	public static final int ZHIFUBAO = 22;
	public static final int WANDOUJIA = 21;
    public static final int ZHIJINDAOKA = 22;
	
}
