/*
 * Names the id and status columns of the event_notification table, used by
 * EventNotificationDbHelper's CREATE statement and by EventNotificationDao's reads and writes.
 */
package com.sybenor.sybenor.db;

public class EventNotificationKeys {
    /**
     * 事件类型
     */
    public static final String EVENT_NOTIFICATION_ID = "event_notification_id";
    /**
     * 事件状态
     */
    public static final String EVENT_NOTIFICATION_STATUS = "event_notification_status";
}
