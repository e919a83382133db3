/*
 * Robolectric builds the manifest's ASCApplication before each test, so both plug-ins have already
 * started by the time these assertions run.
 */
package com.sollaza.sdk;

import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The manifest's ASCApplication starts both plug-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void analyticsStartsWithTheApp() {
		assertTrue(UMConfigure.getInitStatus());
	}

	@Test
	public void vivoGameSdkStartsWithTheAppId() {
		// Matches the initSdk log line under tag VivoUnionSDK against the configured VIVO_APPID,
		// 105000001.
		assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").stream()
				.anyMatch(log -> log.msg.startsWith("initSdk appId=105000001 ")));
	}
}
