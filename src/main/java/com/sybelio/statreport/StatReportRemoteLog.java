/*
 * Rewrites remote log content from CRLF line breaks to LF and logs the result.
 */
package com.sybelio.statreport;

import android.content.Context;

import com.sybelio.logger.YrLogger;
import com.sybelio.utils.Utils;

public class StatReportRemoteLog extends StatReportLogBase {

	private YrLogger mLogger = new YrLogger("StatReportRemoteLog");
	
	public StatReportRemoteLog(Context context, String path, String LogPrefix, IStatReport statReport) {
		super(context, path, LogPrefix, statReport);
	}

	@Override
	protected String generateLogByType(String content) {
		if (Utils.isStringEmpty(content)) {
			return "";
		}
		String spt = "\r\n";
		// "a\r\nb" becomes "a\nb\n", because every line, the last included, gets a trailing \n;
		// split drops trailing empty pieces, so "a\r\n" becomes "a\n".
		String[] remoteLog = content.split(spt);
		String ret = "";
		for (int i = 0; i < remoteLog.length; i++) {
			ret +=  (remoteLog[i] + "\n");
		}
		mLogger.d(ret);
		return ret;
	}

}
