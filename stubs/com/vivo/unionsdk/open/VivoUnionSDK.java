package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the vivo union game SDK, which no registry serves: initSdk only logs the app id
 * it was given under the tag "VivoUnionSDK".
 */
public class VivoUnionSDK {

	public static void initSdk(Context context, String appId, boolean debug){
		Log.d("VivoUnionSDK", "initSdk appId=" + appId + " debug=" + debug + " package=" + context.getPackageName());
	}
}
