/*
 * Adapts the vivo ad wrapper to the IAd interface. Building it initialises AdVivoSDK with the
 * manager's SDK parameters, and each show, hide and flag call forwards to the AdVivoSDK singleton.
 */
package com.sollaza.sdk;

import android.app.Activity;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.IAd;
import com.sollaza.sdk.utils.Arrays;

public class AdVivo implements IAd{

	/**
	 * Names checked by isSupportMethod; any method name outside this list is reported as
	 * unsupported.
	 */
	private String[] supportedMethods = new String[]{
			"showBanner",
			"hideBanner",
			"showInters",
			"getIntersFlag",
			"showSplash",
			"getSplashFlag",
			"showVideo",
			"getVideoFlag",
	};
	
	/**
	 * Each construction calls initSDK again on the same singleton.
	 */
	public AdVivo(Activity ctx){
		AdVivoSDK.getInstance().initSDK(ASCAdManager.getInstance().getSDKParams());
	}
	
	@Override
	public boolean getIntersFlag() {
		return AdVivoSDK.getInstance().getIntersFlag();
	}

	@Override
	public boolean getSplashFlag() {
		return AdVivoSDK.getInstance().getSplashFlag();
	}

	@Override
	public boolean getVideoFlag() {
		return AdVivoSDK.getInstance().getVideoFlag();
	}

	@Override
	public void hideBanner() {
		AdVivoSDK.getInstance().hideBanner();
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void showBanner() {
		AdVivoSDK.getInstance().showBanner();
	}

	@Override
	public void showInters() {
		AdVivoSDK.getInstance().showInters();
	}

	@Override
	public void showSplash() {
		AdVivoSDK.getInstance().showSplash();
	}

	@Override
	public void showVideo() {
		AdVivoSDK.getInstance().showVideo();
	}

}
