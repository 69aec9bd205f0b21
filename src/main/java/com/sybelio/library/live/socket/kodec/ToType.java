/*
 * Enum stored in ToMessage tag 1, with wire numbers 0, 1 and 2; ADAPTER maps between the constants
 * and those numbers.
 */
package com.sybelio.library.live.socket.kodec;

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

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, so callers must handle that case.
     */
    public static ToType fromValue(int value) {
        switch (value) {
            case 0:
                return RESPONSE;
            case 1:
                return BROADCAST;
            case 2:
                return P2P;
            default:
                return null;
        }
    }
}
