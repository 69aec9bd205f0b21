/*
 * Holds a single event id, 9000, for refreshing conversation list data.
 */
package com.sybenor.sybenor.yiqixue.constants;

public class YQXEventMessageData {
	
	public static final int EVENT_MESSAGE_REFRESH_CONVERSATION_LIST_DATA = 9000;
}
