/*
 * Lists the kinds of special award, each tied to the number it has on the wire, for use as
 * SpecialAward's type field. getValue gives the number written out, and fromValue maps a number
 * back.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SpecialAwardType implements WireEnum {
    OTHER_SPECIAL_AWARD(0),
    VIRTUAL_COMMODITY(1),
    REAL_COMMODITY(2),
    GIVE_TIME(3);

    public static final ProtoAdapter<SpecialAwardType> ADAPTER = ProtoAdapter.newEnumAdapter(SpecialAwardType.class);

    private final int value;

    private SpecialAwardType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static SpecialAwardType fromValue(int value) {
        // Gives null, not an exception, for any number other than 0 to 3.
        switch(value) {
            case 0:
                return OTHER_SPECIAL_AWARD;
            case 1:
                return VIRTUAL_COMMODITY;
            case 2:
                return REAL_COMMODITY;
            case 3:
                return GIVE_TIME;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
