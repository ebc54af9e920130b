/*
 * Checks what Game does while starting. It sends the core the IMEI, channel and a carrier id taken
 * from the SIM operator, and asks the server for the recharge way. It falls back to way 1 when the
 * server answers 404, answers an unaccepted value, or is not running. Analytics pause and resume
 * events are read back from the log.
 */
package game.com.zjdsdh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	private HttpServer server;

	@After
	public void stopServer() {
		// Each test starts its own server with its own answer, so only stopping is shared.
		server.stop(0);
	}

	/**
	 * Needs an exact message match under a tag, because GameHost.core reads only the core's tag.
	 */
	private static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startSendsImeiChannelAndCarrierAndTakesServersRechargeWay() throws Exception {
		server = GameServer.start("3", new HashMap<String, File>());
		// rechargeType is static, so it is reset first or an earlier test's value could make the
		// check pass.
		Game.rechargeType = 0;
		ActivityController<Game> game = GameHost.launch("46001", "860000000000001");

		// Operator 46001 is sent as carrier 2 even though the server answered way 3.
		assertEquals("sendType 2", GameHost.waitForCore("sendType"));
		assertEquals(3, Game.rechargeType);
		assertTrue(GameHost.core().contains("sendIMEI 860000000000001"));
		assertTrue(GameHost.core().contains("sendChannel 1001"));

		game.pause().resume();
		assertTrue(logged("UMGameAgent", "onPause game.com.zjdsdh.Game"));
		assertTrue(logged("UMGameAgent", "onResume game.com.zjdsdh.Game"));
	}

	@Test
	public void carrierIdFollowsOperatorGroups() throws Exception {
		server = GameServer.start("1", new HashMap<String, File>());
		Game game = GameHost.start();
		// Each pair is SIM operator and expected carrier id; any operator outside the three
		// groups, the empty one included, gives 4.
		String[][] cases = { { "46000", "1" }, { "46002", "1" }, { "46007", "1" }, { "46001", "2" },
				{ "46006", "2" }, { "46003", "3" }, { "46005", "3" }, { "46020", "4" }, { "", "4" } };
		for (String[] c : cases) {
			ShadowLog.clear();
			game.operator = c[0];
			// Setting operator directly and calling sendOperatorType avoids relaunching Game for
			// each case.
			game.sendOperatorType(0);
			assertEquals(c[0], "sendType " + c[1], GameHost.core().get(0));
		}
	}

	@Test
	public void serverErrorOddOrNoAnswerGivesRechargeWayOne() throws Exception {
		// null makes the server answer the recharge-way query with 404.
		server = GameServer.start(null, new HashMap<String, File>());
		Game.rechargeType = 0;
		Game game = GameHost.launch("46000", null).get();
		GameHost.waitForCore("sendType");
		assertEquals(1, Game.rechargeType);

		// "12" and "x" are both expected to fall back to 1; null leaves the server stopped, so the
		// request cannot connect.
		for (String answer : new String[] { "12", "x", null }) {
			server.stop(0);
			if (answer != null) {
				server = GameServer.start(answer, new HashMap<String, File>());
			}
			ShadowLog.clear();
			Game.rechargeType = 0;
			game.getRechargeType();
			// The answer arrives asynchronously, so the test waits for sendType before reading
			// rechargeType.
			assertEquals(answer, "sendType 1", GameHost.waitForCore("sendType"));
			assertEquals(answer, 1, Game.rechargeType);
		}
	}
}
