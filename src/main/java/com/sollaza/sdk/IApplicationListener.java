package com.sollaza.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application hooks that ASCApplication hands on to each plug-in.
 */
public interface IApplicationListener {

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration newConfig);

	void onProxyCreate();

	void onProxyTerminate();
}
