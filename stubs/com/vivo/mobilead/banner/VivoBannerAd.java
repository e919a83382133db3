package com.vivo.mobilead.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.model.StandIn;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: a blue bar with Open and Close, loaded when made.
 */
public class VivoBannerAd {
	private final View adView;

	public VivoBannerAd(Context context, AdParams params, IAdListener listener){
		LinearLayout bar = StandIn.panel(context, 0xFF1565C0, "Banner ad " + params.posId);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		StandIn.button(bar, "Open", listener::onAdClick);
		StandIn.button(bar, "Close", () -> {
			destroy();
			listener.onAdClosed();
		});
		boolean loads = StandIn.load(params.posId, () -> {
			listener.onAdReady();
			listener.onAdShow();
		}, reason -> listener.onAdFailed(new VivoAdError(reason)));
		adView = loads ? bar : null;
	}

	/**
	 * The bar, or null when the ad fails.
	 */
	public View getAdView(){
		return adView;
	}

	/**
	 * Takes the bar out of its container.
	 */
	public void destroy(){
		if(adView != null && adView.getParent() != null)
			((ViewGroup) adView.getParent()).removeView(adView);
	}
}
