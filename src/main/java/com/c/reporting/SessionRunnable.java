package com.c.reporting;

import com.analytics.common.EventParams;
import com.client.http.HttpClient;

/**
 * Sends one session heartbeat; IntervalCallback keeps the server's "ts" from the answer.
 */
final class SessionRunnable implements Runnable {
	private final EventParams params;

	SessionRunnable(final HeartbeatTask task, final EventParams params) {
		this.params = params;
	}

	@Override
	public final void run() {
		// post returns at once, and the request itself runs on a further thread.
		HttpClient.post(SdkManager.context, "receive/heartbeat", params, new IntervalCallback());
	}
}
