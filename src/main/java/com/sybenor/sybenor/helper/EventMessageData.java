package com.sybenor.sybenor.helper;

/**
 * Event codes shared by senders and receivers, so each code must stay unique for receivers to tell
 * events apart.
 */
public class EventMessageData {
    /**
     * 删除频道
     */
    public static final int EVENT_MESSAGE_DELETE_CHANNEL = 1001;
    /**
     * 通知刷新
     */
    public static final int EVENT_MESSAGE_NOTIFY_RERESH = 1010;
    /**
     * 更新页面数据
     */
    public static final int EVENT_MESSAGE_REFRESH_USER_INFO_VIEW = 1021;
    /**
     * 切换孩子
     */
    public static final int EVENT_MESSAGE_SWITCH_CHILD_INFO = 1018;
    /**
     * 刷新状态
     */
    public static final int EVENT_MESSAGE_HOMEWORK_STATUS = 1020;
    /**
     * 刷新有购买有课数据
     */
    public static final int EVENT_MESSAGE_CHECK_ORDER_NUM = 1019;

    /**
     * Sits between 1021 and 1023 in the 1018 to 1025 range, so new codes here must avoid those
     * values.
     */
    public static final int EVENT_MESSAGE_IS_HAS_CLASS_NOTIFY = 1022;

    public static final int EVENT_MESSAGE_SCROLL_GROW_LIST = 1023;

    /**
     * 1024 is taken; 1025 to 1038 are used further down.
     */
    public static final int EVENT_MESSAGE_REQUEST_POPUP = 1024;

    /**
     * 刷新我的页面
     */
    public static final int EVENT_NOTIFICATION_HOMEWORK_SATUSE = 2005;

    /**
     * 照顾宝贝波点通知
     */
    public static final int EVENT_NOTIFICATION_NOTIFY_HOT = 2004;

    /**
     * 圈子新消息波点通知
     */
    public static final int EVENT_NOTIFICATION_CIRCLE_NEW_MSG = 2001;

    /**
     * 照顾宝贝波点通知 im首页的波点
     */
    public static final int EVENT_NOTIFICATION_BABY_NOTIFY_IM_HOT = 2010;

    /**
     * 通知学校账号消息
     */
    public static final int EVENT_NOTIFICATION_OFFICIAL_MESSAGE = 2009;

    /**
     * 2000 to 2010 are used by badge and chat notifications; 2002, 2003 and 2008 are free.
     */
    public static final int EVENT_NOTIFICATION_BABY_NOTIFY_HOT = 2000;

    /**
     * 消息界面来更新消息状态
     */
    public static final int EVENT_NOTIFICATION_CHAT_UPDATE_MESSAGE = 2006;

    /**
     * Codes 2005 to 2007 are all taken here.
     */
    public static final int EVENT_NOTIFICATION_CHAT_TOP_NOTIFY_INFO = 2007;

    /**
     * 选择购买课程
     */
    public static final int EVENT_MESSAGE_CHOOSE_PURCHASE_COURSE = 4009;
    /**
     * 刷新任务
     */
    public static final int EVENT_STUDY_TASK_REFRESH = 4010;
    /**
     * 刷新课程
     */
    public static final int EVENT_STUDY_LESSON_REFRESH = 4011;
    /**
     * 刷新学习数据
     */
    public static final int EVENT_REFRESH_STUDY_DATA = 4012;
    /**
     * 刷新个人信息
     */
    public static final int EVENT_MESSAGE_PERSON_PROFILE = 4014;
    /**
     * 登录
     */
    public static final int EVENT_MESSAGE_LOGIN = 4013;

    /**
     * Own code, 4037, kept apart from EVENT_MESSAGE_PERSON_PROFILE at 4014.
     */
    public static final int EVENT_MESSAGE_COURSE_DETAIL_NONET = 4037;

    /**
     * 删除群成员
     */
    public static final int EVENT_MESSAGE_DELETE_ORGAN_GROUP_DESC = 5019;

    /**
     * 添加群成员
     */
    public static final int EVENT_MESSAGE_CREATE_ORGAN_GROUP_DESC = 5020;

