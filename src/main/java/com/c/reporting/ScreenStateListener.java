/*
 * Listener that, while the SDK is active, treats the screen turning off like a home-key press and
 * treats unlocking as the start of a new session. Screen-on only logs.
 */
package com.c.reporting;

import com.analytics.common.StatsUtil;

final class ScreenStateListener implements ScreenListener {

	@Override
	public final void onScreenOn() {
		StatsUtil.logInfo("statsdk", "=======onScreenOn======");
	}

	@Override
	public final void onScreenOff() {
		StatsUtil.logInfo("statsdk", "=======onScreenOff======");
		if (SdkManager.isActive()) {
			SdkManager.onHomeKeyPressed();
		}
	}

	@Override
	public final void onScreenUnlock() {
		StatsUtil.logInfo("statsdk", "=======onScreenUnlock======");
		if (SdkManager.isActive()) {
			SdkManager.startSession(SdkManager.context);
		}
	}

}
