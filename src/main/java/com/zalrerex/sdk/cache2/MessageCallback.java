/*
 * Handler callback that turns PreloadTask results into Callback2 calls on the handler's thread.
 * MSG_SUCCESS calls onSuccess, MSG_NO_MEMORY calls onError with code 2, and MSG_ERROR calls
 * onError with code 3 and the "exception" string from the message bundle.
 */
package com.zalrerex.sdk.cache2;

import android.os.Handler;
import android.os.Message;

final class MessageCallback implements Handler.Callback {

  MessageCallback(CacheManager2 cacheManager2) {
  }

  @Override
  public final boolean handleMessage(Message msg) {
    CacheManager2.Callback2 callback = (CacheManager2.Callback2) msg.obj;
    switch (msg.what) {
      case CacheManager2.MSG_SUCCESS:
        if (callback != null) {
          callback.onSuccess();
        }
        break;
      case CacheManager2.MSG_NO_MEMORY:
        if (callback != null) {
          callback.onError(2, "Not enough memory");
        }
        break;
      case CacheManager2.MSG_ERROR:
        if (callback != null) {
          callback.onError(3, msg.getData().getString("exception"));
        }
        break;
    }

    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
