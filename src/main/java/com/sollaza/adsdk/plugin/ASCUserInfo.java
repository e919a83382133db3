/*
 * Counts ad shows and clicks per ad kind, plus the player's online time, in one UserAdData record,
 * and hands that record to ASCAdProxy.uploadUserData on a background AsyncTask. The single
 * instance from getInstance needs init before setAdInfoMsg or setUserInlineTime do anything,
 * because both return without recording while userData is null. saveDataForActive serialises the
 * record and starts UploadUserDataTask. A reply of SUCCESS resets the counters and the record
 * through removeDayData. startuploadQuickTask sends a separate game report whose result is only
 * logged.
 */
package com.sollaza.adsdk.plugin;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.adsdk.service.ASCAdProxy;
import com.sollaza.sdk.log.Log;
import com.sollaza.sdk.utils.UserAdData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 主要负责记录用户信息
 * 1在线时长
 * 2广告展示与点击次数
 *  
 *
 * 上传这些数据到服务器统计
 *
 */
public class ASCUserInfo {
	
	private static ASCUserInfo instance = null;
	private UserAdData userData;
	// [广告类型 1-8][行为类型 1=展示 2=点击]
	private int[][] ad_datas = new int[8][2];
	
	/**
	 * Zeroes every show and click counter and replaces userData with an empty record, so counts
	 * start again from 0 after init or a successful upload.
	 */
	private void addNewDayData(){
		for(int i=0; i<ad_datas.length; i++){
			for(int j=0; j<ad_datas[i].length; j++){
				ad_datas[i][j] = 0;
			}
		}
		userData = new UserAdData();
	}
	
	private ASCUserInfo(){
		
	} 
	
	public static ASCUserInfo getInstance()
	{
		if(instance == null)
		{
			instance = new ASCUserInfo();
		}
		return instance;
	}
	
