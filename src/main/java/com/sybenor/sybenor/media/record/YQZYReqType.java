/*
 * Declares the network request types as enum constants and maps most of them to the relative
 * server path that request goes to. The path strings are static final constants: some are public
 * so other classes can read them directly, and the rest are private, so they are reachable only
 * through the lookup. A static block fills one shared HashMap from constant to path once, while
 * the enum class is being initialized, and getUrl afterwards only reads from it. A caller picks a
 * constant, asks getUrl for its path, and gets null when the constant has no entry.
 */
package com.sybenor.sybenor.media.record;

import java.util.HashMap;

/*
    网络访问类型定义
 */
public enum YQZYReqType {
    /**
     * The five constants from here through API_REQ_POST_PRIVATE_STUDY_INFO get no put in the
     * static block, so getUrl returns null for each of them; code that turns the result into a
     * request must check for null.
     */
    API_REQ_POST_PRIVATE_STUDY_COLLEGE_INFO, //私教开关
    API_REQ_POST_PRIVATE_STUDY_USER_TEXTBOOK, //私教教材列表
    API_REQ_POST_PRIVATE_STUDY_USER_TEXTBOOK_VERSION, //私教教材版本
    API_REQ_POST_PRIVATE_STUDY_SETING_SAVE, //私教教材状态提交
    API_REQ_POST_PRIVATE_STUDY_INFO, //私教信息
    /**
     * In the static block these five map to selfLoadBookPath, selfstudyBookListPath,
     * selfstudyBookUpdatePath, selfLoadUrlPath and selfstudySharePath. The update path is the only
     * one of the group that sits under /v1/user/ instead of /v1/parent/.
     */
    API_REQUEST_POST_LISTEN_BOOK,//立即听说
    API_REQUEST_POST_GET_BOOK_LIST,//好书推荐
    API_REQUEST_UPDATE_BOOK,//用户教材更新
    API_REQ_SELF_LOAD_URL, //自主听说模块链接下载
    API_REQ_POST_SELF_STUDY_SHARE,//听说好书推荐
    /**
     * Maps to loadArticlePath, which lives under the officialaccount paths together with the
     * follow and tool-list paths used by API_REQUEST_POST_LOAD_FOLLOW, API_REQUEST_POST_FOLLOW and
     * API_REQUEST_POST_OFFICIAL_TOOLLIST.
     */
    API_REQ_POST_LOAD_ARTICLE, //加载官方公众号的文章
    /**
     * These five map to the open/jzt paths. API_REQ_POST_ANNOUNCEMENT_PUBLISH goes to
     * jztAnnouncementReplyPath, the reply endpoint, not to a separate publish path.
     * API_REQ_POST_ANNOUNCE_ALL_LIST goes to jztAnnouncementListPath. These five paths have no
     * leading slash.
     */
    API_REQ_POST_NOTIFY_LIST, //获取校讯通通知列表
    API_REQ_POST_CLASS_LIST, //获取班级列表
    API_REQ_POST_ANNOUNCEMENT_DETAIL, //获取公告详情
    API_REQ_POST_ANNOUNCEMENT_PUBLISH, //家长新建公告
    API_REQ_POST_ANNOUNCE_ALL_LIST, //家长公告列表
    /**
     * Maps to jztParentChatListPath, and API_REQ_POST_MESSAGE_SEND maps to jztSendChatPath. Unlike
     * the other open/jzt paths, both start with a slash.
     */
    API_REQ_POST_MESSAGE_PARENTCHATLIST, //通话默认三个对象 信息列表
    API_REQ_POST_MESSAGE_PARENT_USR_LIST, //老师数据列表
    API_REQ_POST_MESSAGE_SEND, //发送聊天消息
    /**
     * API_REQ_POST_REGISTER_CODE through API_REQ_POST_MODIFY_PWD, four constants, have no put in
     * the static block, so getUrl returns null for each.
     */
    API_REQ_POST_REGISTER_CODE, //注册获取验证码
    API_REQ_POST_REGISTER_PWD, //注册修改密码
    API_REQ_POST_MODIFY_CODE, //修改手机号
    API_REQ_POST_MODIFY_PWD, //修改原密码

    /**
     * Maps to getUserInfoPath. API_REQ_POST_LOGIN maps to appLoginPath.
     * API_REQ_POST_RESET_USER_PWD maps to resetPwdPath, which is under /v1/user/password rather
     * than under /v1/parent.
     */
    API_REQ_POST_PARENT_INFO,  //获取用户基本信息
    API_REQ_POST_LOGIN,  //登录
    API_REQ_POST_RESET_USER_PWD, //重置密码

    /**
     * Maps to messageListApiPath, one of only two mapped paths that end in .api instead of .vpage;
     * the other is welcomeImagePath, used by API_REQUEST_POST_FLASH_DATA.
     */
    API_REQ_POST_BABY_NOTIFY_LSIT,  //获取宝宝通知列表
    /**
     * API_REQ_POST_IDENTIFY_CODE maps to loginVerifyCodePath and API_REQ_POST_IDENTIFY_LOGIN maps
     * to verifyCodePath, so the code request and the login that uses the code hit two different
     * endpoints.
     */
    API_REQ_POST_IDENTIFY_CODE, //获取验证码
    API_REQ_POST_IDENTIFY_LOGIN, //从验证码登录
    API_REQ_POST_ADD_CHILD, //添加宝宝
    API_REQ_POST_RESET_CHILD_PWD,//重置宝宝密码
    API_REQ_POST_GET_CHILD_DOUDOU,//获取宝宝豆豆和通知数目

    /**
     * In each pair the first constant maps to a path that ends in verifycode/get or bindMoblie,
     * and the second maps to a /v1/parent verify path. For example, API_REQ_POST_FORGET_PWD
     * resolves to forgetPwdCodePath and API_REQ_POST_FORGET_PWD_VERIFY resolves to
     * forgetPwdVerifyPath.
     */
    API_REQ_POST_FORGET_PWD,
    API_REQ_POST_FORGET_PWD_VERIFY,
    API_REQ_POST_BIND_PHONE,
    API_REQ_POST_BIND_PHONE_VERIFY,

    /**
     * API_REQ_POST_HOMEWORK_TRENDS and its COUNT twin map to homeworkDynamicStatePath and
     * homeworkDynamicStateCountPath. API_REQ_POST_SEND_SUPPORT maps to homeworkPraisePath. That
     * praise path is not the one used by API_REQ_POST_GROUP_HM_PRAISE, which resolves to
     * jxtVotePath.
     */
    API_REQ_POST_SEND_FLOWEER,
    API_REQ_POST_HOMEWORK_TRENDS,
    API_REQ_POST_HOMEWORK_TRENDS_COUNT,
    API_REQ_POST_SEND_SUPPORT,

    /**
     * API_REQ_POST_LOGIN_TWO_CODE maps to twoDimensionLoginPath. The identity constants that
     * follow map, in order, to verifyPasswordPath, identityListPath, verifyIdentityPath,
     * identityBindMobilePath, verifyBindLoginPath, bindIdentityLoginPath and bindCallNamePath.
     */
    API_REQ_POST_LOGIN_TWO_CODE, //二维码登录
    API_REQ_POST_NEW_IDENTITY_LOGIN, //用身份登录
    API_REQ_POST_NEW_IDENTITY_PARENT_LIST, //显示身份列表
    API_REQ_POST_PARENT_CHECK_IDENTITY, //验证身份绑定码
    API_REQ_POST_NEW_PARENT_MOBILE_BIND, //家长绑定手机发验证码
    API_REQ_POST_NEW_PARENT_BIND_VERITY_CODE_LOGIN, //验证码验证登陆
    API_REQ_POST_NEW_PARENT_BIND_LOGIN, //新的身份绑定登录
    API_REQ_POST_NEW_PARENT_BIND_STATUS,//家长绑定关系列表

    /**
     * Resolves to parentLoginCodePath, a verify-code path under /v1/user/parent, even though the
     * constant name extends BIND_STATUS.
     */
    API_REQ_POST_NEW_PARENT_BIND_STATUS_PID, // 通过家长pid请求验证码

