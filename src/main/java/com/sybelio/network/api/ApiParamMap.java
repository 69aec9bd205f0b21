/*
 * Insertion-ordered map from parameter name to a value and a flag that chooses request body or URL
 * query; the one-argument ParamData constructor defaults to body.
 */
package com.sybelio.network.api;

import java.util.LinkedHashMap;

public class ApiParamMap extends LinkedHashMap<String, ApiParamMap.ParamData> {

	private static final long serialVersionUID = -1186869703763747225L;

	public static class ParamData {
		public String value;
		public boolean isPostData;

		public ParamData(String value, boolean isPostData) {
			this.value = value;
			this.isPostData = isPostData;
		}

		public ParamData(String value) {
			this(value, true);
		}
	}

}
