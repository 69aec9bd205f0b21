/*
 * Base for recording tasks run as an AsyncTask that takes the output path, publishes Integer
 * progress and returns a CompletedResource; subclasses report their RecordStatus and stop on
 * request.
 */
package com.sybelio.library.recordengine.record;

import android.os.AsyncTask;

import com.sybelio.download.CompletedResource;
import com.sybelio.library.recordengine.IRecordCallBack;

public abstract class RecordAsyncTask extends AsyncTask<String, Integer, CompletedResource> {

	protected IRecordCallBack callBack;

	public void setIRecordCallBack(IRecordCallBack callBack) {
		this.callBack = callBack;
	}

	public enum RecordStatus {
		Null, Start, Stop
	}

	public abstract void stopRecord();

	public abstract RecordStatus getRecordStatus();
}
