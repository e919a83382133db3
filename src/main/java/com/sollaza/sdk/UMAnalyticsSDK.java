/*
 * Starts UMeng analytics for the Application that ASCSDK keeps, using the key and channel from the
 * params it is given. ASCSDK.init must have run first.
 */
package com.sollaza.sdk;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * UMeng analytics, started with UMENG_APPKEY and UMENG_CHANNEL.
 */
public class UMAnalyticsSDK {
	private static UMAnalyticsSDK instance;

	public static UMAnalyticsSDK getInstance()
	{
		if(instance == null)
		{
			instance = new UMAnalyticsSDK();
		}
		return instance;
	}

	public void initSDKInApplication(SDKParams params){
		Application app = ASCSDK.getInstance().getApplication();
		String appKey = params.getString("UMENG_APPKEY");
		String channel = params.getString("UMENG_CHANNEL");
		// preInit is called before init, and both get the same key and channel.
		UMConfigure.preInit(app, appKey, channel);
		UMConfigure.init(app, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
	}
}
