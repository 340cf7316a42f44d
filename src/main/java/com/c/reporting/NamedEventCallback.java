/*
 * Reply handler for a custom event post. The event name appears only in the log lines. A failure
 * is saved through SdkManager.saveFailureRecord under the fixed type "userEvent", not under the
 * event name.
 */
package com.c.reporting;

import com.analytics.common.EventParams;
import com.analytics.common.StatsUtil;
import com.response.JsonResponseHandler;

import org.json.JSONObject;

final class NamedEventCallback extends JsonResponseHandler{
	private final String eventName;
	/**
	 * The posted params; they are stored unchanged when the request fails.
	 */
	private final EventParams params;
	NamedEventCallback(final String eventName, final EventParams params) { 
		this.eventName = eventName;
		this.params = params;
	}
	@Override
	public final void onSuccess(final int statusCode, final JSONObject response) {
		super.onSuccess(statusCode, response);
		StatsUtil.logInfo("statsdk", "==============SEND SUCCESS ========== eventName :" + eventName + ":"
				+ response.toString());
	}
	@Override
	public final void onFailure(final Throwable throwable, final String errorResponse) {
		super.onFailure(throwable, errorResponse);
		StatsUtil.logError("statsdk",  "==============SEND FAILED ========== eventName :" + eventName);
		SdkManager.saveFailureRecord("userEvent",params);
	}
}