    /**
     * API_REQ_POST_GROUP_USER_PWD and GROUP_USER_LIST map to userEasemobPath and
     * easemobUserListPath. PARENT_MAIN_LIST, PARENT_MAIN_AD and PARENT_MAIN_EXP_LIST map to
     * easemobListStudentPath, jxtBePath and jxtExtTabPath. Of these paths, only
     * easemobListStudentPath starts with a slash.
     */
    API_REQ_POST_GROUP_USER_PWD,//获取环信登录需要的帐号密码
    API_REQ_POST_GROUP_USER_LIST,//环信群的群列表
    API_REQ_POST_PARENT_MAIN_LIST, //私聊头部孩子列表
    API_REQ_POST_PARENT_MAIN_AD, //家长是啊聊首页广告
    API_REQ_POST_PARENT_MAIN_EXP_LIST,
    API_REQ_POST_GROUP_HM_PRAISE,// 给作业表扬

    /**
     * Resolves to groupTopNoticesPath, the top_notices endpoint of the v2 group_message paths.
     */
    API_REQ_POST_GROUP_NOTIFY_LIST,//环信群的通知列表
    API_REQ_POST_ORGAN_GROUP_MEMBER_LIST, // 班级群信息
    API_REQ_POST_ORGAN_GROUP_BLOCKED,  // 检查用户是否是黑名单
    API_REQ_POST_ORGAN_GROUP_JOIN,  // 加入群
    API_REQ_POST_ORGAN_GROUP_QUIT,  // 退出群
    API_REQ_POST_ORGAN_GROUP_LIST_INFO, // 获取校通讯群列表
    /**
     * Gets no put in the static block, so getUrl returns null for it. The other ORGAN_GROUP
     * constants map to the chatgroup paths.
     */
    API_REQ_POST_ORGAN_GROUP_SINGLE_INFO, // 单独获取一个校讯通群的信息
    API_REQ_POST_SUMMIT_COMMENT_DETAIL,  // 提交评论
    API_REQ_POST_HOT_MESSAGE, // 获取校讯通热点消息
    /**
     * API_REQ_POST_LOGIN_USER_VERIFY resolves to verifyCodeChannelCPath.
     * API_REQ_POST_REGISTER_C_USER_AVATAR resolves to uploadAvatarPath.
     * API_REQ_POST_BIND_IDENTITY_LOGIN_CHANNEL_C resolves to bindIdentityLoginChannelCPath, the
     * only one of these that starts with a slash.
     */
    API_REQ_POST_LOGIN_USER_VERIFY,  // 用户登录验证
    API_REQ_POST_REGISTER_C_USER, // 注册C端用户
    API_REQ_POST_REGISTER_C_USER_AVATAR,  // 注册C端用户avatar
    API_REQ_POST_BIND_IDENTITY_LOGIN_CHANNEL_C, // C端协议绑定手机号
    /**
     * Resolves to welcomeImagePath under /client/, which is outside the /v1 and /v2 trees that
     * almost all the other mapped paths use.
     */
    API_REQUEST_POST_FLASH_DATA,

    /**
     * The two order constants map to wxPayInfoPath and alipayInfoPath under
     * /v1/parent/order/confirm. API_REQ_POST_GET_WXPAY_RESULT maps to wxPayResultPath, the
     * orderTail endpoint.
     */
    API_REQ_POST_GET_WXPAY_INFO,//统一下单（微信）
    API_REQ_POST_GET_WXPAY_RESULT,//微信支付返回调试接口
    API_REQ_POST_GET_ALIPAY_INFO,//统一下单（支付宝）
    API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_DETAIL,//听说详情
    API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_UPDATE, //音频更新
    API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_UNIT_DETAIL, //拿听说内容
    API_REQUEST_POST_SELFSTUDY_SHARE_V2, //听说章节右上角分享
    API_REQUEST_POST_SELFSTUDY_WORD_LIST,//听说读单词学习
    /**
     * API_REQ_STUDENT_CLAZZ_CHECK_CLASSINFO resolves to getTeacherClazzPath.
     * API_REQ_GROUP_REMIND_INFO resolves to createEaseMobGroupPath.
     * API_REQ_ADD_CHILD_INFO_VALIDATE resolves to validateMobileStudentPath.
     * API_REQ_VERIFY_CODE_STUDENT_INFO resolves to registerStudentCodePath. The constant names and
     * their paths differ, so go by the static block when tracing a request.
     */
    API_REQ_STUDENT_CLAZZ_CHECK_CLASSINFO,//校验班级
    API_REQ_STUDENT_CLAZZ_JOIN_CLAZZ,//添加孩子
    API_REQ_GROUP_REMIND_INFO,//加入校讯通
    API_REQ_GET_REGION_LIST,//获取地区
    API_REQ_GET_SCHOLL_LIST,//获取学校
    API_REQ_ADD_CHILD_INFO_VALIDATE,//验证孩子出生年月
    API_REQ_VERIFY_CODE_STUDENT_INFO,//获取验证码
    API_REQ_NEWS_NOTICE_COUNT, //tab头条数目
    API_REQ_REGISTER_CHILD_C,//注册C端学生
    API_REQ_PRODUCT_AGREE,//同意发展服务协议
    API_REQ_PARENT_USER_FUNCTION_LIST,//功能按钮列表
    API_REQ_CHAT_WHITE_URL_LIST,//环信名单
    /**
     * Resolves to the public ucenterTabListPath, so a class can reach this path either through
     * getUrl or by naming the constant.
     */
    API_REQ_PARENT_TAB_INFO,//通用信息
    API_REQ_GET_SHARE_CHAT_GROUP_LIST,//分享群列表

    /**
     * The four textread constants map to textreadBookDetailPath, textreadBookUpdatePath,
     * textreadParagraphListPath and textreadShareCheckPath. The share upload path,
     * textreadShareUploadPath, is public and is not in the map.
     */
    API_REQUEST_POST_SELFSTUDY_TEXTREAD_BOOK_DETAIL,//听说详情
    API_REQUEST_POST_SELFSTUDY_TEXTREAD_BOOK_UPDATE,//课时完成刷新书籍
    API_REQUEST_POST_SELFSTUDY_TEXTREAD_PARAGRAPH_LIST,//课时课文内容
    API_REQUEST_POST_SELFSTUDY_TEXTREAD_SHARE_CHECK,//课时录音上传

    /**
     * API_REQUEST_POST_NEWS_TAB_LIST resolves to newsTagListPath. API_REQUEST_POST_COLLECT_NEWS
     * resolves to newsCollectPath. The four recommend constants below resolve to dislike, tag
     * query, tag save and update_local paths, all under /v2/parent/jxtnews.
     */
    API_REQUEST_POST_NEWS_CHANNEL,//头条消息subtab
    API_REQUEST_POST_NEWS_RECOMMEND_LIST,//头条推荐模块
    API_REQUEST_POST_NEWS_TAB_LIST,//头条单页消息
    API_REQUEST_POST_COLLECT_NEWS,//头条收藏

    API_REQUEST_POST_RECOMMEND_NEWS_DISLIKE,//头条不喜欢
    API_REQUEST_POST_RECOMMEND_NEWS_LIKE,//头条喜欢--tag列表
    API_REQUEST_POST_RECOMMEND_NEWS_LIKE_SAVE,//头条喜欢-保存tag列表
    API_REQUEST_POST_RECOMMEND_NEWS_UPDATE,//头条更新

    /**
     * The change-mobile code requests go to /v1/user paths, and the check and confirm steps go to
     * /v2/parent paths. API_REQUEST_POST_BINDMOBILE_CONFIRM resolves to childBindMobilePath, and
     * API_REQUEST_POST_BINDMOBILE_PARENT resolves to childBindParentMobilePath.
     */
    API_REQUEST_POST_CHANGEMOBILE_CODE_GET,//修改手机号获取原手机验证码
    API_REQUEST_POST_CHANGEMOBILE_CHECK_CODE,//验证原手机验证码
    API_REQUEST_POST_CHANGEMOBILE_NEW_CODE_GET,//修改手机号获取新手机验证码
    API_REQUEST_POST_CHANGEMOBILE_CONFIRM,//账号首页确认修改
    API_REQUEST_POST_BINDMOBILE_CONFIRM,//填写手机号
    API_REQUEST_POST_BINDMOBILE_PARENT,//家长短信
    API_REQUEST_POST_UPDATE_PAY_PERMISSION,//支付权限更新

    API_REQUEST_POST_SELFSTUDY_TEXTREAD_LESSON_WORD_LIST,//课文生词
    /**
     * API_REQUEST_POST_NEWS_SEARCH_KEY resolves to newsHotSearchPath, and
     * API_REQUEST_POST_NEWS_SEARCH_RESULT resolves to newsSearchPath.
     */
    API_REQUEST_POST_NEWS_SEARCH_KEY,//搜索
    API_REQUEST_POST_NEWS_SEARCH_RESULT,//头条搜索结果

