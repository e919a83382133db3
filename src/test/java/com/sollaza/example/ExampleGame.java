/*
 * Plays each ad kind in turn, as a game would, and prints what it sees. It ends with a stats
 * upload to a StatsServer bound to the port in ASC_SERVER_URL. Only the dialog and click helpers
 * assert anything; the rest of the output is for reading.
 */
package com.sollaza.example;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.sollaza.GameTestBase;
import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.plugin.ASCUserInfo;
import com.vivo.ad.video.VideoAdResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.URI;

import ascserver.StatsServer;

/**
 * The example game: `mvn -q test -Dtest=ExampleGame`. It starts the ads, shows each kind, and uploads
 * the player's stats to the stats server stand-in at ASC_SERVER_URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame extends GameTestBase {

	@Test
	public void play() throws Exception {
		// The configured URL must carry an explicit port. Without one, getPort gives -1 and the
		// server constructor throws.
		StatsServer server = new StatsServer(URI.create(params().getString("ASC_SERVER_URL")).getPort());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		startGame();
		// Five seconds cover set-up, the splash launch and the banner load.
		idle(5000);
		System.out.println("splash opened: " + shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		ad.showBanner();
		View banner = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("banner visible: " + (banner.getVisibility() == View.VISIBLE));
		System.out.println("interstitial ready: " + ad.getIntersFlag());
		ad.showInters();
		idle(0);
		click(dialog(), "Open");
		click(dialog(), "Close");
		System.out.println("video ready: " + ad.getVideoFlag());
		ad.showVideo();
		// Idling the full VIDEO_MS lets the video complete, so Close reports ad_video=true.
		idle(VideoAdResponse.VIDEO_MS);
		click(dialog(), "Close");
		System.out.println("the game's IAdCallback got: " + closes);
		// Set before saving, because uploads with an empty user id are not sent.
		ASCAdManager.getInstance().setUserId("player-1");
		ASCUserInfo.getInstance().setUserInlineTime("300");
		ASCUserInfo.getInstance().saveDataForActive();
		idle(0);
		System.out.println("stats server kept: " + server.sent);
		// After the server's SUCCESS reply the counts are cleared, so this prints the emptied
		// record.
		System.out.println("counts left after its SUCCESS reply: " + record());
		server.stop();
	}
}
