/*
 * One polling step for a StatsReporter: it reports once, then reposts the owner's reportRunnable
 * after config.timeoutMillis, unless the state is STATE_ERROR or STATE_IDLE, in which case it
 * stops the owner.
 */
package com.zalrerex.sdk.http;

final class DelayedTask implements Runnable {
    private StatsReporter owner;

    DelayedTask(StatsReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.report();
        if (this.owner.currentState != StatsReporter.STATE_ERROR && this.owner.currentState != StatsReporter.STATE_IDLE) {
            this.owner.handler.postDelayed(this.owner.reportRunnable, this.owner.config.timeoutMillis);
            return;
        }

        this.owner.stop();
    }
}
