package com.sollaza.adsdk;

/**
 * The ad calls a channel offers the game.
 */
public interface IAd {

	boolean getIntersFlag();

	boolean getSplashFlag();

	boolean getVideoFlag();

	void hideBanner();

	boolean isSupportMethod(String method);

	void showBanner();

	void showInters();

	void showSplash();

	void showVideo();
}
