package game.com.zjdsdh;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.GameServer;

/**
 * Starts the game with Robolectric as the Android host (not a test; it asserts nothing):
 * the game's server stand-in answers the recharge way, Game is launched as Android launches it
 * (create, start, resume), and the app's log, the core's lines included, is printed.
 * mvn -q test -Dtest=GameLauncher [-DrechargeWay=2] [-DsimOperator=46001] [-Dimei=...]
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() throws Exception {
		// Prints each log line as it is written.
		ShadowLog.stream = System.out;
		// With no packages, any download request gets a 404.
		HttpServer server = GameServer.start(System.getProperty("rechargeWay", "2"), new HashMap<String, File>());
		try {
			GameHost.launch(System.getProperty("simOperator", "46001"), System.getProperty("imei", "860000000000001"));
			// Returns once start-up has told the core its carrier, or after 10 s; the server stops
			// either way.
			GameHost.waitForCore("sendType");
		} finally {
			server.stop(0);
		}
	}
}
