/*
 * Column names shared by the event_notification table schema and its queries.
 */
package com.sybenor.sybenor.database;

public class EventNotificationColumns {

    public static final String EVENT_NOTIFICATION_ID = "event_notification_id";
    public static final String EVENT_NOTIFICATION_STATUS = "event_notification_status";
}
