/*
 * Enumerates three kinds as wire numbers 0 to 2, with ADAPTER converting between constants and
 * varints.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ToType implements WireEnum {
  RESPONSE(0),
  BROADCAST(1),
  P2P(2);

  public static final ProtoAdapter<ToType> ADAPTER = ProtoAdapter.newEnumAdapter(ToType.class);

  private final int value;

  ToType(int value) {
    this.value = value;
  }

  public int getValue() {
    return this.value;
  }

  /**
   * Any number other than 0, 1 or 2 maps to null.
   */
  public static ToType fromValue(int value) {
     return
     value == 0 ? RESPONSE : (
     value == 1 ? BROADCAST : (
     value == 2 ? P2P : null));

  }
}
