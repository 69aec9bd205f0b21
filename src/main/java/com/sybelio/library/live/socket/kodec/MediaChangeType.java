/*
 * Enumerates the kinds of media change as protobuf codes 0 to 2, with a Wire adapter that encodes
 * each constant through getValue.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaChangeType implements WireEnum {
  MEDIA_CHANGE_UNKNOWN(0),

  MEDIA_CHANGE_STATUS(1),

  MEDIA_CHANGE_LOCATION(2);

  public static final ProtoAdapter<MediaChangeType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaChangeType.class);

  private final int value;

  private MediaChangeType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MediaChangeType fromValue(int value) {
    // Codes other than 0, 1 or 2 map to null, not to MEDIA_CHANGE_UNKNOWN.
    switch (value) {
      case 0: return MEDIA_CHANGE_UNKNOWN;
      case 1: return MEDIA_CHANGE_STATUS;
      case 2: return MEDIA_CHANGE_LOCATION;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
