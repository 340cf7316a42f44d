/*
 * Timer task that runs once per tick. It reads the saved account and server ids from the
 * login-info preferences, using "unknown" when either is absent. It builds the basic info params
 * from them and runs SessionRunnable with those params on a new thread. It then calls
 * SdkManager.checkPaused.
 */
package com.c.reporting;

import android.content.SharedPreferences;

import com.analytics.common.EventParams;
import com.analytics.common.StatsUtil;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask {


	@Override
	public final void run() {
		StatsUtil.logInfo("statsdk", "=============\u8df3===========");
		SharedPreferences loginInfo = SdkManager.context.getSharedPreferences(
				"reyun_loginInfo", 0);
		String accountId = loginInfo.getString("accountid", "unknown");
		String serverId = loginInfo.getString("serverid", "unknown");
		final EventParams params = SdkManager.createBasicInfo(accountId,
				serverId, SdkManager.context);
		new Thread(new SessionRunnable(this,params)).start();
		SdkManager.checkPaused();
	}
}
