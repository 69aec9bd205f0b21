/*
 * Builds analytics events and hands them to LogHandlerManager, either queued (onEvent,
 * onEventByInfo, onEventInfo), real-time (onEventRealTime, onEventRealTimeByJs, onEventUserDefine)
 * or as page-timing start and end calls. Each entry point creates a fresh HashMap and adds its own
 * fields first, such as a parsed key=value pair, an "info" string, extra entries or an "etc" JSON
 * string. In most paths addCommonParams then fills in the token, student id, timestamp, channel
 * and device and network details. Because addCommonParams runs after the caller's fields, its keys
 * win over caller keys of the same name. The public string constants are module and operation
 * codes grouped by screen. Apart from these constants nothing is kept between calls, and the
 * student id is read again on every event.
 */
package com.sybenor.sybenor.helper;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.utils.DateTimeUitls;
import com.sybenor.sybenor.utils.NetUtils;
import com.sybenor.sybenor.utils.YDeviceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The NetworkBench agent annotation marks the class for instrumentation, which fits the
 * NBSJSONObjectInstrumentation call used when JSON is serialized in onEventRealTimeByJs.
 */
@NBSInstrumented
public class StatisticsRequestManager {

    public static final String MODULE_SELF_BOOKLISTEN = "m_8TJZIRHI";//自学听书
    public static final String MODULE_MAIN = "index";//其他页面
    public static final String MODULE_CAMERA = "camera_component";//口算检测
    public static final String MODULE_HWSTATUS = "hwstatus";//全班作业状态
    public static final String MODULE_HWSTATUS_DOWN_STU = "hwstatus_down_stu";
    public static final String MODULE_AUTO_DOWN_STU = "auto_down_stu";
    public static final String MODULE_NOBAR = "nobar";//家长通知
    public static final String MODULE_COMMUNI = "communi";//我的班级
    public static final String OPERATION_COMMUNI_CLASS_CHAT_CHECK_CLICK = "class_chat_check_click";//查看班级群聊
    public static final String OPERATION_COMMUNI_CLASS_CHAT_NEW_CLICK = "class_chat_new_click";//新建班级群聊
    public static final String MODULE_WEBVIEW_SOFT = "m_tPaX5lQp";//打开网页
    public static final String MODULE_POINT_READ = "m_kwFidGWy";//听读点读册
    public static final String MODULE_NOTIFY = "notify";//通知与提醒
    public static final String MODULE_XWALK = "xwalk";
    public static final String MODULE_LOAD = "Load";//启动关闭
    public static final String MODULE_FLASH_SCREEN = "splash_screen";//启动图
    public static final String MODULE_REGISTER = "register";//注册
    public static final String MODULE_LOGIN = "login";//登录
    public static final String MODULE_RECORD = "record";//口语检测
    public static final String MODULE_OPEN = "open";//开启口语
    public static final String MODULE_OPEN_STD = "m_50Y1i9bA";//开启口语点读
    public static final String MODULE_IM = "yqx_im";//IM类
    public static final String MODULE_JS_ALERT = "js_alert";//js弹框
    public static final String MODULE_POP_UP = "pop_up";//IM消息弹框
    public static final String MODULE_RECITE = "m_QUIAp9oN";//课后背诵和字词听写
    /**
     * This holds the same value as MODULE_COMMUNI, so events logged under either constant cannot
     * be told apart by module code.
     */
    public static final String MODULE_ORGAN_GROUP = "communi";//班级主页
    public static final String MODULE_OFFICIAL_ACCOUNT = "m_XCepYZCk";//公众号页面
    public static final String MODULE_BASE_STAY_TIME = "m_EXxXlXbF";//页面停留时长
    public static final String MODULE_UPDATE = "update";//应用内升级
    /**
     * This shares its value with MODULE_DIALOG, so both names produce the same module code.
     */
    public static final String MODULE_ALL_NEW = "m_mJOVpgSN";//弹窗
    public static final String MODULE_GLOBAL = "global";//全局事件
    public static final String MODULE_USER_SET = "user_set";//用户设置
    public static final String MODULE_PERSONAL = "m_1dib82tl";//个人敏感信息埋点
    public static final String MODULE_PAYMENT = "m_42d4ub4O";//支付流程

    //弹窗
    public static final String MODULE_DIALOG = "m_mJOVpgSN";//弹窗统一页面
    public static final String OP_DIALOG_SHOW = "o_RoHUFKFi";//弹窗展示
    public static final String OP_DIALOG_OPEN_BTN_CLICK = "o_xT6hNE3F";//点击弹窗打开按钮
    public static final String OP_DIALOG_CLOSE_BTN_CLICK = "o_Gg7TtV0u";//点击弹窗关闭按钮

