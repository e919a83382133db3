/*
 * Loads the SDK params, then passes each Application lifecycle call to the two listeners in array
 * order, always after the framework's own handling.
 */
package com.sollaza.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The game's Application: loads the SDK params and hands each lifecycle call to the plug-ins.
 */
public class ASCApplication extends Application {
	/**
	 * Built with the Application, so UMProxyApplication runs before ViVoProxyApplication in every
	 * hook.
	 */
	private final IApplicationListener[] listeners = {new UMProxyApplication(), new ViVoProxyApplication()};

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before any listener, so a listener that reads ASCSDK's application or params
		// already finds them set.
		ASCSDK.getInstance().init(this);
		for(IApplicationListener listener : listeners)
			listener.onProxyAttachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		for(IApplicationListener listener : listeners)
			listener.onProxyCreate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		for(IApplicationListener listener : listeners)
			listener.onProxyConfigurationChanged(newConfig);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		for(IApplicationListener listener : listeners)
			listener.onProxyTerminate();
	}
}
