package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.StandIn;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: ads made before init fail.
 */
public class VivoAdManager {
	private static final VivoAdManager instance = new VivoAdManager();

	public static VivoAdManager getInstance(){
		return instance;
	}

	public void init(Application application, String appId){
		StandIn.appId = appId;
	}
}
