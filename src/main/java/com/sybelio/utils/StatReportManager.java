/*
 * Sends three kinds of collected logs (behaviour, crash and file logs) through an IStatReport
 * callback, keeping one reporter object per kind in static fields. Each entry point is
 * synchronized on the class, creates its reporter lazily on first use and then reuses it, so those
 * fields are only touched under that lock. Every call re-applies the callback, the log directory
 * from YrConfig and the file suffix before calling StatReport, so a reused reporter always runs
 * with the caller's latest settings.
 */
package com.sybelio.utils;

import com.sybelio.config.YrConfig;
import com.sybelio.logger.YrLogger;
import com.sybelio.statreport.IStatReport;
import com.sybelio.statreport.StatReportBehaviourLog;
import com.sybelio.statreport.StatReportCrashLog;
import com.sybelio.statreport.StatReportFileLog;

/**
 * 日志统计发送管理类
 * 
 *
 */
public class StatReportManager {
    private static YrLogger sLogger = new YrLogger("StatReport");

    private static StatReportBehaviourLog sReportBehaviourLog;

    private static StatReportCrashLog sReportCrashLog;

    private static StatReportFileLog sReportFileLog;
    
    /**
     * Suffix of the current behaviour reporter as last set by the suffixed overload; the plain
     * overload reports with ".behaviour" but leaves this field unchanged.
     */
    private static String sSuffix = "";


    public static synchronized void StatReportBehaviourLog(IStatReport iStatReport,String suffix) {
        sLogger.d("StatReportBehaviourLog()");
        // The reporter is rebuilt whenever Utils.isStringEquals says the requested suffix differs
        // from the stored one, so switching between, say, ".a" and ".b" creates a new object each
        // time.
        if (sReportBehaviourLog == null || !Utils.isStringEquals(sSuffix, suffix)) {
            sSuffix = suffix;
            sReportBehaviourLog = new StatReportBehaviourLog(ContextProvider.getApplicationContext(),
                                                             YrConfig.getBehaviourLogPath(),
                                                             sSuffix,
                                                             iStatReport);
        }
        // Set again on a reused instance so the report goes to this call's callback, not the one
        // captured at construction.
        sReportBehaviourLog.setIStatReport(iStatReport);
        sReportBehaviourLog.setFileAndSuffix(YrConfig.getBehaviourLogPath(),sSuffix);
        sReportBehaviourLog.StatReport();
    }
    
    public static synchronized void StatReportBehaviourLog(IStatReport iStatReport) {
        sLogger.d("StatReportBehaviourLog()");
        if (sReportBehaviourLog == null) {
            sReportBehaviourLog = new StatReportBehaviourLog(ContextProvider.getApplicationContext(),
                                                             YrConfig.getBehaviourLogPath(),
                                                             ".behaviour",
                                                             iStatReport);
        }
        // Shares sReportBehaviourLog with the suffixed overload, so an instance built there with
        // another suffix is reused here and retargeted to ".behaviour".
        sReportBehaviourLog.setIStatReport(iStatReport);
        sReportBehaviourLog.setFileAndSuffix(YrConfig.getBehaviourLogPath(),".behaviour");
        sReportBehaviourLog.StatReport();
    }

    public static synchronized void StatReportCrashLog(IStatReport iStatReport) {
        sLogger.d("StatReportCrashLog()");
        if (sReportCrashLog == null) {
            sReportCrashLog = new StatReportCrashLog(ContextProvider.getApplicationContext(),
                                                             YrConfig.getCrashLogPath(),
                                                             ".crash",
                                                             iStatReport);
        }
        // Crash and file reporters always use fixed suffixes, so unlike the behaviour case they
        // are never rebuilt once created.
        sReportCrashLog.setFileAndSuffix(YrConfig.getCrashLogPath(),".crash");
        sReportCrashLog.setIStatReport(iStatReport);
        sReportCrashLog.StatReport();
    }
    
    public static synchronized void StatReportFileLog(IStatReport iStatReport) {
        sLogger.d("StatReportFileLog()");
        if (sReportFileLog == null) {
            sReportFileLog = new StatReportFileLog(ContextProvider.getApplicationContext(),
            		YrConfig.getFileLoggerPath(),
                                                             ".log",
                                                             iStatReport);
        }
        sReportFileLog.setFileAndSuffix(YrConfig.getFileLoggerPath(),".log");
        sReportFileLog.setIStatReport(iStatReport);
        sReportFileLog.StatReport();
    }
    
}