    /**
     * Resolves to the public learnGrowthConfigPath. API_REQUEST_POST_SYSTEM_RED_HOT_INFO resolves
     * to userNewMessagePath under v1/appmessage.
     */
    API_REQUEST_POST_STUDY_TAB_INFO,//学习tab页
    API_REQUEST_POST_SELFSTUDY_EVENT, //事件反馈；
    API_REQUEST_POST_LOAD_FOLLOW,//获得关注机器人
    API_REQUEST_POST_FOLLOW,//关注机器人
    API_REQUEST_POST_OFFICIAL_TOOLLIST,//获取机器人服务目录
    API_REQUEST_POST_SYSTEM_RED_HOT_INFO,//最新红点和接口热
    /**
     * The three POINTREAD book constants map to piclistenDefaultBookPath,
     * piclistenPayBookDetailPath and piclistenBookInfosPath. The two piclisten sentence and
     * red-task constants map to paths that lack a leading slash.
     */
    API_REQUEST_POINTREAD_SHELF_DEFAULT_BOOK,//默认有声绘本
    API_REQUEST_POINTREAD_PAY_BOOK_DETAIL,//收费有声绘本
    API_REQUEST_POINTREAD_SHELF_BOOK_INFO,//有声绘本书籍详情
    API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_SENTENCE_UNIT_DETAIL,//自主听说接口
    API_REQUEST_POST_SELFSTUDY_PICLISTEN_RED_TASK_FINISH,//自主听说接口
    API_REQUEST_POST_SEND_AVAILABLE, // 群禁言查询
    API_REQUEST_POST_CHAT_GROUP_CLOSE,  // 群禁言功能
    API_REQUEST_POST_CHANGE_MEMBER_NICK, // 更改群成员昵称
    API_REQUEST_POST_HOMEWORK_POPUP, // 作业轰炸
    API_REQUEST_POST_TAG_ALBUM_LIST,//头条专页
    /**
     * The three follow-read constants map to the piclisten followread list, report and collection
     * paths. API_REQUEST_POST_WAIYANSHE_MOBILE maps to piclistenMobilePath.
     */
    API_REQUEST_POST_FLW_READ_LIST,//跟读列表信息
    API_REQUEST_POST_FLW_READ_REPORT_SCORE,//发送报告给后台
    API_REQUEST_POST_FLW_READ_COLLECTION,//跟读收藏
    API_REQUEST_POST_WAIYANSHE_MOBILE,//跟读外研社移动端信息
    API_REQUEST_POST_POINTREAD_SHELF_INIT,//绘本书架初始化
    API_REQUEST_POST_POINTREAD_SHELF_LIST,//绘本书架列表
    API_REQUEST_POST_POINTREAD_ADD_SHELF,//绘本添加
    API_REQUEST_POST_POINTREAD_DEL_SHELF,//绘本删除
    API_REQ_SIGN_MAIN,//签到主页
    /**
     * Resolves to piclistenDataCollectPath, the data collect endpoint. That is a different request
     * from API_REQUEST_POST_FLW_READ_REPORT_SCORE, which resolves to
     * piclistenFollowReadReportPath.
     */
    API_REQ_FLW_READ_REPORT,//跟读报错

    //新的家长端接口
    PARENT_API_REQ_BOOK_CHOOSE_PUBLISH,//教材选择出版社通讯类型
    /**
     * Each PARENT_API constant is put in the static block's final groups. Most of them resolve to
     * public /v2/parent paths declared further down. PARENT_API_REQ_BOOK_CHOOSE_PUBLISH resolves
     * to selfstudyClazzLevelTermPath, and PARENT_API_REQ_ENGLISH_VOICE_LIST resolves to
     * selfstudyMyCollectionsPath.
     */
    PARENT_API_REQ_BOOK_SERIES_BOOK,//系列教材的数据获取
    PARENT_API_REQ_BOOK_DETAIL_FUN_INFO,//六大功能的数据获取
    PARENT_API_POST_CHAT_BOTTOM_MENU_LIST,//底部menu列表的数据获取
    PARENT_API_REQ_ENGLISH_VOICE_LIST,//英音美音的数据获取
    PARENT_API_REQ_REWARD_QUERY, //奖励的查询接口的请求
    PARENT_API_REQ_REWARD_SEND, //奖励接口的发送接口
    PARENT_API_REQ_MY_STUDY, //家长版: 获取我的学习信息与记忆库卡片信息
    PARENT_API_REQ_INTERACT, //家长版: 获取互动
    PARENT_API_REQ_STUDENT_PROGRESS, //家长版: 获取学生进度
    PARENT_API_REQ_CHILD_NOTIFY, //家长版: 获取孩子的通知
    PARENT_API_REQ_TAB_NOTIFY, //家长版: 获取tab的通知
    PARENT_API_REQ_BACKGROUND_INFO, //家长版: 换装背景接口
    PARENT_API_REQ_FAIRYLAND_CLOSE_UPDATE,
    PARENT_API_REQ_GET_TOPNOTICE,
    PARENT_API_REQ_AUTHORITY_SETTING,
    PARENT_API_REQ_VAP_CLOSE_UPDATE,
    PARENT_API_REQ_APP_USE_TIME_UPDATE,
    /**
     * PARENT_API_REQ_DUBING_DETAIL resolves to dubbingInfoPath under /v1/dubbing.
     * PARENT_API_REQ_STUDY_EDIT_INFO resolves to studyToolOptionsPath, and
     * PARENT_API_REQ_STUDY_SAVE_LIST_INFO resolves to studySaveSelectedPath.
     */
    PARENT_API_REQ_DUBING_DETAIL,
    PARENT_API_REQ_STUDY_EDIT_INFO,
    PARENT_API_REQ_STUDY_SAVE_LIST_INFO,
    PARENT_API_REQ_STUDY_RESOURCE,

    PARENT_API_REQ_QUESTION_CLAZZ_INFO, //请求意向班级信息
    PARENT_API_REQ_AD_INFO, // 读取话费广告位信息
    PARENT_API_REQ_REWARD_DETAIL,//奖励的详情接口
    PARENT_API_REQ_REWARD_SEND_NEW,//发送奖励的新接口
    /**
     * Resolves to groupMessageListPath, the v2 group_message list, not to
     * homeworkDynamicStatePath. That homework path belongs to API_REQ_POST_HOMEWORK_TRENDS.
     */
    PARENT_API_REQ_HOMEWORK_DYNAMIC,//首页作业动态列表
    /**
     * The remaining constants map to the group_message clazz, read, groups, reload_status and
     * clazz_list paths, in that order.
     */
    PARENT_API_REQ_MESSAGE_CLAZZ_INFO, 	//更新信息
    PARENT_API_REQ_GROUP_READ,		//校讯通消息阅读接口
    PARENT_API_REQ_GROUP_TAB_INFO,  //群组列表信息
    PARENT_API_RELOAD_STATUS,//校讯通更新标志
    PARENT_API_REQ_CLAZZ_LIST, //班级列表
    /**
     * The semicolon closes the constant list, which Java requires here because fields and a static
     * block follow. It also keeps the trailing comma after the last constant legal, so a new
     * constant can be added just above it. A new constant also needs a put below, or getUrl
     * returns null for it.
     */
    ;

    /**
     * These are compile-time constants, so classes that use them get the string copied in when
     * they are compiled. Changing a value means recompiling those users, not only this enum. Both
     * paths here lack a leading slash.
     */
    public static final String ucenterTabListPath = "v1/parent/ucenter/tab/list.vpage";
    public static final String learnGrowthConfigPath = "v1/parent/learngrowth/config.vpage";


    /**
     * Public paths in this block start with a slash, but the ucenter, chatgroup, news comment,
     * ext_tab and upload ones elsewhere do not. Whatever joins a path to a host has to accept both
     * forms.
     */
    public static final String officialLoadFollowPath = "/v1/parent/officialaccount/loadfollow.vpage";//getApp
    public static final String officialFollowPath = "/v1/parent/officialaccount/follow.vpage";//follow
    public static final String newsChannelListPath = "/v2/parent/jxtnews/channel_list.vpage";//subTab
    public static final String newsRecommendListPath = "/v2/parent/jxtnews/recommend_news_list.vpage";
    public static final String newsTagListPath = "/v2/parent/jxtnews/tag_news_list.vpage";
    public static final String newsCollectPath = "/v2/parent/jxtnews/collect_news.vpage";//保存头条消息既是喜欢又是收藏

