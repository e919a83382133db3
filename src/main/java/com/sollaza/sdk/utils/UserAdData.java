/*
 * Collects one user's ad counts and online time under fixed keys and prints them as one flat JSON
 * object. Each setter overwrites its key. Keys never set are left out, so a new object prints {}.
 */
package com.sollaza.sdk.utils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One user's ad counts and online time; toString() is the JSON object of the values set so far.
 */
public class UserAdData {
	/**
	 * The map keeps keys in the order they were first put. Values are stored as given, with no
	 * check for negatives.
	 */
	private final Map<String, Integer> values = new LinkedHashMap<>();

	public void setBannerShowNum(int num){
		values.put("bannerShowNum", num);
	}

	public void setBannerClickNum(int num){
		values.put("bannerClickNum", num);
	}

	public void setIntersShowNum(int num){
		values.put("intersShowNum", num);
	}

	public void setIntersClickNum(int num){
		values.put("intersClickNum", num);
	}

	public void setVideoShowNum(int num){
		values.put("videoShowNum", num);
	}

	public void setVideoClickNum(int num){
		values.put("videoClickNum", num);
	}

	public void setSplashShowNum(int num){
		values.put("splashShowNum", num);
	}

	public void setSplashClickNum(int num){
		values.put("splashClickNum", num);
	}

	public void setNativeBannerShowNum(int num){
		values.put("nativeBannerShowNum", num);
	}

	public void setNativeBannerClickNum(int num){
		values.put("nativeBannerClickNum", num);
	}

	public void setNativeIntersShowNum(int num){
		values.put("nativeIntersShowNum", num);
	}

	public void setNativeIntersClickNum(int num){
		values.put("nativeIntersClickNum", num);
	}

	public void setNativeSplashShowNum(int num){
		values.put("nativeSplashShowNum", num);
	}

	public void setNativeSplashClickNum(int num){
		values.put("nativeSplashClickNum", num);
	}

	public void setNativeVideoShowNum(int num){
		values.put("nativeVideoShowNum", num);
	}

	public void setNativeVideoClickNum(int num){
		values.put("nativeVideoClickNum", num);
	}

	/**
	 * In the stats tests, setUserInlineTime("120") ends up here and prints as "onlineTime":120.
	 */
	public void setOnlineTime(int time){
		values.put("onlineTime", time);
	}

	@Override
	public String toString(){
		// An empty map prints {}.
		return new JSONObject(values).toString();
	}
}