	/**
	 * 初始化
	 * @param ctx
	 */
	public void init(Context ctx){
		addNewDayData();
	}
	/**
	 * 移除数据
	 */
	public void removeDayData(){
		userData = null;
		addNewDayData();
	}
	/**
	 * 保存数据并上传
	 */
	public void saveDataForActive() {	
		Log.d("ASCSDK_AD", "uploadDataTask ===================== userId = " + ASCAdManager.getInstance().getUserId());
		// Uploads only for an ad game with a record whose text is longer than ten characters and a
		// non-empty user id; each failed check returns without sending anything.
		if(!ASCAdManager.getInstance().isGameTypeAd()){//非广告游戏，不统计
			Log.d("ASCSDK_AD", "uploadDataTask ===================== is not ad game");
			return;
		}
		if(userData == null)
			return;
		if(userData.toString().length() <=10)
			return;
		if(ASCAdManager.getInstance().getUserId().isEmpty())
			return;
		try {
			// Parsing the record's text into a JSONObject and back turns away text that is not
			// valid JSON: the JSONException is printed and nothing is uploaded.
			JSONObject json = new JSONObject(userData.toString());
			Log.d("ASCSDK_AD", "uploadDataTask ===================== json = " + json.toString());
			startuploadDataTask(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 开启上传用户数据任务
	 * @param data
	 */
	private void startuploadDataTask(String data) {
		UploadUserDataTask task = new UploadUserDataTask(data);
		// From API 11 the task goes to the shared thread pool executor; older versions use plain
		// execute.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();		
	}
	
	 /**
     * 上传用户数据任务
     *
     */
    class UploadUserDataTask extends AsyncTask<Void, Void, String>
{
        private String data;

        public UploadUserDataTask(String data)
        {
        	this.data = data;
        }

		@Override
        protected String doInBackground(Void... params)
        {
            Log.d("ASCSDK_AD", "begin to startuploadDataTask id from ascserver...");
            // Runs on a background thread; the returned string is passed to onPostExecute on the
            // main thread.
            return ASCAdProxy.uploadUserData(data);
        }

        @Override
        protected void onPreExecute()
        {
            Log.e("ASCSDK_AD", "Start UploadUserDataTask ===========");
        }

        @Override
        protected void onPostExecute(String result)
        {
            Log.e("ASCSDK_AD", "End UploadUserDataTask ===========");
            if (result == null)
             {
                Log.e("ASCSDK_AD", "startuploadDataTask from ascserver failed.");
                return;
            }
            // Only the exact reply SUCCESS clears the day's data; any other non-null reply keeps
            // the counters, so the next saveDataForActive sends them again.
            if (result.equals("SUCCESS"))
            {
            	removeDayData();
            }
        }
    }
    /**
     * 记录广告信息数据
     * @param type_ad 广告类型
     * @param type_pos 广告行为类型
     */
    public void setAdInfoMsg(int type_ad, int type_pos){
    	Log.d("ASCSDK_AD", "setAdInfoMsg ===================== type_ad:"+type_ad+" ,type_pos:"+type_pos);
    	if(userData == null)
    		return;
    	// type_ad must be 1..8 and type_pos 1..2, or the array index throws
    	// ArrayIndexOutOfBoundsException. The counter holds the running total: two calls with (3,
    	// 1) move ad_datas[2][0] from 0 to 2 and pass 2 to setVideoShowNum.
    	ad_datas[type_ad-1][type_pos-1] += 1;
    	int count = ad_datas[type_ad-1][type_pos-1];
    	// The total is copied into the UserAdData field for that kind and action; a type_pos other
    	// than 1 or 2 never gets here, because the index above has already thrown.
    	switch (type_pos) {
		case 1:
			if(type_ad == 1)
				userData.setBannerShowNum(count);
			else if(type_ad == 2)
				userData.setIntersShowNum(count);
			else if(type_ad == 3)
				userData.setVideoShowNum(count);
			else if(type_ad == 4)
				userData.setSplashShowNum(count);
			else if(type_ad == 5)
				userData.setNativeBannerShowNum(count);
			else if(type_ad == 6)
				userData.setNativeIntersShowNum(count);
			else if(type_ad == 7)
				userData.setNativeSplashShowNum(count);
			else if(type_ad == 8)
				userData.setNativeVideoShowNum(count);
			break;
		case 2:
			if(type_ad == 1)
				userData.setBannerClickNum(count);
			else if(type_ad == 2)
				userData.setIntersClickNum(count);
			else if(type_ad == 3)
				userData.setVideoClickNum(count);
			else if(type_ad == 4)
				userData.setSplashClickNum(count);
			else if(type_ad == 5)
				userData.setNativeBannerClickNum(count);
			else if(type_ad == 6)
				userData.setNativeIntersClickNum(count);
			else if(type_ad == 7)
				userData.setNativeSplashClickNum(count);
			else if(type_ad == 8)
				userData.setNativeVideoClickNum(count);
			break;
		default:
			break;
		}
    }
    /**
     * 设置玩家的在线时间
     * @param time
     */
    public void setUserInlineTime(String time){
    	// The string is parsed before the null check, so a non-numeric time throws
    	// NumberFormatException even when no record exists.
    	int times = Integer.valueOf(time);
    	if(userData == null)
    		return;
    	userData.setOnlineTime(times);
    	Log.d("ASCSDK_AD", "setUserInlineTime ===================== times:"+time);
    }
    
    /**
     * 一键游戏上报
     * @param gameUrl
     */
	public void startuploadQuickTask(String gameUrl) {
		// The task only logs its result; nothing here waits for it or retries it.
		UploadGameQuickTask task = new UploadGameQuickTask(gameUrl);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}
    
    /**
     * 一键游戏上报任务
     *
     */
    class UploadGameQuickTask extends AsyncTask<Void, Void, String>
{
        private String gameUrl;

        public UploadGameQuickTask(String gameUrl)
        {
        	this.gameUrl = gameUrl;
        }

		@Override
        protected String doInBackground(Void... params)
        {
            Log.d("ASCSDK_AD", "begin to UploadGameQuickTask id from ascserver...");
            return ASCAdProxy.uploadQuickGameMsg(gameUrl);
        }

        @Override
        protected void onPostExecute(String result)
        {
            Log.e("ASCSDK_AD", "End UploadGameQuickTask ===========");
            if (result == null)
             {
                Log.e("ASCSDK_AD", "UploadGameQuickTask from ascserver failed.");
                return;
            }
        }
    }
}
