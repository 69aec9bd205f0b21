/*
 * Maps the operation field's wire numbers 0 and 1 to constants, with getValue giving each
 * constant's number back.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ForbidChatType implements WireEnum {
    FORBID_TYPE_FREE(0),

    FORBID_TYPE_FORBIDDEN(1);

    public static final ProtoAdapter<ForbidChatType> ADAPTER = ProtoAdapter.newEnumAdapter(ForbidChatType.class);

    private final int value;

    ForbidChatType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any other number, which the Wire enum adapter reports as an unknown
     * constant.
     */
    public static ForbidChatType fromValue(int value) {
        switch (value) {
            case 0: return FORBID_TYPE_FREE;
            case 1: return FORBID_TYPE_FORBIDDEN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
