package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.model.StandIn;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: loads a VideoAdResponse that plays the video.
 */
public class VivoVideoAd {
	private final AdParams params;
	private final VideoAdListener listener;

	public VivoVideoAd(Activity activity, AdParams params, VideoAdListener listener){
		this.params = params;
		this.listener = listener;
	}

	public void loadAd(){
		StandIn.load(params.posId, () -> listener.onAdLoad(new VideoAdResponse(listener)), listener::onAdFailed);
	}
}
