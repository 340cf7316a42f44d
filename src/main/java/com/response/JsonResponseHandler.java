package com.response;

import org.json.JSONObject;

/** Callback of one stats HTTP request: the server's JSON answer, or the failure and the body if any. */
public class JsonResponseHandler {

	/**
	 * Both callbacks do nothing unless a subclass overrides them.
	 */
	public void onSuccess(final int statusCode, final JSONObject response) {
	}

	/**
	 * errorResponse may be null when no body came back.
	 */
	public void onFailure(final Throwable throwable, final String errorResponse) {
	}
}
