/*
 * Exposes one lazily created shared instance that implements the event notification interface by
 * forwarding each call to the notification data helper obtained with argument 1, so insert, delete
 * and query all use that one store; clearing goes through a static call on the data helper
 * instead.
 */
package com.sybenor.sybenor.notification;

import com.sybelio.manager.EventNotificationManager;
import com.sybenor.sybenor.database.EventNotificationDataHelper;

import java.util.List;

/**
 * 通知类
 */
public class NotificationHelper implements EventNotificationManager.NotificationInterface {

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile NotificationHelper sInstance;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        if (sInstance == null) {
            synchronized (NotificationHelper.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (sInstance == null) {
                    sInstance = new NotificationHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean delNotification(int id) {
        return EventNotificationDataHelper.getInstance(1).deleteItemById(id);
    }

    @Override
    public List<EventNotificationManager.EventNotification> getNotificationList() {
        return EventNotificationDataHelper.getInstance(1).queryItemList();
    }

    @Override
    public long insertNotification(int type, String message) {
        return EventNotificationDataHelper.getInstance(1).insertOrReplace(type, message);
    }

    @Override
    public void clearNotification() {
        EventNotificationDataHelper.clearDatabase();
    }

}
