/*
 * Assigns an int code to each event that the live module passes around. By suffix the names fall
 * into RES, BROADCAST and P2P forms, plus a run of other signals. Every value lies between 60000
 * and 60104 and each is used once, with 60037 taken by no constant, so a code identifies exactly
 * one event. These are compile-time constants, so they can serve as switch case labels. Java
 * copies such values into each class that reads them, so a changed number reaches only the callers
 * that are rebuilt.
 */
package com.sybelio.library.live_module.constant;

public class LiveEventMessageData {
    /**
     * 60000 and 60001 open the range; the second name, like the one at 60005, begins with EVNET_,
     * and references must use that exact spelling.
     */
    public final static int EVENT_MESSAGE_SEND_MSG = 60000;
    public final static int EVNET_MESSAGE_SWITCH_SCREEN = 60001;

    /**
     * GET_PPTINFO here is 60002, while GET_PPT_INFO_RES further down is 60023; the names are
     * close, so pick by the exact constant.
     */
    public final static int EVENT_MESSAGE_RESPONSE_GET_PPTINFO = 60002;
    public final static int EVENT_MESSAGE_RESPONSE_GET_PENCILLIST = 60003;
    //-------- EventBus 请求事件 --------//

    /**
     * 请求服务器聊天
     */
    public final static int EVENT_MESSAGE_RESPONSE_CHAT_RES = 60007;

    /**
     * 服务器推送来的聊天
     */
    public final static int EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST = 60004;

    /**
     * Holds 60005, although it is declared after CHAT_RES at 60007 and the chat broadcast at
     * 60004, so in this early block declaration order does not follow numeric order; join room
     * below is 60006.
     */
    public final static int EVNET_MESSAGE_PENCIL_BROADCAST = 60005;

    public final static int EVENT_MESSAGE_RESPONSE_JOIN_ROOM_RES = 60006;

    /**
     * 请求服务器上台
     */
    public final static int EVENT_MESSAGE_RESPONSE_STAGE_UP_P2P = 60008;

    /**
     * 服务器通知倒计时
     */
    public final static int EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_BROADCAST = 60009;

    /**
     * From 60008 through 60036 the values rise by one with each declaration, so position in that
     * stretch gives the value; this one is 60010.
     */
    public final static int EVENT_MESSAGE_RESPONSE_PENCIL_RES = 60010;

    public final static int EVENT_MESSAGE_RESPONSE_RE_JOIN_RES = 60011;

    public final static int EVENT_MESSAGE_RESPONSE_STAGE_UP_RES = 60012;
    /**
     * "Vote/Stop" 请求
     */
    public final static int EVENT_MESSAGE_RESPONSE_VOTE_STOP_RES = 60013;

    public final static int EVENT_MESSAGE_RESPONSE_LEAVE_ROOM_RES = 60014;

    public final static int EVENT_MESSAGE_RESPONSE_STAGE_DOWN_P2P = 60015;

    public final static int EVENT_MESSAGE_RESPONSE_STAGE_DOWN_RES = 60016;

    public final static int EVENT_MESSAGE_RESPONSE_VOTE_QUERY_RES = 60017;

    public final static int EVENT_MESSAGE_RESPONSE_VOTE_START_RES = 60018;

    /**
     * ForbidChat 请求事件
     */
    public final static int EVENT_MESSAGE_RESPONSE_FORBID_CHAT_RES = 60019;

    public final static int EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES = 60020;

    public final static int EVENT_MESSAGE_RESPONSE_WINDOW_MOVE_RES = 60021;

    public final static int EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_RES = 60022;

    public final static int EVENT_MESSAGE_RESPONSE_GET_PPT_INFO_RES = 60023;

    public final static int EVENT_MESSAGE_RESPONSE_STREAM_STATUS_CHANGE_RES = 60024;

    public final static int EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_RES = 60025;

    public final static int EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES = 60026;

    public final static int EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_RES = 60027;

    public final static int EVENT_MESSAGE_RESPONSE_GET_LIVE_INFO_RES = 60028;

    public final static int EVENT_MESSAGE_RESPONSE_GET_USER_LIST_RES = 60029;
    /**
     * 应用查询互动竞赛
     */
    public final static int EVENT_MESSAGE_RESPONSE_QUERY_CONTEST_RES = 60030;

    /**
     * 学生向服务器上报奖励
     */
    public final static int EVENT_MESSAGE_RESPONSE_REWARD_REPORT_RES = 60031;

    /**
     * CountDown/End
     */
    public final static int EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_RES = 60032;

    /**
     * 服务器通知上台
     */
    public final static int EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST = 60033;
    /**
     * 应用提交互动竞赛
     */
    public final static int EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_RES = 60034;

