package com.sollaza.adsdk;

/**
 * The game's side: told when an ad closes. flag is true after an interstitial click or a video
 * watched to the end.
 */
public interface IAdCallback {

	void onAdClose(String adType, boolean flag);
}
