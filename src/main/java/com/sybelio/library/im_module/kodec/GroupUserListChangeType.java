/*
 * Lists the two kinds of group membership change with their wire numbers, 0 for adding and 1 for
 * removing, and maps a number back to its constant.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GroupUserListChangeType implements WireEnum {
    TYPE_ADD_TO_GROUP(0),

    TYPE_REMOVE_FROM_GROUP(1);

    public static final ProtoAdapter<GroupUserListChangeType> ADAPTER = ProtoAdapter.newEnumAdapter(GroupUserListChangeType.class);

    private final int value;

    GroupUserListChangeType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static GroupUserListChangeType fromValue(int value) {
        // Any number other than 0 or 1 returns null, for example fromValue(2).
        switch (value) {
            case 0: return TYPE_ADD_TO_GROUP;
            case 1: return TYPE_REMOVE_FROM_GROUP;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
