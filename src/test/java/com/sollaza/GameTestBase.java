/*
 * Gives each test a new game Activity with the ads started on it, plus helpers to step the main
 * looper, read the user's counts and press dialog buttons. The @Before method clears the
 * singletons by reflection, so no test sees another test's ads, counts or banner flag. startGame
 * must then run before any ad call.
 */
package com.sollaza;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.IAd;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.adsdk.plugin.ASCUserInfo;
import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.AdVivoSDK;
import com.sollaza.sdk.SDKParams;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A game Activity that starts the ads as a game does, on a fresh set of SDK singletons.
 */
public abstract class GameTestBase {
	/** What the game's IAdCallback got, as "type=flag". */
	protected final List<String> closes = new ArrayList<>();
	protected Activity game;
	protected IAd ad;

	@Before
	public void freshSingletons() throws Exception {
		// Each listed class must have a static field named instance, or getDeclaredField throws
		// NoSuchFieldException and setup fails. Setting it to null makes the next getInstance
		// build a new object.
		for (Class<?> type : new Class<?>[] {AdVivoSDK.class, ASCAdManager.class, ASCUserInfo.class, AdControl.class}) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	protected void startGame() {
		// setup() takes the Activity through create, start and resume, like a launched game,
		// before init sees it.
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// The callback records onAdClose("ad_inters", true) as "ad_inters=true".
		ad = ASCAdManager.getInstance().init(game, (adType, flag) -> closes.add(adType + "=" + flag));
	}

	protected static SDKParams params() {
		return ASCSDK.getInstance().getSDKParams();
	}

	protected static void idle(long ms) {
		// Runs the main-looper tasks that fall due within ms while advancing the clock, so timed
		// ad steps can be stepped through. idle(0) runs only what is already due.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** The user's counts that ASCUserInfo holds, as JSON. */
	protected static String record() throws Exception {
		// userData is private. String.valueOf gives "null" when the field is unset, and its
		// toString otherwise.
		Field userData = ASCUserInfo.class.getDeclaredField("userData");
		userData.setAccessible(true);
		return String.valueOf(userData.get(ASCUserInfo.getInstance()));
	}

	/** The showing dialog's view. */
	protected static View dialog() {
		// Throws NullPointerException if no dialog was ever shown, and fails if the latest dialog
		// has been dismissed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog.getWindow().getDecorView();
	}

	protected static void click(View root, String word) {
		assertTrue("no button " + word, press(root, word));
	}

	private static boolean press(View view, String word) {
		// Searches depth-first and stops at the first Button whose text equals word. It returns
		// performClick's result, so a button without a click listener counts as not found.
		if (view instanceof Button && ((Button) view).getText().toString().equals(word))
			return view.performClick();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (press(((ViewGroup) view).getChildAt(i), word))
					return true;
		return false;
	}
}