    //新的APP页面事件icode
    public static final String M_NEW_LOGIN = "m_7Ku7HISV";//新登录注册模块
    /**
     * This has the same value as MODULE_PERSONAL, so either constant yields an identical module
     * code.
     */
    public static final String M_NEW_PRIVATE = "m_1dib82tl";//个人敏感信息
    public static final String OP_APP_START_O_K3ONBDDS = "o_K3ONbdds";//java启动页面停留时长
    public static final String OP_APP_BEHIND_O_JOVFFWUG = "o_JOvffwuG";//java后台页面停留时长
    public static final String OP_APP_CREATE_O_QWGKAVEB = "o_QwgkAVeb";//java创建打点
    public static final String OP_APP_ACCOUNT_SUCCESS = "account_success";//java页面创建成功
    public static final String OP_APP_ACCOUNT_ERROR = "account_error";//java页面创建失败

    //录屏
    public static final String M_VEDIO = "m_65zlpO9I";//录屏
    public static final String OP_VEDIO_O_M6VNKKZQ = "o_M6vnkkzQ";//录屏开始
    public static final String OP_VEDIO_O_LYMF7T0E = "o_lYmf7t0E";//录屏失败
    public static final String OP_VEDIO_O_GQZL97LB = "o_GQZL97lb";//录屏成功
    public static final String OP_VEDIO_O_RJKSTTFR = "o_rjkSttfR";//点击视频回放
    public static final String OP_VEDIO_O_YN5MGSW0 = "o_yn5mGSW0";//打开视频
    public static final String OP_VEDIO_O_GQXVAGR5 = "o_GqxvAGr5";//打开客户端
    public static final String OP_VEDIO_O_MVBWHG0H = "o_MvbWhg0h";//异常错误
    public static final String OP_VEDIO_O_CIZY5CRH = "o_CiZY5CRH";//网络错误
    public static final String OP_VEDIO_O_NL6JCBOF = "o_nL6jcBof";//视频丢失
    public static final String OP_VEDIO_O_7MUZV06S = "o_7mUZV06s";//录屏时长
    public static final String OP_VEDIO_O_2NWDZFIT = "o_2nWdzFiT";//服务端拉取失败

    //公众号
    public static final String OPERATION_OFFICIAL_ACCOUNT_LOAD = "o_53QRgLhV";//打开公众号页面
    public static final String OPERATION_OFFICIAL_ACCOUNT_ITEM_CLICK = "o_pKtHZLKP";//点击公众号 item
    public static final String OPERATION_OFFICIAL_ACCOUNT_TOOL_CLICK = "o_rPHCrDAS";//点击公众号聊天底部tool菜单
    public static final String OPERATION_OFFICIAL_ACCOUNT_MESSAGE_CLICK = "o_UM3yohhc";//点击公众号聊天记录中的消息

    //登录页面
    public static final String OP_LOGIN_SHOW_O_T5A7W63Q = "o_T5A7W63Q";//-页面展示
    public static final String OP_LOGIN_SHOW_O_QJW9Z9QR = "o_qjW9z9QR";//-点击验证码
    public static final String OP_LOGIN_SHOW_O_9NBEPUXY = "o_9nBEpUxy";//-点击密码
    public static final String OP_LOGIN_SHOW_O_UPOOPVXF = "o_UpOOpvXF";//-点击忘记密码
    public static final String OP_LOGIN_ADD_O_ORNUXBSO = "o_orNuxBso";//-输入验证码结果
    public static final String OP_LOGIN_ADD_O_RRGAZHI9 = "o_RrgAZHi9";//-角色切换点击
    public static final String OP_LOGIN_ADD_O_PZZJEJNJ = "o_PzzJEjNj";//-标签选择
    public static final String OP_LOGIN_ADD_O_D8OUE9R5 = "o_D8OUE9r5";//-用户确认结果
    public static final String OP_LOGIN_ADD_O_3F9FFQ1L = "o_3F9FfQ1L";//-点击切换角色
    public static final String OP_LOGIN_SUCCESS_O_F7PU40VX = "o_F7pU40VX";//-登录成功
    public static final String OP_LOGIN_SELECT_O_EYN05O3T = "o_Eyn05O3t";//环信用户信息选择

    public static final String OP_LOGIN_BIND_O_8JYQMIDM = "o_8jyQmIDM";//-环信用户绑定
    public static final String OP_LOGIN_BIND_O_ESNDBJ2R = "o_Esndbj2R";//-环信用户绑定成功
    public static final String OP_LOGIN_BIND_O_FATABQVG = "o_fatABQVG";//-环信用户绑定失败