    public final static int EVENT_MESSAGE_RESPONSE_CHANGE_PPT_PAGE_RES = 60035;

    public final static int EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_RES = 60036;

    /**
     * Numbering resumes at 60038 after GET_FORBID_LIST_RES at 60036; no constant uses 60037.
     */
    public final static int EVENT_MESSAGE_RESPONSE_GRANT_PRIVILEGE_P2P = 60038;

    public final static int EVENT_MESSAGE_RESPONSE_GRANT_PRIVILEGE_RES = 60039;

    /**
     * 向所有与会人员颁发奖励
     */
    public final static int EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_RES = 60040;

    /**
     * COUNT_DOWN_START_RES is 60041, while the countdown start broadcast is 60009 and the two
     * countdown end codes are 60032 and 60058, so related codes are not adjacent.
     */
    public final static int EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_RES = 60041;

    public final static int EVENT_MESSAGE_RESPONSE_REVOKE_PRIVILEGE_P2P = 60042;

    public final static int EVENT_MESSAGE_RESPONSE_REVOKE_PRIVILEGE_RES = 60043;

    public final static int EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST = 60044;

    /**
     * Stage-down codes are spread over 60015 (P2P), 60016 (RES) and this broadcast at 60045.
     */
    public final static int EVENT_MESSAGE_RESPONSE_STAGE_DOWN_BROADCAST = 60045;
    /**
     * Vote-Start 广播
     */
    public final static int EVENT_MESSAGE_RESPONSE_VOTE_START_BROADCAST = 60046;

    /**
     * Individual reward codes span 60047 (P2P), 60048 (RES) and, further down, 60069 (BROADCAST).
     */
    public final static int EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P = 60047;

    public final static int EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_RES = 60048;

    public final static int EVENT_MESSAGE_RESPONSE_WINDOW_MOVE_BROADCAST = 60049;

    public final static int EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_BROADCAST = 60050;

    /**
     * 学生收到控制聊天广播
     */
    public final static int EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST = 60051;
    /**
     * 直播状态变更
     */
    public final static int EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_RES = 60052;

    public final static int EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_BROADCAST = 60053;

    public final static int EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_BROADCAST = 60054;


    //服务器广播 //--------- start
    /**
     * 服务器广播与会人员上下台通知
     */
    public final static int EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_RES = 60055;

    /**
     * GET_STAGE_USER_LIST has this RES form at 60056 and a BROADCAST form at 60061.
     */
    public final static int EVENT_MESSAGE_RESPONSE_GET_STAGE_USER_LIST_RES = 60056;

    public final static int EVENT_MESSAGE_RESPONSE_REWARD_REPORT_BROADCAST = 60057;

    public final static int EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_BROADCAST = 60058;

    /**
     * 修改推流状态通知（Stream/Status/Change）
     */
    public final static int EVENT_MESSAGE_RESPONSE_STREAM_STATUS_CHANGE_BROADCAST = 60059;

    public final static int EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_BROADCAST = 60060;

    public final static int EVENT_MESSAGE_RESPONSE_GET_STAGE_USER_LIST_BROADCAST = 60061;

    /**
     * Pairs with the RES code for live status change, 60052, declared above.
     */
    public final static int EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_BROADCAST = 60062;

    /**
     * 修改PPT页码通知（ChangePPTPage）
     * */
    public final static int EVENT_MESSAGE_RESPONSE_CHANGE_PPT_PAGE_BROADCAST = 60063;

    /**
     * 全员奖励（RewardEveryone）
     * */
    public final static int EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST = 60064;

    /**
     * 服务端通知开始推流 (Stream/Notification)
     * */
    public final static int EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST = 60065;

    /**
     * 向个人授予权限 (GrantPrivilege)
     * */
    public final static int EVENT_MESSAGE_RESPONSE_GRANT_PRIVILEGE_BROADCAST = 60066;

    /**
     * 撤销权限 (RevokePrivilege)
     * */
    public final static int EVENT_MESSAGE_RESPONSE_REVOKE_PRIVILEGE_BROADCAST = 60067;

    /**
     * 用户列表变更通知 (User/List)
     * */
    public final static int EVENT_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST= 60068;

    /**
     * 学生获得个人奖励 (RewardIndividual)
     * */
    public final static int EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST= 60069;

    /**
     * 服务端通知错误消息 (ErrorMessage)
     * */
    public final static int EVENT_MESSAGE_RESPONSE_ERROR_MESSAGE= 60070;
    /**
     * 服务端通知透传消息 针对老师/长投屏/短投屏/PPT 四种Cmd(Response/Cmd)
     * */
    public final static int EVENT_MESSAGE_RESPONSE_CMD= 60071;

