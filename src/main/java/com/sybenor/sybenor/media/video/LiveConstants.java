/*
 * Groups two enums: the play modes, live and playback, and the supported room types.
 */
package com.sybenor.sybenor.media.video;

public class LiveConstants {

    public enum LiveMode {
        PlayModeTypeLive,
        PlayModeTypePlayBack,
    }
    ;


    public enum RoomType {
        RoomType_TALK_FUN,
        RoomType_EEO,
        RoomType_17LIVE,
        RoomType_17LIVE_OPEN;
    };

}
