package com.vivo.ad.video;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.vivo.mobilead.model.StandIn;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: a loaded video, played as a dark dialog with Close that runs for
 * VIDEO_MS.
 */
public class VideoAdResponse {
	public static final long VIDEO_MS = 15000;
	private final VideoAdListener listener;

	public VideoAdResponse(VideoAdListener listener){
		this.listener = listener;
	}

	public void playVideoAD(Activity activity){
		LinearLayout panel = StandIn.panel(activity, 0xFF212121, "Video ad");
		Dialog dialog = StandIn.dialog(activity, panel);
		boolean[] complete = {false};
		StandIn.button(panel, "Close", () -> {
			dialog.dismiss();
			if(complete[0])
				listener.onVideoCloseAfterComplete();
			else
				listener.onVideoClose(0);
		});
		listener.onVideoStart();
		StandIn.later(() -> {
			if(dialog.isShowing()){
				complete[0] = true;
				listener.onVideoCompletion();
			}
		}, VIDEO_MS);
	}
}
