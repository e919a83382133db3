/*
 * Checks ASCUserInfo's uploads against a local StatsServer, then reads what the server kept for
 * each user. The @Before method points ASC_SERVER_URL at that server and starts the game, so every
 * test begins with clean counts and a known endpoint.
 */
package com.sollaza.adsdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollaza.GameTestBase;
import com.sollaza.adsdk.ASCAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import ascserver.StatsServer;

/**
 * ASCUserInfo's uploads to the stats server stand-in. Upload tasks run at once; their
 * replies arrive when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStatsTest extends GameTestBase {
	private StatsServer server;
	private String serverUrl;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getPort.
		server = new StatsServer(0);
		serverUrl = "http://127.0.0.1:" + server.getPort();
		params().setProperty("ASC_SERVER_URL", serverUrl);
		// Runnable::run makes AsyncTask background work run on the calling thread, so the HTTP
		// post finishes before execute returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		startGame();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void countAndSave() {
		// Records two banner shows and one interstitial click in ASCUserInfo's (ad, position)
		// numbering, plus 120 of online time. The server should then hold
		// {"bannerShowNum":2,"intersClickNum":1,"onlineTime":120}.
		ASCAdManager.getInstance().setUserAdInfo(1, 1);
		ASCAdManager.getInstance().setUserAdInfo(1, 1);
		ASCAdManager.getInstance().setUserAdInfo(2, 2);
		ASCUserInfo.getInstance().setUserInlineTime("120");
		ASCUserInfo.getInstance().saveDataForActive();
		idle(0);
	}

	@Test
	public void countsAreUploadedAndClearedOnSuccess() {
		ASCAdManager.getInstance().setUserId("u1");
		countAndSave();
		// The counts were cleared after SUCCESS, so this second save sends nothing and the server
		// holds one record.
		ASCUserInfo.getInstance().saveDataForActive();
		idle(0);
		assertEquals(List.of("{\"bannerShowNum\":2,\"intersClickNum\":1,\"onlineTime\":120}"), server.sent.get("u1"));
	}

	@Test
	public void quickGameUrlIsReported() {
		ASCAdManager.getInstance().setUserId("u1");
		ASCUserInfo.getInstance().startuploadQuickTask("https://games.example/play?id=7");
		idle(0);
		assertEquals(List.of("https://games.example/play?id=7"), server.sent.get("u1"));
	}

	@Test
	public void noUploadForNonAdGameUnknownUserOrEmptyRecord() {
		ASCAdManager.getInstance().setUserId("u1");
		// Covers three saves that must not reach the server: one with nothing counted, one with
		// GAME_TYPE_AD false, and one with an empty user id.
		ASCUserInfo.getInstance().saveDataForActive();
		params().setProperty("GAME_TYPE_AD", "false");
		countAndSave();
		params().setProperty("GAME_TYPE_AD", "true");
		ASCAdManager.getInstance().setUserId("");
		countAndSave();
		assertTrue(server.sent.isEmpty());
	}

	@Test
	public void failReplyKeepsTheCounts() {
		ASCAdManager.getInstance().setUserId("u1");
		// The quick-game endpoint answers FAIL to a form with no gameUrl.
		params().setProperty("ASC_SERVER_URL", serverUrl + "/game/quick");
		countAndSave();
		params().setProperty("ASC_SERVER_URL", serverUrl);
		// After FAIL the counts were kept, so saving again at the right URL sends them, and
		// exactly one record arrives.
		ASCUserInfo.getInstance().saveDataForActive();
		idle(0);
		assertEquals(List.of("{\"bannerShowNum\":2,\"intersClickNum\":1,\"onlineTime\":120}"), server.sent.get("u1"));
	}
}
