/*
 * Protobuf enum with two constants, each carrying its wire number (0 or 1), plus a Wire adapter
 * for encoding them.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoOperationType implements WireEnum {
  VIDEO_ENABLE(0),

  VIDEO_FORBID(1);

  public static final ProtoAdapter<VideoOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoOperationType.class);

  private final int value;

  VideoOperationType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant and returns null for any other number.
   */
  public static VideoOperationType fromValue(int value) {
    switch (value) {
      case 0: return VIDEO_ENABLE;
      case 1: return VIDEO_FORBID;
      default: return null;
    }
  }
}
