/*
 * Maps screen-on, screen-off and user-present broadcasts to the matching call on the
 * ScreenMonitor's listener. It then calls SdkManager.cancelCheckActivityState after every
 * broadcast, including actions that match none of them.
 */
package com.c.reporting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 监听屏幕锁屏 和 解锁 的动作接收器
final class ScreenReceiver extends BroadcastReceiver {
	/**
	 * Supplies the listener, which must be set before any broadcast arrives.
	 */
	final ScreenMonitor service;
	private String action = null;

	ScreenReceiver(final ScreenMonitor service) {
		this.service = service;
	}

	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		action = intent.getAction();
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			// 开屏
			service.listener.onScreenOn();
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			// 锁屏
			service.listener.onScreenOff();
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			// 解锁
			service.listener.onScreenUnlock();
		}
		SdkManager.cancelCheckActivityState();
	}

}
