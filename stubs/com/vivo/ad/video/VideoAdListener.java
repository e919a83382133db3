package com.vivo.ad.video;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: what a reward video reports, on the main looper.
 */
public interface VideoAdListener {

	void onAdLoad(VideoAdResponse response);

	void onAdFailed(String reason);

	void onFrequency();

	void onNetError(String code);

	void onRequestLimit();

	void onVideoStart();

	void onVideoCompletion();

	void onVideoClose(int position);

	void onVideoCloseAfterComplete();

	void onVideoError(String errorCode);
}
