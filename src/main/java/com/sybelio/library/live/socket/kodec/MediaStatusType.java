/*
 * Lists the playback states carried in MediaStatus's status field, each tied to the integer
 * written on the wire; fromValue maps a wire number back to its constant.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaStatusType implements WireEnum {
    MEDIA_NOT_START(0),
    MEDIA_START(1),
    MEDIA_PAUSE(2),
    MEDIA_CONTINUE(3),
    MEDIA_SEEK(4),
    MEDIA_STOP(5);

    public static final ProtoAdapter<MediaStatusType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaStatusType.class);
    private final int value;

    private MediaStatusType(final int value) {
        this.value = value;
    }

    /**
     * Any number outside 0 to 5, such as 6 or -1, returns null instead of a constant.
     */
    public static MediaStatusType fromValue(final int value) {
        switch (value) {
            case 0:
                return MEDIA_NOT_START;
            case 1:
                return MEDIA_START;
            case 2:
                return MEDIA_PAUSE;
            case 3:
                return MEDIA_CONTINUE;
            case 4:
                return MEDIA_SEEK;
            case 5:
                return MEDIA_STOP;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