    public static final String OP_ORGAN_O_KKX2LHU1 = "o_Kkx2lHu1";//-进入班级通知
    public static final String OP_ORGAN_O_8M0AX1WZ = "o_8m0aX1WZ";//-进入@我的
    public static final String OP_ORGAN_O_VV8EM1TL = "o_vv8Em1Tl";//-进入群空间
    public static final String OP_ORGAN_O_BUIYJPXH = "o_buiYjpXH";//-进入作业批改
    /**
     * This code and the next have no description here, so what they stand for has to be checked
     * where they are used before reusing them.
     */
    public static final String OP_ORGAN_O_YQPBF6CA = "o_YqPBF6CA";
    public static final String OP_ORGAN_O_AJ4OQIGL = "o_aJ4OqIgl";
    public static final String OP_ORGAN_O_ZDQO0G1P = "o_ZdqO0g1p";//-进入我的话题


    //私信-空间
    public static final String OP_PRIVATE_O_YLXQAJYW = "o_ylXqajyw";//冒泡页面

    public static final String OP_PRIVATE_O_FROFDSWO = "o_FroFDsWo";//空间页面
    public static final String OP_PRIVATE_O_KSN6J2GU = "o_KSN6J2GU";//推荐空间找人

    //私信-私信
    public static final String OP_PRIVATE_482_O_YLXQAJYW = "o_li8M9ZyR";//会话列表页
    //推送
    public static final String OP_PUSH_O_GTNKYURT = "o_gtnKYurT";//服务端推送

    public static final String OP_PUSH_O_FTMV8P4L = "o_fTmV8P4L";//应用内推送
    //录音
    public static final String M_RECORD_FUN = "m_yX30b40K";//录音
    public static final String M_RECORD_FUN_VOICERECORD_BEGIN = "voicerecord_begin";//开始录音
    public static final String M_RECORD_FUN_VOICERECORD_SUBMIT_FAILED = "voicerecord_submit_failed";//提交录音失败
    public static final String M_RECORD_FUN_VOICERECORD_SUBMIT = "voicerecord_submit";//提交录音
    //选课
    public static final String OPERATION_CHOICE_LEVEL_CLICK = "o_CO2fuxVP";//点击选课界面的各个年级
    public static final String OPERATION_CHOICE_BOOK_LOAD = "o_7stfAE6G";//选课界面加载
    public static final String OPERATION_CHOICE_BOOK_CLICK = "o_Nj7JpJ9S";//点击选课界面的各个课本
    public static final String OPERATION_CHOICE_SHARE_BTN_CLICK = "o_Z5h62RxY";//点击分享按钮
    public static final String OPERATION_CHOICE_SHARE_ITEM_CLICK = "o_hhVUeg6z";//选课分享面板点击
    public static final String OPERATION_CHOICE_SHARE_SUCCESS = "o_7Rt7UDIv";//完成分享

    //听读列表
    public static final String OPERATION_LISTEN_LIST_LOAD = "o_ntPMZOYb";//列表加载
    public static final String OPERATION_LISTEN_LESSON_ITEM_CLICK = "o_c4sqBTv8";//点击课程
    public static final String OPERATION_LISTEN_CHANGE_BOOK_BTN_CLICK = "o_yqXEOP5Z";//点击切换教材
    public static final String OPERATION_LISTEN_SHARE_BTN_CLICK = "o_iQ7NiqRU";//点击分享按钮
    public static final String OPERATION_LISTEN_SHARE_ITEM_CLICK = "o_pL68LZxE";//分享面板点击
    public static final String OPERATION_LISTEN_SHARE_SUCCESS = "o_uB2fQVyU";//完成分享

    //播放
    public static final String OPERATION_PLAY_LOAD = "o_2DgC1z7I";//播放页面加载
    public static final String OPERATION_PLAY_START_PLAY = "o_f5o8EwRV";//开始播放
    public static final String OPERATION_PLAY_STOP_PLAY = "o_nIgwdkBH";//停止播放
    public static final String OPERATION_PLAY_TIME = "o_QLlCmoql";//播放时长
    public static final String OPERATION_PLAY_NEXT_BTN_CLICK = "o_Mimu66AN";//点击下一个
    public static final String OPERATION_PLAY_REPEAT_BTN_CLICK = "o_1gF7IEtF";//点击循环按钮
    public static final String OPERATION_PLAY_SHARE_BTN_CLICK = "o_R7QiJyQD";//点击分享按钮
    public static final String OPERATION_PLAY_SHARE_ITEM_CLICK = "o_RME3JCdL";//分享面板点击
    public static final String OPERATION_PLAY_SHARE_SUCCESS = "o_p3bJAcfv";//完成分享
    public static final String OPERATION_PLAY_FAILURE = "play_failure";//播放失败

