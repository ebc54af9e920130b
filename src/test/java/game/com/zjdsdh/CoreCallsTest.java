/*
 * Drives HelperAndroid's calls from the game core against a local GameServer and checks what
 * follows on the Android side. That covers download and update dialogs, saved packages and the
 * installer intent, switching games, the installed check, and the dialer, feedback and update
 * screens. Each test starts Game through GameHost.start, so the log begins empty, and reads the
 * core's replies from GameHost.core. The main looper is idled after each call so posted work runs
 * before asserting.
 */
package game.com.zjdsdh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.umeng.fb.ConversationActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.DevReply;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class CoreCallsTest {

	private HttpServer server;
	/**
	 * downLoadGame("1") is expected to save exactly these bytes.
	 */
	private byte[] ddz = new byte[200 * 1024];
	/**
	 * updateGame(1) is expected to save these bytes as zjd_5.apk.
	 */
	private byte[] sdh = new byte[150 * 1024];

	@Before
	public void startServer() throws Exception {
		// Seeds 1 and 2 make the two bodies repeatable and different, so a byte comparison shows
		// which path was fetched.
		new Random(1).nextBytes(ddz);
		new Random(2).nextBytes(sdh);
		Map<String, File> packages = new HashMap<String, File>();
		// Keys are request path plus query, which is what GameServer looks up; any other path gets
		// a 404.
		packages.put("/android/hl/sdh/zjd_ddz.apk", Files.write(File.createTempFile("ddz", ".apk").toPath(), ddz).toFile());
		packages.put("/download.asp?id=13001", Files.write(File.createTempFile("sdh", ".apk").toPath(), sdh).toFile());
		// Answers start-up's recharge-way query with 1, so GameHost.start can finish.
		server = GameServer.start("1", packages);
	}

	@After
	public void stopServer() {
		// Delay 0 closes the port at once, so the next test can bind port 80 again.
		server.stop(0);
	}

	private static void idle() {
		// Runs everything queued on the main looper, so work posted by the helper calls happens
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// Idles afterwards so whatever the click posts has run.
		idle();
	}

	/** Waits for the download thread to start the package installer, then runs the progress messages. */
	private static Intent installer(Game game) throws InterruptedException {
		Intent intent = null;
		// Polls every 100 ms for at most 100 tries, about ten seconds. If the installer never
		// starts it returns null, and the caller's first assertion then throws.
		for (int i = 0; i < 100 && intent == null; i++) {
			Thread.sleep(100);
			intent = shadowOf(game).getNextStartedActivity();
		}
		idle();
		return intent;
	}

	@Test
	public void downloadAsksThenSavesTheGameAndStartsTheInstaller() throws Exception {
		Game game = GameHost.start();
		HelperAndroid.downLoadGame("1");
		idle();
		// Declining reports cannelDowload to the core and saves nothing.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("[cannelDowload]", GameHost.core().toString());

		File saved = new File(Environment.getExternalStorageDirectory(), "zjd/zjd_1.apk");
		// Two rounds check that downloading the same game again succeeds over the file left by the
		// first round.
		for (int round = 0; round < 2; round++) {
			ShadowLog.clear();
			HelperAndroid.downLoadGame("1");
			idle();
			click(DialogInterface.BUTTON_POSITIVE);
			Intent intent = installer(game);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(Uri.fromFile(saved), intent.getData());
			assertEquals("application/vnd.android.package-archive", intent.getType());
			assertArrayEquals(ddz, Files.readAllBytes(saved.toPath()));
			// The progress dialog is expected to end at 99 and be dismissed once the installer
			// starts.
			assertEquals(99, game.pd.getProgress());
			assertFalse(game.pd.isShowing());
			// Because the log was cleared at the start of the round, a completed download is
			// expected to report exactly one cannelDowload line.
			assertEquals("[cannelDowload]", GameHost.core().toString());
		}

		ShadowLog.clear();
		// The download for game 2 is expected to fail.
		HelperAndroid.downLoadGame("2");
		idle();
		click(DialogInterface.BUTTON_POSITIVE);
		// The failure reaches the core asynchronously, so the test waits for the line, then idles
		// so the dialog closes.
		assertEquals("cannelDowload", GameHost.waitForCore("cannelDowload"));
		idle();
		assertFalse(game.pd.isShowing());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "zjd/zjd_2.apk").exists());
	}

	@Test
	public void updatePromptDownloadsThisGameOrEndsTheProcess() throws Exception {
		Game game = GameHost.start();
		// Accepting the update fetches the package served at the query-string path and saves it as
		// zjd_5.apk.
		HelperAndroid.updateGame(1);
		idle();
		click(DialogInterface.BUTTON_POSITIVE);
		File saved = new File(Environment.getExternalStorageDirectory(), "zjd/zjd_5.apk");
		assertEquals(Uri.fromFile(saved), installer(game).getData());
		assertArrayEquals(sdh, Files.readAllBytes(saved.toPath()));

		HelperAndroid.updateGame(1);
		idle();
		// Refusing the update kills the app's own process rather than returning to the game.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void switchGameStartsTheOtherGamesActivity() throws Exception {
		Game game = GameHost.start();
		HelperAndroid.switchGame("3");
		assertEquals(new ComponentName("game.com.zjdcsmj", "game.com.zjdcsmj.CSMJ_Activity"),
				shadowOf(game).getNextStartedActivity().getComponent());
	}

	@Test
	public void installedCheckAnswersOneOnlyForAnInstalledGame() throws Exception {
		GameHost.start();
		// The answer is the int 1 for an installed game and 0 otherwise, not a boolean.
		assertEquals(1, HelperAndroid.isAvilible(5));
		assertEquals(0, HelperAndroid.isAvilible(2));
	}

	@Test
	public void hotlineOpensTheDialer() throws Exception {
		Game game = GameHost.start();
		HelperAndroid.toOnLineServer();
		Intent dial = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL only opens the dialer with the number filled in; nothing is called.
		assertEquals("tel:000-0000-0000", dial.getDataString());
	}

	@Test
	public void feedbackOpensTheFeedbackScreen() throws Exception {
		Game game = GameHost.start();
		HelperAndroid.showFeedBackDialog();
		idle();
		assertEquals(ConversationActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateCheckReachesTheUpdateAgent() throws Exception {
		GameHost.start();
		HelperAndroid.checkVersionUpdate();
		idle();
		// Exactly one check is expected to be logged per call.
		assertEquals(1, ShadowLog.getLogsForTag("UmengUpdateAgent").size());
	}

	@Test
	public void developersReplyShowsTheReplyToast() throws Exception {
		// FeedbackAgent keeps its default conversation in a static field. A reply added here
		// through a separate agent is therefore seen by the game's own agent during start.
		new FeedbackAgent(RuntimeEnvironment.getApplication()).getDefaultConversation().addReply(new DevReply());
		GameHost.start();
		assertEquals("收到新的回复", ShadowToast.getTextOfLatestToast());
	}
}
