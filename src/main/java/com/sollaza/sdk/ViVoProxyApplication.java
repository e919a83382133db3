/*
 * Hooks the vivo SDK into the application lifecycle: onProxyCreate initialises ViVoSDK with
 * ASCSDK's parameters, while the other three callbacks are empty.
 */
package com.sollaza.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class ViVoProxyApplication implements IApplicationListener {
	@Override
	public void onProxyAttachBaseContext(Context base) {
	}
	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
	}
	@Override
	public void onProxyCreate() {
		ViVoSDK.getInstance().initSDK(ASCSDK.getInstance().getSDKParams());
	}
	@Override
	public void onProxyTerminate() {
	}
}