    //新的其他页面事件埋点
    public static final String OP_BASE_PAGE_OPEN = "o_eWHG1BCq";//打开页面
    public static final String OP_BASE_PAGE_PAUSE = "o_TkxJGUtl";//进入后台
    public static final String OP_BASE_PAGE_RESUME = "o_02idHDT2";//从后台返回

    public static final String OP_BASE_PAGE_FINISH = "o_OgOskxtQ";//页面关闭

    //听读
    public static final String OP_POINT_READ_UNIT_LIST_LOADED = "o_xC1T5GfR";//单元列表页面加载
    public static final String OP_POINT_READ_UNIT_LIST_UNIT_CLICKED = "o_71LmJiln";//单元列表页面点击单元
    public static final String OP_POINT_READ_UNIT_LIST_SHARED_CHANNEL = "o_iQokZko4";//单元列表弹出分享面板
    public static final String OP_POINT_READ_UNIT_LIST_SHARED_CLICKED = "o_KI8asCMK";//单元列表点击分享
    public static final String OP_POINT_READ_UNIT_LIST_SHARED_SUCCESSED = "o_8Buic6BH";//单元列表分享成功
    public static final String OP_POINT_READ_UNIT_LIST_CHANGE_BOOK = "o_yX51MEDx";//点击 “切换教材、切换年级” 按钮
    public static final String OP_POINT_READ_TRANSLATE_FAILED = "point_read_translate_failed";//合成失败
    //教材信息
    public static final String OP_POINT_READ_BOOK_INFO_BANNER_SHOW = "o_QZss7epC";//banner展示
    public static final String OP_POINT_READ_BOOK_INFO_BANNER_CLICK = "o_hcazXZow";//banner点击
    public static final String OP_POINT_READ_BOOK_INFO_UPGRADE_DIALOG_SHOW = "o_a7C0NRWc";//升级弹窗展示
    public static final String OP_POINT_READ_BOOK_INFO_UPGRADE_DIALOG_CLICK = "o_bJQ7TXsr";//升级弹窗点击
    //点读选书
    public static final String OP_POINT_READ_CHOICE_BOOK_LOADED = "o_dcveuaOQ";//选书页面加载
    public static final String OP_POINT_READ_CHOICE_BOOK_CLASS_LEVEL_CLICKED = "o_956jP1ua";//点击年级
    public static final String OP_POINT_READ_CHOICE_BOOK_BOOK_SELECTED = "o_PAPjXKol";//选中教材
    public static final String OP_POINT_READ_CHOICE_BOOK_SHARED_CHANNEL = "o_g8pZ6lwr";//弹出分享面板
    public static final String OP_POINT_READ_CHOICE_BOOK_SHARED_CLICKED = "o_A1hjcpLN";//点击分享
    public static final String OP_POINT_READ_CHOICE_BOOK_SHARED_SUCCESSED = "o_0nZdJeML";//分享成功
    //新的点读单词、课文
    public static final String OP_POINT_READ_PLAY_LOADED = "o_9xSoF4fp";//点读页面加载
    public static final String OP_POINT_READ_PLAY_CLICK_READ = "o_g8tKpVab";//点读页面首次进入提示点击点读的打点
    public static final String OP_POINT_READ_PLAY_TIP_SHOW = "o_4nDaPkZ9";//点读navigation上“常见问题”提示 的展示
    public static final String OP_POINT_READ_PLAY_TIP_CLICK = "o_6jApqQug";//点读navigation上“常见问题”提示 的点击
    public static final String OP_POINT_READ_PLAY_TIP_SHRINK = "o_BYZuosSM";//点读navigation上“常见问题”提示 的收起
    public static final String OP_POINT_READ_PLAY_SHARED_CHANNEL = "o_7VbwwzCk";//点读语音参数面板分享
    public static final String OP_POINT_READ_PLAY_SHARED_CLICKED = "o_CeLUmdb1";//点读语音参数面板点击分享
    public static final String OP_POINT_READ_PLAY_SHARED_SUCCESSED = "o_jyVQtQfi";//点读语音参数面板成功分享
    public static final String OP_POINT_READ_PLAY_SETTING = "o_3yaTAfcX";//点击“设置”按钮
    public static final String OP_POINT_READ_PLAY_SETTING_SAVING = "o_4rDjfR4c";//保存点读页参数
    public static final String OP_POINT_READ_PLAY_PAUSE_BTN_CLICKED = "o_kqTZBWnm";//点击暂停按钮
    public static final String OP_POINT_READ_PLAY_SERIES_BTN_CLICKED = "o_WmbFUkNj";//点击连听按钮
    public static final String OP_POINT_READ_PLAY_REPEAT_BTN_CLICK = "o_hu5i5bH5";//点击循环按钮
    public static final String OP_POINT_READ_PLAY_STOP_BTN_CLICKED = "o_0Lw994os";//点击停止按钮
    public static final String OP_POINT_READ_PLAY_BEFORE_BTN_CLICKED = "o_x2dMMTAR";//点击上一句
    public static final String OP_POINT_READ_PLAY_NEXT_BTN_CLICKED = "o_gMyfLW4x";//点击下一句按钮