    /**
     * Codes 4000 to 4032 are all taken across this class; pick new codes outside that range.
     */
    public static final int EVENT_MESSAGE_TAKE_PHOTO = 4003;

    public static final int EVENT_MESSAGE_SELECT_PHOTO = 4004;
    /**
     * 跳转裁剪页面动作
     */
    public static final int EVENT_MESSAGE_CROP_ACTIIVITY = 4005;
    /**
     * 裁剪图片
     */
    public static final int EVENT_MESSAGE_CROP_PIC = 4006;
    /**
     * 退出登录
     */
    public static final int EVENT_MESSAGE_LOGOUT = 4008;

    // 刷新顶部页面
    public static final int EVENT_MESSAGE_H5_UPDATE_TITLE = 4017;
    // 推送消息
    public static final int EVENT_MESSAGE_PUSH_MESSAGE = 4016;

    /**
     * 账号被踢下线
     */
    public static final int EVENT_MESSAGE_KICK_OFF = 4020;

    // 刷新页面重新加载网络请求数据
    public static final int EVENT_MESSAGE_KICK_OFF_REFRESH = 4021;

    // 软键盘显示
    public static final int EVENT_MSG_CLIENT_KEYBOARD_SHOWN = 4022;
    // 软键盘隐藏
    public static final int EVENT_MSG_CLIENT_KEYBOARD_HIDDEN = 4023;

    /**
     * Pay failure uses 4019 and JS pay success uses 4018, next to the server pay success at 4024.
     */
    public static final int EVENT_MESSAGE_PAY_FAIL = 4019;

    public static final int EVENT_MESSAGE_JS_PAY_SUCCESS = 4018;

    // 服务端通知支付成功
    public static final int EVENT_MSG_ALI_WX_PAY_SUCCESS = 4024;

    /**
     * 4100 to 4102 form a separate block for H5 callbacks.
     */
    public static final int EVENT_MESSAGE_H5_UPDATE_MODIFY_ADDRESS = 4100;
    // 弹窗点击回调
    public static final int EVENT_MESSAGE_H5_ALERT_CALLBACK = 4101;
    // 黑色遮罩点击弹窗
    public static final int EVENT_MESSAGE_H5_BLACK_COVER_CALLBACK = 4102;

    /**
     * 4002 sits with 4000 and 4001 at the start of the 4000 block.
     */
    public static final int EVENT_MESSAGE_UPDATE_COURS_DETAIL = 4002;
    // 更新年级改变相应页面文字内容
    public static final int EVENT_MESSAGE_UPDATE_GRADE = 4000;

    // 更新订单列表
    public static final int EVENT_MESSAGE_UPDATE_ORDERLIST = 4001;

    // 刷新个人信息的名字
    public static final int EVENT_PROFILE_NAME_UPDATE = 4025;
    // 跟新个人信息的头像
    public static final int EVENT_PROFILE_AVATAR_UPDATE = 4026;
    // 跟新个人信息的年级
    public static final int EVENT_PROFILE_GRADE_UPDATE = 4027;
    // 退出登录
    public static final int EVENT_PROFILE_LOGOUT = 4028;
    // 登录
    public static final int EVENT_PROFILE_LOGIN = 4029;

    //首页显示课程表
    public static final int EVENT_STUDY_COURSE = 4030;

    // 首页切换tab
    public static final int EVENT_SWITCH_TAB = 4031;

    /**
     * 刷新海星布局
     **/
    public static final int EVENT_MSG_REFRESH_SEA_STAR = 4032;

    /**
     * 环信登录
     **/
    public static final int EVENT_MESSAGE_LOGIN_HX = 5013;

    /*** 刷新消息首页列表 **/
    public static final int EVENT_MESSAGE_REFRESH_MESSAGE_LIST_STATUS = 5014;

    /**
     * Codes 5000 to 5021 plus 5025 are used in this class.
     */
    public static final int EVENT_MESSAGE_REFRESH_USER_ISOLAGE_STATUS = 5015;

    //环信登录错误  此状态需要重新登录环信
    public static final int EVENT_MESSAGE_HX_ERROR_LOGIN_CONNECTION = 5004;

