/*
 * Reply handler for the register post. Success only logs. Failure logs an error and hands the
 * original params to SdkManager.saveFailureRecord, tagged "register", so the event is kept.
 */
package com.c.reporting;

import com.analytics.common.EventParams;
import com.analytics.common.StatsUtil;
import com.response.JsonResponseHandler;

import org.json.JSONObject;

final class RegisterCallback extends JsonResponseHandler {
	/**
	 * The posted params; they are reused unchanged if the request fails.
	 */
	private final EventParams params;
	RegisterCallback(final EventParams params) {
		this.params = params;
	}
	
	@Override
	public final void onSuccess(final int statusCode, final JSONObject response) {
		super.onSuccess(statusCode, response);
		StatsUtil.logInfo("statsdk", "==============SEND SUCCESS ========== register :" + response.toString());
	}
	
	@Override
	public final void onFailure(final Throwable throwable, final String errorResponse) {
		super.onFailure(throwable, errorResponse);
		StatsUtil.logError("statsdk", "==============SEND FAILED ========== register ");
		SdkManager.saveFailureRecord("register",params);
	}
}
