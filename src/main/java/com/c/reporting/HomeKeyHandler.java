/*
 * Reacts to any message, whatever it carries, by logging and calling SdkManager.onHomeKeyPressed
 * on this handler's thread. PermissionWatcher posts empty messages to it.
 */
package com.c.reporting;

import android.os.Handler;
import android.os.Message;

import com.analytics.common.StatsUtil;

final class HomeKeyHandler extends Handler{

	@Override
	public final void handleMessage(final Message message) {
		StatsUtil.logInfo("statsdk", "4.0 Home is Pressed+++++++++++++++++");
		SdkManager.onHomeKeyPressed();
	}
	
}
