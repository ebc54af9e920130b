package game.com.zjdsdh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The Android host's part: launches Game as Android does and reads what the core's stand-in was told. */
public class GameHost {

	public static ActivityController<Game> launch(String simOperator, String imei) {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Set before the activity is built, because start-up reads the operator and device id.
		shadowOf(telephony).setSimOperator(simOperator);
		shadowOf(telephony).setDeviceId(imei);
		return Robolectric.buildActivity(Game.class).setup();
	}

	/** Launches Game and waits out start-up's round trip to the server; the log starts empty after it. */
	public static Game start() throws InterruptedException {
		Game game = launch("46000", null).get();
		waitForCore("sendType");
		ShadowLog.clear();
		return game;
	}

	/** The calls the core has got, each as "name value". */
	public static List<String> core() {
		List<String> lines = new ArrayList<String>();
		// Each call the core gets is logged under the tag libgame.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("libgame")) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** Waits up to ten seconds for the core to get a call that starts with the given text. */
	public static String waitForCore(String start) throws InterruptedException {
		// Polls for up to 100 × 100 ms = 10 s and returns null on a timeout.
		for (int i = 0; i < 100; i++) {
			// Rereads the whole log each pass, so a matching line logged before this call also
			// counts unless the log was cleared.
			for (String line : core()) {
				if (line.startsWith(start)) {
					return line;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}
}
