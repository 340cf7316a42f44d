/*
 * Both log methods print only while DebugFlags.enabled is set, so logging is silent by default;
 * hasPermission asks the context whether the caller or this app holds the permission.
 */
package com.analytics.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/** Logging and permission checks of the stats SDK. */
public final class StatsUtil {

	public static void logInfo(final String tag, final String msg) {
		if (DebugFlags.enabled) {
			Log.i(tag, msg);
		}
	}

	public static void logError(final String tag, final String msg) {
		if (DebugFlags.enabled) {
			Log.e(tag, msg);
		}
	}

	public static boolean hasPermission(final Context context, final String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
