/*
 * Reply handler for an economy event post. Success only logs the reply. A failed request passes
 * the params that were sent to SdkManager.saveFailureRecord, tagged "economy".
 */
package com.c.reporting;

import com.analytics.common.EventParams;
import com.analytics.common.StatsUtil;
import com.response.JsonResponseHandler;

import org.json.JSONObject;

final class EconomyCallback extends JsonResponseHandler {
	/**
	 * Kept only so a failed request can be saved with exactly the fields that were posted.
	 */
	private final EventParams params;
	EconomyCallback(final EventParams params) {
		this.params = params;
	}
	@Override
	public final void onSuccess(final int statusCode, final JSONObject response) {
		super.onSuccess(statusCode, response);
		StatsUtil.logInfo("statsdk", "==============SEND SUCCESS ========== economy "
				+ response.toString());
	}
	
	@Override
	public final void onFailure(final Throwable throwable, final String errorResponse) {
		super.onFailure(throwable, errorResponse);
		StatsUtil.logError("statsdk", "==============SEND FAILED ========== economy");
		SdkManager.saveFailureRecord("economy",params);
	}
}
