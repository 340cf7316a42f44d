/*
 * Receiver for the close-system-dialogs broadcast. Only while the SDK is active, a "homekey"
 * reason calls SdkManager.onHomeKeyPressed and a "recentapps" reason is only logged. Other
 * actions, other reasons, a missing reason or an inactive SDK are all ignored.
 */
package com.c.reporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.analytics.common.StatsUtil;

// 监听home键和home键旁边的多任务键

final class HomeKeyReceiver extends BroadcastReceiver {
	
	/**
	 * Holds the last action seen; it is overwritten on every broadcast and read only inside
	 * onReceive.
	 */
	private String action = null;
	final String homeKeyReason = "homekey";
	final String recentAppsReason = "recentapps";

	@Override
	public final void onReceive(Context context, Intent intent) {
		action = intent.getAction();
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) && SdkManager.isActive()) {
			String reason = intent.getStringExtra("reason");
			// Some senders omit the reason extra; returning here avoids a null equals call below.
			if (reason == null)
				return;
			if (reason.equals(homeKeyReason)) {
				StatsUtil.logInfo("statsdk", "=========== pressed home button ===========");
				SdkManager.onHomeKeyPressed();
			} else if (reason.equals(recentAppsReason)) {
				StatsUtil.logInfo("statsdk", "=========== long pressed home button ===========");
			}
		}
	}
}
