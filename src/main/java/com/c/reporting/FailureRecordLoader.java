/*
 * Asks the local store for 10 records and passes the resulting string to batchUploadHandler for
 * upload, with 10 as arg1 and 1 as what.
 */
package com.c.reporting;

import com.analytics.common.LocalStore;

final class FailureRecordLoader implements Runnable{
	private final int batchSize = 10;

	@Override
	public final void run() {
		String record = LocalStore.getInstance(SdkManager.context).getRecords(batchSize);
		SdkManager.batchUploadHandler.sendMessage(SdkManager.batchUploadHandler.obtainMessage(1,batchSize,0,record));
		
	}
	
}
