/*
 * Maps live-session states (not started, started, online, paused, ended) to and from their
 * protobuf integer codes, with a Wire adapter for encoding and decoding.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveStatus implements WireEnum {
  LIVE_STATUS_NOT_START(0), // 未开始
  LIVE_STATUS_START(1), // 开始
  LIVE_STATUS_ONLINE(2), // 在线
  LIVE_STATUS_PAUSED(3), // 暂停
  LIVE_STATUS_STOP(4); // 结束

  public static final ProtoAdapter<LiveStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LiveStatus.class);

  private final int value;

  private LiveStatus(int value) {
    this.value = value;
  }

  /**
   * Looks up the constant by an explicit switch on the wire code; any code outside 0 to 4 yields
   * null, e.g. fromValue(5) returns null, so callers must handle null.
   */
  public static LiveStatus fromValue(int value) {
    switch (value) {
      case 0: return LIVE_STATUS_NOT_START;
      case 1: return LIVE_STATUS_START;
      case 2: return LIVE_STATUS_ONLINE;
      case 3: return LIVE_STATUS_PAUSED;
      case 4: return LIVE_STATUS_STOP;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
