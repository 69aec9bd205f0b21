/*
 * Builds the app's network requests as deferred TaskHelper.Task objects, one factory method per
 * server endpoint. Each factory copies its arguments into a fresh HashMap of Serializable values
 * when it is called. The task's execute() later hands that map, an endpoint path and an HTTP
 * method to RequestUtils.doRequest, stores the returned error in the task's mError field and
 * returns the response payload. A few tasks (course list, lesson search, orders, coupons, sea-star
 * detail) parse the JSON payload into model classes and wrap the items in a ListResponse whose
 * mLastToken names the next page. The class is a lazily created singleton, and getCommonParams
 * separately fills a map with session and device fields.
 */
package com.sybenor.sybenor.request;

import android.text.TextUtils;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.HttpUtils;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.base.fragment.ListResponse;
import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.coupon.model.CouponInfo;
import com.sybenor.sybenor.course.utils.DealGradeUtil;
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.model.CourseBannerInfo;
import com.sybenor.sybenor.model.CourseContentInfo;
import com.sybenor.sybenor.model.CourseNotificationInfo;
import com.sybenor.sybenor.model.MainEmpty;
import com.sybenor.sybenor.model.MyOrderInfo;
import com.sybenor.sybenor.model.SeeStarInfo;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.utils.NetUtils;
import com.sybenor.sybenor.utils.StatsUtil;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.utils.Utils;
import com.sybenor.sybenor.utils.YqxDeviceUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds endpoint paths as instance constants and hands out tasks; reach it through getInstance,
 * since the constructor is private.
 */
public class RequestManager {
    /************************* 登陆注册 接口 start ****************************/

    private final String mCheckUrl = "/app/auth/mobileCheck.vpage";
    /**
     * These paths are relative and go to RequestUtils.doRequest unchanged, like the mobile-check
     * path above; only the customer-service URL further down carries its own base.
     */
    private final String mGetImageTokenUrl = "/app/captcha/img.vpage";
    private final String mCheckImageTokenUrl = "/app/captcha/imgcheck.vpage";
    private final String mSendVerifyCodeUrl = "/app/captcha/sms.vpage";
    private final String mRegWithVerifyCodeUrl = "/app/auth/signup/entry.vpage";
    private final String mCheckSidUrl = "/app/auth/signup/checksid.vpage";
    private final String mSighUpUrl = "/app/auth/signup.vpage";
    private final String mLoginUrl = "/app/auth/login.vpage";
    private final String mCheckSmsUrl = "/app/auth/checksms.vpage";
    private final String mForgetPwdUrl = "/app/auth/forgetpwd/update.vpage";
    private final String mLogoutUrl = "/app/auth/logout.vpage";
    /**
     * Same path as YQX_POST_CHOOSE_CHILD_LIST_PATH; getChildListTask sends an empty map, while
     * toChooseChild sends a token explicitly.
     */
    private final String mGetChildListUrl = "/app/user/tochoosechild.vpage";
    private final String mChooseChildUrl = "/app/user/choosechild.vpage";

    /**
     * Requested by getSessionKeyTask, the one task in the login-era block whose execute casts the
     * payload to JSONObject.
     */
    private final String mSessionKeyUrl = "/app/auth/sessionkey.vpage";
    private final String mGetCurTaskUrl = "/app/task/currentTask.vpage";
    private final String mGetAllTaskUrl = "/app/task/taskList.vpage";
    private final String mGetCurYearCourseUrl = "/app/course/year/schedule.vpage";
    private final String mGetCurDayCourseUrl = "/app/course/day/list.vpage";
    private final String mGetCurMonCourseUrl = "/app/course/all/list.vpage";
    private final String mGetPlaybackUrl = "/app/course/playbackurl.vpage";
    private final String mGetHomeworkInfoUrl = "/app/course/homework/info.vpage";
    private final String mGetCourseDetailUrl = "/app/course/my/detail.vpage";
    private final String mSaveLessonUrl = "/app/course/lesson/student/add.vpage";
    private final String mSearchLessonUrl = "/app/course/query.vpage";
    private final String mGetNativePlayParamsTaskUrl = "/app/center/17live/enterparams.vpage";
    private final String mGetRoomUrl = "/app/course/roomurl.vpage";
    private final String mRecvSeaStarUrl = "/app/seaStar/receive.vpage";
    /**
     * Same path as YQX_GET_SEE_STSAR_PATH: getSeaStarUrlTask returns the raw payload from it, and
     * getSeaStarTask parses it into SeeStarInfo.
     */
    private final String mGetSeaStarDetailUrl = "/app/seaStar/detailList.vpage";

