package com.sollaza.sdk;

/**
 * Activity events a channel can listen to; ASCAdManager calls it from the game's Activity.
 */
public class ActivityCallbackAdapter {

	public void onDestroy(){
	}
}
