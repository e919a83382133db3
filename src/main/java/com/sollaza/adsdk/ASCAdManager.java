package com.sollaza.adsdk;

import android.app.Activity;
import android.app.Application;

import com.sollaza.adsdk.plugin.ASCUserInfo;
import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.ActivityCallbackAdapter;
import com.sollaza.sdk.AdVivo;
import com.sollaza.sdk.SDKParams;

/**
 * The game's entry to the ads: keeps the game Activity and its callback, and joins the channel to
 * the params and the user stats.
 */
public class ASCAdManager {
	private static ASCAdManager instance;
	private Activity context;
	private IAdCallback adCallback;
	private ActivityCallbackAdapter activityCallback;
	private String userId = "";

	public static ASCAdManager getInstance()
	{
		if(instance == null)
		{
			instance = new ASCAdManager();
		}
		return instance;
	}

	/**
	 * Called from the game Activity's onCreate; returns the channel's ads.
	 */
	public IAd init(Activity activity, IAdCallback callback){
		this.context = activity;
		this.adCallback = callback;
		ASCUserInfo.getInstance().init(activity);
		return new AdVivo(activity);
	}

	/**
	 * Called from the game Activity's onDestroy.
	 */
	public void onDestroy(){
		activityCallback.onDestroy();
	}

	public SDKParams getSDKParams(){
		return ASCSDK.getInstance().getSDKParams();
	}

	public Activity getContext(){
		return context;
	}

	public Application getApplication(){
		return ASCSDK.getInstance().getApplication();
	}

	public void runOnMainThread(Runnable runnable){
		context.runOnUiThread(runnable);
	}

	/**
	 * The ad switch named type in the params, false when absent.
	 */
	public boolean getAdInfoMsg(String type){
		return getAdInfoMsg(type, false);
	}

	public boolean getAdInfoMsg(String type, boolean flag){
		return getSDKParams().containsKey(type) ? getSDKParams().getBoolean(type) : flag;
	}

	public void setUserAdInfo(int type_ad, int type_pos){
		ASCUserInfo.getInstance().setAdInfoMsg(type_ad, type_pos);
	}

	public void setCallbackForAdClose(String adType, boolean flag){
		adCallback.onAdClose(adType, flag);
	}

	public void setActivityCallback(ActivityCallbackAdapter callback){
		this.activityCallback = callback;
	}

	public String getUserId(){
		return userId;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	public boolean isGameTypeAd(){
		return getSDKParams().getBoolean("GAME_TYPE_AD");
	}
}
