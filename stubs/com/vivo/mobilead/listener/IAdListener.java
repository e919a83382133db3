package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: what a banner, interstitial or splash ad reports, on the main looper.
 */
public interface IAdListener {

	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdClosed();

	void onAdFailed(VivoAdError error);
}
