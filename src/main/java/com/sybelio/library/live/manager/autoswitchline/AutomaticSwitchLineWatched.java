/*
 * Declares the subject of an observer pair: watchers are added or removed, and notificationWatcher
 * broadcasts a line-switch event.
 */
package com.sybelio.library.live.manager.autoswitchline;

public interface AutomaticSwitchLineWatched {
    /**
     * 注册观察者
     */
    void addAutomaticSwitchLineWatcher(AutomaticSwitchLineWatcher automaticSwitchLineWatcher);

    /**
     * 移除观察者
     */
    void removeAutomaticoSwitchLineWatcher(AutomaticSwitchLineWatcher automaticSwitchLineWatcher);

    /**
     * 通知视屏停顿事件
     */
    void notificationWatcher();
}
