/*
 * Single entry point letting JavaScript control several audio tracks through one JSON string.
 */
package com.sybelio.library.audioplayer1.bridge;

/**
 * js调用的多音频播放接口，参数为MultiAudioBean的json串
 */
public interface IMultiPlay1Interface {
    void playAudioControl(String pPlayJson);
}
