/*
 * Fetches the available recharge methods from the payment server on a new background thread and
 * hands the result to a WebGetHandler. A 200 response delivers the body with carriage returns
 * removed. A non-200 status or a network error delivers "1" instead.
 */
package game.com.zjdsdh.util;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WebGetUtils {

	/**
	 * get请求
	 */
	public static final String WEB_SERVER_URL_GETADDRESS = "http://pay.gameportal.example/rechargeway/selectway.ashx";

	public static void getAddress(final WebGetHandler webGetHandler) {

		new Thread(new Runnable() {

			public void run() {
				HttpGet httpGet;
				HttpResponse httpResponse;
				String msg = null;
				DefaultHttpClient client = new DefaultHttpClient();

				Log.e("getRechargeType", WEB_SERVER_URL_GETADDRESS);
				try {
					httpGet = new HttpGet(WEB_SERVER_URL_GETADDRESS);
					httpResponse = client.execute(httpGet);
					// The callback runs on this worker thread, so handlers that touch the UI must
					// post back to the main thread.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						msg = EntityUtils.toString(httpResponse.getEntity());
						msg = msg.replaceAll("\r", "");
						Log.e("msg", msg);
					} else {
						msg = "1";
					}
					webGetHandler.getRechargeWay(msg);
				} catch (ClientProtocolException e1) {
					e1.printStackTrace();
					webGetHandler.getRechargeWay("1");
				} catch (IOException e1) {
					e1.printStackTrace();
					webGetHandler.getRechargeWay("1");
				} finally {
					// Shutting down the connection manager releases the client's connections
					// whether or not the request succeeded.
					client.getConnectionManager().shutdown();
				}

			}
		}).start();

	}

	public interface WebGetHanlder {
		public void CheckOrderID(String messageID, int hashCode);

		public void GetOrderID(String messageID);
	}

	public interface WebGetHandler {
		public void getRechargeWay(String info);
	}
}
