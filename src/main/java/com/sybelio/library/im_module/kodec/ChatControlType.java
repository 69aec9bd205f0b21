/*
 * Wire enum for the operation in ChatControl: ON is number 0 and OFF is 1. fromValue maps a number
 * back and returns null for any other number; getValue gives the number written on the wire.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChatControlType implements WireEnum {
  CHAT_CONTROL_TYPE_ON(0),

  CHAT_CONTROL_TYPE_OFF(1);

  public static final ProtoAdapter<ChatControlType> ADAPTER = ProtoAdapter.newEnumAdapter(ChatControlType.class);

  private final int value;

  ChatControlType(int value) {
    this.value = value;
  }

  public static ChatControlType fromValue(int value) {
    switch (value) {
    case 0:
      return CHAT_CONTROL_TYPE_ON;
    case 1:
      return CHAT_CONTROL_TYPE_OFF;
    default:
      return null;
    }
  }

  public int getValue() {
    return value;
  }
}
