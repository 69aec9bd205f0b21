/*
 * Wire enum that allows or forbids a microphone. getValue gives the number written to the wire,
 * and fromValue maps a received number back to a constant.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Whether a microphone is allowed (0) or forbidden (1); the numbers are the wire values.
 */
public enum MicOperationType implements WireEnum {
  MIC_ENABLE(0),
  MIC_FORBID(1);

  public static final ProtoAdapter<MicOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(MicOperationType.class);

  private final int value;

  MicOperationType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static MicOperationType fromValue(int value) {
    switch (value) {
      case 0: return MIC_ENABLE;
      case 1: return MIC_FORBID;
      // Any other number, for example 2, gives null, so callers have to handle an unknown value.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
