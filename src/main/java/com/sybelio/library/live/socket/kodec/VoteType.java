/*
 * Maps the integer codes for a vote's kind to named constants for protobuf, and fromValue turns a
 * code back into its constant.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoteType implements WireEnum {
    OTHER(0),

    SIGNLE_RIGHT_FOUR_CHOICE(1),

    SIGNLE_RIGHT_MULTIPLE_CHOICE(2),

    MULTIPLE_CHOICE(3),

    NO_RIGHT_CHOICE(4),

    NO_RIGHT_CHOICE_MULTI(5),

    NO_RIGHT_SURVEY(6);

    /**
     * Enum adapter that Wire builds from this class to read and write the codes.
     */
    public static final ProtoAdapter<VoteType> ADAPTER = ProtoAdapter.newEnumAdapter(VoteType.class);

    private final int value;

    VoteType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any code outside 0 to 6, for example 7, so callers must handle null.
     */
    public static VoteType fromValue(int value) {
        switch (value) {
            case 0:
                return OTHER;
            case 1:
                return SIGNLE_RIGHT_FOUR_CHOICE;
            case 2:
                return SIGNLE_RIGHT_MULTIPLE_CHOICE;
            case 3:
                return MULTIPLE_CHOICE;
            case 4:
                return NO_RIGHT_CHOICE;
            case 5:
                return NO_RIGHT_CHOICE_MULTI;
            case 6:
                return NO_RIGHT_SURVEY;
            default:
                return null;
        }
    }
}
