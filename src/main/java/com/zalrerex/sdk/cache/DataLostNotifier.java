/*
 * Runnable that, when run, reports the lost dataKey together with CacheFiles.missing to
 * CacheFiles.listener, if a listener is set.
 */
package com.zalrerex.sdk.cache;

final class DataLostNotifier implements Runnable {
    private String dataKey;

    DataLostNotifier(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public final void run() {
        if (CacheFiles.listener != null) {
            CacheFiles.listener.onLocalDataLost(dataKey, CacheFiles.missing);
        }
    }
}
