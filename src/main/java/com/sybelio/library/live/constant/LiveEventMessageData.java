/*
 * Declares a flat table of int codes, every one between 60000 and 60165, each naming a live-room
 * message such as a request's response (_RES), a room-wide broadcast, or a point-to-point message
 * (P2P). The constants sit in blocks whose declaration order does not follow numeric order, so the
 * next free code cannot be read off the last line. The largest in use is 60165, and 60037 and
 * 60136 are unassigned. Each field is a static final int with a literal value, so the Java
 * compiler copies the number into any class that reads it, and changing a value means recompiling
 * those classes too.
 */
package com.sybelio.library.live.constant;

/**
 * The class has only static fields and no methods, so its members are reached through the class
 * name.
 */
public class LiveEventMessageData {

    /**
     * 60000 and 60001 open the range and sit apart from the response codes, which start at 60002
     * further down.
     */
    public static final int EVENT_MESSAGE_SEND_MSG = 60000;//发送消息
    public static final int EVNET_MESSAGE_SWITCH_SCREEN = 60001;

    /**
     * This block covers 60105 through 60135 with no gaps, but 60106 is declared before 60105, so
     * scan by value, not by position, when looking for a free code.
     */
    public static final int EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS = 60106;//RTC进入房间成功
    public static final int EVENT_MESSAGE_JOIN_RTC_ROOM_RES = 60105;//RTC进入房间返回
    public static final int EVENT_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST = 60107;//RTC改变窗口排列方式
    public static final int EVENT_MESSAGE_RTC_ROOM_WINDOW_STAND_OUT_BROADCAST = 60108;//RTC房间内有人大窗显示
    public static final int EVENT_MESSAGE_RTC_ROOM_WINDOW_RECOVER_BROADCASET = 60109;//RTC房间内通知窗口恢复
    public static final int EVENT_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET = 60110;//大窗移动通知
    public static final int EVENT_MESSAGE_FORBID_RTC_MIC_BROADCAST = 60111;//音频窗口禁音广播
    public static final int EVENT_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT = 60112;//视频窗口不渲染
    public static final int EVENT_MESSAGE_LOCAL_VOLUME_INDICATION = 60113;//本地音频音量变化
    public static final int EVENT_MESSAGE_FORBID_MIC_ALL_BROADCAST = 60114;//全体禁言禁视频p2p消息
    public static final int EVENT_MESSAGE_RTC_ADD_VIDEO_DECODED = 60115;//添加rtc视频流
    public static final int EVENT_MESSAGE_GET_MEDIA_STATUS_LOCATION_RES = 60116;//返回媒体状态大窗顺序表
    public static final int EVENT_MESSAGE_SET_MEDIA_STATUS_BROADCAST = 60117;//设置媒体状态文档、画板、视频切换
    public static final int EVENT_MESSAGE_MEDIA_LOCATION_CHANGE_BROADCAST = 60118;//设置媒体状态位置变化互动板坐标
    public static final int EVENT_MESSAGE_UPDATA_RANK_LIST = 60119;//更新答题排行榜信息
    public static final int EVENT_MESSAGE_UPDATA_ANSWER_LIST = 60120;//更新答题信息
    public static final int EVENT_MESSAGE_RTC_USER_ONLINE = 60121;//RTC有用户进入
    public static final int EVENT_MESSAGE_RTC_USER_OFFLINE = 60122;//RTC有用户离开
    public static final int EVENT_MESSAGE_JOIN_RTC_ROOM_BROADCAST = 60123;//RTC进入房间广播
    public static final int EVENT_MESSAGE_RTC_TEACHER_STATE_BROADCAST = 60124;//RTC教师上线/下线广播
    public static final int EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES = 60125;//P2P返回禁言列表
    public static final int EVENT_MESSAGE_COME_TO_CLASS_REWARD_P2P_BROADCAST = 60126;//入场奖励p2p
    public static final int EVENT_MESSAGE_PERMISSION_BROADCAST = 60127;//转让权限 p2p & 撤消权限 p2p
    public static final int EVENT_MESSAGE_REWARD_RANK_SHOW_BROADCAST = 60128;//奖杯排行榜广播
    public static final int EVENT_MESSAGE_NO_FINISH_VOTE_BROADCAST = 60129;//投票延迟，p2p下发
    public static final int EVENT_MESSAGE_LIVE_STATUS_STOP_BROADCAST = 60130;//课堂开始/结束/停课广播
    public static final int EVENT_MESSAGE_LIVE_MUTE_VIDEO_BROADCAST = 60131;//禁视频广播
    public static final int EVENT_MESSAGE_LIVE_ENABLE_VIDEO_BROADCAST = 60132;//取消禁止视频广播
    public static final int EVENT_MESSAGE_LIVE_MUTE_AUDIO_BROADCAST = 60133;//禁音广播
    public static final int EVENT_MESSAGE_LIVE_ENABLE_AUDIO_BROADCAST = 60134;//取消禁音广播
    /**
     * 60135 is followed by 60137; 60136 has no constant anywhere in the class.
     */
    public static final int EVENT_MESSAGE_RTC_THREAD_ERROR = 60135;//网络状态差
    public static final int EVENT_MESSAGE_LASERPEN_INFO = 60137;//激光笔信息
    public static final int EVENT_MESSAGE_RTC_USER_RENDER_VIDEO = 60138;//RTC开启视频
    public static final int EVENT_MESSAGE_RTC_USER_JOIN = 60139;//RTC开启音频
    public static final int EVENT_MESSAGE_PENCIL_CLEAR = 60140;//清除画笔
    public static final int EVENT_MESSAGE_QUESTIONNAIRE = 60141;//问卷
    public static final int EVENT_MESSAGE_QUESTIONNAIRE_ANSWER_RES = 60142;//问卷填写返回
    public static final int EVENT_MESSAGE_RESPONSE_RESET_CHAT = 60143;//清空聊天信息
    public static final int EVENT_MESSAGE_RESPONSE_LOCAL_CHAT_BROADCAST = 60144;//本地聊天
    public static final int EVENT_MESSAGE_SEND_SPECIAL_AWARD_BROADCAST = 60145;//专场课奖杯
    public static final int EVENT_MESSAGE_SEND_SPECIAL_AWARD_REPORT_RES = 60146;//专场课奖杯发送返回
    public static final int EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST = 60147;//老师/本人进
    /**
     * Codes 60148 to 60153 form one consecutive run for the public-class stage-up sequence: start
     * broadcast, start response, pick user, stage up, stage down, stop.
     */
    public static final int EVENT_PUBLIC_CLASS_START_STAGE_UP_BROADCAST = 60148;//开启连线广播（广播开启连麦排行榜，告知老师连麦上限，有此消息才可以连麦）
    public static final int EVENT_PUBLIC_CLASS_START_STAGE_UP_RES = 60149;//开启课堂请求返回
    public static final int EVENT_PUBLIC_CLASS_PICK_HANDS_UP_USER_TO_STAGE_P2P = 60150;//老师选取连麦用户
    public static final int EVENT_PUBLIC_CLASS_USER_STAGE_UP_BROADCAST = 60151;//用户登上舞台
    public static final int EVENT_PUBLIC_CLASS_LET_USER_STAGE_DOWN_BROADCAST = 60152;//用户下台广播
    public static final int EVENT_PUBLIC_CLASS_STOP_STAGE_UP_BROADCAST = 60153;//老师关闭连线广播（广播关闭连麦排行榜，收到此消息表示老师不想继续连麦，要下线了）
    public static final int EVENT_MESSAGE_LIVE_SDK_RESULT_ON_EXIT = 60154;
    public static final int EVENT_MESSAGE_LIVE_SDK_RESULT_OPEN_WEB_VIEW = 60155;
    public static final int EVENT_MESSAGE_MAIN_TEACHER_READY_START_COURSE = 60156;//开始授课
    public static final int EVENT_MESSAGE_COUNSELO_STAGE_UP = 60157;//上课卡 抢麦成功
    public static final int EVENT_MESSAGE_COUNSELO_STAGE_DOWN = 60158;//上课卡 抢麦下麦
    public static final int EVENT_MESSAGE_GET_COUNSELO_STAGE_STATE = 60159;//上课卡 学生的抢麦情况
    /**
     * Here the declaration order runs 60162, 60161, 60160, so the close code is numerically higher
     * than the open code declared after it.
     */
    public static final int EVENT_CLOSE_EYE_PROTECTION_MODE_BROADCAST = 60162;
    public static final int EVENT_OPEN_EYE_PROTECTION_MODE_BROADCAST = 60161;
    public static final int EVENT_LOTTERY_BROADCAST = 60160;// 抽奖广播
    public static final int EVENT_CLOSE_ACTIVITY_ACTION_BROADCAST = 60163;// 活动结束，直播间关闭广播
    /**
     * 60164 ends the main run; the only higher value is 60165 at the bottom of the class.
     */
    public static final int EVENT_PUBLIC_CLASS_START_STAGE_UP_ACCEPT_BROADCAST = 60164;  //有新用户申请连麦广播

