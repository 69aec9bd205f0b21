/*
 * Uploads log files one at a time. The constructor lists files with the given prefix under a path
 * on external storage. StatReport starts a thread that waits for network with growing delays,
 * deletes empty files, and hands the first file's content to IStatReport, with this object as the
 * listener. onApiCompleted deletes the uploaded file. Both callbacks then drop the head of the
 * list and call StatReport again. mIsStatReportLog stops new runs while an upload or a network
 * wait is pending.
 */
package com.sybelio.statreport;

import android.content.Context;
import android.os.Environment;

import com.sybelio.logger.YrLogger;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.api.ApiListener;
import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.FileUtils;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class StatReportLogBase implements ApiListener {

	/**
	 * 上传日志延迟1分钟
	 */
	private static final int STATREPORT_DELAY = 60000; // 毫秒

	/**
	 * Waits of 1, 2, 4 and 8 minutes, then back to 1 minute.
	 */
	private static final int[] DELAY_TIMER_ARRAY = new int[] { STATREPORT_DELAY, 2 * STATREPORT_DELAY, 4 * STATREPORT_DELAY, 8 * STATREPORT_DELAY };

	/**
	 * 当前请求到第几次
	 */
	private int mCurrentRetryTime = 0;
	private YrLogger mLogger = new YrLogger("StatReportBase");

	private Context mContext = null;
	private IStatReport mIStatReport = null;
	/**
	 * Set while a file is handed over or the thread is waiting for network; only StatReportNext
	 * clears it.
	 */
	private boolean mIsStatReportLog = false;
	/**
	 * Path of the file last handed to mIStatReport; onApiCompleted deletes it.
	 */
	private String mCurrentLogPath = "";
	private List<String> mLogPathList = null;

	/**
	 * path is appended directly to the external storage directory string, so it needs its own
	 * leading separator, for example "/logs".
	 */
	public StatReportLogBase(Context context, String path, String LogPrefix, IStatReport statReport) {
		super();
		this.mContext = context;
		this.mIStatReport = statReport;

		/** 此处设置需要上传的日志文件 */
		mLogPathList = FileUtils.getFileList(Environment.getExternalStorageDirectory() + path, LogPrefix);
	}

	public void setIStatReport(IStatReport mIStatReport) {
		this.mIStatReport = mIStatReport;
	}

	/**
	 * Replaces the file list; it takes effect on the next StatReport run.
	 */
	public void setFileAndSuffix(String path, String LogPrefix) {
		mLogPathList = FileUtils.getFileList(Environment.getExternalStorageDirectory() + path, LogPrefix);
	}

	/**
	 * Returns at once while a run is active; without both a context and a report target, nothing
	 * starts.
	 */
	public void StatReport() {
		if (mIsStatReportLog) {
			return;
		}

		if(mContext != null & mIStatReport != null ) {
		Thread c = new Thread() {
			@Override
			public void run() {
				while (true) {
					if (NetworkUtils.isNetworkAvailable(mContext)) {
						// Once the network is available, the retry index resets, so the next
						// offline wait starts again at 1 minute.
						mCurrentRetryTime = 0;
						if (mLogPathList != null && mLogPathList.size() > 0) {
							mCurrentLogPath = mLogPathList.get(0);
							YrLogger.d("ReportLogPath", "log_path:" + mCurrentLogPath);
							String content = FileUtils.read(mCurrentLogPath);
							// An empty file is removed from the list and the disk, and the loop
							// goes to the next file without waiting.
							if (Utils.isStringEmpty(content)) {
								try {
									mLogPathList.remove(0);
									FileUtils.forceDelete(new File(mCurrentLogPath));
								} catch (IOException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
								continue;
							}
							if (mIStatReport != null) {
								// Passing this as the listener routes the reply to onApiCompleted
								// or onApiError.
								mIStatReport.StatReportLog(StatReportLogBase.this, content);
							}
							mLogger.d(StatReportLogBase.this.getClass() + " : path = " + mCurrentLogPath);
							mIsStatReportLog = true;
						} else {
							mLogger.d(StatReportLogBase.this.getClass() + " : no logs to report");
						}

						// After a file is handed over, or when none remain, a second call with
						// null and empty content follows, and StatReportLog must accept it.
						if (mIStatReport != null) {
							mIStatReport.StatReportLog(null, "");
						}

						// The thread ends after one file; StatReportNext starts the next one.
						break;
					} else {
						// 网络不可用时需要做的处理---延迟
						try {
							// Set while offline as well, so repeated StatReport calls during the
							// wait start no extra threads.
							mIsStatReportLog = true;
							int delayedTimer = getDelayedTimer();
							mLogger.d(StatReportLogBase.this.getClass() + " : " + "delay " + delayedTimer + "ms");
							Thread.sleep(delayedTimer);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

			}

		};
		c.start();
		}
	}

	/**
	 * 获取延迟的时间
	 */
	private int getDelayedTimer() {
		// Out-of-range indexes are reset to 0 before the lookup.
		if (mCurrentRetryTime < 0 || mCurrentRetryTime > DELAY_TIMER_ARRAY.length) {
			mCurrentRetryTime = 0;
		}

		int dealyTimer = DELAY_TIMER_ARRAY[mCurrentRetryTime];
		// Index 3 returns 480000 ms and wraps the index to 0.
		mCurrentRetryTime = (mCurrentRetryTime + 1) % DELAY_TIMER_ARRAY.length;
		return dealyTimer;
	}

	@Override
	public void onApiCompleted(ApiResponseData response) {
		mLogger.d("onApiCompleted : " + StatReportLogBase.this.getClass());

		try {
			// Only success deletes the file. On error it stays on disk but still leaves the list,
			// so it is retried only after the constructor or setFileAndSuffix rebuilds the list.
			FileUtils.forceDelete(new File(mCurrentLogPath));
		} catch (IOException e) {
			e.printStackTrace();
		}

		StatReportNext();

	}

	@Override
	public void onApiError(int errorCode) {
		mLogger.d("onApiError : " + errorCode);
		StatReportNext();
	}

	/**
	 * Assumes the head of the list is the file just reported.
	 */
	private void StatReportNext() {
		if (mLogPathList != null && !mLogPathList.isEmpty()) {
			mLogPathList.remove(0);
			mIsStatReportLog = false;
			StatReport();
		}
	}

	/**
	 * 动作日志不需要可以重写此方法
	 */
	protected String generateLogByType(String content) {
		// The base version returns content unchanged; subclasses reshape it per log type.
		return content;
	}

}
