/*
 * Routes integer event ids to registered listeners. addEventListener and deleteEventListener keep
 * a set per id in sMap, and synSendEvent delivers to a snapshot of that set on the calling thread.
 * asynSendEvent posts the message to a main-looper Handler, which then calls synSendEvent. Every
 * access to sMap, the only shared state, locks on sMap itself. Listeners of one event are called
 * in HashSet order, so no order among them can be relied on.
 */
package com.sybelio.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

/**
 * 事件中心：按事件id登记监听器，同步或异步（主线程）分发事件
 */
public class EventCenterManager {

    /**
     * The only message kind the handler knows; messages with any other what value are ignored.
     */
    private static final int HANDLER_MESSAGE_ID_SEND_EVENT = 0;

    /**
     * Bound to the main looper, so asynchronous events are always delivered on the UI thread,
     * whatever thread posted them.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.what == HANDLER_MESSAGE_ID_SEND_EVENT) {
                // The listeners are looked up when the message is handled, so a listener removed
                // after the post but before delivery gets nothing.
                synSendEvent((EventMessage) msg.obj);
            }
        }
    };

    /**
     * Keyed by event id. An id has an entry only while at least one listener is registered,
     * because deleteEventListener drops emptied sets.
     */
    private static SparseArray<Set<OnHandleEventListener>> sMap = new SparseArray<Set<OnHandleEventListener>>();

    /**
     * Event id plus an optional payload. The same instance is passed to every listener, so a
     * listener that changes mObject changes it for the listeners called after it.
     */
    public static class EventMessage {
        public int mEvent;
        public Object mObject;

        public EventMessage(int event) {
            this(event, null);
        }

        public EventMessage(int event, Object obj) {
            mEvent = event;
            mObject = obj;
        }
    }

    public interface OnHandleEventListener {
        void onHandleEvent(EventMessage eventMessage);
    }

    /**
     * 同步发送事件，在调用线程上立即分发
     */
    public static void synSendEvent(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        Set<OnHandleEventListener> set = null;
        // The listener set is copied under the lock and the callbacks run outside it, so a
        // listener may add or remove listeners while the event is being delivered.
        synchronized (sMap) {
            Set<OnHandleEventListener> listeners = sMap.get(eventMessage.mEvent);
            if (listeners != null) {
                set = new HashSet<OnHandleEventListener>(listeners);
            }
        }
        if (set != null) {
            for (OnHandleEventListener item : set) {
                // A listener removed by an earlier callback of this same event is skipped.
                if (isListenerRegistered(eventMessage.mEvent, item)) {
                    item.onHandleEvent(eventMessage);
                }
            }
        }
    }

    /**
     * 异步发送事件，在主线程分发
     */
    public static void asynSendEvent(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        // obtainMessage stores the EventMessage in msg.obj, which handleMessage casts back.
        // Delivery waits for a later main-loop turn even when the caller is already on the main
        // thread.
        sHandler.sendMessage(sHandler.obtainMessage(HANDLER_MESSAGE_ID_SEND_EVENT, eventMessage));
    }

    // ---------------addEventListener------------------------------
    public static void addEventListener(int event, OnHandleEventListener listener) {
        if (listener != null) {
            synchronized (sMap) {
                Set<OnHandleEventListener> listeners = sMap.get(event);
                if (listeners == null) {
                    listeners = new HashSet<OnHandleEventListener>();
                    sMap.put(event, listeners);
                }
                // A listener added twice for one event is held once, because the set ignores
                // duplicates.
                listeners.add(listener);
            }
        }
    }

    // -------------deleteEventListener----------------------------
    public static void deleteEventListener(int event, OnHandleEventListener listener) {
        if (listener != null) {
            synchronized (sMap) {
                Set<OnHandleEventListener> listeners = sMap.get(event);
                if (listeners != null) {
                    // Removing a listener that is not registered for this id changes nothing.
                    listeners.remove(listener);
                    if (listeners.isEmpty()) {
                        sMap.remove(event);
                    }
                }
            }
        }
    }

    /**
     * Called for each listener during delivery. It takes the same lock, so it sees removals made
     * by other threads up to that moment.
     */
    private static boolean isListenerRegistered(int event, OnHandleEventListener listener) {
        synchronized (sMap) {
            Set<OnHandleEventListener> listeners = sMap.get(event);
            return listeners != null && listeners.contains(listener);
        }
    }
}
