/*
 * Runnable that reports a playback's state change to the observer registered under its roomId.
 * When the state is STATE_FAILED, it first cancels the PeriodicReporter entry for that room.
 */
package com.zalrerex.sdk.cache2;

import com.zalrerex.sdk.http2.RoomConfig;
import com.zalrerex.sdk.http.PeriodicReporter;

final class CallbackNotifier implements Runnable {
  private DownloadManager listener;
  private RoomConfig playback;

  CallbackNotifier(DownloadManager downloadManager, RoomConfig playback) {
    this.listener = downloadManager;
    this.playback = playback;
  }

  @Override
  public final void run() {
    if(playback.status == DownloadManager.STATE_FAILED){
      PeriodicReporter.getInstance().cancel(playback.roomId);
    }
    DownloadManager.DownloadObserver observer = listener.observers.get(playback.roomId);
    // Playbacks with no registered observer are skipped.
    if (observer != null) {
      observer.onStateChanged(playback);
    }
  }
}
