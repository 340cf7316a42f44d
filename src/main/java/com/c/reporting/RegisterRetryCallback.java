package com.c.reporting;

import com.analytics.common.EventParams;
import com.analytics.common.NetworkClient;
import com.response.JsonResponseHandler;

import org.json.JSONObject;

final class RegisterRetryCallback extends JsonResponseHandler {
	private final EventParams params;
	RegisterRetryCallback(final EventParams params){
		this.params = params;
	}
	
	@Override
	public final void onSuccess(final int statusCode, final JSONObject response) {
		super.onSuccess(statusCode, response);
		NetworkClient.logInfo("statsdk", "==============SEND SUCCESS ========== register :" + response.toString());
	}
	
	@Override
	public final void onFailure(final Throwable throwable, final String errorResponse) {
		super.onFailure(throwable, errorResponse);
		NetworkClient.logError("statsdk", "==============SEND FAILED ========== register ");
		SdkManager.saveFailureRecord("register",params);
	}
}
