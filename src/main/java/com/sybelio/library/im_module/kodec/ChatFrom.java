/*
 * Wire enum with two constants, CHAT_FROM_GROUP as 0 and CHAT_FROM_PRIVATE as 1. fromValue returns
 * null for any other number, and getValue gives the encoded number.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChatFrom implements WireEnum {
  CHAT_FROM_GROUP(0),

  CHAT_FROM_PRIVATE(1);

  public static final ProtoAdapter<ChatFrom> ADAPTER = ProtoAdapter.newEnumAdapter(ChatFrom.class);

  private final int value;

  ChatFrom(int value) {
    this.value = value;
  }

  public static ChatFrom fromValue(int value) {
    switch (value) {
    case 0:
      return CHAT_FROM_GROUP;
    case 1:
      return CHAT_FROM_PRIVATE;
    default:
      return null;
    }
  }

  public int getValue() {
    return value;
  }
}