    /**
     * This block fills the gap between 60096 and 60105: 60097 and 60098 here, 60099 further down,
     * then 60100 to 60104.
     */
    public static final int EVENT_MESSAGE_READ_SENTENCE_START_BROADCAST = 60097;//开始跟读
    public static final int EVENT_MESSAGE_READ_SENTENCE_STOP_BROADCAST = 60098;//结束跟读

    public static final int EVENT_MESSAGE_READ_SENTENCE_SUBMIT_RES = 60100;//学生提交数据返回
    public static final int EVENT_MESSAGE_READ_SENTENCE_SUBMIT_AUTO = 60101;//跟读数据延迟，自动提交
    public static final int EVENT_MESSAGE_READ_SENTENCE_SUBMIT_OK_VIEW_CLOSE_AUTO = 60102;//延迟提交数据返回
    public static final int EVENT_MESSAGE_READ_SENTENCE_NO_FINISH_P2P = 60103;//跟读延迟，p2p下发
    /**
     * 60104 has no inline description and sits just below 60105, where the RTC block begins.
     */
    public static final int EVENT_MESSAGE_GET_FORBID_CHAT_TIME_RES = 60104;

    /**
     * Values from 60071 to 60096 are spread over this block and the one further down rather than
     * kept together; for example 60083 and 60085 appear in the later block, while 60084 and 60086
     * are here.
     */
    public static final int EVENT_MESSAGE_ADD_BOARD_PENCIL_BORADCAST = 60081;//添加画笔
    public static final int EVENT_MESSAGE_CHANGE_BOARD_BROADCAST = 60082;//更改画板
    public static final int EVENT_MESSAGE_START_PLAY_RTMP = 60084;//开始直播
    public static final int EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST = 60086;//发布公告
    public static final int EVENT_MESSAGE_NOTICE_DELETE_BROADCAST = 60087;//删除公告
    public static final int EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER = 60072;
    public static final int EVENT_MESSAGE_CONTEST_VIEW_GONE = 60075;
    public static final int EVENT_MESSAGE_COUNT_DOWN_VIEW_GONE = 60076;
    public static final int EVENT_MESSAGE_REWARD_EVERYONE_VIEW_GONE = 60077;
    public static final int EVENT_MESSAGE_GET_CHAT_RECORD = 60078;
    /**
     * In numeric order 60079 is followed by 60080, which is declared near the end of the class as
     * CHANGE_MEDIA_STATUE.
     */
    public static final int EVENT_MESSAGE_VOLUME_INDICATION = 60079;

