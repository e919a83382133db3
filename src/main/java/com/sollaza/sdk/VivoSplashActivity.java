/*
 * Builds a vivo splash ad from the launching Intent's extras and counts each show and click
 * through ASCAdManager. It finishes the Activity when the ad closes or fails.
 */
package com.sollaza.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.log.Log;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

/**
 * Shows the vivo splash ad named by the extras "SplashId", "title" and "desc", and finishes when it
 * closes or fails.
 */
public class VivoSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras returns null for an Intent without extras, so launching this Activity with
		// none makes onCreate throw NullPointerException.
		Bundle extras = getIntent().getExtras();
		SplashAdParams.Builder builder = new SplashAdParams.Builder(extras.getString("SplashId"));
		builder.setAppTitle(extras.getString("title")).setAppDesc(extras.getString("desc"));
		new VivoSplashAd(this, new IAdListener() {
			public void onAdReady() {
				Log.d("ASCSDK", "showSplash ================= onAdReady");
			}
			public void onAdShow() {
				// (4, 1) is splash/show in ASCUserInfo numbering.
				ASCAdManager.getInstance().setUserAdInfo(4, 1);
			}
			// (4, 2) counts a splash click, the same ad kind as the show above.
			public void onAdClick() {
				ASCAdManager.getInstance().setUserAdInfo(4, 2);
			}
			// Finishing on both close and failure ends the Activity however the ad ends, so no
			// empty screen is left behind.
			public void onAdClosed() {
				finish();
			}
			public void onAdFailed(VivoAdError error) {
				Log.d("ASCSDK", "showSplash ================= onAdFailed" + error);
				finish();
			}
		}, builder.build()).loadAd();
	}
}