    public static final String changeMobileOriginalCodePath = "/v1/user/changeMobile/original/verifycode/get.vpage";//修改手机获取原手机验证码
    public static final String changeMobileOriginalCheckPath = "/v2/parent/changeMobile/original/check.vpage";//验证原手机验证码
    public static final String changeMobileNewCodePath = "/v1/user/changemobile/verifycode/get.vpage";//修改手机获取新手机验证码
    public static final String changeMobileConfirmPath = "/v2/parent/mobile/change.vpage";//账号首页确认修改
    public static final String childBindMobilePath = "/v2/parent/child/bindmobile.vpage";//学生绑定手机
    public static final String childBindParentMobilePath= "/v2/parent/child/bindparentmobile.vpage";//家长绑定手机
    public static final String childPayLimitUpdatePath = "/v2/parent/child/pay_limit/update.vpage";//支付权限更新
    public static final String officialToolListPath="/v1/parent/officialaccount/toollist.vpage";//获取机器人服务目录
    public static final String newsSaveDislikePath="/v2/parent/jxtnews/save_dislike_news.vpage";
    public static final String newsTagQueryPath="/v2/parent/jxtnews/tag/list.vpage";
    public static final String newsTagSavePath="/v2/parent/jxtnews/tag/savetag.vpage";
    public static final String newsUpdateLocalPath = "/v2/parent/jxtnews/update_local_news.vpage";//刷新头条
    public static final String signConfigPath = "/v1/parent/ucenter/sign/config.vpage";
    public static final String piclistenDataCollectPath = "/v1/parent/selfstudy/piclisten/data/collect.vpage"; //听说数据上报
    public static final String selfstudyClazzLevelTermPath = "/v2/parent/selfstudy/clazz_level_term.vpage"; //选择出版社教材
    public static final String selfstudySeriesBookPath = "/v2/parent/selfstudy/series_book.vpage"; //系列教材
    public static final String selfstudyBookDetailPath = "/v2/parent/selfstudy/book_detail.vpage"; //系列教材的数据获取
    public static final String selfstudyMyCollectionsPath = "/v2/parent/selfstudy/my_collections.vpage";//获取我收藏的英音美音内容
    /**
     * fileUploadPath, doUploadPath and textreadShareUploadPath are public but have no put in the
     * static block. They are reachable only by naming them, and getUrl never returns them.
     */
    public static final String fileUploadPath = "v1/user/file/upload.vpage"; //上传文件图片
    public static final String groupTopNoticesPath= "/v2/parent/group_message/top_notices.vpage"; //获取置顶消息
    public static final String chatGroupMemberListPath = "v1/parent/jxt/chatgroup/memberlist.vpage";
    public static final String chatGroupBlockedPath = "v1/parent/jxt/chatgroup/check/blocked.vpage";
    public static final String chatGroupJoinNotifyPath= "v1/parent/jxt/chatgroup/notify/join.vpage";
    public static final String chatGroupQuitNotifyPath = "v1/parent/jxt/chatgroup/notify/quit.vpage";
    public static final String chatGroupListPath = "v1/parent/jxt/chatgroup/list.vpage";
    public static final String newsPublishCommentPath = "v1/parent/jxt/news/publish_comment.vpage"; //提交评论
    public static final String extTabLatestPath = "v1/parent/jxt/ext_tab_latest.vpage"; //获取校讯通热点消息
    public static final String textreadShareUploadPath = "/v1/parent/selfstudy/textread/share/upload.vpage"; //跟读录音上传
    public static final String doUploadPath = "v2/parent/upload/do_upload.vpage"; //头像上传/用户信息修改

    /**
     * Both group_message paths are public and are also mapped: reload_status to
     * PARENT_API_RELOAD_STATUS and clazz_list to PARENT_API_REQ_CLAZZ_LIST.
     */
    public static final String groupMessageReloadStatusPath = "/v2/parent/group_message/reload_status.vpage";//查看未读数
    public static final String groupMessageClazzListPath = "/v2/parent/group_message/clazz_list.vpage";//新校讯通获取所有班级

    /**
     * Private paths are visible only inside this enum, so outside code gets them only as getUrl
     * results. Each private path in this block and in the later private blocks is put in the
     * static block for one constant.
     */
    private static final String appLoginPath = "/v1/parent/applogin.vpage"; // 登录
    private static final String jztMessageListPath = "open/jzt/message/list.vpage"; // 获取公告列表
    private static final String jztAnnouncementListPath = "open/jzt/message/announcementlist.vpage"; // 获取家长发公告列表 获取家长公告列表
    private static final String jztClazzListPath = "open/jzt/message/clazzlist.vpage"; // 家长获取班级列表
    private static final String jztAnnouncementDetailPath = "open/jzt/message/getannouncement.vpage"; // 公告回复详情
    private static final String jztAnnouncementReplyPath = "open/jzt/message/replyannouncement.vpage"; // 回复公告
    private static final String jztParentChatListPath = "/open/jzt/message/parentchatlist.vpage"; //获取聊天列表信息 头部三个老师对象
    private static final String jztSendChatPath ="/open/jzt/message/sendchatmsg.vpage"; //发送私聊消息
    private static final String getUserInfoPath = "/v1/parent/getUserInfo.vpage"; //获取用户信息
    private static final String loginVerifyCodePath = "/v1/user/login/verifycode/get.vpage"; //获取登录验证码
    private static final String verifyCodePath = "/v1/parent/verifycode.vpage"; //获取验证码并登录
    private static final String messageListApiPath = "/v1/parent/message/list.api"; //获取宝贝通知列表
    private static final String addChildPath = "/v1/parent/addchild.vpage"; //添加宝贝
    private static final String resetChildPwdPath = "/v1/parent/ucenter/resetchildpwd.vpage";//重置宝贝密码
    private static final String userIntegralPath = "/v1/parent/ucenter/getUserIntegral.vpage";//获取宝贝豆豆和通知数目
    private static final String resetPwdPath = "/v1/user/password/update.vpage";//重置用户密码
    private static final String forgetPwdCodePath = "/v1/user/forgotpassword/verifycode/get.vpage"; //忘记密码获取验证码
    private static final String forgetPwdVerifyPath = "/v1/parent/forgotpassword/verifycode.vpage";//忘记密码,验证码校验
    private static final String bindMobilePath = "/v1/user/moblie/parent/bindMoblie.vpage";//三方登录绑定手机获取验证码
    private static final String bindMobileVerifyPath = "/v1/parent/verifycodeBindMobile.vpage";//三方登录绑定手机填写后登录
    private static final String wxPayInfoPath = "/v1/parent/order/confirm/wechatpay_parent.vpage";//统一下单（微信）
    private static final String alipayInfoPath = "/v1/parent/order/confirm/alipay_parentapp.vpage";//统一下单（支付宝）
    private static final String wxPayResultPath = "/v1/parent/order/orderTail.vpage";//微信支付结果返回测试接口
    private static final String sendFlowerPath = "v1/parent/flower/sendflower.vpage"; //发送鲜花

