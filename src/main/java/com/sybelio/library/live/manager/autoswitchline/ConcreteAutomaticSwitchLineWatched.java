/*
 * A single shared subject keeps registered watchers in a list. On notificationWatcher it calls
 * notification on each watcher in the order they were added. getInstance creates the instance on
 * first use and returns that same instance afterwards.
 */
package com.sybelio.library.live.manager.autoswitchline;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 被观察者，通知所有观察者进行切播放器的事件
 */


public class ConcreteAutomaticSwitchLineWatched implements AutomaticSwitchLineWatched {

    /**
     * Duplicates are kept, so a watcher added twice is notified twice, and remove drops only its
     * first occurrence.
     */
    private List<AutomaticSwitchLineWatcher> watcherList = new ArrayList<>();
    volatile private static ConcreteAutomaticSwitchLineWatched INSTANCE;

    private ConcreteAutomaticSwitchLineWatched() {
    }

    public static ConcreteAutomaticSwitchLineWatched getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConcreteAutomaticSwitchLineWatched();
        }
        return INSTANCE;
    }


    @Override
    public void addAutomaticSwitchLineWatcher(AutomaticSwitchLineWatcher automaticSwitchLineWatcher) {
        watcherList.add(automaticSwitchLineWatcher);
    }

    @Override
    public void removeAutomaticoSwitchLineWatcher(AutomaticSwitchLineWatcher automaticSwitchLineWatcher) {
        watcherList.remove(automaticSwitchLineWatcher);
    }

    @Override
    public void notificationWatcher() {
        for (AutomaticSwitchLineWatcher watcher : watcherList) {
            watcher.notification();
        }
    }
}
