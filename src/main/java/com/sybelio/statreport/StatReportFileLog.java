/*
 * In code the same as StatReportCrashLog: all behaviour comes from StatReportLogBase.
 */
package com.sybelio.statreport;

import android.content.Context;

/**
 * 文件日志上报：上报FileLogger写下的日志文件内容
 */
public class StatReportFileLog extends StatReportLogBase {

	public StatReportFileLog(Context context, String path, String LogPrefix, IStatReport statReport) {
		super(context, path, LogPrefix, statReport);
	}

}