    /**
     * The earliest response codes, 60002 to 60014, are listed mostly in descending order, except
     * that 60012 comes after 60011 and 60008 comes before 60010.
     */
    public static final int EVENT_MESSAGE_RESPONSE_LEAVE_ROOM_RES = 60014;//退出房间返回
    public static final int EVENT_MESSAGE_RESPONSE_VOTE_STOP_RES = 60013;//停止视频投票直播返回
    public static final int EVENT_MESSAGE_RESPONSE_RE_JOIN_RES = 60011;//重新加入房间（直播）返回
    public static final int EVENT_MESSAGE_RESPONSE_STAGE_UP_RES = 60012;//连麦返回
    public static final int EVENT_MESSAGE_RESPONSE_STAGE_UP_P2P = 60008;//连麦p2p
    public static final int EVENT_MESSAGE_RESPONSE_PENCIL_RES = 60010;//画笔返回
    public static final int EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_BROADCAST = 60009;//开始倒计时广播
    public static final int EVENT_MESSAGE_RESPONSE_CHAT_RES = 60007;//发送消息返回
    public static final int EVENT_MESSAGE_RESPONSE_JOIN_ROOM_RES = 60006;//加入房间返回
    public static final int EVNET_MESSAGE_PENCIL_BROADCAST = 60005;//画笔广播
    public static final int EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST = 60004;//消息广播
    public static final int EVENT_MESSAGE_RESPONSE_GET_PENCILLIST = 60003;//画笔列表
    public static final int EVENT_MESSAGE_RESPONSE_GET_PPTINFO = 60002;//ppt列表

