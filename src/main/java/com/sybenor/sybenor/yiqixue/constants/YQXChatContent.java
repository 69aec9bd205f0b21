/*
 * Integer codes for the chat screen: seven handler message ids from 1000 to 1006, two message item
 * types and three shut-up states. The values are unique only within each group; for example, 1 is
 * both an item type and a shut-up state.
 */
package com.sybenor.sybenor.yiqixue.constants;

public class YQXChatContent {
	
	public static final int HANDLER_MESSAGE_REFRESH_LIST = 1000;						// 刷新数据
	
	public static final int HANDLER_MESSAGE_SELECT_LAST = 1001;						// 聊天窗口滚动到底端
	
	public static final int HANDLER_MESSAGE_SEEK_TO = 1002;							// 聊天窗口跳转到固定位置
	
	public static final int HANDLER_MESSAGE_MORE_DATA = 1003;							// 聊天窗口获取更多消息数据
	
	public static final int HANDLER_MESSAGE_SENT_MESSAGE = 1004;							// 发送消息成功后更新数据
	
	public static final int HANDLER_MESSAGE_REVOKE_MESSAGE = 1005;						// 撤回消息
	
	public static final int HANDLER_MESSAGE_GET_MORE_NEW_MESSAGE = 1006;				// 获取更多新消息
	
	public static final int MESSAGE_ITEM_TYPE_ACCEPT = 1;
	
	public static final int MESSAGE_ITEM_TYPE_SEND = 2;
	
	public static final int USER_CHAT_GROUP_SHUTUP = 1;
	
	public static final int USER_CHAT_SELF_SHUTUP = 2;
	
	public static final int USER_CHAT_PRIVATE_SELF_SHUTUP = 3;
}
