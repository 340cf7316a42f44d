package com.c.reporting;

/**
 * Screen on, off and unlock callbacks that ScreenReceiver invokes.
 */
interface ScreenListener {

	void onScreenOff();

	void onScreenUnlock();

	void onScreenOn();
}
