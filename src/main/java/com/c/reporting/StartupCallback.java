/*
 * Reply handler for the startup post. Success writes the reply to the info log. A failure logs an
 * error and passes the params that were sent to SdkManager.saveFailureRecord, tagged "startup".
 */
package com.c.reporting;

import com.analytics.common.EventParams;
import com.analytics.common.StatsUtil;
import com.response.JsonResponseHandler;

import org.json.JSONObject;

final class StartupCallback extends JsonResponseHandler {

	/**
	 * Kept only so a failed startup post can be saved.
	 */
	private final EventParams params;
	
	StartupCallback(final EventParams params) {
		this.params = params;
	}
	
	@Override
	public final void onSuccess(final int statusCode, final JSONObject response) {
		super.onSuccess(statusCode,response);
		StatsUtil.logInfo("statsdk", "==============SEND SUCCESS ========== startup "
				+ response.toString());
	}
	
	@Override
	public final void onFailure(final Throwable throwable, final String errorResponse) {
		super.onFailure(throwable,errorResponse);
		StatsUtil.logError("statsdk", "==============SEND FAILED ========== startup ");
		SdkManager.saveFailureRecord("startup",params);
	}
}