    /**
     * This block mixes network and voice codes between 60071 and 60096 in no numeric order.
     */
    public static final int EVENT_MESSAGE_RESPONSE_CMD = 60071;//网络请求命令
    public static final int EVENT_MESSAGE_TRY_CONNECT_NET = 60074;//断开自动尝试连接
    public static final int EVENT_MESSAGE_VOICE_NO_FINISH_P2P = 60095;//语音延迟
    public static final int EVENT_MESSAGE_VOICE_READ_REPORT_RES = 60093;//学生提交语音答案
    public static final int EVENT_MESSAGE_VOICE_READ_START_BROADCAST = 60091;//开始语音结束广播
    public static final int EVENT_MESSAGE_VOICE_READ_STOP_BROADCAST = 60092;//停止语音结束广播
    /**
     * 60088 and 60089 are a numerically adjacent show/cancel pair.
     */
    public static final int EVENT_MESSAGE_BAD_NETWORK_STATE_POP_SHOW = 60088;
    public static final int EVENT_MESSAGE_BAD_NETWORK_STATE_POP_CANCEL = 60089;
    public static final int EVENT_MESSAGE_GET_BOARD_PENCIL_LIST_RES = 60083;
    public static final int EVENT_MESSAGE_GET_TEACHER_ONLINE_LIST = 60085;//获取直播间成员列表
    public static final int EVENT_MESSAGE_NOTICE_QUERY_RES = 60090;//查询公告列表
    public static final int EVENT_MESSAGE_VOTE_START_NEW_BROADCAST = 60094;//投票p2p开启广播


    /**
     * 60096 and 60099 close the gaps left around the read-sentence codes 60097, 60098 and 60100.
     */
    public static final int EVENT_MESSAGE_VOTE_NO_FINISH_P2P = 60096;//投票直播延迟
    public static final int EVENT_MESSAGE_VOTE_RANK_GROUP_RES = 60099;//请求语音练习排行

    /**
     * The response and broadcast codes of one action are far apart and not separated by a fixed
     * offset: forbid chat uses 60019 and 60044, a difference of 25, while chat control uses 60022
     * and 60051, a difference of 29. A counterpart therefore cannot be computed and must be looked
     * up by name.
     */
    public static final int EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_RES = 60036;//返回禁言列表
    public static final int EVENT_MESSAGE_RESPONSE_CHANGE_PPT_PAGE_BROADCAST = 60063;//翻页广播
    public static final int EVENT_MESSAGE_RESPONSE_CHANGE_PPT_PAGE_RES = 60035;//翻页返回
    public static final int EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_RES = 60034;//主观题结果提交返回
    public static final int EVENT_MESSAGE_RESPONSE_SUBMIT_CONTEST_BROADCAST = 60060;//主观题结果提交广播
    public static final int EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST = 60033;//连麦开始广播
    public static final int EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_RES = 60032;//停止倒计时返回
    public static final int EVENT_MESSAGE_RESPONSE_COUNT_DOWN_END_BROADCAST = 60058;//停止倒计时广播
    public static final int EVENT_MESSAGE_RESPONSE_COUNT_DOWN_START_RES = 60041;//开始倒计时返回
    public static final int EVENT_MESSAGE_RESPONSE_REWARD_REPORT_RES = 60031;//奖杯提交返回
    public static final int EVENT_MESSAGE_RESPONSE_REWARD_REPORT_BROADCAST = 60057;//奖杯提交广播
    public static final int EVENT_MESSAGE_RESPONSE_QUERY_CONTEST_RES = 60030;//查询主观题结果
    public static final int EVENT_MESSAGE_RESPONSE_GET_USER_LIST_RES = 60029;//获取用户列表返回
    public static final int EVENT_MESSAGE_RESPONSE_GET_LIVE_INFO_RES = 60028;//请求直播信息返回
    public static final int EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_RES = 60027;//关闭主观题返回
    /**
     * 60054 pairs with the close-contest response 60027 on the line above but carries no inline
     * description.
     */
    public static final int EVENT_MESSAGE_RESPONSE_CLOSE_CONTEST_BROADCAST = 60054;
    public static final int EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES = 60026;//查询奖杯详情返回
    public static final int EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_RES = 60025;//开启主管题返回
    public static final int EVENT_MESSAGE_RESPONSE_OPEN_CONTEST_BROADCAST = 60053;//开启主管题广播
    public static final int EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_RES = 60052;//直播状态改变返回
    public static final int EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_BROADCAST = 60062;//直播状态改变广播
    public static final int EVENT_MESSAGE_RESPONSE_STREAM_STATUS_CHANGE_RES = 60024;//改变直播流状态返回
    public static final int EVENT_MESSAGE_RESPONSE_STREAM_STATUS_CHANGE_BROADCAST = 60059;//改变直播流状态广播
    public static final int EVENT_MESSAGE_RESPONSE_GET_PPT_INFO_RES = 60023;//获取ppt信息返回
    public static final int EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_RES = 60022;//禁言返回
    public static final int EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST = 60051;//禁言广播
    public static final int EVENT_MESSAGE_RESPONSE_WINDOW_MOVE_RES = 60021;//抽屉移动返回
    public static final int EVENT_MESSAGE_RESPONSE_WINDOW_MOVE_BROADCAST = 60049;//抽屉移动广播
    public static final int EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_RES = 60020;//投票返回
    public static final int EVENT_MESSAGE_RESPONSE_SUBMIT_VOTE_BROADCAST = 60050;//投票广播
    public static final int EVENT_MESSAGE_RESPONSE_FORBID_CHAT_RES = 60019;//禁言返回
    public static final int EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST = 60044;//禁言广播
    public static final int EVENT_MESSAGE_RESPONSE_VOTE_START_RES = 60018;//开始视频投票互动返回
    public static final int EVENT_MESSAGE_RESPONSE_VOTE_QUERY_RES = 60017;//投票结果查询返回
    public static final int EVENT_MESSAGE_RESPONSE_STAGE_DOWN_RES = 60016;//下台返回
    public static final int EVENT_MESSAGE_RESPONSE_STAGE_DOWN_P2P = 60015;//下台p2p

