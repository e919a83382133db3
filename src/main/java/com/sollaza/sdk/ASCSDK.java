/*
 * Holds the Application and the SDK params as a lazily made singleton. init fills both and must
 * run first, because until then both getters return null.
 */
package com.sollaza.sdk;

import android.app.Application;

import com.sollaza.sdk.log.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the application and the SDK params for the plug-ins.
 */
public class ASCSDK {
	private static ASCSDK instance;
	private Application application;
	private SDKParams params;

	public static ASCSDK getInstance()
	{
		if(instance == null)
		{
			instance = new ASCSDK();
		}
		return instance;
	}

	public void init(Application application){
		this.application = application;
		// A missing or unreadable config file is only logged, so init does not fail. Keys that
		// were not read then come back as "" from getString.
		this.params = new SDKParams();
		try (InputStream in = application.getAssets().open("ascsdk_config.properties")) {
			params.load(in);
		} catch (IOException e) {
			Log.e("ASCSDK", "load ascsdk_config.properties failed: " + e);
		}
	}

	public Application getApplication(){
		return application;
	}

	public SDKParams getSDKParams(){
		return params;
	}
}