    /**
     * 只看老师
     */
    public final static int EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER = 60072;

    /**
     * Vote stop has RES at 60013 and this BROADCAST at 60073, which is placed after 60072 rather
     * than next to its pair.
     */
    public final static int EVENT_MESSAGE_RESPONSE_VOTE_STOP_BROADCAST = 60073;

    /**
     * From here to the end of the file each name starts with EVENT_MESSAGE_ and has no RESPONSE
     * part, and values rise by one per declaration from 60074 to 60104.
     */
    public final static int EVENT_MESSAGE_TRY_CONNECT_NET = 60074;

    public final static int EVENT_MESSAGE_CONTEST_VIEW_GONE = 60075;

    public final static int EVENT_MESSAGE_COUNT_DOWN_VIEW_GONE = 60076;

    public final static int EVENT_MESSAGE_REWARD_EVERYONE_VIEW_GONE = 60077;

    public final static int EVENT_MESSAGE_GET_CHAT_RECORD = 60078;

    public final static int EVENT_MESSAGE_VOLUME_INDICATION = 60079;

    public final static int EVENT_MESSAGE_CHANGE_MEDIA_STATUE_BROADCAST = 60080;

    public final static int EVENT_MESSAGE_ADD_BOARD_PENCIL_BORADCAST = 60081;

    public final static int EVENT_MESSAGE_CHANGE_BOARD_BROADCAST = 60082;

    /**
     * Board pencil codes sit together at 60081 to 60083, apart from the earlier pencil codes
     * 60003, 60005 and 60010.
     */
    public final static int EVENT_MESSAGE_GET_BOARD_PENCIL_LIST_RES = 60083;

    public final static int EVENT_MESSAGE_START_PLAY_RTMP = 60084;

    /**
     * 获取老师在线列表
     */
    public final static int EVENT_MESSAGE_GET_TEACHER_ONLINE_LIST = 60085;

    /**
     * 通知公告
     */
    public final static int EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST = 60086;
    /**
     * Notice codes are publish 60086, delete 60087 and the query result 60090, which is declared
     * after the network pair.
     */
    public final static int EVENT_MESSAGE_NOTICE_DELETE_BROADCAST = 60087;

    /**
     * 网络质量差弹出框
     */
    public final static int EVENT_MESSAGE_BAD_NETWORK_STATE_POP_SHOW = 60088;
    /**
     * Paired with 60088 above; show and cancel differ by one.
     */
    public final static int EVENT_MESSAGE_BAD_NETWORK_STATE_POP_CANCEL = 60089;

    public final static int EVENT_MESSAGE_NOTICE_QUERY_RES = 60090;

    /**
     * 语音朗读
     */
    public final static int EVENT_MESSAGE_VOICE_READ_START_BROADCAST = 60091;

    public final static int EVENT_MESSAGE_VOICE_READ_STOP_BROADCAST = 60092;

    public final static int EVENT_MESSAGE_VOICE_READ_REPORT_RES = 60093;

    /**
     * VOTE_START_NEW_BROADCAST (60094) is a separate code from VOTE_START_BROADCAST (60046), so
     * matching on one never matches the other.
     */
    public final static int EVENT_MESSAGE_VOTE_START_NEW_BROADCAST = 60094;

    public final static int EVENT_MESSAGE_VOICE_NO_FINISH_P2P = 60095;

    /**
     * The no-finish P2P codes are 60095 for voice, 60096 for vote and, below, 60103 for read
     * sentence.
     */
    public final static int EVENT_MESSAGE_VOTE_NO_FINISH_P2P = 60096;

    /**
     * 跟读句子
     */
    public final static int EVENT_MESSAGE_READ_SENTENCE_START_BROADCAST = 60097;
    public final static int EVENT_MESSAGE_READ_SENTENCE_STOP_BROADCAST = 60098;

    public final static int EVENT_MESSAGE_VOTE_RANK_GROUP_RES = 60099;

    /**
     * 上报朗读结果
     */
    public final static int EVENT_MESSAGE_READ_SENTENCE_SUBMIT_RES = 60100;
    /**
     * The read-sentence submit codes run in sequence as 60100, 60101 and 60102.
     */
    public final static int EVENT_MESSAGE_READ_SENTENCE_SUBMIT_AUTO = 60101;

    /**
     * 朗读结果页面自动关闭
     */
    public final static int EVENT_MESSAGE_READ_SENTENCE_SUBMIT_OK_VIEW_CLOSE_AUTO = 60102;
    public final static int EVENT_MESSAGE_READ_SENTENCE_NO_FINISH_P2P = 60103;

    /**
     * 获取禁言时间
     */
    public final static int EVENT_MESSAGE_GET_FORBID_CHAT_TIME_RES = 60104;

}