    /**
     * Codes in this block range from 60038 to 60080 and have no inline descriptions. Several
     * privilege and reward actions get three codes each, such as grant privilege with 60039 (RES),
     * 60038 (P2P) and 60066 (BROADCAST), or revoke privilege with 60043, 60042 and 60067.
     */
    public static final int EVENT_MESSAGE_CHANGE_MEDIA_STATUE_BROADCAST = 60080;
    public static final int EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_RES = 60055;
    public static final int EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_RES = 60040;
    public static final int EVENT_MESSAGE_RESPONSE_GET_STAGE_USER_LIST_BROADCAST = 60061;
    public static final int EVENT_MESSAGE_RESPONSE_GET_STAGE_USER_LIST_RES = 60056;
    public static final int EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST = 60065;
    public static final int EVENT_MESSAGE_RESPONSE_GRANT_PRIVILEGE_RES = 60039;
    public static final int EVENT_MESSAGE_RESPONSE_REWARD_EVERYONE_BROADCAST = 60064;
    public static final int EVENT_MESSAGE_RESPONSE_GRANT_PRIVILEGE_P2P = 60038;
    public static final int EVENT_MESSAGE_RESPONSE_GRANT_PRIVILEGE_BROADCAST = 60066;
    public static final int EVENT_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST = 60068;
    public static final int EVENT_MESSAGE_RESPONSE_REVOKE_PRIVILEGE_BROADCAST = 60067;
    public static final int EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_RES = 60048;
    public static final int EVENT_MESSAGE_RESPONSE_ERROR_MESSAGE = 60070;
    public static final int EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_BROADCAST = 60069;
    public static final int EVENT_MESSAGE_RESPONSE_REVOKE_PRIVILEGE_RES = 60043;
    public static final int EVENT_MESSAGE_RESPONSE_REWARD_INDIVIDUAL_P2P = 60047;
    public static final int EVENT_MESSAGE_RESPONSE_REVOKE_PRIVILEGE_P2P = 60042;
    public static final int EVENT_MESSAGE_RESPONSE_VOTE_START_BROADCAST = 60046;
    public static final int EVENT_MESSAGE_RESPONSE_STAGE_DOWN_BROADCAST = 60045;
    /**
     * 60073 is the broadcast counterpart of the vote-stop response 60013, which is declared in the
     * 60002–60014 block.
     */
    public static final int EVENT_MESSAGE_RESPONSE_VOTE_STOP_BROADCAST = 60073;


    /**
     * 60165 is the highest code in the class, so the next value above the range is 60166.
     */
    public static final int EVENT_SYS_PUSH_COMMODITY_P2P = 60165; // 告诉学生关联商品


}
