/*
 * Maps four question kinds to their protobuf enum numbers 0 to 3, and ADAPTER uses those numbers
 * to read and write the enum on the wire.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum QuestionType implements WireEnum {
  /**
   * 其他
   */
  TYPE_OTHER(0),

  /**
   * 投票
   */
  TYPE_VOTE(1),

  /**
   * 朗读
   */
  TYPE_VOICE(2),

  /**
   * 例句
   */
  TYPE_SENTENCE(3);

  public static final ProtoAdapter<QuestionType> ADAPTER = ProtoAdapter.newEnumAdapter(QuestionType.class);

  private final int value;

  QuestionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Converts a wire number back to a constant, returning null for any number outside 0 to 3. For
   * example, 4 returns null.
   */
  public static QuestionType fromValue(int value) {
    switch (value) {
      case 0: return TYPE_OTHER;
      case 1: return TYPE_VOTE;
      case 2: return TYPE_VOICE;
      case 3: return TYPE_SENTENCE;
      default: return null;
    }
  }
}
