/*
 * Lists the two operation values that HandsUp carries, with their protobuf numbers HANDS_DOWN as 0
 * and HANDS_UP as 1, plus a Wire adapter for them.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HandsUpOperationType implements WireEnum {
    HANDS_DOWN(0),
    HANDS_UP(1);

    public static final ProtoAdapter<HandsUpOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(HandsUpOperationType.class);

    private final int value;

    HandsUpOperationType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 or 1, such as 2, returns null.
     */
    public static HandsUpOperationType fromValue(int value) {
        switch (value) {
            case 0:
                return HANDS_DOWN;
            case 1:
                return HANDS_UP;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
