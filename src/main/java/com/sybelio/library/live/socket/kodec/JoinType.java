/*
 * Gives the two join kinds their protobuf numbers, NORMAL_JOIN as 0 and KICKOUT_JOIN as 1, and a
 * Wire adapter to read and write them.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum JoinType implements WireEnum {
  NORMAL_JOIN(0),
  KICKOUT_JOIN(1);

  public static final ProtoAdapter<JoinType> ADAPTER = ProtoAdapter.newEnumAdapter(JoinType.class);

  private final int value;

  JoinType(int value) {
    this.value = value;
  }

  /**
   * Returns null for any number other than 0 or 1.
   */
  public static JoinType fromValue(int value) {
    switch (value) {
      case 0: return NORMAL_JOIN;
      case 1: return KICKOUT_JOIN;
      default: return null;
    }
  }

  @Override public int getValue() {
    return value;
  }
}
