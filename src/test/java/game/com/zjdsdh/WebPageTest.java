/*
 * Checks the web page layer over Game. It must be hidden after start, and shown with its loading
 * label and the requested URL when the core asks for a page. The back key must hide it again
 * without finishing Game.
 */
package game.com.zjdsdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	private HttpServer server;
	private Game game;
	private WebView web;

	@Before
	public void launch() throws Exception {
		server = GameServer.start("1", new HashMap<String, File>());
		game = GameHost.start();
		// The layer's visibility is read from this WebView's parent view.
		web = (WebView) game.findViewById(R.id.webView);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private int overlay() {
		return ((View) web.getParent()).getVisibility();
	}

	@Test
	public void coreCallsOpenTheOverlayOnTheirUrl() {
		assertEquals(View.GONE, overlay());
		HelperAndroid.toUserProtion("http://www.gameportal.example/agreement.html");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, overlay());
		assertEquals(View.VISIBLE, game.findViewById(R.id.webview_loading).getVisibility());
		assertEquals("http://www.gameportal.example/agreement.html", shadowOf(web).getLastLoadedUrl());

		// User id and password are appended as strUserID and strPwd, percent-encoded: & becomes
		// %26 and the space %20, so "p&w d" stays one value.
		HelperAndroid.sdhInternet("100", "p&w d", "http://www.gameportal.example/event.aspx?id=7");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://www.gameportal.example/event.aspx?id=7&strUserID=100&strPwd=p%26w%20d",
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backKeyClosesThePageAndStaysInTheGame() {
		HelperAndroid.toUserProtion("http://www.gameportal.example/agreement.html");
		shadowOf(Looper.getMainLooper()).idle();
		// The back key is expected to close only the page layer, leaving Game running.
		game.onBackPressed();
		assertEquals(View.GONE, overlay());
		assertFalse(game.isFinishing());
	}
}
