/*
 * Holds two payment callback endpoint URLs as public, mutable static strings.
 */
package game.com.zjdsdh.util;

public class UniformResoureLocator {

    public static String AlixURL = "http://pay.gameportal.example/alipay/sdh/callback.ashx";
    public static String ZYFURL = "http://pay.gameportal.example/sky/sdh/callback.ashx";
}
