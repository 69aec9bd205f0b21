/*
 * Lazily created singleton that gives EventNotificationManager its storage. Each per-user call and
 * the list query go to the EventNotificationDao instance obtained with argument 1, while clearing
 * uses the DAO's static clearAll. The instance is created once with double-checked locking on a
 * volatile field.
 */
package com.sybenor.sybenor.notification;

import com.sybelio.manager.EventNotificationManager;
import com.sybenor.sybenor.db.EventNotificationDao;

import java.util.List;

public class NotificationProvider implements EventNotificationManager.NotificationInterface {
    /**
     * Volatile so that threads skipping the lock see a fully constructed instance.
     */
    private static volatile NotificationProvider ourInstance;

    public static NotificationProvider getInstance() {
        if (ourInstance == null) {
            synchronized (NotificationProvider.class) {
                if (ourInstance == null) {
                    ourInstance = new NotificationProvider();
                }
            }
        }
        return ourInstance;

    }

    /**
     * Private so that getInstance is the only way to obtain one.
     */
    private NotificationProvider() {
    }

    @Override
    public boolean delNotification(int userId) {
        // The DAO's boolean result is passed back unchanged.
        return EventNotificationDao.getInstance(1).deleteStatus(userId);
    }

    @Override
    public List<EventNotificationManager.EventNotification> getNotificationList() {
        return EventNotificationDao.getInstance(1).queryAll();
    }

    @Override
    public long insertNotification(int userId, String content) {
        return EventNotificationDao.getInstance(1).insertStatus(userId, content);
    }

    @Override
    public void clearNotification() {
        EventNotificationDao.clearAll();
    }

}
