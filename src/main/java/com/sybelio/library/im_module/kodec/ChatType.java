/*
 * Wire enum of seven chat message kinds, numbered 0 to 6 in declaration order from text to revoke.
 * getValue gives the number sent on the wire, and fromValue maps it back, returning null outside 0
 * to 6.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChatType implements WireEnum {
  CHAT_TYPE_TEXT(0),

  CHAT_TYPE_PICTURE(1),

  CHAT_TYPE_VIDEO(2),

  CHAT_TYPE_AUDIO(3),

  CHAT_TYPE_NOTICE(4),

  CHAT_TYPE_PRIVATE(5),

  CHAT_TYPE_REVOKE(6);

  public static final ProtoAdapter<ChatType> ADAPTER = ProtoAdapter.newEnumAdapter(ChatType.class);

  private final int value;

  ChatType(int value) {
    this.value = value;
  }

  /**
   * A new constant needs its own case here, or its number maps to null.
   */
  public static ChatType fromValue(int value) {
    switch (value) {
    case 0:
      return CHAT_TYPE_TEXT;
    case 1:
      return CHAT_TYPE_PICTURE;
    case 2:
      return CHAT_TYPE_VIDEO;
    case 3:
      return CHAT_TYPE_AUDIO;
    case 4:
      return CHAT_TYPE_NOTICE;
    case 5:
      return CHAT_TYPE_PRIVATE;
    case 6:
      return CHAT_TYPE_REVOKE;
    default:
      return null;
    }
  }

  public int getValue() {
    return value;
  }
}
