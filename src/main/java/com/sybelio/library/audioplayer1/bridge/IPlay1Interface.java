/*
 * Per-track audio controls exposed to JavaScript; each call names its track by a URL or path
 * string.
 */
package com.sybelio.library.audioplayer1.bridge;

/**
 * js调用的单音频播放接口
 */
public interface IPlay1Interface {
    void playAudio(String pPlayPath);

    void stopAudio(String pPlayUrl);

    void pauseAudio(String pPlayUrl);

    /** seek为秒 */
    void seekAudio(String pPlayUrl, float seek);

    void loadAudio(String pPlayUrl);

    void setAudioVolume(String pPlayUrl, float pVolume);
}
