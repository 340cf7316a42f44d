/*
 * Saves a server-supplied time from the reply's "ts" field as the long preference "interval". If
 * "ts" is missing, the error is reported as an "exception" event. In that case the current time in
 * milliseconds, set as the default first, is saved instead.
 */
package com.c.reporting;

import android.content.SharedPreferences;

import com.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class IntervalCallback extends JsonResponseHandler{

	@Override
	public final void onSuccess(final int statusCode, final JSONObject response) {
		super.onSuccess(statusCode, response);
		String dynamicInterval = String.valueOf(System.currentTimeMillis());
		
		try {
			dynamicInterval = response.getString("ts");
			
		} catch (JSONException e) {
			SdkManager.errorParams.put("message",e.getMessage());
			SdkManager.sendEvent("exception",SdkManager.errorParams);
		}
		long intervalTime = Long.parseLong(dynamicInterval);
		SharedPreferences.Editor editor = SdkManager.context.getSharedPreferences(
				"reyun_interval", 0).edit();
		// clear() drops every other key in that preferences file, so afterwards it holds only
		// "interval".
		editor.clear();
		editor.putLong("interval", intervalTime);
		editor.commit();
		
	}
}
