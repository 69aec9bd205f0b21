/*
 * Provides a static event bus keyed by int event ids. sMap holds the listener set for each event,
 * sNotificationMap holds the last notification sent for each event, and an optional
 * NotificationInterface stores notifications that have status New. initEventNotificationManager
 * must run first on the main thread: it creates the main-thread Handler and reloads stored
 * notifications. A synchronous send records the notification, persists or deletes it by status,
 * and then calls a snapshot of the event's listeners. An asynchronous send posts the same work to
 * the main thread. Adding a listener can replay the latest non-Null notification to it through the
 * Handler.
 */
package com.sybelio.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.sybelio.logger.YrLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventNotificationManager {

    private static Handler sHandler;
    private static final int HANDLER_MESSAGE_ID_SEND_ALL = 0;
    private static final int HANDLER_MESSAGE_ID_SEND_SINGLE = 1;
    /**
     * Replaced on every init call, even when the Handler already exists.
     */
    private static NotificationInterface sDataInterfacer;

    public static void initEventNotificationManager(NotificationInterface dataInterfacer) throws RuntimeException {
        sDataInterfacer = dataInterfacer;
        // The Handler and the reload of stored notifications are done only on the first init.
        // Later calls only swap the persistence interface.
        if (sHandler == null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new RuntimeException("please init in main ui thread !");
            }
            // A Handler built with no Looper binds to the current thread's Looper, which the check
            // above ensures is the main one.
            sHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg != null) {
                        if (msg.what == HANDLER_MESSAGE_ID_SEND_ALL) {
                            synSendNotification((EventNotification) msg.obj);
                        } else if (msg.what == HANDLER_MESSAGE_ID_SEND_SINGLE) {
                            synchronized (sMap) {
                                // A replay reads the latest notification for the event when the
                                // message is handled, not when the listener was added. If the
                                // event was cleared in between, nothing is delivered.
                                EventNotification notification = sNotificationMap.get(msg.arg1);
                                if (notification != null && msg.obj instanceof OnHandleNotificationListener) {
                                    ((OnHandleNotificationListener) msg.obj).onHandleNotification(notification);
                                    if (notification != null) {
                                        YrLogger.d("EventNotificationManager", "add event send = " + notification.mEvent);
                                    }
                                }
                            }
                        }
                    }
                }
            };

            List<EventNotification> list = null;
            if (sDataInterfacer != null) {
                list = sDataInterfacer.getNotificationList();
            }

            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    EventNotification notification = list.get(i);
                    // Later list entries with the same event id overwrite earlier ones. Each
                    // element must be non-null, because its mEvent is read directly.
                    sNotificationMap.put(notification.mEvent, notification);
                }
            }

        }
    }

    public static class EventNotification {
        public int mEvent;
        public EventNotificationStatus mStatus;
        /**
         * Listener skipped during a broadcast, compared by reference, so the sender can avoid
         * getting its own notification back.
         */
        public OnHandleNotificationListener mExceptListenter;
        public Object mObject;

        public EventNotification(int event, EventNotificationStatus status) {
            this(event, status, null);
        }

        public EventNotification(int event, EventNotificationStatus status, Object obj) {
            this(event, status, obj, null);
        }

        public EventNotification(int event, EventNotificationStatus status, OnHandleNotificationListener exceptListenter) {
            this(event, status, null, exceptListenter);
        }

        public EventNotification(int event, EventNotificationStatus status, Object obj, OnHandleNotificationListener exceptListenter) {
            mEvent = event;
            mStatus = status;
            mExceptListenter = exceptListenter;
            mObject = obj;
        }
    }

    public interface OnHandleNotificationListener {
        void onHandleNotification(EventNotification eventNotification);
    }

    public static void synSendNotification(EventNotification notification) {
        if (notification == null) {
            return;
        }
        Set<OnHandleNotificationListener> set = null;
        synchronized (sNotificationMap) {

            // Stored whatever its status, including Null. Replays in addNotificationListener skip
            // Null entries.
            sNotificationMap.put(notification.mEvent, notification);

            if (notification.mStatus != null) {
                // New notifications are inserted into storage and Null ones are deleted. Both
                // calls run while the notification map is locked.
                if (notification.mStatus == EventNotificationStatus.New) {
                    if (sDataInterfacer != null) {
                        sDataInterfacer.insertNotification(notification.mEvent, notification.mStatus.getStatus());
                    }

                } else if (notification.mStatus == EventNotificationStatus.Null) {

                    if (sDataInterfacer != null) {
                        sDataInterfacer.delNotification(notification.mEvent);
                    }

                }
            }
        }
        synchronized (sMap) {
            HashSet<OnHandleNotificationListener> listenters = (HashSet<OnHandleNotificationListener>) sMap.get(notification.mEvent);
            if (listenters != null) {
                // Copying the set lets listeners add or remove listeners during dispatch. The
                // callbacks below run outside the lock, on the caller's thread.
                set = (Set<OnHandleNotificationListener>) listenters.clone();
            }
        }
        if (set != null) {
            for (OnHandleNotificationListener item : set) {
                if (notification.mExceptListenter != item) {
                    item.onHandleNotification(notification);
                }
            }
        }
    }

    public static void asynSendNotification(EventNotification notification) throws RuntimeException {
        if (notification == null) {
            return;
        }
        if (sHandler == null) {
            throw new RuntimeException("please init first (initEventCenterManager()) !");
        }
        // The notification is delivered later on the main thread through synSendNotification, in
        // the order messages were posted.
        sHandler.sendMessage(sHandler.obtainMessage(HANDLER_MESSAGE_ID_SEND_ALL, notification));
    }


    // ---------------addNotificationListeners------------------------------
    public static void addNotificationListener(int event, OnHandleNotificationListener listener, boolean isHandleDuplicateRequest) {
        if (listener != null) {
            synchronized (sMap) {
                Set<OnHandleNotificationListener> listeners = sMap.get(event);
                if (listeners == null) {
                    listeners = new HashSet<OnHandleNotificationListener>();
                    sMap.put(event, listeners);
                }
                // The HashSet drops duplicates, so adding the same listener twice still gives one
                // callback per send.
                listeners.add(listener);
            }

            // 如果之前收到过该事件，再次订阅时，则直接下发该事件
            if (isHandleDuplicateRequest) {
                synchronized (sMap) {
                    EventNotification notification = sNotificationMap.get(event);
                    if (notification != null && notification.mStatus != EventNotificationStatus.Null) {
                        // Delivers only to the newly added listener. The event id travels in arg1
                        // and the listener in obj.
                        sHandler.sendMessage(sHandler.obtainMessage(HANDLER_MESSAGE_ID_SEND_SINGLE, event, 0, listener));
                    }
                }

            }

        }
    }

    /**
     * Replay of the last notification is on by default.
     */
    public static void addNotificationListener(int event, OnHandleNotificationListener listener) {
        addNotificationListener(event, listener, true);
    }

    // -------------deleteNotificationListener----------------------------
    public static void deleteNotificationListener(int event, OnHandleNotificationListener listener) {
        if (listener != null) {
            synchronized (sMap) {
                Set<OnHandleNotificationListener> listeners = sMap.get(event);
                if (listeners != null) {
                    // An empty set stays in the map after its last listener is removed.
                    listeners.remove(listener);
                }
            }
        }
    }

    // -------------deleteAllEventListener----------------------------
    public static void deleteAllEventListener() {
        synchronized (sMap) {
            // Removes every listener but keeps the recorded notifications, which can still be
            // replayed to listeners added later.
            sMap.clear();
        }
    }

    // -------------deleteAllEvent----------------------------
    public static void deleteAllEvent() {
        synchronized (sMap) {
            // Clears both the in-memory notifications and the stored ones.
            sNotificationMap.clear();
            if (sDataInterfacer != null) {
                sDataInterfacer.clearNotification();
            }
        }
    }

    public static enum EventNotificationStatus {
        Null("Null"), New("New"),;

        private String mStatus = "";

        private EventNotificationStatus(String status) {
            setStatus(status);
        }

        public String getStatus() {
            return mStatus;
        }

        public void setStatus(String status) {
            this.mStatus = status;
        }

        /**
         * Matches the stored strings ignoring case. A null or unknown string gives Null.
         */
        public static EventNotificationStatus getStatus(String status) {
            for (EventNotificationStatus _item : EventNotificationStatus.values()) {
                if (_item.getStatus().equalsIgnoreCase(status)) {
                    return _item;
                }
            }
            return EventNotificationStatus.Null;
        }
    }

    /**
     * Static initializers run when the class is loaded, before any static method uses these maps.
     */
    private static SparseArray<Set<OnHandleNotificationListener>> sMap = new SparseArray<Set<OnHandleNotificationListener>>();
    private static SparseArray<EventNotification> sNotificationMap = new SparseArray<EventNotification>();

    public interface NotificationInterface {

        /**
         * Removes the stored notification for one event. It is called when a notification with
         * status Null is sent.
         */
        boolean delNotification(int event);

        /**
         * 清除全部通知
         */
        void clearNotification();

        /**
         * 拉取全部通知
         *
         * @return
         */
        List<EventNotification> getNotificationList();

        /**
         * Stores the event with its status string. It is called only for notifications whose
         * status is New.
         */
        long insertNotification(int event, String status);


    }
}
