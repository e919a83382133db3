/*
 * Hooks the analytics SDK into the application lifecycle: onProxyCreate initialises UMAnalyticsSDK
 * with ASCSDK's parameters, and the other hooks do nothing.
 */
package com.sollaza.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class UMProxyApplication implements IApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Context base) {
	
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
	
	}

	@Override
	public void onProxyCreate() {
		UMAnalyticsSDK.getInstance().initSDKInApplication(ASCSDK.getInstance().getSDKParams());
	}

	@Override
	public void onProxyTerminate() {
	}

}
