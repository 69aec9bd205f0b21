/*
 * Enumerates media location operations, such as MEDIA_LOCATION_MOVE and MEDIA_LOCATION_RESIZE, as
 * protobuf codes 0 to 7, with a Wire adapter. MediaLocation's decoder keeps codes outside this
 * range as unknown fields instead of failing.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaLocationType implements WireEnum {
  MEDIA_LOCATION_UNKNOWN(0),

  MEDIA_LOCATION_MOVE(1),

  MEDIA_LOCATION_MINIMUM(2),

  MEDIA_LOCATION_RESUME(3),

  MEDIA_LOCATION_CLOSE(4),

  MEDIA_LOCATION_ENTER_FULLSCREEN(5),

  MEDIA_LOCATION_EXIT_FULLSCREEN(6),

  MEDIA_LOCATION_RESIZE(7);

  public static final ProtoAdapter<MediaLocationType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaLocationType.class);

  private final int value;

  private MediaLocationType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MediaLocationType fromValue(int value) {
    // Matches codes one by one; anything else, such as 8 or -1, returns null rather than
    // MEDIA_LOCATION_UNKNOWN, which is code 0.
    switch (value) {
      case 0: return MEDIA_LOCATION_UNKNOWN;
      case 1: return MEDIA_LOCATION_MOVE;
      case 2: return MEDIA_LOCATION_MINIMUM;
      case 3: return MEDIA_LOCATION_RESUME;
      case 4: return MEDIA_LOCATION_CLOSE;
      case 5: return MEDIA_LOCATION_ENTER_FULLSCREEN;
      case 6: return MEDIA_LOCATION_EXIT_FULLSCREEN;
      case 7: return MEDIA_LOCATION_RESIZE;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
