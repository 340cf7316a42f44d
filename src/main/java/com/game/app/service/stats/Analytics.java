/*
 * Builds each event as a type plus an ordered map made from alternating key and value arguments,
 * and hands it to sink. level ties startLevel to the finish or fail event that follows. endLevel
 * and logExit both clear it, so a second call sends a null taskid.
 */
package com.game.app.service.stats;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/** The game's analytics events; each goes to the sink the platform installs (none installed: dropped). */
public final class Analytics {
	/** Receives (event type, values); AnalyticsBridge routes it to the stats SDK. */
	public static BiConsumer<String, Map<String, Object>> sink;
	/**
	 * Name from the last startLevel; null before any call and after endLevel or logExit.
	 */
	private static String level;

	/** firstRun: no save was found. */
	public static void start(boolean firstRun) {
		send(firstRun ? "register" : "login");
	}

	public static void startLevel(String name, boolean loop) {
		level = name;
		send("task", "taskid", name, "status", "start", "loop", loop);
	}

	public static void endLevel() {
		send("task", "taskid", level, "status", "finish");
		reset();
	}

	public static void logExit() {
		send("task", "taskid", level, "status", "fail");
		reset();
	}

	public static void reset() {
		level = null;
	}

	public static void logUpgrade(int upgrade, int newLevel) {
		send("economy", "item", "upgrade" + upgrade, "level", newLevel);
	}

	public static void logUpgradeMax(int upgrade) {
		send("economy", "item", "upgrade" + upgrade, "level", "max");
	}

	public static void logReward(String name, String desc, String reward, String amount) {
		send("economy", "item", name, "desc", desc, "reward", reward, "amount", amount);
	}

	public static void trackPayment(String deviceId, String payName, String currency, float amount, String orderId) {
		send("payment", "deviceid", deviceId, "paytype", payName, "currency", currency, "amount", amount, "orderid", orderId);
	}

	private static void send(String type, Object... keyValues) {
		if (sink != null) {
			Map<String, Object> values = new LinkedHashMap<String, Object>();
			// Arguments are read two at a time, key then value, and the LinkedHashMap keeps their
			// order. For example, startLevel("a", true) yields taskid=a, status=start, loop=true.
			for (int i = 0; i < keyValues.length; i += 2) {
				values.put((String) keyValues[i], keyValues[i + 1]);
			}
			sink.accept(type, values);
		}
	}
}
