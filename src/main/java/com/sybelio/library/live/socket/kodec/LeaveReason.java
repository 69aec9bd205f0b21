/*
 * Enumerates the reasons for leaving, with their protobuf numbers and a Wire adapter; the numbers
 * run from 0 to 4 and then jump to 10.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 退出原因
 */
public enum LeaveReason implements WireEnum {
    /*正常退出*/
    DEFAULT_REASON(0),
    /*非正常退出*/
    UNEXCEPTION_REASON(1),
    /*被踢*/
    KICK_OUT_REASON(2),
    /*读错误*/
    READ_ERROR_REASON(3),
    /*写错误*/
    WRITE_ERROR_REASON(4),
    /*老师踢人*/
    TEACHER_KICK_REASON(10);

    public static final ProtoAdapter<LeaveReason> ADAPTER = ProtoAdapter.newEnumAdapter(LeaveReason.class);

    private final int value;

    LeaveReason(int value) {
        this.value = value;
    }

    /**
     * Only the six listed numbers map to constants: fromValue(7) returns null, while fromValue(10)
     * returns TEACHER_KICK_REASON.
     */
    public static LeaveReason fromValue(int value) {
        switch (value) {
            case 0:
                return DEFAULT_REASON;
            case 1:
                return UNEXCEPTION_REASON;
            case 2:
                return KICK_OUT_REASON;
            case 3:
                return READ_ERROR_REASON;
            case 4:
                return WRITE_ERROR_REASON;
            case 10:
                return TEACHER_KICK_REASON;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
