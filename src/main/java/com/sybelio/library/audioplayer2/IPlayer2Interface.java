package com.sybelio.library.audioplayer2;

/**
 * js调用的播放接口，参数均为json串（id、url、volume、time、online）
 */
public interface IPlayer2Interface {
    void audio_load(String args);

    void audio_init(String args);

    void audio_setVolume(String args);

    void audio_play(String args);

    void audio_pause(String args);

    void audio_resume(String args);

    void audio_seek(String args);

    void audio_stop(String args);
}