    /**
     * Public v2 parent paths used by the PARENT_API constants. beInfoPath and dubbingInfoPath sit
     * outside /v2/parent. effectiveQuestionClazzInfoPath and topNoticePath sit under /v1/parent.
     */
    public static final String groupMessageMenuPath = "/v2/parent/group_message/menu.vpage";
    public static final String rewardQueryPath = "/v2/parent/reward/query.vpage";
    public static final String rewardSendPath = "/v2/parent/reward/send.vpage";
    public static final String myStudyPath = "/v2/parent/jxt/my_study.vpage";
    public static final String interactionPath = "/v2/parent/jxt/interaction.vpage";
    public static final String studentProgressPath = "/v2/parent/jxt/student_progress.vpage";
    public static final String childNotifyPath = "/v2/parent/jxt/child_notify.vpage";
    public static final String tabNotifyPath = "/v2/parent/jxt/tab_notify.vpage";
    public static final String backgroundInfoPath = "/v2/parent/jxt/background_info.vpage";
    public static final String fairylandCloseUpdatePath = "/v2/parent/child/fairyland_close/update.vpage";
    public static final String topNoticePath = "/v1/parent/getTopNotice.vpage";
    public static final String authoritySettingPath = "/v1/parent/ucenter/authority/setting.vpage";
    public static final String vapCloseUpdatePath = "/v2/parent/child/vap_close/update.vpage";
    public static final String appUseTimeUpdatePath = "/v2/parent/child/app_use_time/update.vpage";
    public static final String dubbingInfoPath = "/v1/dubbing/dubbing_info.vpage";
    public static final String studyToolOptionsPath = "/v2/parent/study/tool_options.vpage";
    public static final String studySaveSelectedPath = "/v2/parent/study/save_selected.vpage";
    public static final String studyResourcePath = "/v2/parent/study/study_resource.vpage";
    public static final String effectiveQuestionClazzInfoPath = "/v1/parent/effective_question/clazz_info.vpage"; // 请求意向班级信息
    public static final String beInfoPath = "/v1/be/info.vpage"; //话费广告位接口
    public static final String rewardDetailPath = "/v2/parent/reward/detail.vpage"; // 奖励详情
    public static final String rewardSendNewPath = "/v2/parent/reward/sendreward.vpage"; // 发送奖励
    public static final String groupMessageClazzPath = "/v2/parent/group_message/clazz.vpage"; //获取学生所有班级
    public static final String groupMessageListPath = "/v2/parent/group_message/list.vpage"; //获取班级群通知
    public static final String groupMessageReadPath = "/v2/parent/group_message/read.vpage";
    public static final String groupMessageGroupsPath = "/v2/parent/group_message/groups.vpage";



    /**
     * Private paths for the self-study, channel C registration, identity-login and chat-group
     * constants. In this block, paths without a leading slash outnumber those with one, so the
     * slash does not mark a path as v1 or v2.
     */
    private static final String selfstudyShareV2Path = "/v1/parent/selfstudy/share_v2.vpage"; //听说领读分享--新
    private static final String piclistenBookWordListPath = "/v1/parent/selfstudy/piclisten/book/word/list.vpage"; //自主听说单词学习
    private static final String welcomeImagePath = "/client/loadwelcomeimg.api"; //启动页图片
    private static final String verifyCodeChannelCPath = "v1/parent/verify_code_channel_c.vpage"; // C端登录 获取验证码
    private static final String registerCUserPath = "v2/parent/register.vpage"; // 注册C端用户
    private static final String uploadAvatarPath = "v2/parent/uploadavatar.vpage"; // 修改用户头像
    private static final String bindIdentityLoginChannelCPath = "/v2/parent/bind_identity_and_login_channel_c.vpage"; // C端绑定手机获取验证码
    private static final String textreadBookDetailPath = "/v1/parent/selfstudy/textread/book/detail.vpage"; // 课文朗读
    private static final String textreadBookUpdatePath = "/v1/parent/selfstudy/textread/book/update.vpage"; // 课文朗读
    private static final String textreadParagraphListPath = "/v1/parent/selfstudy/textread/paragraph/list.vpage"; // 课文朗读
    private static final String textreadShareCheckPath = "/v1/parent/selfstudy/textread/share/check.vpage"; // 课文朗读
    private static final String loadArticlePath = "/v1/parent/officialaccount/loadarticle.vpage"; //服务号信息
    private static final String shareChatGroupListPath = "/v1/parent/jxt/share/chatgroup/list.vpage"; //分享群列表
    private static final String getTeacherClazzPath = "v1/parent/school_clazz/get_teacher_clazz.vpage"; //获取老师班级
    private static final String joinSystemClazzPath = "v1/parent/school_clazz/joinsystemclazz.vpage"; //加入系统班级
    private static final String createEaseMobGroupPath = "v1/user/jxt/createEaseMobGroup.vpage"; //创建环信群
    private static final String validateMobileStudentPath = "v2/parent/validate_mobile_channel_c_student.vpage"; //验证手机号
    private static final String registerChannelCStudentPath = "v2/parent/register_channel_c_student.vpage"; //注册c端学生用户
    private static final String registerStudentCodePath = "v1/user/register/channel_c_student/verifycode/get.vpage"; //注册c端学生用户验证码
    private static final String regionChildrenPath = "v1/region/children/get.vpage"; //获取地区列表
    private static final String schoolByRegionPath = "v1/parent/school_clazz/get_school_by_region.vpage"; //获取学校
    private static final String newsNoticeCountPath = "v1/parent/jxt/news/getJxtNewsNoticeCount.vpage"; //tab头条数目
    private static final String provisionsAgreePath = "v1/parent/provisions/agree.vpage"; //同意发展服务协议
    private static final String functionListPath = "v1/parent/ucenter/function/list.vpage"; //功能按钮列表
    private static final String easeMobConfigUrlListPath = "v1/user/jxt/getEaseMobConfigUrlList.vpage"; //环信白名单
    private static final String selfstudyEventPath = "/v1/parent/selfstudy/event.vpage"; //事件反馈；
    private static final String homeworkPraisePath = "v1/parent/homework/praise.vpage"; //表扬接口；
    private static final String twoDimensionLoginPath = "v1/parent/twoDimensionCodeLogin.vpage"; //二维码登录；
    private static final String homeworkDynamicStatePath = "v1/parent/homework/homeworksDynamicState.vpage"; //首页作业动态列表；
    private static final String homeworkDynamicStateCountPath = "v1/parent/homework/homeworksDynamicStateCount.vpage"; //首页作业动态条数；
    private static final String verifyPasswordPath = "v1/parent/verifypassword.vpage";//用身份验证码登录
    private static final String identityListPath = "v1/parent/identity/identitylist.vpage";//查询身份列表
    private static final String verifyIdentityPath = "v1/parent/identity/verifyidentity.vpage";//验证身份绑定码
    private static final String identityBindMobilePath = "v1/user/moblie/parent/identity/bindMoblie.vpage"; //新协议绑定手机获取验证码
    private static final String verifyBindLoginPath = "v1/parent/verifyandbindandlogin.vpage"; //校验验证码与绑定关系
    private static final String bindIdentityLoginPath = "v1/parent/bindidentityandlogin.vpage"; //绑定关系与登录
    private static final String bindCallNamePath = "v1/parent/identity/bindcallname.vpage"; //请求登录名单
    private static final String parentLoginCodePath = "v1/user/parent/login/verifycode/get.vpage"; //新请求验证码接口
    private static final String userEasemobPath = "v1/user/jxt/user_easemob.vpage"; //获取环信登录需要的帐号密码
    private static final String easemobUserListPath = "v1/user/jxt/easemob_user_list.vpage"; //环信群的群列表
    private static final String easemobListStudentPath = "/v1/parent/jxt/easemob_list_student.vpage"; //私聊家长列表
    private static final String jxtBePath = "v1/parent/jxt/be.vpage"; //头条广告页
    private static final String jxtExtTabPath = "v1/parent/jxt/ext_tab.vpage"; //头部Tab
    private static final String jxtVotePath = "v1/parent/jxt/vote.vpage";


