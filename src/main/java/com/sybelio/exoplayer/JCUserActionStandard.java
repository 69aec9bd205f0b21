/*
 * Extends the base user-action codes with the standard player's click and playback event codes.
 * Codes 101 to 109 cover taps and playback events, skipping 104, and codes 20001 to 20003 cover
 * share, preparation and the centre play button.
 */
package com.sybelio.exoplayer;

public interface JCUserActionStandard extends JCUserAction {

    /**
     * Interface fields are implicitly final, so these codes are constants.
     */
    public static int ON_CLICK_START_THUMB = 101; //开始按键的点击
    public static int ON_CLICK_BLANK = 102; //点击空白的地方
    public static int ON_CLICK_CLOSE = 103;
    public static int ON_PLAY_ERROR = 105; //错误
    public static int ON_PLAY_PROGRESS = 106; //视频播放进度


    public static int ON_PLAY_MIDDLE_BUFF = 107;//播放过程中缓冲

    public static int ON_PLAY_PREPARE_COMPLATE = 108;//准备完毕

    public static int ON_PLAY_PROGRESSING_STATUS = 109;//播放器内部状态

    public static int ON_CLICK_SHARE = 20001; //分享
    public static int ON_PLAY_PREPARE_BEGIN = 20002; //准备即将要开始播放
    public static int ON_CLICK_BEGIN_PLAY = 20003; //点击居中的播放按钮
}
