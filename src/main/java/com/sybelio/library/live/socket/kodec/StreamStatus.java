/*
 * Lists two stream states, each tied to the integer written on the wire, 0 or 1; fromValue maps a
 * number back to its constant and returns null for any other number.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum StreamStatus implements WireEnum {
  DISCONNECTED(0),

  PUBLISHED(1);

  public static final ProtoAdapter<StreamStatus> ADAPTER = ProtoAdapter.newEnumAdapter(StreamStatus.class);

  private final int value;

  private StreamStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static StreamStatus fromValue(int value) {
    switch (value) {
      case 0: return DISCONNECTED;
      case 1: return PUBLISHED;
      default: return null;
    }
  }
}