    /************************* 登陆注册 接口 end ****************************/
    public final String YQX_GET_COURSE_INFO_PATH = "/app/course/list.vpage";
    public final String YQX_GET_COURSE_BANNER__PATH = "/app/banner/center/list.vpage";
    public final String YQX_GET_COURSE_NOTIFICATION_PATH = "/app/course/notification.vpage";
    public final String YQX_GET_MY_ORDER_PATH = "/app/order/list.vpage";
    public final String YQX_GET_PRE_ORDER = "/app/pay/wechat/preOrder.vpage";
    public final String YQX_POST_GENERATELINK = "/app/pay/ali/generateLink.vpage";
    /**
     * Not final and public, so other code can reassign it; aliPayGenerateOrder reads it when the
     * task executes, not when the task is built, so a change in between takes effect.
     */
    public  String YQX_GET_ALI_GENERATE_ORDER = "/app/pay/ali/link.vpage";
    public final String YQX_GET_COURSE_DETAIL_PATH = "/app/course/detail.vpage";
    public final String YQX_GET_COURSE_SEGMENTS_PATH = "/app/course/detail/courseSegments.vpage";
    public final String YQX_GET_COURSE_LESSON_PATH = "/app/course/detail/lesson.vpage";
    public final String YQX_GET_USER_INFO_PATH = "/app/user/profile.vpage";
    public final String YQX_GET_COUPON_INFO_PATH = "/app/coupon/list.vpage";
    public final String YQX_GET_SEE_STSAR_PATH = "/app/seaStar/detailList.vpage";
    public final String YQX_CANCEL_ORDER_PATH = "/app/order/cancel.vpage";
    public final String YQX_GET_ADDRESS_PATH = "/app/poi/region.vpage";
    public final String YQX_CHOOSE_SEGMENT_PATH = "/app/course/detail/chooseCourseSegment.vpage";
    /**
     * The GET and POST address paths are the same string; getGoodsAddress and postGoodsAddress
     * differ only by HTTP method and the extra address field.
     */
    private final String YQX_GET_GOODS_ADDRESS_PATH = "/app/user/address.vpage";
    private final String YQX_POST_GOODS_ADDRESS_PATH = "/app/user/address.vpage";
    private final String YQX_POST_CHOOSE_CHILD_LIST_PATH = "/app/user/tochoosechild.vpage";
    private final String YQX_POST_CHOOSE_CHILD_PATH = "/app/user/choosechild.vpage";
    private final String YQX_JPUSH_TAG_PATH = "/app/user/jpush-tag.vpage";
    private final String YQX_GET_STUDENT_COOKIE = "/app/auth/student-cookie.vpage";
    private final String YQX_GET_ORDER_CONFIRM = "/app/order/confirmInfo.vpage";
    private final String YQX_COURSE_SUBSCRIBE = "/app/course/open/reserve.vpage";
    private final String YQX_GET_H5_URL = "/app/h5/list.vpage";
    /**
     * The only absolute URL here, built from ApiConstant.STUDENT_URL when the singleton is
     * constructed; it is sent through the doRequest overload with an extra false argument.
     */
    private final String YQX_GET_CUSTOM_SERVICE_URL = ApiConstant.STUDENT_URL + "/m/onlineCustomServiceUrl.vpage";
    public final String YQX_GET_COURSE_SUBJECT_PATH = "/app/course/gradeSubject.vpage";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to every thread that sees a non-null reference.
     */
    private volatile static RequestManager sInstance = null;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private RequestManager() {
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static RequestManager getInstance() {
        // The first unsynchronized check lets calls after creation skip the lock.
        if (sInstance == null) {
            synchronized (RequestManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (sInstance == null) {
                    sInstance = new RequestManager();
                }
            }
        }
        return sInstance;
    }

    /************************* 登陆注册 接口 start ****************************/
    public static void addCommonParams(HashMap<String, Serializable> params) {
        // Delegates to getCommonParams; both names fill the caller's map in place and return
        // nothing.
        getCommonParams(params);
    }

    /**
     * Writes session and device fields into the given map, replacing any values already stored
     * under the same keys because HashMap.put overwrites.
     */
    public static void getCommonParams(HashMap<String, Serializable> params) {
        String token = LoginUtils.getToken();
        // The token key is left out entirely when no login token is stored, rather than sent
        // empty.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        params.put("deviceid", DeviceInfoManager.getDeviceInfo().getDeviceId());

        // The device name has every space stripped before it is sent, e.g. "Model X 2" becomes
        // "ModelX2"; a null or empty name becomes an empty model value.
        String deviceName = DeviceInfoManager.getDeviceInfo().getDeviceName();
        // An exception while building the model is printed and swallowed, so the remaining fields
        // are still added.
        try {
            String model = TextUtils.isEmpty(deviceName) ? "" : deviceName.replaceAll(" ", "");
            params.put("model", model);
        } catch (Exception e) {
            e.printStackTrace();
        }


        params.put("os", DeviceInfoManager.getDeviceInfo().getAndroidVersion());
        params.put("appid", "17Yunketang");
        params.put("version", YqxDeviceUtils.vName(SybeNorApp.getApplication()));
        params.put("net", NetUtils.getNetworkTypeName(SybeNorApp.getApplication()));
        // The timestamp is the current epoch time in milliseconds, converted to a String.
        params.put("timestamp", System.currentTimeMillis() + "");
        // The channel value is read from the app's manifest metadata under the key shown.
        params.put("channel", Utils.getAppMetaData("UMENG_CHANNEL"));
        params.put("osType", "android");
        params.put("coord",",");
    }

    /**
     * 登录状态检测接口
     *
     * @param mobile
     * @return
     */
    public TaskHelper.Task getCheckTask(String mobile) {
        // Parameters are captured at factory time, so the mobile number is fixed when the task is
        // built, not when it runs.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        // The anonymous task reads the enclosing instance's path field when execute() runs.
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                // doRequest returns a Pair whose first element is the error and whose second
                // element is the parsed payload.
                Pair<XueError, Object> result = RequestUtils.doRequest(mCheckUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                // The error goes into the task's mError field instead of being thrown, so callers
                // must inspect it after execute() returns.
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取图形验证码token
     *
     * @return
     */
    public TaskHelper.Task getImageTokenTask() {
        // No endpoint-specific parameters; the map stays empty and the request is a GET.
        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetImageTokenUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 校验图形验证码
     *
     * @param imgToken
     * @param imgCaptcha
     * @return
     */
    public TaskHelper.Task getCheckImageTokenTask(String imgToken, String imgCaptcha) {
        // Both the captcha token and the user's typed answer are sent together in one POST.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("imgToken", imgToken);
        params.put("imgCaptcha", imgCaptcha);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mCheckImageTokenUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @return
     */
    public TaskHelper.Task getSendVerifyCodeTask(String mobile) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mSendVerifyCodeUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 带验证码的注册登陆入口接口
     *
     * @param mobile
     * @param smsCaptcha
     * @return
     */
    public TaskHelper.Task getRegWithVerifyCodeTask(String mobile, String smsCaptcha) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCaptcha", smsCaptcha);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mRegWithVerifyCodeUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 注册sid校验
     *
     * @param platformSid
     * @return
     */
    public TaskHelper.Task getCheckSidTask(long platformSid) {
        // The long is autoboxed to Long, which is Serializable, so it fits the map's value type.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("platformSid", platformSid);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mCheckSidUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 注册
     *
     * @param mobile
     * @param platformSid
     * @return
     */
    public TaskHelper.Task getSignUpTask(String mobile, long platformSid) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("platformSid", platformSid);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mSighUpUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 登录
     *
     * @param mobile
     * @param pwdOrSms
     * @param sms
     * @param loginType 登录类型
     * @return
     */
    public TaskHelper.Task getLoginTask(String mobile, String pwdOrSms, String sms, int loginType) {
        // Both credential fields are optional: each one is added only when non-empty, while mobile
        // and loginType are always sent.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        // With an empty pwdOrSms, no password key is sent at all.
        if (!TextUtils.isEmpty(pwdOrSms)) {
            params.put("password", pwdOrSms);
        }
        // With an empty sms, no smsCaptcha key is sent.
        if (!TextUtils.isEmpty(sms)) {
            params.put("smsCaptcha", sms);
        }
        params.put("loginType", loginType);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mLoginUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 验证码校验
     *
     * @param mobile
     * @param smsCaptcha
     * @return
     */
    public TaskHelper.Task getFindPwdTask(String mobile, String smsCaptcha) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCaptcha", smsCaptcha);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mCheckSmsUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 修改密码
     *
     * @param mobile
     * @param pwd
     * @param correctToken
     * @return
     */
    public TaskHelper.Task getForgetPwdTask(String mobile, String pwd, String correctToken) {
        // The correctToken argument is passed through as given, alongside mobile and the new
        // password.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        params.put("correctToken", correctToken);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mForgetPwdUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 注销
     *
     * @return
     */
    public TaskHelper.Task getLogoutTask() {
        // Logout sends no parameters of its own.
        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mLogoutUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取子女列表
     *
     * @return
     */
    public TaskHelper.Task getChildListTask() {
        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetChildListUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 选择子女
     *
     * @param studentId
     * @return
     */
    public TaskHelper.Task getChooseChildTask(int studentId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("studentId", studentId);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mChooseChildUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /************************* 登陆注册 接口 end ****************************/

    /**
     * 获取sessionKey
     *
     * @return
     */
    public TaskHelper.Task getSessionKeyTask() {
        // This task declares a JSONObject return and casts the payload; a payload of another type
        // throws ClassCastException from execute(), while a null payload passes the cast.
        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskHelper.Task() {

            @Override
            public JSONObject execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mSessionKeyUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return (JSONObject) result.second;
            }
        };
    }

    /**
     * 获取用户信息接口
     *
     * @return
     */
    public TaskHelper.Task<StorageProfile> getProfileInfoTask() {
        // Makes no network call: execute() returns whatever profile LoginUtils currently has
        // stored, and leaves mError unset.
        return new TaskHelper.Task<StorageProfile>() {

            @Override
            public StorageProfile execute() throws Exception {
                StorageProfile profile = LoginUtils.getStorageProfile();
                return profile;
            }
        };
    }

    /**
     * 获取当前任务
     *
     * @return
     */
    public TaskHelper.Task getCurTask() {
        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetCurTaskUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取全部任务列表
     *
     * @param taskType
     * @param page
     * @param size
     * @return
     */
    public TaskHelper.Task getAllTask(int taskType, long page, long size) {
        // taskType, page and size are sent as given; no bounds are enforced here.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("taskType", taskType);
        params.put("page", page);
        params.put("size", size);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetAllTaskUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取本年课程表
     *
     * @param year
     * @return
     */
    public TaskHelper.Task getCurYearCourseDateTask(String year) {
        // The year String is sent untouched, in whatever format the caller chose.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("year", year);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetCurYearCourseUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取当天课程表
     *
     * @param day
     * @return
     */
    public TaskHelper.Task getCurDayCourseTask(String day) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("day", day);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetCurDayCourseUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取月度课程表
     *
     * @param month
     * @return
     */
    public TaskHelper.Task getAllCourseTask(String month) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("month", month);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetCurMonCourseUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取回放视频信息
     *
     * @param clazzRoomId
     * @return
     */
    public TaskHelper.Task getPlaybackUrlTask(long clazzRoomId) {
        // clazzRoomId identifies the room whose playback info is requested by GET.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("clazzRoomId", clazzRoomId);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetPlaybackUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 课程家庭作业页
     *
     * @param teamId          班级ID
     * @param lessonSegmentId 课次ID
     * @return
     */
    public TaskHelper.Task getHomeworkInfoTask(long teamId, long lessonSegmentId) {
        // Both IDs are required and sent as Long values.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("lessonSegmentId", lessonSegmentId);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetHomeworkInfoUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 课程详情页
     *
     * @param courseSegmentId
     * @return
     */
    public TaskHelper.Task getCourseDetailTask(long courseSegmentId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseSegmentId", courseSegmentId);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetCourseDetailUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 添加备课接口
     *
     * @param courseId
     * @param courseSegmentId
     * @param lessonId
     * @param lessonSegmentId
     * @return
     */
    public TaskHelper.Task getAddLessonTask(long courseId, long courseSegmentId, long lessonId, long lessonSegmentId) {
        // All four IDs are sent together in one POST; nothing here checks that they belong to each
        // other.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("courseSegmentId", courseSegmentId);
        params.put("lessonId", lessonId);
        params.put("lessonSegmentId", lessonSegmentId);
        return new TaskHelper.Task() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mSaveLessonUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 备课库搜索
     *
     * @param name
     * @param pageNum
     * @param pageSize
     * @return
     */
    public TaskHelper.Task getSearchLessonTask(String name, int pageNum, int pageSize) {
        // pageNum is also used after the request to compute the next-page token.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("name", name);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                // The ListResponse is filled from the parsed result instead of returning the raw
                // JSON.
                ListResponse response = new ListResponse<>();
                Pair<XueError, Object> result = RequestUtils.doRequest(mSearchLessonUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                // The payload is cast to JSONObject, turned back into a string and parsed by Gson
                // into CourseContentInfo.
                CourseContentInfo info = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), ((JSONObject) result.second).toString(), CourseContentInfo.class);
                // Every item in courses.content is appended to the response list.
                response.mList.addAll(info.courses.content);

                // A next-page token is set only while the server says this is not the last page,
                // e.g. pageNum 2 gives mLastToken "3"; on the last page it stays unset.
                if (!info.courses.last) {
                    response.mLastToken = (pageNum + 1) + "";
                }

                return response;
            }
        };
    }

    /**
     * get native live broadcast params (enable native demission)
     *
     * @return
     */
    public TaskHelper.Task getNativePlayParamsTask(long clazzRoomId) {
        // playMode is always sent as 1 for this endpoint; getRoomUrlTask sends only the room ID.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("clazzRoomId", clazzRoomId);
        params.put("playMode", 1);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetNativePlayParamsTaskUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * get h5 live broadcast params (disable native demission)
     *
     * @return
     */
    public TaskHelper.Task getRoomUrlTask(long clazzRoomId) {
        // Same room ID as the native variant but a different endpoint and no playMode.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("clazzRoomId", clazzRoomId);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetRoomUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 领取海星
     *
     * @param taskId
     * @param seaStartype
     * @return
     */
    public TaskHelper.Task getRecvSeaStarTask(long taskId, int seaStartype) {
        // The type argument goes out under the key "seaStartype" exactly as written.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("seaStartype", seaStartype);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mRecvSeaStarUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取用户海星明细
     *
     * @return
     */
    public TaskHelper.Task getSeaStarUrlTask(long page, int size) {
        // Returns the raw payload; getSeaStarTask hits the same path and parses it into list
        // items.
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        return new TaskHelper.Task() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(mGetSeaStarDetailUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /********************************************** 商品购买接口  start ***************************************/
    /**
     * 获取课程列表
     */
    public TaskHelper.Task<Object> getCourseInfoTask(final String grade, final int subject, final String openCourse, final String page ,final String couponCode){
        // spcp holds the course-list query; the other three maps are prepared for the extra
        // requests made for the first page.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("grade", grade);
        // A subject outside 0 to 99 is sent as 0, e.g. 150 or -3 becomes 0, while 7 stays 7.
        if(subject < 0 || subject > 99) {
            spcp.put("subject", 0);
        }else{
            spcp.put("subject", subject);
        }
        spcp.put("openCourse", openCourse);
        spcp.put("page", page);
        // couponCode is sent only when non-empty, and the same value is later copied onto each
        // returned course.
        if(!Utils.isEmpty(couponCode)){
            spcp.put("couponCode",couponCode);
        }
        // npcp stays empty; the notification request sends no endpoint-specific parameters.
        final HashMap<String, Serializable> npcp = new HashMap<String, Serializable>();
        // The two banner maps differ only in position, "4" for the top banner and "7" for the
        // resource-centre banner.
        final HashMap<String, Serializable> bannerParamsSc = new HashMap<String, Serializable>();
        bannerParamsSc.put("grade",grade);
        bannerParamsSc.put("position","4");
        final HashMap<String, Serializable> bannerParamsResCenter = new HashMap<String, Serializable>();
        bannerParamsResCenter.put("grade",grade);
        bannerParamsResCenter.put("position","7");
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                // response.mList gathers items of different model types in display order, and each
                // header item is tagged with a flag: 0, 1 or 2.
                ListResponse response = new ListResponse<>();
                CourseBannerInfo info = null;
                CourseNotificationInfo info2 = null;
                // The header block (banners, notification, spacer) is fetched only for page "0"
                // with subject 0, so later pages and other subjects return course items alone.
                if(page.equals("0") && subject==0){
                    //1.获取顶部banner
                    Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_COURSE_BANNER__PATH, bannerParamsSc, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                    // mError is overwritten by each request in this task, so after execute() it
                    // holds the error from the last request made, the course list.
                    mError = result.first;
                    info = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), ((JSONObject) result.second).toString(), CourseBannerInfo.class);
                    // flag 0 marks this as the top banner; it is added only when it has at least
                    // one banner.
                    info.flag = 0;
                    if(info.banners.size()>0){
                        response.mList.add(info);
                    }
                    //2.获取usercourse
                    if(LoginUtils.isLogin()) {
                        // The notification is fetched by GET here, whereas
                        // getCourseNotificationTask requests the same path by POST.
                        Pair<XueError, Object> result2 = RequestUtils.doRequest(YQX_GET_COURSE_NOTIFICATION_PATH, npcp, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                        mError = result2.first;
                        info2 = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), ((JSONObject) result2.second).toString(), CourseNotificationInfo.class);
                        // The notification item is added only when it parsed and carries at least
                        // one course.
                        if (info2 != null && info2.courses != null && info2.courses.size() > 0) {
                            response.mList.add(info2);
                        }
                    }
                    //3.获取资源中心banner
                    Pair<XueError, Object> result3 = RequestUtils.doRequest(YQX_GET_COURSE_BANNER__PATH, bannerParamsResCenter, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                    mError = result3.first;
                    CourseBannerInfo info3 = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), ((JSONObject) result3.second).toString(), CourseBannerInfo.class);
                    // flag 1 marks the resource-centre banner, which is added only when non-empty.
                    info3.flag = 1;
                    if(info3.banners.size()>0){
                        response.mList.add(info3);
                    }
                    //4.获取空白
                    MainEmpty mainEmpty = new MainEmpty();
                    mainEmpty.flag = 2;
                    response.mList.add(mainEmpty);

                }
                //5.获取coursecontent
                Pair<XueError, Object> result1 = RequestUtils.doRequest(YQX_GET_COURSE_INFO_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result1.first;
                CourseContentInfo infoc = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), ((JSONObject) result1.second).toString(), CourseContentInfo.class);
                if (infoc.courses != null) {
                    response.mList.addAll(infoc.courses.content);
                }
                // Each course gets serialNum set to couponCode after being added; the list holds
                // the same objects, so the response items carry it, null included when no code was
                // given.
                if(infoc.courses.content!=null) {
                    for (int i = 0; i < infoc.courses.content.size(); i++) {
                        infoc.courses.content.get(i).serialNum = couponCode;
                    }
                }

                // When the server reports this is not the first page, a pull-up refresh stats
                // event is logged with the stored subject, defaulting to "0" and converted by
                // DealGradeUtil.
                if(!infoc.courses.first){
                    String sub = SharedPreferencesManager.getString("shared_preferences_set", "course_student_subject", "0");
                    sub = DealGradeUtil.getCurrentSubject(sub);
                    StatsUtil.onEvent("COURSE_UP_REFRESH_CLICK",true,true,sub,sub);
                }

                // The next-page token is the numeric page plus one, e.g. page "2" gives "3"; on
                // the last page no token is set.
                if(!infoc.courses.last){
                    response.mLastToken = (Integer.valueOf(page)+1) + "";
                }
                return response;
            }
        };

    }

    /**
     * 获取课程banner接口
     */
    public TaskHelper.Task getCourseBannerTask(final String position,final String grade){
        // Returns the raw banner payload for any position and grade, unlike the parsed banners in
        // getCourseInfoTask.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("position", position);
        spcp.put("grade",grade);
        return new TaskHelper.Task() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_COURSE_BANNER__PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取课程通知接口
     */
    public TaskHelper.Task getCourseNotificationTask(){
        // Sends an empty map to the notification path by POST.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        return new TaskHelper.Task() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_COURSE_NOTIFICATION_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 我的订单列表
     */
    public TaskHelper.Task getMyOrderTask(final long orderStatus,final long pageNum,final long pageSize){
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("orderStatus", orderStatus);
        spcp.put("pageNum", pageNum);
        spcp.put("pageSize", pageSize);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                // Orders are parsed from MyOrderInfo into a ListResponse.
                ListResponse response = new ListResponse<>();
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_MY_ORDER_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                MyOrderInfo info = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), ((JSONObject) result.second).toString(), MyOrderInfo.class);
                // The list is cleared before the orders are added; a null result or null orders
                // leaves it empty.
                if(info!=null&&info.orders!=null) {
                    response.mList.clear();
                    response.mList.addAll(info.orders);
                }
                // A next token is set while totalPages exceeds pageNum, e.g. totalPages 3 with
                // pageNum 1 gives "2", while pageNum 3 gives none.
                if(info!=null&&info.totalPages>pageNum){
                    response.mLastToken = (pageNum + 1) + "";
                }
                return response;
            }
        };
    }

    /**
     * 获取微信订单详情
     */
    public TaskHelper.Task getPreOrder(final String payOrderId){
        // Fetches the order details needed for the WeChat payment flow by GET, keyed only by
        // payOrderId.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("payOrderId",payOrderId);
        return new TaskHelper.Task() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_PRE_ORDER, spcp, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }
    /**
     *    获取支付宝金额和带有签名的订单详情
     * @param payOrderId
     * @return
     */
    public TaskHelper.Task generateLink(final String payOrderId){
        // Asks the server for the amount and signed order details for the Alipay flow.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("payOrderId",payOrderId);
        return new TaskHelper.Task() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_POST_GENERATELINK, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }
    /**
     *    支付宝生成订单
     * @param payOrderId
     * @param sign
     * @return
     */
    public TaskHelper.Task aliPayGenerateOrder(final String payOrderId,final String sign){
        // The sign value is forwarded as given together with payOrderId; the path is read from the
        // mutable field when the task runs.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("payOrderId",payOrderId);
        spcp.put("sign", sign);
        return new TaskHelper.Task() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_ALI_GENERATE_ORDER, spcp, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 课程详情页
     */
    public TaskHelper.Task<Object> getCourseDetailTask(final String courseId){
        // An overload of getCourseDetailTask: this String version uses the purchase course-detail
        // path, while the long version uses the enrolled-course path.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("courseId",courseId);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_COURSE_DETAIL_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取课程开班时间
     */
    public TaskHelper.Task<Object>getCourseSegmentsTask(final String courseId){
        // Requests the available class start sessions for a course.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("courseId",courseId);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_COURSE_SEGMENTS_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取课程大纲信息
     */
    public TaskHelper.Task<Object>getCourseLessonTask(final String courseId,final String courseSegmentId){
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("courseId",courseId);
        // courseSegmentId is sent only when non-empty, so omitting it queries the lesson outline
        // by courseId alone.
        if(!Utils.isEmpty(courseSegmentId)){
            spcp.put("courseSegmentId",courseSegmentId);
        }
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_COURSE_LESSON_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取个人信息接口
     */
    public TaskHelper.Task<Object>getPersonalInfo(final long studentId){
        // Reads the profile by GET; modifyUserInfoTask posts to the same path.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("studentId",studentId);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_USER_INFO_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 修改个人信息接口
     */
    public TaskHelper.Task<Object>modifyUserInfoTask(final long studentId,final String name,final String gender,final String birthday,final String grade,final File file){
        // Every field is put into the map even when null, since no emptiness check is done here.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("studentId",studentId);
        spcp.put("name",name);
        spcp.put("gender",gender);
        spcp.put("birthday",birthday);
        spcp.put("grade",grade);
        // The "file" parameter carries the File passed in.
        spcp.put("file",file);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                // Same path as getPersonalInfo, but POST, which carries the changes.
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_USER_INFO_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * Uses the caller's map by reference, so entries changed before execute() runs are what gets
     * sent.
     */
    public TaskHelper.Task<Object>modifyUserInfoTask(final HashMap<String, Serializable> spcp){
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_USER_INFO_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }
    /**
     * 电子券列表接口
     */
    public TaskHelper.Task<Object>getUserCouponTask(final long couponStatusType ){
        // Coupons are filtered on the server by couponStatusType and returned as one unpaged list.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("couponStatusType",couponStatusType);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                ListResponse response = new ListResponse<>();
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_COUPON_INFO_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                // No next-page token is ever set here, so this list has a single page.
                CouponInfo info = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), ((JSONObject) result.second).toString(), CouponInfo.class);
                if(info.list.size()>0) {
                    response.mList.addAll(info.list);
                }
                return response;
            }
        };
    }
    /**
     * 获取用户海星明细
     */
    public TaskHelper.Task<Object>getSeaStarTask(final int page,final int size){
        // Parses the sea-star detail payload into list items; no next-page token is produced.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("page",page);
        spcp.put("size",size);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                ListResponse response = new ListResponse<>();
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_SEE_STSAR_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                // Items come from info.list.content and are added only when that list has entries.
                SeeStarInfo info = NBSGsonInstrumentation.fromJson(GsonUtils.getGson(), ((JSONObject) result.second).toString(), SeeStarInfo.class);
                if(info.list.content.size()>0) {
                    response.mList.addAll(info.list.content);
                }
                return response;
            }
        };
    }
    /**
     * 取消订单
     */
    public TaskHelper.Task<Object>cancelOrderTask(final String payOrderId) {
        // Cancels by payOrderId and returns the raw payload.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("payOrderId", payOrderId);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_CANCEL_ORDER_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取地址信息
     */
    public TaskHelper.Task<Object>getAddressTask(final int code,final int level) {
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        // code is sent only when positive, so 0 or a negative code queries by level alone.
        if(code>0) {
            spcp.put("code", code);
        }
        spcp.put("level", level);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_ADDRESS_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }
    /**
     * 选择开班时间
     */
    public TaskHelper.Task<Object>getChooseSegmentTask(final String courseId){
        // Posts courseId to the segment-choice path and returns the raw payload.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("courseId",courseId);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_CHOOSE_SEGMENT_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }
    /**
     * 获取收货地址
     */
    public TaskHelper.Task<Object>getGoodsAddress(final long studentId){
        // Reads the shipping address for a student by GET.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("studentId",studentId);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_GOODS_ADDRESS_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }
    /**
     * 修改收货地址
     */
    public TaskHelper.Task<Object>postGoodsAddress(final long studentId,final String address){
        // The address String is sent as given to the same path used for reading, by POST.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("studentId",studentId);
        spcp.put("address",address);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_POST_GOODS_ADDRESS_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取子女列表
     */
    public TaskHelper.Task<Object>toChooseChild(final String token){
        // Unlike getChildListTask, this version puts the token in its own parameters.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("token",token);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_POST_CHOOSE_CHILD_LIST_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }
    /**
     * 选择子女
     */
    public TaskHelper.Task<Object>chooseChild(final long studentId,final String token){
        // Sends the token explicitly along with studentId, to the same path as getChooseChildTask.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("token",token);
        spcp.put("studentId",studentId);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_POST_CHOOSE_CHILD_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取极光标签
     */
    public TaskHelper.Task<Object>getJpushTag(final String token){
        // Fetches the push tag for the given token by GET.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("token",token);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_JPUSH_TAG_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取学生Cookie
     */
    public TaskHelper.Task<Object>getStudentCookie(final String token){
        // Fetches the student cookie for the given token by GET.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("token",token);
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_STUDENT_COOKIE, spcp, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 订单确认接口
     */
    public TaskHelper.Task<Object>confirmOrder(final String courseId,final String segmentId,final String couponCode){
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("courseId",courseId);
        spcp.put("segmentId",segmentId);
        // The coupon code is added only when non-empty, so the confirmation is computed without a
        // coupon otherwise.
        if(!TextUtils.isEmpty(couponCode)){
            spcp.put("couponCode",couponCode);
        }
        return new TaskHelper.Task<Object>() {
            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_ORDER_CONFIRM, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     *课程预约接口
     */
    public TaskHelper.Task<Object>courseSubscribe(final String courseId){
        // Posts a reservation for the given course.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("courseId",courseId);
        return new TaskHelper.Task<Object>() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_COURSE_SUBSCRIBE, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     *获取所有H5页面的ＵＲＬ
     */
    public TaskHelper.Task<Object>getH5Url(){
        // Fetches the list of H5 page URLs with no parameters.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        return new TaskHelper.Task<Object>() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_H5_URL, spcp, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                mError = result.first;
                return result.second;
            }
        };
    }
    /**
     * 调用在线客服
     */
    public TaskHelper.Task<Object>getCustomerServiceUrl(int pageSourceType,int entranceType){
        // clientType is always 2, and appVersion is sent as an empty string.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        spcp.put("pageSourceType",pageSourceType);
        spcp.put("entranceType",entranceType);
        spcp.put("clientType",2);
        spcp.put("appVersion","");
        return new TaskHelper.Task<Object>() {

            @Override
            public Object execute() throws Exception {
                // Uses the four-argument doRequest overload with false, and the full URL instead
                // of a relative path.
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_CUSTOM_SERVICE_URL, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST,false);
                mError = result.first;
                return result.second;
            }
        };
    }

    /**
     * 获取课程筛选条件
     */
    public TaskHelper.Task<Object>getCourseSubjectTask(){
        // Fetches the course filter options (grades and subjects) with no parameters.
        final HashMap<String, Serializable> spcp = new HashMap<String, Serializable>();
        return new TaskHelper.Task<Object>() {

            @Override
            public Object execute() throws Exception {
                Pair<XueError, Object> result = RequestUtils.doRequest(YQX_GET_COURSE_SUBJECT_PATH, spcp, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                mError = result.first;
                return result.second;
            }
        };
    }

    /********************************************** 商品购买接口  end ***************************************/

}
