/*
 * Starts the vivo union game SDK on ASCSDK's Application with VIVO_APPID from the given params.
 * ASCSDK.init must have run first so the Application is set.
 */
package com.sollaza.sdk;

import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * The vivo union game SDK, started with VIVO_APPID.
 */
public class ViVoSDK {
	private static ViVoSDK instance;

	public static ViVoSDK getInstance()
	{
		if(instance == null)
		{
			instance = new ViVoSDK();
		}
		return instance;
	}

	public void initSDK(SDKParams params){
		VivoUnionSDK.initSdk(ASCSDK.getInstance().getApplication(), params.getString("VIVO_APPID"), false);
	}
}
