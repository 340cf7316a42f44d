/*
 * Handles the server reply to one batch upload of stored failure records. A reply whose JSON
 * status is 0 deletes batchSize records from the local store. A JSON error while reading the
 * status is reported as an "exception" event. A failed request only logs, so the stored records
 * stay where they were.
 */
package com.c.reporting;

import com.analytics.common.LocalStore;
import com.analytics.common.StatsUtil;
import com.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class BatchUploadCallback extends JsonResponseHandler {
	final BatchUploadHandler batchHandler;
	private final int batchSize;
	BatchUploadCallback(final BatchUploadHandler batchHandler,final int batchSize) {
		this.batchHandler = batchHandler;
		this.batchSize = batchSize;
	}
	
	@Override
	public final void onSuccess(final int statusCode, final JSONObject response) {
		super.onSuccess(statusCode, response);
		 // "status": 0表示成功，其余表示错误
		try {  
            // isNull is checked first, so a missing or null status counts as an error instead of
            // throwing from getInt; any nonzero status also keeps the records.
            if (!response.isNull("status") && (response.getInt("status") == 0)) {  
                LocalStore.getInstance(SdkManager.context).deleteRecords(batchSize);  
            }  
        } catch (JSONException e) {  
        	 SdkManager.errorParams.put("message",e.getMessage());
			 SdkManager.sendEvent("exception",SdkManager.errorParams);
        }  
		
		StatsUtil.logInfo("statsdk", "==============sendFailureRecord  SUCCESS ==========" + response.toString());
	}
	
	@Override
	public final void onFailure(final Throwable throwable, final String errorResponse) {
		super.onFailure(throwable, errorResponse);
		StatsUtil.logInfo("statsdk", "############sendFailureRecord  failure ############ ");
		
	}
}