    public static final String OP_POINT_READ_PLAY_REPEAT_START_CLICK = "o_XcwIOvuZ";//点击重复点读开始
    public static final String OP_POINT_READ_PLAY_REPEAT_END_CLICK = "o_hqz4vlyP";//点击重复点读结束
    public static final String OP_POINT_READ_PLAY_REPEAT_STOP_CLICK = "o_AuRKCMSU";//点击重复点读停止
    public static final String OP_POINT_READ_PLAY_REPEAT_PAUSE_CLICK = "o_lPhSQsIy";//点击重复点读暂停
    public static final String OP_POINT_READ_PLAY_REPEAT_EXIT_CLICK = "o_5yUPDFYq";//点击重复点读退出
    public static final String OP_POINT_READ_PLAY_REPEAT_WORDS_LIST_CLICK = "o_OvrSWS6k";//点击重复单词列表
    //点读单词
    public static final String OP_POINT_READ_WORDS = "o_ebZTdBZy";//单词页面
    public static final String OP_POINT_READ_WORDS_TAB_CLICK = "o_TSwKOotM";//点击tab
    public static final String OP_POINT_READ_WORDS_WORDS_CLICK = "o_cQcXwIbF";//点击单词
    public static final String OP_POINT_READ_WORDS_PAUSE_CLICK = "o_EYvstbdN";//点击暂停
    public static final String OP_POINT_READ_WORDS_SERIES_CLICK = "o_qOFdnZQP";//点击连听
    public static final String OP_POINT_READ_WORDS_STOP_CLICK = "o_Bf8XSFps";//点击停止
    public static final String OP_POINT_READ_WORDS_SETTING_CLICK = "o_Lx6kIp3g";//点击设置
    public static final String OP_POINT_READ_WORDS_SETTING_SAVING_CLICK = "o_gaQRBqJN";//保存设置
    public static final String OP_POINT_READ_WORDS_TIP_SHOW = "o_QbwHOaCK";//提示展示
    public static final String OP_POINT_READ_WORDS_TIP_CLICK = "o_ImboBbZD";//提示点击
    public static final String OP_POINT_READ_WORDS_TIP_SHRINK = "o_AL5aDIsF";//提示收起
    //听读单词、课文结束
    public static final String OPERATION_INCORRECT_HTTPHEADER = "incorrect_httpheader";//Http头不正确
    public static final String OPERATION_SERVER_RETURNS_EX = "server_returns_exception";//服务端返回异常
    public static final String OPERATION_NATIVE_REQUEST_ERROR_INFO = "native_request_error_info";//原生请求错误信息
    public static final String OPERATION_FILE_MISSING = "file_missing";//文件丢失
    public static final String OPERATION_UPLOAD_DATA_FAILED = "upload_data_failed";//数据上传失败
    public static final String OPERATION_COMPLETE_CLOSE = "complete_close";//完成关闭
    public static final String OPERATION_NETWORK_ANOMALY = "network_anomaly";//网络异常
    public static final String OPERATION_NETWORK_NOT_CONNECT = "network_not_connected";//网络未连接
    public static final String OPERATION_LOAD_LOGIN = "Load_login";//登录（已登录用户）
    public static final String OPERATION_LOAD_NOLOGIN = "Load_nologin";//登录（未登录用户）
    public static final String OPERATION_REGISTER_ADD = "register_add";//上传注册相关信息
    public static final String OPERATION_REGISTER_LOAD = "register_Load";//成功加载web url
    public static final String OPERATION_LOGIN_CODE_GET = "verify_code_get";//获取验证码
    public static final String OPERATION_LOGIN_CODE_SEND = "verify_code_post";//发送验证码
    public static final String OPERATION_LOGIN_PW_SUCCESS = "login_pw_success";//密码登录成功
    public static final String OPERATION_LOGIN_PW_FAILED = "login_pw_failed";//密码登录失败
    public static final String OPERATION_NO_PW_SUCCESSNEW = "no_pw_successnew";//验证码登录及注册成功
    public static final String OPERATION_NO_PW_FAILEDNEW = "no_pw_failednew";//验证码登录及注册失败
    public static final String OPERATION_NO_PW_FAILED = "no_pw_failed";//验证码登录失败
    public static final String OPERATION_NO_PW_SELECT = "no_pw_select";//验证码登录角色选择
    public static final String OPERATION_NO_PW_BINDING = "no_pw_binding";//验证码登录绑定学生
    public static final String OPERATION_ROLE_SELECT_SUCCESS = "role_select_success";//角色选择成功
    public static final String OPERATION_ROLE_SELECT_FAILED = "role_select_failed";//角色选择失败
    public static final String OPERATION_ROLE_ALREADY_SUCCESS = "role_already_success";//已有账号登录成功
    public static final String OPERATION_ROLE_ALREADY_FAILED = "role_already_failed";//已有账号登录失败
    public static final String OPERATION_ROLE_ALREADY_SELECT = "role_already_select";//已有账号切换角色
    public static final String OPERATION_ROLE_BINDING_SUCCESS = "role_binding_success";//绑定 学生信息成功
    public static final String OPERATION_ROLE_BINDING_FAILED = "role_binding_failed";//绑定 学生信息失败
    public static final String OPERATION_ROLE_BINDING = "role_binding";//绑定 学生信息
    public static final String OPERATION_ROLE_ADD_SELECT = "role_add_select";//添加成员选择角色
    public static final String OPERATION_ROLE_ADD_SUCCESS = "role_add_success";//添加成员 成功
    public static final String OPERATION_ROLE_ADD_FAILED = "role_add_failed";//添加成员 失败
    public static final String OPERATION_ROLE_CONFIRM_SUCCESS = "role_confirm_success";//确认角色成功
    public static final String OPERATION_ROLE_CONFIRM_FAILED = "role_confirm_failed";//确认角色失败
    public static final String OPERATION_ROLE_CONFIRM = "role_confirm";//确认角色
    public static final String OPERATION_ROLE_ROLE_SWITCH_SUCCESS = "role_switch_success";//注册切换角色 成功
    public static final String OPERATION_ROLE_ROLE_SWITCH_FAILED = "role_switch_failed";//注册切换角色 失败
    public static final String OPERATION_ROLE_SWITCH_SELECT = "role_switch_select";//切换角色
    public static final String OPERATION_ROLE_NEW_NUMBER = "role_new_number";//新号登录
    /**
     * This value is a prefix rather than a full code, so callers append something to it before
     * sending it as an operation.
     */
    public static final String OPERATION_ROLE_CHOICE_NUM = "role_choice_";//角色选择前缀
    //webView
    public static final String OP_WEBVIEW_LAODING_TIME = "page_load_time";//WebView页面加载时长
    public static final String OP_WEBVIEW_LAODING_TIME_ERROR = "page_load_failed";//WebView加载页面错误
    public static final String OP_WEBVIEW_SOFT_INFO = "o_OGnQC9uS";//进入WebView页面WebView软件存在

