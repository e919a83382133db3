package com.sollaza.adsdk.service;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the stats server at ASC_SERVER_URL. Each call blocks; run it off the main thread.
 */
public class ASCAdProxy {

	/**
	 * Sends the user's counts as JSON; the reply is "SUCCESS" when the server kept them.
	 */
	public static String uploadUserData(String data){
		return post("/user/data", "data", data);
	}

	public static String uploadQuickGameMsg(String gameUrl){
		return post("/game/quick", "gameUrl", gameUrl);
	}

	/**
	 * POSTs userId and the value as a form; returns the reply body, null on any failure.
	 */
	private static String post(String path, String name, String value){
		try {
			String body = "userId=" + URLEncoder.encode(ASCAdManager.getInstance().getUserId(), "UTF-8")
					+ "&" + name + "=" + URLEncoder.encode(value, "UTF-8");
			URL url = new URL(ASCAdManager.getInstance().getSDKParams().getString("ASC_SERVER_URL") + path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buffer = new byte[1024];
				for(int n; (n = in.read(buffer)) > 0; )
					reply.write(buffer, 0, n);
			}
			return reply.toString("UTF-8");
		} catch (Exception e) {
			Log.e("ASCSDK_AD", "post " + path + " failed: " + e);
			return null;
		}
	}
}