    /*** 环信收到新消息 **/
    public static final int EVENT_MESSAGE_HX_UPDATE_MESSAGE = 5005;


    /**
     * 5008 and 5009 fill the gap between 5005 and 5010; 5006 and 5007 are unused.
     */
    public static final int EVENT_MESSAGE_CHAT_BACK_UPDATE_MESSAGE = 5008;

    public static final int EVENT_MESSAGE_H5_CALLBACK_HW_SEND_FLOWER = 5009;

    /*** 更新环信聊天界面通知 **/
    public static final int EVENT_MESSAGE_REFRESH_CHAT_GROUP = 5010;

    /*** 更新用户头像信息 **/
    public static final int EVENT_MESSAGE_REFRESH_USER_AVATAR = 5011;

    /*** 更新用户状态 **/
    public static final int EVENT_MESSAGE_REFRESH_USER_STATUS = 5012;

    /*** 刷新消息首页页签数量标记 **/
    public static final int EVENT_MESSAGE_REFRESH_NEWS_TAB_RED_COUNT = 5021;

    /*** 更新tab页用户红点 想学页面tab点击红点小时 状态 **/
    public static final int EVENT_MESSAGE_REFRESH_TAB_USER_STATUS = 5016;

    /*** 刷新聊天页返回数据暗 **/
    public static final int EVENT_MESSAGE_REFRESH_COMMON_DETAIL_BACK = 5017;

    /*** 删除学校会话列表群通知 **/
    public static final int EVENT_MESSAGE_REFRESH_CHAT_USER_REMIND = 5018;

    /**
     * 5000 to 5003 sit at the start of the 5000 block and must not overlap the chat codes above.
     */
    public static final int EVENT_MESSAGE_DISMISS_DIALOG = 5000;

    public static final int EVENT_MESSAGE_UPLOAD_SUCCESS = 5001;

    public static final int EVENT_MESSAGE_H5_CALLBACK_HW_SHARE = 5002;

    public static final int EVENT_MESSAGE_H5_CALLBACK_HW_SHARE_PRAISE = 5003;

    /**
     * 3000 is the only code in the 3000 range.
     */
    public static final int EVENT_MESSAGE_HW_LIST_DETAIL = 3000;

    /*** 刷新首页推荐数据 **/
    public static final int EVENT_MESSAGE_REFRESH_RECOMMEND_NEWS_LIST = 6175;


    /*** 刷新首页阅读数数据 **/
    public static final int EVENT_MESSAGE_REFRESH_RECOMMEND_NEWS_READ_NUM = 6176;

    /*** 刷新推荐 **/
    public static final int EVENT_MESSAGE_REFRESH_RECOMMEND_NEWS_RERESH = 6177;

    /**
     * 7177 stands alone and is unrelated to the 6175 to 6177 block.
     */
    public static final int EVENT_MESSAGE_REFRESH_PLAY_STATUS = 7177;

    /*环信多人语音房间回调处理*/
    public static final int EVENT_MESSAGE_CLOSE_VIDEO_ACTIVITY = 1310;

    /**
     * 1306 to 1310 sit in the same block as 1300 to 1305 below.
     */
    public static final int EVENT_MESSAGE_PLAY_VIDEO_STATE = 1309;

    public static final int EVENT_MESSAGE_PERMISSION_SETTING = 1308;

    public static final int EVENT_MESSAGE_REFRESH_CHILD_RED_POINT_VIEW = 1307;

    public static final int EVENT_MESSAGE_CANCEL_FOLLOW_OFFICIAL_ACCOUNT = 1306;

    /*** 选择头像后切换用户信息 **/
    public static final int EVENT_MESSAGE_SWITCH_REFRESH_USER_INFO = 5025;

    /**
     * 1300 to 1305 together with 1306 to 1310 fill the whole 1300 to 1310 range.
     */
    public static final int EVENT_MESSAGE_REFRESH_STUDENT_MOBILE = 1301;

    public static final int EVENT_MESSAGE_FINISH_CHANGE_ACTIVITY = 1303;

    public static final int EVENT_MESSAGE_REFRESH_CHANGE_ACTIVITY = 1304;

    public static final int EVENT_MESSAGE_ADD_REMIND_REFRESH = 1305;

