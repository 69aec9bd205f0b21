/*
 * Adds nothing to StatReportLogBase; the constructor passes context, path, prefix and reporter
 * straight through.
 */
package com.sybelio.statreport;

import android.content.Context;

/**
 * Crash日志上报：每个crash文件是一条JSON记录，原样上报
 */
public class StatReportCrashLog extends StatReportLogBase {

	public StatReportCrashLog(Context context, String path, String LogPrefix, IStatReport statReport) {
		super(context, path, LogPrefix, statReport);
	}

}
