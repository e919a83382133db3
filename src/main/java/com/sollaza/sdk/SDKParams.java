package com.sollaza.sdk;

import java.util.Properties;

/**
 * The SDK settings, loaded by ASCSDK from assets/ascsdk_config.properties. A missing key reads as "".
 */
public class SDKParams extends Properties {

	public String getString(String key){
		return getProperty(key, "");
	}

	public int getInt(String key){
		return Integer.parseInt(getString(key).trim());
	}

	public boolean getBoolean(String key){
		return Boolean.parseBoolean(getString(key).trim());
	}
}
