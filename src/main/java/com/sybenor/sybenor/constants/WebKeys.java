/*
 * Names Intent extras, several of whose values start with yqx_key_. The prefix is part of the
 * string, so CONVERSATION_ID reads back only as "yqx_key_conversation_id", never as
 * "conversation_id".
 */
package com.sybenor.sybenor.constants;

public class WebKeys {
    /**
     * Its value is "key_load_url", so it does not find an extra put under IntentKeys.LOAD_URL or
     * UploadKeys.LOAD_URL, which are both "load_url".
     */
    public static final String KEY_LOAD_URL = "key_load_url";
    public static final String KEY_LOAD_PARAMS = "key_load_params";
    public static final String KEY_TITLE = "key_title";

    public static final String CONVERSATION_ID = "yqx_key_conversation_id";
    public static final String CONVERSATION_IDENTIFIER = "yqx_key_conversation_identifer";//会话标识
    public static final String CONVERSATION_TITLE = "yqx_key_conversation_title";
    public static final String CONVERSATION_TYPE = "yqx_key_conversation_type";
    public static final String LIST_TYPE = "yqx_key_list_type";
    public static final String NOTICE_ID = "yqx_key_notice_id";

    public static final String READ_TYPE = "yqx_key_read_type";
    public static final String OFFLINE = "yqx_key_offline";
    //主界面页签
    public static final String MAIN_TAB_NAME = "key_main_tab_name";
    //退出这个页面本身
    public static final String EXIT_SELF = "key_exit_self";
}
