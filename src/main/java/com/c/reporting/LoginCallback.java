/*
 * Reply handler for the login post. A successful reply is only logged. A failed one is logged as
 * an error, and its params are passed to SdkManager.saveFailureRecord, tagged "login".
 */
package com.c.reporting;

import com.analytics.common.EventParams;
import com.analytics.common.StatsUtil;
import com.response.JsonResponseHandler;

import org.json.JSONObject;

final class LoginCallback extends JsonResponseHandler{
	/**
	 * Same object that was posted; it is saved as-is on failure.
	 */
	private final EventParams params;
	LoginCallback(final EventParams params) {
		this.params = params;
	}
	@Override
	public final void onSuccess(final int statusCode, final JSONObject response) {
		super.onSuccess(statusCode, response);
		StatsUtil.logInfo("statsdk","==============SEND SUCCESS ========== login :" + response.toString());
	}
	@Override
	public final void onFailure(final Throwable throwable, final String errorResponse) {
		super.onFailure(throwable, errorResponse);
		StatsUtil.logError("statsdk", "==============SEND FAILED ========== login ");
		SdkManager.saveFailureRecord("login",params);
	}
}
