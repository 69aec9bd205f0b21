/*
 * Runnable that sends one report for its session, then reposts itself after config.timeoutMillis.
 */
package com.zalrerex.sdk.http;

import com.zalrerex.sdk.http2.RoomConfig;

final class ReportTask implements Runnable {
    private PeriodicReporter reporter;
    private RoomConfig session;

    ReportTask(PeriodicReporter reporter, RoomConfig session) {
        this.reporter = reporter;
        this.session = session;
    }

    @Override
    public final void run() {
        reporter.report(session);
        // Reposting the same instance keeps it identical to the one stored in PeriodicReporter's
        // map, so cancel can remove it later.
        reporter.handler.postDelayed(this, reporter.config.timeoutMillis);
    }
}
