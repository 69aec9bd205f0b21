/*
 * Push lifecycle contract: start and stop, each with or without a Context, handling of message
 * bundles, and release.
 */
package com.sybenor.sybenor.push;

import android.content.Context;
import android.os.Bundle;

public interface PushCallback {
    void start();

    void startWith(Context context);

    void handleMessage(Context context, Bundle bundle);

    void stop();

    void stopWith(Context context);

    void release();
}
