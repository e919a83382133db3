package com.vivo.mobilead.splash;

import android.app.Activity;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.model.StandIn;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: an orange screen with the title, the text and Skip, set as the
 * activity's content; it closes by itself after SPLASH_MS.
 */
public class VivoSplashAd {
	public static final long SPLASH_MS = 3000;
	private final Activity activity;
	private final IAdListener listener;
	private final AdParams params;
	private boolean closed = false;

	public VivoSplashAd(Activity activity, IAdListener listener, AdParams params){
		this.activity = activity;
		this.listener = listener;
		this.params = params;
	}

	public void loadAd(){
		StandIn.load(params.posId, () -> {
			LinearLayout panel = StandIn.panel(activity, 0xFFE65100, params.title, params.desc);
			panel.setOnClickListener(v -> listener.onAdClick());
			StandIn.button(panel, "Skip", this::close);
			activity.setContentView(panel);
			listener.onAdReady();
			listener.onAdShow();
			StandIn.later(this::close, SPLASH_MS);
		}, reason -> listener.onAdFailed(new VivoAdError(reason)));
	}

	private void close(){
		if(!closed){
			closed = true;
			listener.onAdClosed();
		}
	}
}
