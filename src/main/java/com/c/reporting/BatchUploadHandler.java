/*
 * Turns a message whose obj is a JSON array string of stored records into one upload. It wraps the
 * array under "data" next to the app id and posts it to "receive/batch". It hands itself and the
 * count from arg1 to BatchUploadCallback, which judges the reply.
 */
package com.c.reporting;

import android.os.Handler;
import android.os.Message;

import com.analytics.common.EventParams;
import com.client.http.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;

final class BatchUploadHandler extends Handler{
	
	@Override
	public final void handleMessage(final Message message) {
		
		String record = (String) message.obj;
		int size = message.arg1;
		// A null record string sends nothing, so no callback runs and no records are deleted.
		if (record != null) {
			
			EventParams params = new EventParams();
			try {
				params.put("appid", SdkManager.appId);
				JSONArray eventsArray = new JSONArray(record);
				params.put("data", eventsArray);
				
			} catch (JSONException e) {
				SdkManager.errorParams.put("message",e.getMessage());
				SdkManager.sendEvent("exception",SdkManager.errorParams);
			}
			
			HttpClient.post(SdkManager.context, "receive/batch", params, new BatchUploadCallback(this,size));
		}
	}
	
	

}
