/*
 * Reply handler for a task post. Success logs the reply body. A failed request logs an error and
 * stores the original params through SdkManager.saveFailureRecord, tagged "task".
 */
package com.c.reporting;

import com.analytics.common.EventParams;
import com.analytics.common.StatsUtil;
import com.response.JsonResponseHandler;

import org.json.JSONObject;

final class TaskCallback extends JsonResponseHandler {
	/**
	 * The params as posted; they are saved unchanged on failure.
	 */
	private final EventParams params;
	TaskCallback(final EventParams params) {
		this.params = params;
	}
	
	@Override
	public final void onSuccess(final int statusCode, final JSONObject response) {
		super.onSuccess(statusCode, response);
		StatsUtil.logInfo("statsdk", "==============SEND SUCCESS ========== task "
				+ response.toString());
	}
	
	@Override
	public final void onFailure(final Throwable throwable, final String errorResponse) {
		super.onFailure(throwable, errorResponse);
		StatsUtil.logError("statsdk", "==============SEND FAILED ========== task");
		SdkManager.saveFailureRecord("task",params);
	}
}
