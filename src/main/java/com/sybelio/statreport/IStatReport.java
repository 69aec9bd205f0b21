/*
 * Single callback through which log content is handed off for upload.
 */
package com.sybelio.statreport;

import com.sybelio.network.api.ApiListener;

/**
 * 日志上报回调：listener为null表示没有要上报的日志，否则上报content，结果回给listener
 */
public interface IStatReport {

	void StatReportLog(ApiListener listener, String content);
}
