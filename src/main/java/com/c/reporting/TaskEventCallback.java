/*
 * Handles the reply to a task event post. A successful reply is logged. On failure, the params
 * that were sent go to SdkManager.saveFailureRecord with the type "task".
 */
package com.c.reporting;

import com.analytics.common.EventParams;
import com.analytics.common.StatsUtil;
import com.response.JsonResponseHandler;

import org.json.JSONObject;

final class TaskEventCallback extends JsonResponseHandler{
	/**
	 * Held so the exact posted fields can be saved on failure.
	 */
	private final EventParams params;
	TaskEventCallback(final EventParams params) {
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
