/*
 * Lists the media kinds used by MediaStatus's type field, each tied to its wire integer; fromValue
 * maps 0, 1 and 2 back to constants and returns null for any other number.
 */
package com.sybelio.library.live.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaType implements WireEnum {
    MEDIA_OTHER(0),
    MEDIA_VIDEO(1),
    MEDIA_AUDIO(2);

    public static final ProtoAdapter<MediaType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaType.class);
    private final int value;

    private MediaType(final int value) {
        this.value = value;
    }

    public static MediaType fromValue(final int value) {
        switch (value) {
            case 0:
                return MEDIA_OTHER;
            case 1:
                return MEDIA_VIDEO;
            case 2:
                return MEDIA_AUDIO;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