    public static final int EVENT_MESSAGE_REFRESH_USER_MOBILE = 1302;

    //添加首页学校dot推送红点
    public static final int EVENT_MESSAGE_REFRESH_USER_RED_HOT_VIEW = 1300;

    /**
     * Own code, 1311, just past the 1300 to 1310 range.
     */
    public static final int EVENT_MESSAGE_FOLLOW_READ_UNIT_CLICK = 1311;

    //更新成功 失败页面跳转
    public static final int EVENT_MESSAGE_POINT_READ_UPDATE_BOOK_SUCCESS = 1100;
    //滑动到最底部，显示按钮等
    public static final int EVENT_MESSAGE_POINT_READ_SCROLL_BOTTOM = 1101;
    //更新资源下载完成
    public static final int EVENT_MESSAGE_POINT_READ_DOWNLOAD_COMPLETE = 1102;
    //点读设置刷新
    public static final int EVENT_MESSAGE_POINT_READ_SETTING_REFRESH = 1103;
    //某一个单元或者课标已学状态
    public static final int EVENT_MESSAGE_POINT_READ_HAD_READ = 1104;
    //请求单元或者单课参数
    public static final int EVENT_MESSAGE_POINT_READ_UNIT_CLICK = 1105;

    /*** 跟读活动更新成功 失败页面跳转 活动拖动到底部 按钮等 跟读活动下载完成 **/
    public static final int EVENT_MESSAGE_RECITE_UPDATE_BOOK_SUCCESS = 1200;
    /**
     * 1200 to 1204 are consecutive, so new recite codes go at 1205.
     */
    public static final int EVENT_MESSAGE_RECITE_SCROLL_BOTTOM = 1201;
    public static final int EVENT_MESSAGE_RECITE_FINISH_ACTIVITY = 1202;
    public static final int EVENT_MESSAGE_RECITE_SELECT_LESSON_INFO = 1203;
    public static final int EVENT_MESSAGE_RECITE_FINISH_BOOK_INFO_ACTIVITY = 1204;

    //需要刷新奖励详情数据
    public static final int EVENT_MESSAGE_NEED_REFRESH_REWARD_DETAIL_DATA = 1025;
    //点读更新成功
    public static final int EVENT_MESSAGE_UPDATE_BOOK_SUCCESS = 1026;
    //下载点读结束 刷新我的布置页面
    public static final int EVENT_MESSAGE_DOWNLOAD_COMPLETE = 1027;
    //滑动到底部 刷新我的布置页面
    public static final int EVENT_MESSAGE_SCROll_BOTTOM = 1028;
    //清空红点
    public static final int EVENT_MESSAGE_CLEAR_RED_POINT = 1029;
    //单词表出现已学和继续学习浮窗 底部按钮点击事件
    public static final int EVENT_MESSAGE_WORD_LIST_CONTINUE_READ_CLICK = 1030;
    //用户在单词表停止阅读了
    public static final int EVENT_MESSAGE_WORD_LIST_CONTINUE_READ_STOP = 1031;
    //用户在单词表暂停了
    public static final int EVENT_MESSAGE_WORD_LIST_CONTINUE_READ_PAUSE = 1032;
    //单词表设置刷新
    public static final int EVENT_MESSAGE_WORD_LIST_READ_SETTING_REFRESH = 1033;
    //单词表开始下载
    public static final int EVENT_MESSAGE_WORD_LIST_DOWNLOAD_START = 1034;
    //单词表下载失败
    public static final int EVENT_MESSAGE_WORD_LIST_DOWNLOAD_FAILED = 1035;
    //单词表失败后重试
    public static final int EVENT_MESSAGE_WORD_LIST_DOWNLOAD_RETRY = 1036;
    //活动对话课之单词表刷新
    public static final int EVENT_MESSAGE_RECITE_LESSON_WORD_LIST_READ_SETTING_REFRESH = 1037;
    /**
     * Last of the 1025 to 1038 run, so the next free code in that run is 1039.
     */
    public static final int EVENT_MESSAGE_WORD_LIST_CONTINUE_READ_PAUSE_CLICK_ITEM = 1038;
}
