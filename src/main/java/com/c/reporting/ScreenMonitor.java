package com.c.reporting;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers the receiver of the screen on, off and unlock broadcasts and hands them to its listener.
 */
final class ScreenMonitor {
	final ScreenListener listener;
	/**
	 * The receiver gets this monitor so it can reach the listener.
	 */
	private final ScreenReceiver receiver = new ScreenReceiver(this);

	ScreenMonitor(final Context context, final ScreenListener listener) {
		this.listener = listener;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// Screen on and off broadcasts reach only receivers registered in code, not ones declared
		// in the manifest.
		context.registerReceiver(receiver, filter);
	}

	final void stop(final Context context) {
		// Must pair with the registration in the constructor. Unregistering twice throws.
		context.unregisterReceiver(receiver);
	}
}