    public static final String OP_IM_REQUEST_USER_INFO = "yqx_user_info_request_time";//IM网络请求耗时

    /**
     * These keys are shared by several builders below, and addCommonParams writes "server_type"
     * and "stuid" as well, so a change here changes every event payload.
     */
    private static final String SERVER_TYPE = "server_type";
    private static final String CURRENT_STUDENT = "stuid";
    private static final String INFO = "info";

    /**
     * The event carries only the common parameters, with no caller-specific field.
     */
    public static void onEvent(String fid, String sourceId) {
        Map<String, Object> params = new HashMap<>();
        addCommonParams(params);
        LogHandlerManager.onEvent(fid, sourceId, params);
    }

    //参数依次放入 s0~s4，不足的补空串
    public static void onEventInfo(String fid, String sourceId, String... strings) {
        JSONObject object = new JSONObject();
        try {
            // Both loops share the counter i, so the padding loop continues where the copy loop
            // stopped. With two strings the first loop fills s0 and s1, then the second fills s2
            // to s4 with "".
            int i = 0, len = strings.length, etcLen = ETC_S.length;
            for (; i < len; i++) {
                object.put(ETC_S[i], String.valueOf(strings[i]));
            }
            for (; i < etcLen; i++) {
                object.put(ETC_S[i], "");
            }

            // Only JSONException is caught here, so the event goes out only if every put
            // succeeded. The JSON text is passed on as a single string.
            onEventEtcInfo(fid, sourceId, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of these keys fixes which position each onEventInfo argument lands in, and the
     * array length caps the number of positional values.
     */
    public static final String[] ETC_S = {"s0", "s1", "s2", "s3", "s4"};

    public static void onEventByInfo(String fid, String sourceId, String info) {
        // The null extras are skipped by the null check in the four-argument overload.
        onEventByInfo(fid, sourceId, info, null);
    }

    /**
     * The profile is read again on each call, so a logout or account switch is picked up at once.
     * It is 0 while logged out or while the profile is null.
     */
    private static long getStudentId() {
        if (LoginUtils.isLogin()) {
            StorageProfile profile = LoginUtils.getStorageProfile();
            return profile != null ? profile.studentId : 0;
        }
        return 0;
    }

    /**
     * Builds a queued event whose "info" field holds a free-form string, optionally alongside
     * extra entries supplied by the caller.
     */
    public static void onEventByInfo(String fid, String sourceId, String info, Map<String, Object> extraParams) {
        Map<String, Object> params = new HashMap<>();
        // The extras are copied into the new map, so the caller's map is not modified by the puts
        // below. An empty or null map simply adds nothing.
        if (extraParams != null && extraParams.size() > 0) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // Putting info after the copy means an "info" entry among the extras is replaced.
        // addCommonParams then runs last, so an extra named "token", "time" or "stuid" is
        // overwritten too.
        params.put(INFO, info);
        addCommonParams(params);
        LogHandlerManager.onEventByInfo(fid, sourceId, params);
    }

    /**
     * This is the shared sink for onEventInfo: the serialized s0 to s4 object travels as one "etc"
     * string next to the common parameters.
     */
    private static void onEventEtcInfo(String fid, String sourceId, String logString) {
        Map<String, Object> params = new HashMap<>();
        params.put("etc", logString);
        addCommonParams(params);
        LogHandlerManager.onEvent(fid, sourceId, params);
    }

    //info 形如 key=value
    @SuppressWarnings("Duplicates")
    public static void onEvent(String fid, String sourceId, String info) {
        Map<String, Object> params = new HashMap<>();
        try {
            // Empty info skips parsing, so the event carries only the common parameters.
            if (!Utils.isStringEmpty(info)) {
                int index = info.indexOf("=");
                // Without an '=' indexOf returns -1 and substring(0, -1) throws. The catch below
                // absorbs that, so the event is still sent, just without the pair.
                String str[] = new String[]{info.substring(0, index), info.substring(index + 1, info.length())};
                if (str.length >= 2) {
                    params.put(str[0], str[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after the parsed pair, so a pair whose key matches a common key such as "time"
        // or "os" is replaced by the common value.
        addCommonParams(params);
        LogHandlerManager.onEvent(fid, sourceId, params);
    }

    //实时上报，info 形如 key=value
    @SuppressWarnings("Duplicates")
    public static void onEventRealTime(String fid, String sourceId, String info) {
        Map<String, Object> params = new HashMap<>();
        // addCommonParams below writes "server_type" and "stuid" again, so these two entries end
        // up with the same values either way.
        params.put(SERVER_TYPE, ApiConstant.MORO_EVENT);
        params.put(CURRENT_STUDENT, getStudentId());

        // Checking for '=' up front means input without one is skipped rather than throwing, so no
        // try/catch is needed here. "=x" still parses, giving an empty key with value "x".
        if (!Utils.isStringEmpty(info) && info.indexOf("=") >= 0) {
            int index = info.indexOf("=");
            String str[] = new String[]{info.substring(0, index), info.substring(index + 1, info.length())};
            params.put(str[0], str[1]);
        }

        addCommonParams(params);
        LogHandlerManager.onEventRealTime(fid, sourceId, params);
    }

    @SuppressWarnings("Duplicates")
    public static void onEventRealTime(String fid, String sourceId) {
        Map<String, Object> params = new HashMap<>();

        addCommonParams(params);
        LogHandlerManager.onEventRealTime(fid, sourceId, params);
    }

    /**
     * This takes a JSON string produced on the web side, checks that it parses and forwards it in
     * real time.
     */
    public static void onEventRealTimeByJs(String jsonString) {
        try {
            Map<String, Object> params = new HashMap<>();
            // Parsing here is what rejects malformed input. A JSONException sends control to the
            // fallback in the catch block.
            JSONObject jsonObject = new JSONObject(jsonString);

            addCommonParams(params);
            // The parsed object is serialized again, so what LogHandlerManager receives is the
            // re-encoded form of the input rather than the raw string.
            LogHandlerManager.onEventRealTimeByJs(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not valid JSON is still reported: it goes out as a real-time event with
            // fid "FromJSLog" and the raw text after a "NO_JSON:" prefix as the source id.
            onEventRealTime("FromJSLog", "NO_JSON:" + jsonString);
        }
    }

    //启动页专用统计
    public static void onEventUserDefine(String slotId, String aid, String acode, String message) {
        // No addCommonParams call is made, so this payload has no token, student id, timestamp or
        // device fields, only what is put here.
        Map<String, Object> params = new HashMap<>();
        params.put(SERVER_TYPE, ApiConstant.MORO_EVENT);
        params.put("slotId", slotId);
        params.put("aid", aid);
        params.put("acode", acode);
        params.put("index", "0");

        // The module and operation are fixed to MODULE_FLASH_SCREEN and
        // OPERATION_UPLOAD_DATA_FAILED whatever the caller passes.
        LogHandlerManager.onEventByUserDefine(params, message, MODULE_FLASH_SCREEN, OPERATION_UPLOAD_DATA_FAILED);
    }

    //开始计时
    public static void onEventTimeStart(String fid, String eventId, String info) {
        Map<String, Object> params = new HashMap<>();
        addCommonParams(params);

        LogHandlerManager.onPageTimeStart(fid, eventId, info, params);
    }

    //结束计时
    public static void onEventTimeEnd(String fid, String eventId, String info) {
        Map<String, Object> params = new HashMap<>();
        addCommonParams(params);

        // Only fid, eventId and info reach LogHandlerManager.onPageTimeEnd, so any device or login
        // data attached to the timing comes from the start call.
        LogHandlerManager.onPageTimeEnd(fid, eventId, info);
    }

    /**
     * This fills the shared fields used by almost every event, overwriting any entry with the same
     * key. Callers invoke it after adding their own fields.
     */
    private static void addCommonParams(Map<String, Object> params) {
        String token = LoginUtils.getToken();
        // The token key is left out entirely when there is no token, rather than being sent as an
        // empty value.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // stuid and userid both carry the same current id, which is 0 when nothing is logged in.
        long studentId = getStudentId();
        params.put(CURRENT_STUDENT, studentId);
        params.put("userid", studentId);
        // The time is the moment the event is built, formatted by DateTimeUitls, not when it is
        // later uploaded.
        params.put("time", DateTimeUitls.timeStamp2fullDate(System.currentTimeMillis()));
        // The channel comes from the app's manifest meta-data entry named UMENG_CHANNEL.
        params.put("channel", com.sybenor.sybenor.utils.Utils.getAppMetaData("UMENG_CHANNEL"));
        params.put("os", "android");
        params.put("system_version", DeviceInfoManager.getDeviceInfo().getAndroidVersion());
        params.put(SERVER_TYPE, ApiConstant.MORO_EVENT);
        params.put("uuid", DeviceInfoManager.getDeviceInfo().getDeviceId());
        // "ssid" holds the network type name from NetUtils for the application context, not a
        // Wi-Fi network name.
        params.put("ssid", NetUtils.getNetworkTypeName(SybeNorApp.getApplication()));
        String model = DeviceInfoManager.getDeviceInfo().getDeviceName();
        try {
            // Spaces are stripped from the device name, so "Pixel 7 Pro" is sent as "Pixel7Pro",
            // and an empty or null name becomes "". Any exception leaves "model" unset instead of
            // aborting the event.
            params.put("model", TextUtils.isEmpty(model) ? "" : model.replaceAll(" ", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("cpu", YDeviceUtil.getCpuName());
        // The screen size is sent as "width/height", for example "1080/2340", and memory as
        // "total/available" from YDeviceUtil.
        params.put("screen", DeviceInfo.getScreenWidth() + "/" + DeviceInfo.getScreenHeight());
        params.put("memory", YDeviceUtil.getTotalMemory() + "/" + YDeviceUtil.getAvailMemory());
    }

    private static final int MAX_TRY_NUM = 3;//最大尝试次数

    /**
     * This has the same body as the static onEventTimeStart, but as an instance method it needs a
     * StatisticsRequestManager object to call.
     */
    public void onPageTimeStart(String fid, String eventId, String info) {
        Map<String, Object> params = new HashMap<>();
        addCommonParams(params);

        LogHandlerManager.onPageTimeStart(fid, eventId, info, params);
    }
}