    /**
     * Private piclisten, news search and chat-group paths. userNewMessagePath,
     * piclistenSentenceUnitPath and piclistenRedTaskFinishPath are the ones in this block without
     * a leading slash.
     */
    private static final String selfLoadBookPath = "/v1/parent/selfloadbook.vpage"; //判断个人书籍
    private static final String selfstudyBookListPath = "/v1/parent/selfstudy/book/list.vpage";//好书推荐列表
    private static final String selfstudyBookUpdatePath = "/v1/user/selfstudy/book/update.vpage";//用户教材更新
    private static final String selfLoadUrlPath = "/v1/parent/selfloadurl.vpage"; //自主播放网址
    private static final String selfstudySharePath = "/v1/parent/selfstudy/share.vpage";//领读分享
    private static final String piclistenBookDetailPath = "/v1/parent/selfstudy/piclisten/book/detail.vpage";//详情
    private static final String piclistenBookUpdatePath = "/v1/parent/selfstudy/piclisten/book/update.vpage";//音频更新
    private static final String piclistenUnitDetailPath = "/v1/parent/selfstudy/piclisten/unit/detail.vpage";//拿内容
    private static final String textreadWordListPath = "/v1/parent/selfstudy/textread/word/list.vpage";//课文朗读生词
    private static final String newsHotSearchPath = "/v2/parent/jxtnews/hot_search.vpage";//热门搜索
    private static final String newsSearchPath = "/v2/parent/jxtnews/search_news_v1.vpage";// 头条搜索内容
    private static final String piclistenDefaultBookPath = "/v1/parent/selfstudy/piclisten/default/book.vpage";// 默认有声绘本
    private static final String piclistenBookInfosPath = "/v1/parent/selfstudy/piclisten/book/infos.vpage";// 有声绘本信息
    private static final String piclistenPayBookDetailPath = "/v1/parent/selfstudy/piclisten/pay/book/detail.vpage";// 收费有声绘本
    private static final String userNewMessagePath = "v1/appmessage/loadusernewmessage.vpage";//首页最新消息获取
    private static final String piclistenSentenceUnitPath = "v1/parent/selfstudy/piclisten/get_by_sentence_unit.vpage";//自主绘本接口
    private static final String piclistenRedTaskFinishPath = "v1/parent/selfstudy/piclisten/red_task/finish.vpage";//自主绘本接口
    private static final String chatGroupSendAvailablePath = "/v1/parent/chat/group/sendavailable.vpage"; //群禁言查询
    private static final String chatGroupClosePath = "/v1/parent/chat/group/close.vpage"; //群禁言功能
    private static final String chatMemberNickPath = "/v1/parent/chat/member/changenick.vpage"; // 更改群成员昵称
    private static final String piclistenFollowReadListPath = "/v1/parent/selfstudy/piclisten/followread/list.vpage";//自主跟读接口
    private static final String newsTagAlbumListPath = "/v2/parent/jxtnews/tag_album_list.vpage";//头条专页
    private static final String piclistenShelfInitPath = "/v1/parent/selfstudy/piclisten/book/shelf/init.vpage";//绘本书架初始化
    private static final String piclistenShelfPath = "/v1/parent/selfstudy/piclisten/book/shelf.vpage";//绘本书架列表
    private static final String piclistenShelfAddPath = "/v1/parent/selfstudy/piclisten/book/shelf/add_book.vpage";//绘本添加
    private static final String piclistenShelfDeletePath = "/v1/parent/selfstudy/piclisten/book/shelf/delete_book.vpage";//绘本删除
    private static final String homeworkPopupPath = "/v1/parent/homework/popup.vpage";//作业轰炸信息
    private static final String piclistenFollowReadReportPath = "/v1/parent/selfstudy/piclisten/followread/report.vpage";//跟读成绩上传
    private static final String piclistenFollowReadCollectionPath = "/v1/parent/selfstudy/piclisten/followread/collection.vpage";//跟读收藏上传
    private static final String piclistenMobilePath = "/v1/parent/selfstudy/piclisten/mobile.vpage";//外研社资讯列表


    /**
     * Static fields run their initializers in textual order. This map therefore exists before the
     * static block below fills it. Placing this declaration after the block would leave the field
     * null when the first put runs, and enum initialization would fail with a NullPointerException
     * wrapped in ExceptionInInitializerError. Enum keys use identity hashing, so lookups depend on
     * the constant object, not on its position in the list.
     */
    private static HashMap<YQZYReqType,String> requestUrls = new HashMap<YQZYReqType,String>();

