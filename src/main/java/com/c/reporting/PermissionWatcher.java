/*
 * Watcher thread that, when the app holds GET_TASKS, checks every 500 ms. Once the SDK is neither
 * active nor paused, it posts a message to homeKeyHandler and then waits on itself until notified.
 * Without the permission it only logs when debug flags are on, then ends. An interrupt reports an
 * "exception" event and ends the loop.
 */
package com.c.reporting;

import android.util.Log;

import com.analytics.common.DebugFlags;
import com.analytics.common.StatsUtil;

final class PermissionWatcher extends Thread {
	/**
	 * volatile so that stopRunning, called from another thread, is seen at the next check.
	 */
	private volatile boolean running = true;
	
	public final void stopRunning() {
		this.running = false;
	}

	@Override
	public final void run() {
		// wait() needs this object's monitor, which is why the whole body holds the lock.
		synchronized (this) {
			if (StatsUtil.hasPermission(SdkManager.context, "android.permission.GET_TASKS")) {
				while (this.running) {
					try {
						sleep(500);
					} catch (InterruptedException e1) {
						SdkManager.errorParams.put("message",e1.getMessage());
						SdkManager.sendEvent("exception",SdkManager.errorParams);
						running = false;
						return;
					}
					if (!SdkManager.isActive() && !SdkManager.paused) {
						SdkManager.homeKeyHandler.sendMessage(SdkManager.homeKeyHandler.obtainMessage());
						try {
							wait();
						} catch (InterruptedException e) {
							SdkManager.errorParams.put("message",e.getMessage());
							SdkManager.sendEvent("exception",SdkManager.errorParams);
							break;
						}
					}
				}
			} else {
				if (DebugFlags.enabled) {
					Log.e("statsdk", "======== lost permission android.permission.GET_TASKS =========");
				}
			}
		}
	}
}
