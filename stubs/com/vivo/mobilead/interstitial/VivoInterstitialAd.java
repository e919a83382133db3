/*
 * load reports ready or failed through StandIn; showAd posts a green dialog whose Open and Close
 * buttons tell the listener.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.model.StandIn;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: a green dialog with Open and Close.
 */
public class VivoInterstitialAd {
	private final Activity activity;
	private final AdParams params;
	private final IAdListener listener;

	public VivoInterstitialAd(Activity activity, AdParams params, IAdListener listener){
		this.activity = activity;
		this.params = params;
		this.listener = listener;
	}

	public void load(){
		StandIn.load(params.posId, listener::onAdReady, reason -> listener.onAdFailed(new VivoAdError(reason)));
	}

	public void showAd(){
		StandIn.later(() -> {
			LinearLayout panel = StandIn.panel(activity, 0xFF2E7D32, "Interstitial ad " + params.posId);
			Dialog dialog = StandIn.dialog(activity, panel);
			StandIn.button(panel, "Open", listener::onAdClick);
			StandIn.button(panel, "Close", () -> {
				dialog.dismiss();
				listener.onAdClosed();
			});
			listener.onAdShow();
		}, 0);
	}
}
