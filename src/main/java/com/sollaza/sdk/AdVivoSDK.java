/*
 * Drives the vivo banner, interstitial, splash and rewarded video ads for the host game. initSDK
 * reads the ids and options and initialises the vivo manager. After 800 ms it sets up the
 * interstitial, splash and video, and the banner follows 3000 ms later. Listener callbacks set the
 * shared readiness state (isLoadInters, mVideoADResponse, the banner container's visibility) that
 * the flag and show calls read, and they report shows, clicks and closes to ASCAdManager. Each
 * Handler is created on the calling thread, so these methods need a thread with a Looper, normally
 * the main thread.
 */
package com.sollaza.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.control.AdControl;
import com.sollaza.sdk.log.Log;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class AdVivoSDK {
	private static AdVivoSDK instance;
	private String appID;
	
	private VivoBannerAd mBannerAd;//banner
	private String FloatBannerId = "";
	private String SpotId = "";//插屏广告ID
	private String SplashId = "";//开屏广告ID
	/**
	 * Container added to the activity by initBanner. Each loadBanner puts the new ad's view inside
	 * it, and show or hide only toggle its visibility.
	 */
	private FrameLayout mBannerView;	
	private String VideoID = "";
	/**
	 * Non-null only while a loaded video is waiting to play; cleared on a load failure and by
	 * showVideoFlag after each playback ends.
	 */
	private VideoAdResponse mVideoADResponse;
	private String APP_TITLE = "";
	private String APP_DESC = "";
	private VivoInterstitialAd mInterstitialAd;
	private VivoVideoAd mRewardVideoAd;
	/**
	 * Vertical gravity of the banner, combined with CENTER in initBanner; replaced by
	 * VIVO_AD_BANNER_DIRECT during parsing.
	 */
	private int banner_direct = Gravity.BOTTOM;
	/**
	 * Set by the interstitial onAdReady; cleared on show, close or failure.
	 */
	private boolean	isLoadInters = false;
	/**
	 * Retry counters. Each ad kind retries at most twice after a failure, and nothing resets
	 * them.
	 */
	private int retryCount_banner = 0;
	private int retryCount_inters = 0;
	private int retryCount_video = 0;
	/**
	 * When false, fetchSplash schedules no splash.
	 */
	private boolean open_flag = true;
	/**
	 * Records whether the interstitial on screen was clicked; onAdClosed reads it and then resets
	 * it.
	 */
	private boolean isClick = false;
	
	public static AdVivoSDK getInstance()
	{
		if(instance == null)
		{
			instance = new AdVivoSDK();
		}
		return instance;
	}
	
	private void parseSDKParams(SDKParams params)
    {
		// Ids and options are set only here, from the SDK parameters by key, before the vivo
		// manager is initialised.
		this.appID = params.getString("VIVO_AD_APPID");		
		this.FloatBannerId = params.getString("VIVO_AD_BANNER");
		this.banner_direct = params.getInt("VIVO_AD_BANNER_DIRECT");
		this.SpotId = params.getString("VIVO_AD_INTERS");
		this.SplashId = params.getString("VIVO_AD_SPLASH");	
		this.VideoID = params.getString("VIVO_AD_VIDEO");
		this.APP_TITLE = params.getString("VIVO_APP_TITLE");
		this.APP_DESC = params.getString("VIVO_APP_DESC");
		this.open_flag = params.getBoolean("OPEN_FLAG");
		
		Log.d("ASCSDK","init ad with param A === " + this.appID + " B ==== "+this.FloatBannerId+" I ==== "+this.SpotId
				+" S ==== "+this.SplashId+" V ==== "+VideoID);
    }
	 
	public void delayInitBanner(){
		// Posts initBanner 3000 ms later on the calling thread's Looper.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				initBanner();
			}
		}, 3000);
	}
	
	
	/**
	 * Skips the load when an ad is already ready, or before initInters has created mInterstitialAd;
	 * initInters then loads one.
	 */
	public void fetchInters(){
		if(!isLoadInters && mInterstitialAd != null){
			Log.d("ASCSDK", "fetchInters ================= ");
			mInterstitialAd.load();
		}
	}
	
	public void fetchSplash(){
		Log.d("ASCSDK", "fetchSplash ================= ");
		if(this.open_flag){//是否开启闪屏
			// The splash launch runs 1000 ms after this call.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					showSplash();
				}
			}, 1000);
		}
		
	}
	
	public void fetchVideo(){
		Log.d("ASCSDK", "fetchVideo ================= ");
		if(mRewardVideoAd != null)
			mRewardVideoAd.loadAd();
	}

	public boolean getIntersFlag(){
		Log.d("ASCSDK", "getIntersFlag ================= "+isLoadInters);
		// When ASCAdManager disables interstitials, the answer is false at once. Otherwise an ad
		// that is not ready starts a load on the main thread and this call still returns false;
		// true comes only on a later call after onAdReady.
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_inters")){
			if(!isLoadInters){
				ASCAdManager.getInstance().runOnMainThread(new Runnable() {
					public void run() {
						fetchInters();
					}
				});
			}
		}
		else
			return false;
		return isLoadInters;
	}
	
	public boolean getSplashFlag(){
		// Always true; showSplash itself decides whether to launch.
		return true;
	}
	
	public boolean getVideoFlag(){
		boolean flag = false;
		Log.d("ASCSDK", "getVideoFlag ================= "+(mVideoADResponse != null));
		// Same pattern as getIntersFlag: true only when a response is already held, otherwise a
		// load is started and false is returned.
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_video")){
			if(mVideoADResponse != null)
				flag = true;
			else{
				ASCAdManager.getInstance().runOnMainThread(new Runnable() {
					public void run() {
						fetchVideo();
					}
				});
			}
		}
		else
			flag = false;
		return flag;
	}
	
	public void hideBanner(){
		Log.d("ASCSDK", "hideBanner ================= true");
		if(mBannerView != null){
			// Only a visible container is hidden; a second call, or a call before initBanner, does
			// nothing.
			if(mBannerView.getVisibility() == View.VISIBLE)
				mBannerView.setVisibility(View.GONE);			
		}	
	}
	
	public void initBanner(){
		Log.d("ASCSDK", "initBanner ================= begin");		
		// No container is created while AdControl disables or hides the banner, so showBanner will
		// retry initBanner later, nor a second one when showBanner has built it before the delayed init.
		if(mBannerView != null || !AdControl.getInstance().getBannerEnable() || AdControl.getInstance().isBannerHide()){
				return;
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// With banner_direct Gravity.BOTTOM, the container sits centred horizontally at the bottom
		// of the screen.
		params.gravity = Gravity.CENTER | banner_direct;
		mBannerView = new FrameLayout(ASCAdManager.getInstance().getContext());
		// With moving enabled, direction up sets a bottom margin of the move distance, lifting the
		// banner; any other non-empty direction uses it as a top margin. For example, up with 50
		// gives margins (0, 0, 0, 50).
		if(AdControl.getInstance().getBannerMoveFlag() && !AdControl.getInstance().getBannerMoveDirect().equals("")){
			if(AdControl.getInstance().getBannerMoveDirect().equals("up"))
				params.setMargins(0, 0, 0,AdControl.getInstance().getBannerMoveDistance());				
			else
				params.setMargins(0, AdControl.getInstance().getBannerMoveDistance(), 0,0);				
		}
		// The container is added to the activity before loadBanner, which writes into mBannerView
		// and needs it non-null.
		ASCAdManager.getInstance().getContext().addContentView(mBannerView, params);		
		loadBanner();
	}
	
	public void initInters(){
		Log.d("ASCSDK", "initInters ================= ");
		InterstitialAdParams.Builder interstitialBuilder = new InterstitialAdParams.Builder(SpotId);
		mInterstitialAd = new VivoInterstitialAd (ASCAdManager.getInstance().getContext(), interstitialBuilder.build(), new IAdListener() {
			public void onAdReady() {
				isLoadInters = true;
				Log.d("ASCSDK", "showInters ================= onAdReady");
			}
			public void onAdClick() {
				Log.d("ASCSDK", "showInters ================= onAdClick");
				// Interstitial clicks are recorded as (2, 2) and shows as (2, 1).
				ASCAdManager.getInstance().setUserAdInfo(2, 2);
				isClick = true;
			}
			public void onAdClosed() {		
				// Readiness is cleared before fetchInters so the new load is not skipped. The
				// close is reported with isClick, and only then is isClick reset for the next ad.
				isLoadInters = false;
				fetchInters();
				ASCAdManager.getInstance().setCallbackForAdClose("ad_inters", isClick);
				isClick = false;
			}
			public void onAdFailed(VivoAdError error) {
				Log.d("ASCSDK", "showInters ================= onAdFailed"+error);
				isLoadInters = false;
				// Interstitial retries wait 2000 ms each.
				if(retryCount_inters < 2){
					retryCount_inters ++;
					new Handler().postDelayed(new Runnable() {
						public void run() {
							fetchInters();
						}
					}, 2000);
				}
			}
			public void onAdShow() {
				Log.d("ASCSDK", "showInters ================= onAdShow");
				ASCAdManager.getInstance().setUserAdInfo(2, 1);
			}
		});	
		fetchInters();
	}
	
	public void initSDK(SDKParams params){
		Log.d("ASCSDK", "initSDK ================= "+"VIVO");
		parseSDKParams(params);
		// The vivo manager gets the app id before any ad object is built in the delayed block
		// below.
		VivoAdManager.getInstance().init(ASCAdManager.getInstance().getApplication(), appID);
		// When the host activity is destroyed, the current banner ad is destroyed through
		// onDestroyAD.
		ASCAdManager.getInstance().setActivityCallback(new ActivityCallbackAdapter()
        {		
			
            @Override
            public void onDestroy()
            {
                onDestroyAD();
            }
        });
		
		// After 800 ms the interstitial, splash and video are set up in that order on this thread,
		// and then the banner is scheduled.
		new Handler().postDelayed(new Runnable() {
			public void run() {		
				initInters();
				initSplash();
				initVideo();
				delayInitBanner();
			}
		}, 800);
		
	}
	
	public void initSplash(){
		Log.d("ASCSDK", "initSplash ================= ");
		fetchSplash();
	}
	
	public void initVideo(){
		Log.d("ASCSDK", "initVideo ================= ");
		VideoAdParams.Builder videoBuilder = new VideoAdParams.Builder(VideoID);
		
		mRewardVideoAd = new VivoVideoAd (ASCAdManager.getInstance().getContext(), videoBuilder.build(), new VideoAdListener () {
			public void onAdFailed(String reason) {
				Log.d("ASCSDK", "Video ================= onAdFailed msg = "+reason);
				mVideoADResponse = null;
				// Video retries wait 10000 ms each.
				if(retryCount_video < 2){
					retryCount_video ++;
					new Handler().postDelayed(new Runnable() {
						public void run() {
							fetchVideo();
						}
					}, 10000);
				}
			}
			public void onAdLoad(VideoAdResponse videoAdResponse) {
				Log.d("ASCSDK", "Video ================= onAdLoad msg = "+videoAdResponse);
				mVideoADResponse = videoAdResponse;
			}
			public void onFrequency() {
				Log.d("ASCSDK", "Video ================= onFrequency");
				
			}
			public void onNetError(String code) {
				Log.d("ASCSDK", "Video ================= onNetError msg = "+code);
				// Network errors, closes before completion and playback errors all end with a
				// reward flag of false; only onVideoCloseAfterComplete passes true.
				showVideoFlag(false);
			}
			public void onRequestLimit() {
				
			}
			public void onVideoClose(int errorCode) {
				Log.d("ASCSDK", "Video ================= onVideoClose msg = "+errorCode);
				showVideoFlag(false);
			}
			public void onVideoCloseAfterComplete() {
				Log.d("ASCSDK", "Video ================= onVideoCloseAfterComplete");
				showVideoFlag(true);
			}
			public void onVideoCompletion() {
				Log.d("ASCSDK", "Video ================= onVideoCompletion");
			}
			public void onVideoError(String errorCode) {
				Log.d("ASCSDK", "Video ================= onVideoError msg = "+errorCode);
				showVideoFlag(false);
			}
			public void onVideoStart() {
				Log.d("ASCSDK", "Video ================= onVideoStart");
				// Only video starts are recorded, as (3, 1); no click count is sent for video.
				ASCAdManager.getInstance().setUserAdInfo(3, 1);
			}
		});
		
		fetchVideo();
	}
	
	public void loadBanner(){
		Log.d("ASCSDK", "loadBanner ================= ");
		// The ad being replaced is destroyed first, which takes its view out of the container.
		if(mBannerAd != null)
			mBannerAd.destroy();
		BannerAdParams.Builder bannerBuilder = new BannerAdParams.Builder(FloatBannerId);
		// onAdReady shows the container unless AdControl hides the banner. onAdShow records (1, 1)
		// and marks the banner shown, onAdClick records (1, 2), and a failure reloads after 5000
		// ms while retries remain.
		mBannerAd = new VivoBannerAd(ASCAdManager.getInstance().getContext(), bannerBuilder.build(), new IAdListener() {
			
			public void onAdReady() {
				if(mBannerView != null){
					if(mBannerView.getVisibility() == View.GONE && !AdControl.getInstance().isBannerHide())
						mBannerView.setVisibility(View.VISIBLE);
				}
				Log.d("ASCSDK", "loadBanner ================= onAdReady");
			}
			
			public void onAdFailed(VivoAdError error) {
				Log.d("ASCSDK", "loadBanner ================= onAdFailed"+error);
				if(retryCount_banner < 2){
					retryCount_banner ++;
					new Handler().postDelayed(new Runnable() {
						public void run() {
							loadBanner();
						}
					}, 5000);
				}
				
			}
			
			public void onAdClosed() {
				Log.d("ASCSDK", "loadBanner ================= onAdClose");
				// A closed banner is reloaded after AdControl's reload time. Meanwhile the
				// container is hidden and marked not shown, so showBanner will not reveal it.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						loadBanner();
					}
				}, AdControl.getInstance().getBannerCloseReloadTime());
				if(mBannerView != null)
					mBannerView.setVisibility(View.GONE);	
				AdControl.getInstance().setBannerShow(false);
			}
			
			public void onAdClick() {
				Log.d("ASCSDK", "loadBanner ================= onAdFailed");				
				ASCAdManager.getInstance().setUserAdInfo(1, 2);
			}
			public void onAdShow() {
				Log.d("ASCSDK", "loadBanner ================= onAdShow");
				ASCAdManager.getInstance().setUserAdInfo(1, 1);
				AdControl.getInstance().setBannerShow(true);
			}
		});
		// The new ad's view, if there is one, goes into the shared container, which stays hidden
		// until onAdReady.
		View adView = mBannerAd.getAdView();
        if (null != adView) {
        	mBannerView.addView(adView);
        	Log.d("ASCSDK", "Banner ================= addView");
        }
        mBannerView.setVisibility(View.GONE);
        Log.d("ASCSDK", "loadBanner ================= end");
	}
	
	public void onDestroyAD(){
		if(mBannerAd != null){
			mBannerAd.destroy();
		}
		
	}
	
	public void showBanner(){
		if(mBannerView != null){
			// The container is shown only when it is hidden and AdControl reports the banner as
			// shown. With no container yet, initBanner is tried, and it does its own AdControl
			// checks.
			if(mBannerView.getVisibility() == View.GONE && AdControl.getInstance().isBannerShow()) {
				mBannerView.setVisibility(View.VISIBLE);	
				Log.d("ASCSDK", "showBanner ================= true");
			}
		}	
		else{
			initBanner();
		}
	}
	
	public void showInters(){
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_inters")){
			Log.d("ASCSDK", "showInters ================= ");
			if(isLoadInters){
				// The flag is cleared before showAd, so a second call cannot show the same ad
				// again. When nothing is ready, a load starts and no ad appears this time.
				isLoadInters = false;
				mInterstitialAd.showAd();
			}
			else{
				fetchInters();
			}
		}
	}
	
	public void showSplash(){
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_splash", this.open_flag)){
			Log.d("ASCSDK", "showSplash ================= 1111111");
			// The splash opens as VivoSplashActivity, which gets the title, description and
			// SplashId through the intent extras.
			Intent intent = new Intent(ASCAdManager.getInstance().getContext(), VivoSplashActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", APP_TITLE);
			bundle.putString("desc", APP_DESC);
			bundle.putString("SplashId", SplashId);
			intent.putExtras(bundle);
			ASCAdManager.getInstance().getContext().startActivity(intent);	
			Log.d("ASCSDK", "showSplash ================= 2222222");
		}
	}
	
	public void showVideo(){
		if(ASCAdManager.getInstance().getAdInfoMsg("ad_video")){
			Log.d("ASCSDK", "showVideo ================= ");
			ASCAdManager.getInstance().runOnMainThread(new Runnable() {
				public void run() {
					// The response is read inside the main-thread task, so if it is cleared before
					// the task runs, the call does nothing.
					if(mVideoADResponse != null){
			        	mVideoADResponse.playVideoAD(ASCAdManager.getInstance().getContext());
					}
				}
			});
		}
	}
	
	public  void showVideoFlag(boolean flag){
		Log.d("ASCSDK", "showVideoFlag ================= ");
		// Each response plays once: it is dropped, the next video is requested, and the close
		// callback gets true only after a completed view.
		mVideoADResponse = null;
		fetchVideo();
		ASCAdManager.getInstance().setCallbackForAdClose("ad_video", flag);
	}
}
