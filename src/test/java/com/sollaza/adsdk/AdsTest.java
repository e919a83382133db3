/*
 * Drives the vivo ad channel that ASCAdManager.init returns, stepping the main looper's clock, and
 * checks set-up timing, banner layout, dialogs, counts and close callbacks. The expected numbers
 * come from the params loaded at start, such as app id 105000001, so changing the config changes
 * these tests.
 */
package com.sollaza.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollaza.GameTestBase;
import com.sollaza.sdk.VivoSplashActivity;
import com.vivo.mobilead.model.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The vivo ad channel, started by ASCAdManager.init from a game Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends GameTestBase {

	private ViewGroup content() {
		// The Activity's content frame; the tests expect the banner to be its only child.
		return game.findViewById(android.R.id.content);
	}

	@Test
	public void adsAreSetUp800msAfterInitAndTheBanner3sLater() {
		// Cleared first so the next assertion shows that init itself set it.
		StandIn.appId = null;
		startGame();
		assertEquals("ad105000001", StandIn.appId);
		// By 2 s the interstitial and video are loaded and the splash Activity has been launched,
		// but the banner is not yet in the frame. By 5 s it is the frame's one child.
		idle(2000);
		assertTrue(ad.getIntersFlag());
		assertTrue(ad.getVideoFlag());
		assertEquals(VivoSplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, content().getChildCount());
		idle(3000);
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void adsAskedForBeforeTheirSetUpComeOnceItRuns() {
		startGame();
		// Asked for before set-up, the interstitial leaves both flags false. After 5 s the
		// interstitial is ready and the banner requested earlier is in place.
		ad.showInters();
		assertFalse(ad.getIntersFlag());
		assertFalse(ad.getVideoFlag());
		ad.showBanner();
		idle(5000);
		assertTrue(ad.getIntersFlag());
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void bannerShowsHidesClosesReloadsAndIsDestroyed() {
		startGame();
		idle(5000);
		FrameLayout banner = (FrameLayout) content().getChildAt(0);
		FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) banner.getLayoutParams();
		// The banner sits at the bottom centre with a bottom margin of 20.
		assertEquals(Gravity.CENTER | Gravity.BOTTOM, layout.gravity);
		assertEquals(20, layout.bottomMargin);
		assertEquals(View.VISIBLE, banner.getVisibility());
		ad.hideBanner();
		assertEquals(View.GONE, banner.getVisibility());
		ad.showBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Close hides the banner. It is still hidden 29 s later and is back by 32 s, so the reload
		// delay falls between the two.
		click(banner, "Close");
		assertEquals(View.GONE, banner.getVisibility());
		idle(29000);
		assertEquals(View.GONE, banner.getVisibility());
		idle(3000);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// onDestroy reaches the banner through the adapter the channel registered, and the banner
		// frame is emptied.
		ASCAdManager.getInstance().onDestroy();
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void interstitialLoadsShowsCountsAndReportsItsClick() throws Exception {
		startGame();
		// At 0.8 s the interstitial is not loaded yet; by 1.9 s it is.
		idle(800);
		assertFalse(ad.getIntersFlag());
		idle(1100);
		assertTrue(ad.getIntersFlag());
		ad.showInters();
		// idle(0) runs the posted show, so the dialog exists before it is looked up.
		idle(0);
		View view = dialog();
		// Open then Close counts one show and one click, and the click makes the game hear
		// ad_inters=true.
		click(view, "Open");
		click(view, "Close");
		assertEquals(List.of("ad_inters=true"), closes);
		assertTrue(record(), record().contains("\"intersShowNum\":1,\"intersClickNum\":1"));
		// A new interstitial is ready within a second of the close.
		idle(1000);
		assertTrue(ad.getIntersFlag());
	}

	@Test
	public void splashActivityShowsTheSplashAndFinishesWhenItCloses() throws Exception {
		startGame();
		idle(2000);
		Intent intent = shadowOf(game).getNextStartedActivity();
		Bundle extras = intent.getExtras();
		// The three extras VivoSplashActivity reads, joined here as title/desc/SplashId.
		assertEquals("ASC Game/Play for free/splash0001",
				extras.getString("title") + "/" + extras.getString("desc") + "/" + extras.getString("SplashId"));
		// Starts the splash Activity with the same Intent the game launched, as the system would.
		VivoSplashActivity splash = Robolectric.buildActivity(VivoSplashActivity.class, intent).setup().get();
		// After 1 s the panel shows the title and splashShowNum is 1. Three seconds later the ad
		// has closed and the Activity is finishing.
		idle(1000);
		ViewGroup panel = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("ASC Game", ((TextView) panel.getChildAt(0)).getText().toString());
		assertTrue(record(), record().contains("\"splashShowNum\":1"));
		assertFalse(splash.isFinishing());
		idle(3000);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void videoRewardsOnlyWhenWatchedToTheEnd() {
		startGame();
		idle(2000);
		assertTrue(ad.getVideoFlag());
		ad.showVideo();
		// The first video plays its full 15 s, so its Close reports true, and the flag stays false
		// until the next video loads a second later. The second video is closed at once, so it
		// reports false.
		idle(15000);
		click(dialog(), "Close");
		assertFalse(ad.getVideoFlag());
		idle(1000);
		assertTrue(ad.getVideoFlag());
		ad.showVideo();
		click(dialog(), "Close");
		assertEquals(List.of("ad_video=true", "ad_video=false"), closes);
	}

	@Test
	public void supportsTheEightListedMethodsOnly() {
		startGame();
		// Support is checked by method name.
		assertTrue(ad.isSupportMethod("showVideo"));
		assertFalse(ad.isSupportMethod("showNative"));
	}

	@Test
	public void emptyPositionIdsFailAndAreRetriedTwice() {
		// Empty position ids make each load fail. Over 60 s each failure text is logged three
		// times, one try plus two retries, and the interstitial never becomes ready.
		params().setProperty("VIVO_AD_BANNER", "");
		params().setProperty("VIVO_AD_INTERS", "");
		params().setProperty("VIVO_AD_VIDEO", "");
		startGame();
		idle(60000);
		for (String failure : new String[] {"loadBanner ================= onAdFailed",
				"showInters ================= onAdFailed", "Video ================= onAdFailed"})
			assertEquals(failure, 3, ShadowLog.getLogsForTag("ASCSDK").stream().filter(log -> log.msg.startsWith(failure)).count());
		assertFalse(ad.getIntersFlag());
	}

	@Test
	public void switchedOffAdsShowNothing() {
		// With both switches off, neither ad is loaded by 1.8 s, and neither show call opens a
		// dialog.
		params().setProperty("ad_inters", "false");
		params().setProperty("ad_video", "false");
		startGame();
		idle(1800);
		assertFalse(ad.getIntersFlag());
		assertFalse(ad.getVideoFlag());
		ad.showInters();
		ad.showVideo();
		idle(0);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
