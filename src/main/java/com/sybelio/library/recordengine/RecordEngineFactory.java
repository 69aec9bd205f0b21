/*
 * Picks an AudioRecordEngine implementation from a model string and builds it with the caller's
 * activity, optional fragment and callback. Both overloads log a statistics event carrying the
 * model, then compare it with four fixed names.
 */
package com.sybelio.library.recordengine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.sybelio.library.recordengine.constant.RecordEngineStaticsManager;
import com.sybelio.utils.Utils;

public class RecordEngineFactory {

	public static AudioRecordEngine create(Activity activity, String model,
			final IEngineCallBack callBack) {
		// Logged before matching, so models that fall back to the default are recorded as given.
		RecordEngineStaticsManager.onEvent("record",
				"record_score_type", model);
		if (Utils.isStringEquals("Altemex", model)) {
			return new AudioRecordYzs(activity, callBack);
		} else if(Utils.isStringEquals("Self", model)){
			return new AudioRecordSelf(activity, callBack);
		} else if(Utils.isStringEquals("Self_Mix", model)){
			return new AudioRecordSelfMix(activity, callBack);
		} else if(Utils.isStringEquals("Altemex_Mix", model)){
			return new AudioRecordYzsMix(activity, callBack);
		} else {
			// Any model matching none of the four names gets the same engine as "Altemex".
			return new AudioRecordYzs(activity, callBack);
		}
	}

	/**
	 * Same mapping as the activity-only overload, passing the fragment on to each engine's
	 * constructor.
	 */
	public static AudioRecordEngine create(Activity activity,
			Fragment recordFragment, String model,
			final IEngineCallBack callBack) {
		RecordEngineStaticsManager.onEvent("record",
				"record_score_type", model);
		if (Utils.isStringEquals("Altemex", model)) {
			return new AudioRecordYzs(activity, recordFragment, callBack);
		} else if(Utils.isStringEquals("Self", model)){
			return new AudioRecordSelf(activity, recordFragment, callBack);
		} else if(Utils.isStringEquals("Self_Mix", model)){
			return new AudioRecordSelfMix(activity, recordFragment, callBack);
		} else if(Utils.isStringEquals("Altemex_Mix", model)){
			return new AudioRecordYzsMix(activity, recordFragment, callBack);
		} else {
			return new AudioRecordYzs(activity, recordFragment, callBack);
		}
	}
}
