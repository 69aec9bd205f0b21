/*
 * Names three reasons for leaving, numbered 0 to 2 on the wire, with a lookup from number to
 * constant.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LeaveReason implements WireEnum {
    DEFAULT_REASON(0),

    UNEXCEPTION_REASON(1),

    KICK_OUT_REASON(2);

    public static final ProtoAdapter<LeaveReason> ADAPTER = ProtoAdapter.newEnumAdapter(LeaveReason.class);

    private final int value;

    LeaveReason(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static LeaveReason fromValue(int value) {
        // Numbers outside 0 to 2 give null; a new constant needs a matching case here.
        switch (value) {
            case 0: return DEFAULT_REASON;
            case 1: return UNEXCEPTION_REASON;
            case 2: return KICK_OUT_REASON;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
