package com.c.reporting;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.analytics.common.EventParams;
import com.analytics.common.LocalStore;
import com.analytics.common.StatsUtil;
import com.client.http.HttpClient;
import com.dralafen.DeviceTokenReader;
import com.response.JsonResponseHandler;

import java.util.Timer;

/**
 * The stats SDK: posts events to "receive/{type}" under HttpClient.baseUrl, keeps failed ones in
 * LocalStore for the batch upload, and tracks the session (heartbeat while active, ended by Home or
 * screen off, started again on resume or unlock).
 */
public final class SdkManager {
	/** Period of the session heartbeat. */
	static final long HEARTBEAT_MS = 60000;
	/** Delay after onPause before the activity state is checked. */
	static final long CHECK_DELAY_MS = 1000;

	static Context context;
	static String appId;
	static final EventParams errorParams = new EventParams();
	static BatchUploadHandler batchUploadHandler;
	static HomeKeyHandler homeKeyHandler;
	/**
	 * Starts true, so stateCheck and checkPaused treat the SDK as idle until startSession.
	 */
	static volatile boolean paused = true;
	private static volatile boolean active;
	private static HomeKeyReceiver homeKeyReceiver;
	private static ScreenMonitor screenMonitor;
	private static PermissionWatcher watcher;
	private static Timer timer;
	/**
	 * Always the same instance, so removeCallbacks in cancelCheckActivityState can find a pending
	 * check.
	 */
	private static final Runnable stateCheck = () -> {
		if (!isActive() && !paused) {
			onHomeKeyPressed();
		}
	};

	/** Starts the SDK; call on the main thread. */
	public static void init(final Context ctx) {
		// The application context keeps the static field from holding an activity.
		context = ctx.getApplicationContext();
		appId = context.getPackageName();
		batchUploadHandler = new BatchUploadHandler();
		homeKeyHandler = new HomeKeyHandler();
		homeKeyReceiver = new HomeKeyReceiver();
		context.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		screenMonitor = new ScreenMonitor(context, new ScreenStateListener());
		watcher = new PermissionWatcher();
		watcher.start();
	}

	/** Stops the SDK: receivers, watcher and heartbeat. */
	public static synchronized void exit() {
		context.unregisterReceiver(homeKeyReceiver);
		screenMonitor.stop(context);
		watcher.stopRunning();
		// paused must be set first, because checkPaused cancels the timer only when it is true.
		paused = true;
		checkPaused();
	}

	public static void sendEvent(final String type, final EventParams params) {
		// Adds appid to the caller's own map, which the callback also receives.
		params.put("appid", appId);
		JsonResponseHandler callback;
		switch (type) {
			case "register": callback = new RegisterCallback(params); break;
			case "login": callback = new LoginCallback(params); break;
			case "task": callback = new TaskCallback(params); break;
			case "economy": callback = new EconomyCallback(params); break;
			case "payment": callback = new PaymentCallback(params); break;
			// Any other type goes to UserEventCallback, which is also given the type.
			default: callback = new UserEventCallback(type, params); break;
		}
		HttpClient.post(context, "receive/" + type, params, callback);
	}

	static void saveFailureRecord(final String type, final EventParams params) {
		EventParams record = new EventParams();
		record.put("what", type);
		// Each record line holds the event type under "what" and its params under "context".
		record.put("context", params);
		LocalStore.getInstance(context).addRecord(record.toString());
	}

	static boolean isActive() {
		return active;
	}

	/** The app left the foreground (onStop). */
	public static void setActive(final boolean value) {
		active = value;
	}

	/** Ends the session: the heartbeat stops until startSession. */
	static synchronized void onHomeKeyPressed() {
		StatsUtil.logInfo("statsdk", "session end");
		paused = true;
		checkPaused();
	}

	/** Starts a session: heartbeat, wakes the permission watcher, uploads kept failures. */
	public static synchronized void startSession(final Context ctx) {
		active = true;
		paused = false;
		// The watcher holds its own lock except while it waits: only then can it be notified.
		if (watcher.getState() == Thread.State.WAITING) {
			synchronized (watcher) {
				watcher.notify();
			}
		}
		// A running heartbeat is kept, so repeated starts do not stack timers. The first beat is
		// sent at once.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new HeartbeatTask(), 0, HEARTBEAT_MS);
		}
		// Every start uploads kept failures on a fresh thread.
		new Thread(new FailureRecordLoader()).start();
	}

	static EventParams createBasicInfo(final String accountId, final String serverId, final Context ctx) {
		EventParams params = new EventParams();
		params.put("appid", appId);
		params.put("deviceid", DeviceTokenReader.getCachedToken(ctx));
		params.put("accountid", accountId);
		params.put("serverid", serverId);
		return params;
	}

	/** Stops the heartbeat once the session is paused. */
	static synchronized void checkPaused() {
		// A cancelled Timer cannot be rescheduled, so the field is cleared and startSession makes
		// a new one.
		if (paused && timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** Checks a moment after onPause whether the app left the foreground, and if so ends the session. */
	public static void checkActivityState() {
		// Removing the pending check first means only the check from the latest onPause runs.
		cancelCheckActivityState();
		homeKeyHandler.postDelayed(stateCheck, CHECK_DELAY_MS);
	}

	static void cancelCheckActivityState() {
		homeKeyHandler.removeCallbacks(stateCheck);
	}
}