    static{
        // Runs once, during class initialization, after every enum constant exists. Java finishes
        // class initialization before any thread can use the enum, so each getUrl call sees all
        // the puts. Putting a key that is already present replaces its value, so if a constant
        // were put twice, the later path would be the one returned.
        requestUrls.put(API_REQUEST_POST_FLW_READ_LIST, piclistenFollowReadListPath); //跟读信息列表
        requestUrls.put(API_REQUEST_POST_FLW_READ_REPORT_SCORE, piclistenFollowReadReportPath); //跟读成绩上传
        requestUrls.put(API_REQUEST_POST_FLW_READ_COLLECTION, piclistenFollowReadCollectionPath); //跟读收藏上传
        requestUrls.put(API_REQUEST_POST_WAIYANSHE_MOBILE, piclistenMobilePath); //跟读链接外研社

        // Maps the red-dot constant to a path under v1/appmessage, which is outside the parent
        // tree used by its neighbors.
        requestUrls.put(API_REQUEST_POST_SYSTEM_RED_HOT_INFO,userNewMessagePath);//最新红点接口获取

        requestUrls.put(API_REQUEST_POST_NEWS_SEARCH_KEY,newsHotSearchPath);
        requestUrls.put(API_REQUEST_POST_NEWS_SEARCH_RESULT,newsSearchPath);

        requestUrls.put(API_REQUEST_POST_RECOMMEND_NEWS_UPDATE,newsUpdateLocalPath);
        requestUrls.put(API_REQUEST_POST_RECOMMEND_NEWS_DISLIKE,newsSaveDislikePath);
        requestUrls.put(API_REQUEST_POST_RECOMMEND_NEWS_LIKE,newsTagQueryPath);
        requestUrls.put(API_REQUEST_POST_RECOMMEND_NEWS_LIKE_SAVE,newsTagSavePath);

        requestUrls.put(API_REQUEST_POST_NEWS_CHANNEL,newsChannelListPath);//subTab
        requestUrls.put(API_REQUEST_POST_NEWS_RECOMMEND_LIST,newsRecommendListPath);
        requestUrls.put(API_REQUEST_POST_NEWS_TAB_LIST,newsTagListPath);
        requestUrls.put(API_REQUEST_POST_COLLECT_NEWS, newsCollectPath);

        requestUrls.put(API_REQUEST_POST_CHANGEMOBILE_CODE_GET,changeMobileOriginalCodePath);//修改手机获取原手机验证码
        requestUrls.put(API_REQUEST_POST_CHANGEMOBILE_CHECK_CODE,changeMobileOriginalCheckPath);//验证原手机验证码
        requestUrls.put(API_REQUEST_POST_CHANGEMOBILE_NEW_CODE_GET,changeMobileNewCodePath);//修改手机获取新手机验证码
        requestUrls.put(API_REQUEST_POST_CHANGEMOBILE_CONFIRM,changeMobileConfirmPath);//账号首页确认修改
        requestUrls.put(API_REQUEST_POST_BINDMOBILE_CONFIRM,childBindMobilePath);
        requestUrls.put(API_REQUEST_POST_BINDMOBILE_PARENT,childBindParentMobilePath);
        requestUrls.put(API_REQUEST_POST_UPDATE_PAY_PERMISSION,childPayLimitUpdatePath);

        requestUrls.put(API_REQUEST_POST_SELFSTUDY_TEXTREAD_LESSON_WORD_LIST, textreadWordListPath); //生词列表

        // Mixes public paths (learnGrowthConfigPath, ucenterTabListPath) with private ones. The
        // map holds the string values either way.
        requestUrls.put(API_REQUEST_POST_STUDY_TAB_INFO, learnGrowthConfigPath);// 学习tab
        requestUrls.put(API_REQ_CHAT_WHITE_URL_LIST, easeMobConfigUrlListPath); // 环信名单
        requestUrls.put(API_REQ_PARENT_TAB_INFO, ucenterTabListPath);// 我的tab
        requestUrls.put(API_REQ_PARENT_USER_FUNCTION_LIST, functionListPath);// 功能按钮列表
        requestUrls.put(API_REQ_PRODUCT_AGREE, provisionsAgreePath); //同意发展服务协议

        requestUrls.put(API_REQ_STUDENT_CLAZZ_CHECK_CLASSINFO, getTeacherClazzPath); //校验班级
        requestUrls.put(API_REQ_STUDENT_CLAZZ_JOIN_CLAZZ, joinSystemClazzPath); //添加孩子
        requestUrls.put(API_REQ_GROUP_REMIND_INFO,createEaseMobGroupPath);//加入校讯通
        requestUrls.put(API_REQ_GET_REGION_LIST,regionChildrenPath);//获取地区
        requestUrls.put(API_REQ_GET_SCHOLL_LIST,schoolByRegionPath);//获取学校
        requestUrls.put(API_REQ_ADD_CHILD_INFO_VALIDATE, validateMobileStudentPath );//验证孩子出生年月
        requestUrls.put(API_REQ_VERIFY_CODE_STUDENT_INFO, registerStudentCodePath );//获取验证码
        requestUrls.put(API_REQ_NEWS_NOTICE_COUNT, newsNoticeCountPath); //获取用户头部数目
        requestUrls.put(API_REQ_REGISTER_CHILD_C, registerChannelCStudentPath); //注册C端学生用户
        requestUrls.put(API_REQ_POST_BIND_IDENTITY_LOGIN_CHANNEL_C, bindIdentityLoginChannelCPath); // C端绑定手机
        requestUrls.put(API_REQ_POST_LOGIN_USER_VERIFY, verifyCodeChannelCPath); // C端登录 获取验证码
        requestUrls.put(API_REQ_POST_REGISTER_C_USER, registerCUserPath); // 注册C端用户
        requestUrls.put(API_REQ_POST_REGISTER_C_USER_AVATAR, uploadAvatarPath); // 修改用户头像

        requestUrls.put(API_REQ_POST_HOT_MESSAGE, extTabLatestPath); //获取校讯通热点消息
        requestUrls.put(API_REQ_POST_SUMMIT_COMMENT_DETAIL, newsPublishCommentPath); //提交评论
        requestUrls.put(API_REQ_POST_ORGAN_GROUP_LIST_INFO, chatGroupListPath); // 获取校通讯群列表
        requestUrls.put(API_REQ_POST_ORGAN_GROUP_MEMBER_LIST, chatGroupMemberListPath);// 班级群信息
        requestUrls.put(API_REQ_POST_ORGAN_GROUP_BLOCKED, chatGroupBlockedPath); // 检查用户是否是黑名单
        requestUrls.put(API_REQ_POST_ORGAN_GROUP_JOIN, chatGroupJoinNotifyPath); // 加入群
        requestUrls.put(API_REQ_POST_ORGAN_GROUP_QUIT,chatGroupQuitNotifyPath); // 退出群

        // The top-notices path for the notify-list constant and the vote path for the
        // homework-praise constant are paired here, while the praise path itself is put further
        // down for API_REQ_POST_SEND_SUPPORT.
        requestUrls.put(API_REQ_POST_GROUP_NOTIFY_LIST,groupTopNoticesPath);//获取置顶信息
        requestUrls.put(API_REQ_POST_GROUP_HM_PRAISE,jxtVotePath);

        requestUrls.put(API_REQ_POST_GROUP_USER_PWD,userEasemobPath);
        requestUrls.put(API_REQ_POST_GROUP_USER_LIST,easemobUserListPath);
        //新增的私聊家长api
        requestUrls.put(API_REQ_POST_PARENT_MAIN_LIST,easemobListStudentPath);
        requestUrls.put(API_REQ_POST_PARENT_MAIN_AD,jxtBePath);
        requestUrls.put(API_REQ_POST_PARENT_MAIN_EXP_LIST,jxtExtTabPath);

        //新的登录协议
        requestUrls.put(API_REQ_POST_NEW_IDENTITY_LOGIN,verifyPasswordPath);//通过验证码login
        requestUrls.put(API_REQ_POST_NEW_IDENTITY_PARENT_LIST,identityListPath);
        requestUrls.put(API_REQ_POST_PARENT_CHECK_IDENTITY,verifyIdentityPath);
        requestUrls.put(API_REQ_POST_NEW_PARENT_MOBILE_BIND,identityBindMobilePath);
        requestUrls.put(API_REQ_POST_NEW_PARENT_BIND_VERITY_CODE_LOGIN,verifyBindLoginPath);
        requestUrls.put(API_REQ_POST_NEW_PARENT_BIND_LOGIN,bindIdentityLoginPath);
        requestUrls.put(API_REQ_POST_NEW_PARENT_BIND_STATUS,bindCallNamePath);

        // The PID constant gets the new verify-code path, and the two-code login constant gets
        // twoDimensionLoginPath. Neither path starts with a slash.
        requestUrls.put(API_REQ_POST_NEW_PARENT_BIND_STATUS_PID,parentLoginCodePath);//根据家长ID获取验证码
        requestUrls.put(API_REQ_POST_LOGIN_TWO_CODE,twoDimensionLoginPath);//二维码登陆

        requestUrls.put(API_REQ_POST_SEND_SUPPORT,homeworkPraisePath);//表扬
        requestUrls.put(API_REQ_POST_HOMEWORK_TRENDS,homeworkDynamicStatePath);//作业动态列表
        requestUrls.put(API_REQ_POST_HOMEWORK_TRENDS_COUNT,homeworkDynamicStateCountPath);//作业动态条数

        // API_REQ_POST_GET_CHILD_DOUDOU resolves to userIntegralPath, the getUserIntegral endpoint
        // under /v1/parent/ucenter.
        requestUrls.put(API_REQ_POST_BABY_NOTIFY_LSIT,messageListApiPath);//宝贝通知列表
        requestUrls.put(API_REQ_POST_PARENT_INFO, getUserInfoPath); //获取用户信息
        requestUrls.put(API_REQ_POST_LOGIN, appLoginPath); //登录
        requestUrls.put(API_REQ_POST_NOTIFY_LIST,jztMessageListPath); // 获取公告列表
        requestUrls.put(API_REQ_POST_CLASS_LIST,jztClazzListPath);// 家长获取班级列表
        requestUrls.put(API_REQ_POST_ANNOUNCEMENT_DETAIL,jztAnnouncementDetailPath);// 公告回复详情
        requestUrls.put(API_REQ_POST_ANNOUNCEMENT_PUBLISH,jztAnnouncementReplyPath);// 回复公告
        requestUrls.put(API_REQ_POST_ANNOUNCE_ALL_LIST,jztAnnouncementListPath);// 家长获取公告列表
        requestUrls.put(API_REQ_POST_MESSAGE_PARENTCHATLIST, jztParentChatListPath);// 头部三个老师对象
        requestUrls.put(API_REQ_POST_MESSAGE_SEND, jztSendChatPath); //发送私聊信息
        requestUrls.put(API_REQ_POST_IDENTIFY_CODE, loginVerifyCodePath); //获取登录验证码
        requestUrls.put(API_REQ_POST_IDENTIFY_LOGIN, verifyCodePath); //获取验证码并登录
        requestUrls.put(API_REQ_POST_ADD_CHILD,addChildPath); //添加宝贝
        requestUrls.put(API_REQ_POST_RESET_CHILD_PWD,resetChildPwdPath);//重置宝贝密码
        requestUrls.put(API_REQ_POST_GET_CHILD_DOUDOU,userIntegralPath);
        requestUrls.put(API_REQ_POST_RESET_USER_PWD,resetPwdPath);//重置用户密码

        requestUrls.put(API_REQ_POST_FORGET_PWD,forgetPwdCodePath);
        requestUrls.put(API_REQ_POST_FORGET_PWD_VERIFY,forgetPwdVerifyPath);
        requestUrls.put(API_REQ_POST_BIND_PHONE,bindMobilePath);
        requestUrls.put(API_REQ_POST_BIND_PHONE_VERIFY,bindMobileVerifyPath);

        // The order-confirm paths for the two pay-info constants and the orderTail path for the
        // pay-result constant. All three start with /v1/parent/order.
        requestUrls.put(API_REQ_POST_GET_WXPAY_INFO,wxPayInfoPath);
        requestUrls.put(API_REQ_POST_GET_ALIPAY_INFO,alipayInfoPath);
        requestUrls.put(API_REQ_POST_GET_WXPAY_RESULT,wxPayResultPath);//订单结果
        requestUrls.put(API_REQ_POST_SEND_FLOWEER,sendFlowerPath);//发送鲜花

        requestUrls.put(API_REQUEST_POST_LISTEN_BOOK,selfLoadBookPath);
        requestUrls.put(API_REQUEST_POST_GET_BOOK_LIST,selfstudyBookListPath);
        requestUrls.put(API_REQUEST_UPDATE_BOOK,selfstudyBookUpdatePath);
        requestUrls.put(API_REQ_SELF_LOAD_URL,selfLoadUrlPath);
        requestUrls.put(API_REQ_POST_SELF_STUDY_SHARE,selfstudySharePath);

        // welcomeImagePath is the only mapped path under /client/.
        requestUrls.put(API_REQUEST_POST_FLASH_DATA,welcomeImagePath);
        requestUrls.put(API_REQ_POST_LOAD_ARTICLE,loadArticlePath);

        //自主听说网络
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_DETAIL, piclistenBookDetailPath);//听说详情
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_UPDATE, piclistenBookUpdatePath);//音频更新
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_UNIT_DETAIL, piclistenUnitDetailPath);//拿听说内容
        // API_REQUEST_POST_SELFSTUDY_SHARE_V2 resolves to selfstudyShareV2Path, which is distinct
        // from selfstudySharePath used by API_REQ_POST_SELF_STUDY_SHARE.
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_SHARE_V2, selfstudyShareV2Path);//听说好书推荐
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_WORD_LIST, piclistenBookWordListPath); //自主听说单词学习接口

        requestUrls.put(API_REQUEST_POST_SELFSTUDY_TEXTREAD_BOOK_DETAIL, textreadBookDetailPath); //课文朗读
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_TEXTREAD_BOOK_UPDATE, textreadBookUpdatePath); //课文朗读
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_TEXTREAD_PARAGRAPH_LIST, textreadParagraphListPath); //课文朗读
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_TEXTREAD_SHARE_CHECK, textreadShareCheckPath); //课文朗读
        requestUrls.put(API_REQ_GET_SHARE_CHAT_GROUP_LIST, shareChatGroupListPath); // 分享群列表
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_EVENT, selfstudyEventPath);

        //服务号列表
        requestUrls.put(API_REQUEST_POST_LOAD_FOLLOW, officialLoadFollowPath);//服务号列表
        requestUrls.put(API_REQUEST_POST_FOLLOW, officialFollowPath);//关注
        requestUrls.put(API_REQUEST_POST_OFFICIAL_TOOLLIST, officialToolListPath);//机器人服务


        //绘本
        requestUrls.put(API_REQUEST_POINTREAD_SHELF_DEFAULT_BOOK, piclistenDefaultBookPath);
        requestUrls.put(API_REQUEST_POINTREAD_SHELF_BOOK_INFO, piclistenBookInfosPath );
        requestUrls.put(API_REQUEST_POINTREAD_PAY_BOOK_DETAIL, piclistenPayBookDetailPath);
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_PICLISTEN_BOOK_SENTENCE_UNIT_DETAIL, piclistenSentenceUnitPath);
        requestUrls.put(API_REQUEST_POST_SELFSTUDY_PICLISTEN_RED_TASK_FINISH, piclistenRedTaskFinishPath);

        // 禁言功能
        requestUrls.put(API_REQUEST_POST_SEND_AVAILABLE, chatGroupSendAvailablePath);
        requestUrls.put(API_REQUEST_POST_CHAT_GROUP_CLOSE, chatGroupClosePath);
        requestUrls.put(API_REQUEST_POST_CHANGE_MEMBER_NICK,chatMemberNickPath);

        //头条专页
        requestUrls.put(API_REQUEST_POST_TAG_ALBUM_LIST, newsTagAlbumListPath);

        //绘本书架
        requestUrls.put(API_REQUEST_POST_POINTREAD_SHELF_INIT, piclistenShelfInitPath );
        requestUrls.put(API_REQUEST_POST_POINTREAD_SHELF_LIST, piclistenShelfPath);
        requestUrls.put(API_REQUEST_POST_POINTREAD_ADD_SHELF, piclistenShelfAddPath );
        requestUrls.put(API_REQUEST_POST_POINTREAD_DEL_SHELF, piclistenShelfDeletePath);

        //作业轰炸
        requestUrls.put(API_REQUEST_POST_HOMEWORK_POPUP,homeworkPopupPath);

        // API_REQ_SIGN_MAIN resolves to the public signConfigPath, and API_REQ_FLW_READ_REPORT
        // resolves to the public piclistenDataCollectPath.
        requestUrls.put(API_REQ_SIGN_MAIN,signConfigPath);
        requestUrls.put(API_REQ_FLW_READ_REPORT,piclistenDataCollectPath);

        //新的家长端API
        requestUrls.put(PARENT_API_REQ_BOOK_CHOOSE_PUBLISH,selfstudyClazzLevelTermPath);//选择出版社教材
        requestUrls.put(PARENT_API_REQ_BOOK_SERIES_BOOK,selfstudySeriesBookPath);//系列教材
        requestUrls.put(PARENT_API_REQ_BOOK_DETAIL_FUN_INFO,selfstudyBookDetailPath);//六大功能
        requestUrls.put(PARENT_API_REQ_ENGLISH_VOICE_LIST,selfstudyMyCollectionsPath);//英音列表
        requestUrls.put(PARENT_API_POST_CHAT_BOTTOM_MENU_LIST,groupMessageMenuPath);//获取底部menu列表

        requestUrls.put(PARENT_API_REQ_REWARD_QUERY,rewardQueryPath);
        requestUrls.put(PARENT_API_REQ_REWARD_SEND,rewardSendPath);
        requestUrls.put(PARENT_API_REQ_MY_STUDY,myStudyPath);
        requestUrls.put(PARENT_API_REQ_INTERACT,interactionPath);
        requestUrls.put(PARENT_API_REQ_STUDENT_PROGRESS,studentProgressPath);
        requestUrls.put(PARENT_API_REQ_CHILD_NOTIFY,childNotifyPath);
        requestUrls.put(PARENT_API_REQ_TAB_NOTIFY,tabNotifyPath);
        requestUrls.put(PARENT_API_REQ_BACKGROUND_INFO,backgroundInfoPath);
        requestUrls.put(PARENT_API_REQ_FAIRYLAND_CLOSE_UPDATE,fairylandCloseUpdatePath);
        requestUrls.put(PARENT_API_REQ_GET_TOPNOTICE,topNoticePath);
        requestUrls.put(PARENT_API_REQ_AUTHORITY_SETTING,authoritySettingPath);
        requestUrls.put(PARENT_API_REQ_VAP_CLOSE_UPDATE,vapCloseUpdatePath);
        requestUrls.put(PARENT_API_REQ_APP_USE_TIME_UPDATE,appUseTimeUpdatePath);
        requestUrls.put(PARENT_API_REQ_DUBING_DETAIL,dubbingInfoPath);
        requestUrls.put(PARENT_API_REQ_STUDY_EDIT_INFO,studyToolOptionsPath);
        requestUrls.put(PARENT_API_REQ_STUDY_SAVE_LIST_INFO,studySaveSelectedPath);
        requestUrls.put(PARENT_API_REQ_STUDY_RESOURCE,studyResourcePath);

        requestUrls.put(PARENT_API_REQ_QUESTION_CLAZZ_INFO, effectiveQuestionClazzInfoPath);//意向班级信息接口
        requestUrls.put(PARENT_API_REQ_AD_INFO, beInfoPath);//话费广告位接口
        requestUrls.put(PARENT_API_REQ_REWARD_DETAIL, rewardDetailPath);//奖励详情
        requestUrls.put(PARENT_API_REQ_REWARD_SEND_NEW, rewardSendNewPath);//发送奖励

        // PARENT_API_REQ_HOMEWORK_DYNAMIC gets the group_message list path here. The homework
        // dynamic-state path stays bound to API_REQ_POST_HOMEWORK_TRENDS.
        requestUrls.put(PARENT_API_REQ_HOMEWORK_DYNAMIC, groupMessageListPath);//请求班级作业列表
        requestUrls.put(PARENT_API_REQ_MESSAGE_CLAZZ_INFO, groupMessageClazzPath);//更新信息
        requestUrls.put(PARENT_API_REQ_GROUP_READ, groupMessageReadPath);//校讯通消息阅读接口
        requestUrls.put(PARENT_API_REQ_GROUP_TAB_INFO, groupMessageGroupsPath); //群列表信息
        requestUrls.put(PARENT_API_RELOAD_STATUS, groupMessageReloadStatusPath); //个人更新状态
        requestUrls.put(PARENT_API_REQ_CLAZZ_LIST, groupMessageClazzListPath); //班级列表

    }

    /**
     * Resolves a type with a single lookup in requestUrls. For example, getUrl(API_REQ_POST_LOGIN)
     * returns "/v1/parent/applogin.vpage", getUrl(API_REQ_POST_SEND_FLOWEER) returns
     * "v1/parent/flower/sendflower.vpage" with no leading slash, and
     * getUrl(API_REQ_POST_ORGAN_GROUP_SINGLE_INFO) returns null. A null argument does not throw,
     * because HashMap accepts a null key; it also returns null.
     */
    public static String getUrl(YQZYReqType type){
        String tempUrl = requestUrls.get(type);
        // Both branches return exactly what the map held for the key, so the result equals the
        // plain lookup result.
        if (tempUrl != null) {
            return tempUrl;
        }else {
            // Reached when the constant was never put in the map, or when type is null. Callers
            // must not concatenate the result with a host before checking it.
            return null;
        }
    }
}
