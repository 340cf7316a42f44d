package com.analytics.common;

/** Debug switch of the stats SDK: when enabled it logs. */
public final class DebugFlags {
	/**
	 * Read on every log call, so a change takes effect with the next message.
	 */
	public static boolean enabled = false;
}
