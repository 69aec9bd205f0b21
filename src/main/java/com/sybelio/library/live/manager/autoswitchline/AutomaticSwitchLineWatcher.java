/*
 * Callback a watcher implements to hear of an automatic line switch.
 */
package com.sybelio.library.live.manager.autoswitchline;

public interface AutomaticSwitchLineWatcher {
    /**
     * 视频进行自动切播放器事件通知
     */
    void notification();
}
