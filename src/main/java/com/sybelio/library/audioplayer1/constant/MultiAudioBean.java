package com.sybelio.library.audioplayer1.constant;

/**
 * js传入的多音频播放参数（playAudioControl）
 */
public class MultiAudioBean {
    /** 音频地址 */
    public String url;
    /** 是否循环播放 */
    public boolean isLoop;
    /** 音量（0.0至1.0），负数表示不设置 */
    public float volume = -1;
    /** 是否停止上一个播放 */
    public boolean isStopPre;
}
