/*
 * Keeps one full-screen web page layer over the game's activity. webViewInit must run first and
 * adds the layer hidden. openWebview shows it with a loading label and loads a URL, and
 * removeWebView stops loading and hides it. The views are static, so there is one layer per
 * process.
 */
package game.com.zjdsdh.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import game.com.zjdsdh.R;

public class WebViewUtils {

	private static View layout;
	private static WebView webView;
	private static TextView loading;

	//网页层盖在游戏上，开始时隐藏
	public static void webViewInit(Activity activity) {
		layout = activity.getLayoutInflater().inflate(R.layout.main, null);
		webView = (WebView) layout.findViewById(R.id.webView);
		loading = (TextView) layout.findViewById(R.id.webview_loading);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Hides the loading label when any page finishes; openWebview shows it again for
				// the next load.
				loading.setVisibility(View.GONE);
			}
		});
		// Starts hidden so the game stays visible until openWebview is called.
		layout.setVisibility(View.GONE);
		activity.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static void openWebview(String url) {
		layout.setVisibility(View.VISIBLE);
		loading.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

	public static void removeWebView() {
		webView.stopLoading();
		layout.setVisibility(View.GONE);
	}
}
