/*
 * Reads the banner settings from the shared SDK params on every call, so a param changed at run
 * time takes effect at once. It also keeps one flag, set by callers, for whether a banner is
 * showing. ASCSDK.init must have loaded the params first. A missing BANNER_ key reads as false for
 * the boolean getters, and getInt throws NumberFormatException on it.
 */
package com.sollaza.adsdk.control;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.SDKParams;

/**
 * Banner settings from the BANNER_* params, and whether a banner ad is showing.
 */
public class AdControl {
	private static AdControl instance;
	/**
	 * Only setBannerShow changes this flag; the params are never consulted for it.
	 */
	private boolean bannerShow = false;

	public static AdControl getInstance()
	{
		if(instance == null)
		{
			instance = new AdControl();
		}
		return instance;
	}

	private SDKParams params(){
		return ASCAdManager.getInstance().getSDKParams();
	}

	public boolean getBannerEnable(){
		return params().getBoolean("BANNER_ENABLE");
	}

	public boolean isBannerHide(){
		return params().getBoolean("BANNER_HIDE");
	}

	public boolean getBannerMoveFlag(){
		return params().getBoolean("BANNER_MOVE_FLAG");
	}

	/**
	 * "up" or "down".
	 */
	public String getBannerMoveDirect(){
		return params().getString("BANNER_MOVE_DIRECT");
	}

	public int getBannerMoveDistance(){
		return params().getInt("BANNER_MOVE_DISTANCE");
	}

	/**
	 * In ms.
	 */
	public int getBannerCloseReloadTime(){
		return params().getInt("BANNER_CLOSE_RELOAD_TIME");
	}

	public void setBannerShow(boolean bannerShow){
		this.bannerShow = bannerShow;
	}

	public boolean isBannerShow(){
		return bannerShow;
	}
}
