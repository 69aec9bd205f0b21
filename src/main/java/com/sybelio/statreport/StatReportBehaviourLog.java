/*
 * Turns behaviour log file content into one JSON array string. Each CRLF-separated line is parsed
 * as a JSON array and nested as an element of the result.
 */
package com.sybelio.statreport;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.Utils;

import org.json.JSONArray;

@NBSInstrumented
public class StatReportBehaviourLog extends StatReportLogBase {

	private YrLogger mLogger = new YrLogger("StatReportBehaviourLog");

	public StatReportBehaviourLog(Context context, String dir, String Prefix, IStatReport iReport) {
		super(context, dir, Prefix, iReport);
	}

	@Override
	protected String generateLogByType(String content) {
		// Empty content returns an empty string, while an empty split result returns null from
		// generateJsonByArray.
		if (Utils.isStringEmpty(content)) {
			return "";
		}

		String spt = "\r\n";
		// Content "[1]\r\n[2]" splits into two lines and becomes "[[1],[2]]".
		String[] behaviourlog = content.split(spt);
		return generateJsonByArray(behaviourlog);
	}

	private String generateJsonByArray(String[] content) {
		if (Utils.isArrayEmpty(content)) {
			return null;
		}

		JSONArray logData = new JSONArray();
		for (int i = 0; i < content.length; i++) {
			try {
				// A line that does not parse as a JSON array is printed and skipped, so "[1]\r\nx"
				// gives "[[1]]".
				logData.put(NBSJSONArrayInstrumentation.init(content[i]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return !(logData instanceof JSONArray)? logData.toString() : NBSJSONArrayInstrumentation.toString(logData);
	}
}
