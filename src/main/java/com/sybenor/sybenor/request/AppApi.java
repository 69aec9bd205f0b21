/*
 * Maps the app's client calls onto server paths and offers them in three calling styles. Deferred
 * calls fill a parameter map at call time. When a TaskExecutor runs compute(), they pass that map,
 * a path and an HTTP method to YqRequestClient.requestJson or requestBean, and some then turn the
 * payload with Gson into model objects or into a ListResponse whose mLastToken tells the caller
 * which page to ask for next. Rx calls only build and return an Observable from YqRequestClient.
 * The blocking calls, and fetchStudyData's three parallel requests joined by a CountDownLatch, run
 * requestJson on the caller's own thread. The state shared by all callers is the lazily built
 * singleton and its path fields, one of which, aliLinkUrl, can be reassigned.
 */
package com.sybenor.sybenor.request;

import android.text.TextUtils;
import android.util.Pair;

import com.sybelio.network.HttpUtils;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.base.fragment.ListResponse;
import com.sybenor.sybenor.coupon.model.CouponInfo;
import com.sybenor.sybenor.course.body.LowPriceCourseRespBody;
import com.sybenor.sybenor.course.detail.body.CourseDetailButtonStatusRespBody;
import com.sybenor.sybenor.course.purchase.body.ConfirmOrderListResp;
import com.sybenor.sybenor.h5.model.H5UrlData;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.main.body.SelectTabRespBody;
import com.sybenor.sybenor.message.body.MessageBean;
import com.sybenor.sybenor.message.body.MessageListRespData;
import com.sybenor.sybenor.message.body.MessageTotalRespData;
import com.sybenor.sybenor.mine.model.RespChooseChildList;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.model.CourseContentInfo;
import com.sybenor.sybenor.model.CourseDetailInfo;
import com.sybenor.sybenor.model.CourseLessonInfo;
import com.sybenor.sybenor.model.CourseSegmentsInfo;
import com.sybenor.sybenor.model.CourseTabInfo;
import com.sybenor.sybenor.model.CustomerServerInfo;
import com.sybenor.sybenor.model.JpushTagInfo;
import com.sybenor.sybenor.model.MyOrderInfo;
import com.sybenor.sybenor.model.SeeStarInfo;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.model.StudyData;
import com.sybenor.sybenor.model.UnionCourseSegmentRespBody;
import com.sybenor.sybenor.model.UserInfo;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.study.model.StudyCourseCalendarInfo;
import com.sybenor.sybenor.study.model.StudyCourseCalendarLessonInfo;
import com.sybenor.sybenor.study.model.StudyCourseInfo;
import com.sybenor.sybenor.study.model.StudyCourseLessonInfo;
import com.sybenor.sybenor.study.model.TaskInfo;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;

import io.reactivex.Observable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Singleton holding the app's server endpoints and one method per call. Methods that return a
 * TaskExecutor.Task build their parameter map when the method is called, then send the request
 * only when compute() runs. Inside compute() the XueError half of the reply goes into the task's
 * error field and the payload is returned. Methods that return Observable send through YqRequestClient's Rx
 * helpers instead, and the few that return plain values block the calling thread.
 */
public class AppApi {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object; without it a thread could see a non-null reference before the
     * constructor's writes are visible.
     */
    private volatile static AppApi instance;

    /**
     * Paths are passed to YqRequestClient as they stand, without a host. fetchCustomerService is
     * the only method here that puts a prefix, ServerConfig.studentUrl, in front of its path.
     */
    private final String mobileCheckUrl = "/app/auth/mobileCheck.vpage";
    private final String imgCaptchaUrl = "/app/captcha/img.vpage";
    private final String imgCaptchaCheckUrl = "/app/captcha/imgcheck.vpage";
    private final String smsCaptchaUrl = "/app/captcha/sms.vpage";
    private final String signupEntryUrl = "/app/auth/signup/entry.vpage";
    private final String checkSidUrl = "/app/auth/signup/checksid.vpage";
    private final String signupUrl = "/app/auth/signup.vpage";
    private final String loginUrl = "/app/auth/login.vpage";
    private final String checkSmsUrl = "/app/auth/checksms.vpage";
    private final String forgetPwdUpdateUrl = "/app/auth/forgetpwd/update.vpage";
    private final String toChooseChildUrl = "/app/user/tochoosechild.vpage";
    private final String chooseChildUrl = "/app/user/choosechild.vpage";
    private final String sessionKeyUrl = "/app/auth/sessionkey.vpage";
    /**
     * Holds the same path as toChooseChildUrl. fetchStudyData and fetchChildListByToken post to
     * this field and fetchChildList posts to the other, so editing one field does not move the
     * other call sites.
     */
    private final String toChooseChildAltUrl = "/app/user/tochoosechild.vpage";

    /**
     * allCoursesUrl and currentTaskUrl are each used twice, once by a worker inside fetchStudyData
     * and once by the blocking fetchCourseInfo or fetchCurrentTask, so a change to either path
     * affects both callers.
     */
    private final String allCoursesUrl = "/app/course/all/list.vpage";
    private final String currentTaskUrl = "/app/task/currentTask.vpage";
    private final String taskListUrl = "/app/task/taskList.vpage";
    private final String yearScheduleUrl = "/app/course/year/schedule.vpage";

    private final String segmentChangeCheckUrl = "/app/courseSegment/changeCheck.vpage";
    private final String dayCourseListUrl = "/app/course/day/list.vpage";
    private final String playbackUrl = "/app/course/playbackurl.vpage";
    private final String playBackInfoUrl = "/app/course/playBackInfo.vpage";
    private final String homeworkInfoUrl = "/app/course/homework/info.vpage";

    private final String myCourseDetailUrl = "/app/course/my/detail.vpage";
    private final String lessonStudentAddUrl = "/app/course/lesson/student/add.vpage";
    private final String courseQueryUrl = "/app/course/query.vpage";
    private final String liveEnterParamsUrl = "/app/center/17live/enterparams.vpage";
    private final String roomUrl = "/app/course/roomurl.vpage";

    private final String seaStarReceiveUrl = "/app/seaStar/receive.vpage";
    private final String seaStarDetailListUrl = "/app/seaStar/detailList.vpage";
    /**
     * Public and deprecated; inside this class it is read only by fetchNotification, which carries
     * the same deprecation.
     */
    @Deprecated
    public final String notificationUrl = "/app/course/notification.vpage";

    /**
     * In this class each public path from here down to poiRegionUrl is read by exactly one method,
     * but being public they can also be read from other classes.
     */
    public final String orderListPageUrl = "/app/order/listPage.vpage";
    public final String wechatPreOrderUrl = "/app/pay/wechat/preOrder.vpage";
    public final String aliGenerateLinkUrl = "/app/pay/ali/generateLink.vpage";
    /**
     * Not final, unlike its neighbours. fetchAliLink reads this field inside compute(), so a value
     * assigned after the task is built but before it runs is the path that gets requested.
     */
    public String aliLinkUrl = "/app/pay/ali/link.vpage";
    /**
     * Shared by fetchProfile, which uses GET, and by updateProfile and updateProfileFromMap, which
     * use POST; the HTTP method alone separates reading the profile from writing it.
     */
    private final String profileUrl = "/app/user/profile.vpage";
    public final String couponListUrl = "/app/coupon/list.vpage";
    /**
     * Same path as seaStarDetailListUrl. fetchSeaStarDetails uses that field and returns the raw
     * payload, while fetchSeaStarList uses this one and wraps the parsed content in a
     * ListResponse.
     */
    public final String seaStarDetailListAltUrl = "/app/seaStar/detailList.vpage";
    public final String orderCancelUrl = "/app/order/cancel.vpage";
    public final String poiRegionUrl = "/app/poi/region.vpage";
    /**
     * addressUrl and addressAltUrl hold the same path: updateAddress posts to the first and
     * fetchAddress sends a GET to the second.
     */
    private final String addressUrl = "/app/user/address.vpage";
    private final String addressAltUrl = "/app/user/address.vpage";
    /**
     * Same path as chooseChildUrl. chooseChild sends only studentId there, while
     * chooseChildWithToken also sends a token.
     */
    private final String chooseChildPathUrl = "/app/user/choosechild.vpage";
    private final String jpushTagUrl = "/app/user/jpush-tag.vpage";
    private final String studentCookieUrl = "/app/auth/student-cookie.vpage";
    private final String openReserveUrl = "/app/course/open/reserve.vpage";
    private final String msgCheckPlayUrl = "/app/msg/checkPlayUrl.vpage";
    private final String msgListUrl = "/app/msg/list.vpage";



    /**
     * The first check, outside the lock, skips synchronisation once the instance exists. The
     * second check, inside the lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static AppApi getInstance() {
        if (instance == null) {
            synchronized (AppApi.class) {
                if (instance == null) {
                    instance = new AppApi();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that the only way to get an instance is getInstance.
     */
    private AppApi() {
    }

    /**
     * The map is filled here and captured by the anonymous task, so the mobile sent is the one
     * given at this call even if compute() runs much later. The reply is passed back without
     * parsing.
     */
    public TaskExecutor.Task checkMobile(final String mobile) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                // requestJson runs synchronously on whatever thread executes compute(). The
                // payload is returned whether or not error was set, so callers read error to tell
                // success from failure.
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        mobileCheckUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * Takes no input; an empty map, not null, is passed to requestJson with GET.
     */
    public TaskExecutor.Task fetchImgCaptcha() {
        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        imgCaptchaUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * Both values are put as given. HashMap accepts null values, so a null argument still adds its
     * key, and how that is sent is left to YqRequestClient.
     */
    public TaskExecutor.Task checkImgCaptcha(final String imgToken, final String imgCaptcha) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("imgToken", imgToken);
        params.put("imgCaptcha", imgCaptcha);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        imgCaptchaCheckUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * Same single-key body as checkMobile, posted to the SMS captcha path instead.
     */
    public TaskExecutor.Task sendSmsCaptcha(final String mobile) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        smsCaptchaUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * Sends the mobile and SMS code exactly as given; unlike login, an empty smsCaptcha is not
     * dropped from the map here.
     */
    public TaskExecutor.Task enterSignup(final String mobile, final String smsCaptcha) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCaptcha", smsCaptcha);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        signupEntryUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * platformSid is autoboxed to a Long, which is Serializable, when it goes into the map. The
     * parameter is not final but is read only before the task is created, which is all the
     * anonymous class needs.
     */
    public TaskExecutor.Task checkSid(long platformSid) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("platformSid", platformSid);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        checkSidUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * channelId is read from the app's metadata by StringUtils2.getMetaData when signUp is called,
     * not when compute() runs, so the value is fixed in the captured map.
     */
    public TaskExecutor.Task signUp(final String mobile, long platformSid) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("platformSid", platformSid);
        params.put("channelId", StringUtils2.getMetaData("UMENG_CHANNEL"));
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        signupUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }


    /**
     * Optional credentials are left out of the map when TextUtils.isEmpty is true for them, that
     * is for null or "". For example login(m, "secret", null, t) posts mobile, password and
     * loginType, while login(m, null, "1234", t) posts mobile, smsCaptcha and loginType. loginType
     * is sent in every case.
     */
    public TaskExecutor.Task login(final String mobile, final String password,
                                   final String smsCaptcha, final int loginType) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        if (!TextUtils.isEmpty(smsCaptcha)) {
            params.put("smsCaptcha", smsCaptcha);
        }
        params.put("loginType", loginType);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        loginUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }


    /**
     * Posts the mobile and the code together; the raw payload is returned for the caller to
     * inspect.
     */
    public TaskExecutor.Task checkSmsCaptcha(final String mobile, final String smsCaptcha) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCaptcha", smsCaptcha);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        checkSmsUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * The parameters are not final, but only the map built before the task is read inside
     * compute(). correctToken is sent as given, next to the new pwd.
     */
    public TaskExecutor.Task updatePassword(String mobile, String pwd, String correctToken) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd", pwd);
        params.put("correctToken", correctToken);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        forgetPwdUpdateUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }


    /**
     * No parameter map is built. requestRx is given only the path, the reply type and the method,
     * and the Observable is returned as is.
     */
    public Observable<RespBody<XueError, Object>> logout() {
        return YqRequestClient.requestRx("/app/auth/logout.vpage", Object.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Posts an empty map and returns the reply raw. fetchChildListByToken posts to an identical
     * path with a token and parses the reply into RespChooseChildList.
     */
    public TaskExecutor.Task fetchChildList() {
        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        toChooseChildUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * studentId is an int here but a long in chooseChildWithToken. Both are autoboxed into the map
     * under the same key, as Integer here and as Long there.
     */
    public TaskExecutor.Task chooseChild(int studentId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("studentId", studentId);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        chooseChildUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }


    /**
     * The anonymous task is typed JSONObject, but the method returns the raw Task type. The cast
     * in compute() throws ClassCastException if the payload is any other type; a null payload
     * passes the cast and is returned as null.
     */
    public TaskExecutor.Task fetchSessionKey() {
        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskExecutor.Task<JSONObject>() {
            @Override
            public JSONObject compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        sessionKeyUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return (JSONObject) pair.second;
            }
        };
    }

    // Loads the current task, the month's courses and the child list in parallel and waits for all three.
    public StudyData fetchStudyData() {
        // Filled by the three workers below, each writing a different field. latch.await() gives
        // the calling thread a happens-before view of every write made before a countDown, so the
        // fields are visible once the wait ends.
        final StudyData studyData = new StudyData();
        // Read synchronously before any request starts, so the stored profile is present even if
        // all three requests fail.
        studyData.storageProfile = LoginManager.getProfile();
        // The count of 3 matches the three submitted runnables, and each counts down after its
        // try/catch, so a failed or unparseable reply still releases the wait and leaves that
        // field as StudyData set it. Adding a fourth request without raising this count would let
        // await return before that request ends.
        final CountDownLatch latch = new CountDownLatch(3);
        // Each request gets its own single-thread executor so that the three run at the same time
        // rather than one after another.
        final ExecutorService executor1 = Executors.newSingleThreadExecutor();
        executor1.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posts an empty map. pair.first is ignored, and any exception from the
                    // request, from toString on a null payload or from Gson is caught below and
                    // only printed.
                    Pair<XueError, Object> pair = YqRequestClient.requestJson(
                            currentTaskUrl, new HashMap<String, Serializable>(), HttpUtils.HttpMethod.HTTP_METHOD_POST);
                    studyData.taskInfo = GsonUtils.getGson().fromJson(pair.second.toString(), TaskInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                latch.countDown();
            }
        });
        final ExecutorService executor2 = Executors.newSingleThreadExecutor();
        executor2.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Serializable> params = new HashMap<>();
                    // A new SimpleDateFormat is made for this one use, so no formatter is shared
                    // between threads. "yyyyMM" gives four year digits and then a zero-padded
                    // month, so the seventh month ends in "07".
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.getDefault());
                    String month = sdf.format(new Date());
                    params.put("month", month);
                    Pair<XueError, Object> pair = YqRequestClient.requestJson(
                            allCoursesUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                    studyData.courseInfo = GsonUtils.getGson().fromJson(pair.second.toString(),
                            StudyCourseInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                latch.countDown();
            }
        });
        final ExecutorService executor3 = Executors.newSingleThreadExecutor();
        executor3.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses toChooseChildAltUrl without a token, unlike fetchChildListByToken,
                    // which posts the same path with one.
                    Pair<XueError, Object> pair = YqRequestClient.requestJson(
                            toChooseChildAltUrl, new HashMap<String, Serializable>(), HttpUtils.HttpMethod.HTTP_METHOD_POST);
                    studyData.respChooseChildList = GsonUtils.getGson().fromJson(pair.second.toString(),
                            RespChooseChildList.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                latch.countDown();
            }
        });
        try {
            // Blocks the calling thread until all three runnables have counted down. There is no
            // timeout, so a request that never returns keeps this call waiting.
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return studyData;
    }

    /**
     * Typed task, so the caller receives a RespChooseChildList parsed inside compute() rather than
     * the raw payload that fetchChildList returns.
     */
    public TaskExecutor.Task<RespChooseChildList> fetchChildListByToken(String token) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("token", token);
        return new TaskExecutor.Task<RespChooseChildList>() {
            @Override
            public RespChooseChildList compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        toChooseChildAltUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return GsonUtils.getGson().fromJson(pair.second.toString(),
                        RespChooseChildList.class);
            }
        };
    }

    /**
     * Blocking form of the month query that runs inside fetchStudyData: same path and same yyyyMM
     * month. Here the XueError half is dropped, and any unchecked exception from the request or
     * from Gson reaches the caller instead of being swallowed.
     */
    public StudyCourseInfo fetchCourseInfo() {
        HashMap<String, Serializable> params = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        String month = sdf.format(new Date());
        params.put("month", month);
        Pair<XueError, Object> pair = YqRequestClient.requestJson(
                allCoursesUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
        return GsonUtils.getGson().fromJson(pair.second.toString(), StudyCourseInfo.class);
    }

    /**
     * Reads the locally stored profile through LoginManager; no request is made.
     */
    public StorageProfile getStorageProfile() {
        return LoginManager.getProfile();
    }

    /**
     * Blocking; the XueError half is dropped, so a server error shows only in what Gson makes of
     * the payload, or as an exception if there is none.
     */
    public TaskInfo fetchCurrentTask() {
        Pair<XueError, Object> pair = YqRequestClient.requestJson(
                currentTaskUrl, new HashMap<String, Serializable>(), HttpUtils.HttpMethod.HTTP_METHOD_POST);
        return GsonUtils.getGson().fromJson(pair.second.toString(), TaskInfo.class);
    }

    /**
     * page and size are longs and are posted as given. No ListResponse is built, so working out
     * the next page is left to the caller.
     */
    public TaskExecutor.Task fetchTaskList(int taskType, long page, long size) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("taskType", taskType);
        params.put("page", page);
        params.put("size", size);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        taskListUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }


    /**
     * Unlike most tasks here, the payload is converted with Gson inside compute(). The caller gets
     * a StudyCourseCalendarInfo, and a parse failure leaves compute() as an exception instead of a
     * value.
     */
    public TaskExecutor.Task fetchYearSchedule(final String year) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("year", year);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        yearScheduleUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return GsonUtils.getGson().fromJson(pair.second.toString(),
                        StudyCourseCalendarInfo.class);
            }
        };

    }

    /**
     * Blocking call that returns only the XueError half; the payload is discarded, so callers
     * learn the outcome only from the returned error.
     */
    public XueError checkSegmentChange(long courseId, long currentSegmentId) {
        HashMap<String, Serializable> data = new HashMap<>();
        data.put("courseId", courseId);
        data.put("currentSegmentId", currentSegmentId);
        Pair<XueError, Object> pair = YqRequestClient.requestJson(segmentChangeCheckUrl, data, HttpUtils.HttpMethod.HTTP_METHOD_POST);
        return pair.first;
    }

    public TaskExecutor.Task fetchDayCourseList(final String day) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("day", day);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        dayCourseListUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                StudyCourseCalendarLessonInfo course = GsonUtils.getGson().fromJson(pair.second.toString(),
                        StudyCourseCalendarLessonInfo.class);
                // Number the lessons of the day starting at 1
                int seq = 1;
                // Numbering follows the order getCourse() returns after parsing, so three lessons
                // become 1, 2 and 3. The counter restarts at 1 on every compute(), and an empty
                // list leaves nothing numbered.
                for (StudyCourseLessonInfo courseInfo : course.getCourse()) {
                    courseInfo.setNum(seq++);
                }
                return course;
            }
        };

    }

    /**
     * GET with clazzRoomId. fetchPlayBackInfo sends the same key with POST to a different path.
     */
    public TaskExecutor.Task fetchPlaybackUrl(long clazzRoomId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("clazzRoomId", clazzRoomId);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        playbackUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return pair.second;
            }
        };
    }


    public TaskExecutor.Task fetchPlayBackInfo(long clazzRoomId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("clazzRoomId", clazzRoomId);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        playBackInfoUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * Sends teamId and lessonSegmentId with GET; the raw payload is returned unparsed.
     */
    public TaskExecutor.Task fetchHomeworkInfo(long teamId, long lessonSegmentId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("lessonSegmentId", lessonSegmentId);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        homeworkInfoUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return pair.second;
            }
        };
    }


    /**
     * GET keyed by courseSegmentId alone; the reply is passed through unchanged.
     */
    public TaskExecutor.Task fetchMyCourseDetail(long courseSegmentId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseSegmentId", courseSegmentId);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        myCourseDetailUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * All four ids are posted together, and none is optional in this map.
     */
    public TaskExecutor.Task addStudentLesson(long courseId, long courseSegmentId, long lessonId, long lessonSegmentId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("courseSegmentId", courseSegmentId);
        params.put("lessonId", lessonId);
        params.put("lessonSegmentId", lessonSegmentId);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        lessonStudentAddUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    public TaskExecutor.Task searchCourses(final String name, final int pageNum, final int pageSize) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("name", name);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                ListResponse response = new ListResponse<>();
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        courseQueryUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                CourseContentInfo courseInfo = GsonUtils.getGson().fromJson(pair.second.toString(),
                        CourseContentInfo.class);
                // All courses of this page are added to an empty list. courses and its content are
                // dereferenced without a check, so the reply must contain both.
                response.mList.addAll(courseInfo.courses.content);
                if (!courseInfo.courses.last) {
                    // The int addition runs before the string concatenation, so pageNum 3 gives
                    // the token "4", not "31". When courses.last is true the token stays unset,
                    // which tells the caller there is no further page.
                    response.mLastToken = pageNum + 1 + "";
                }
                return response;
            }
        };

    }

    /**
     * playMode is always 1 here; callers cannot pick another value through this method.
     */
    public TaskExecutor.Task fetchLiveEnterParams(long clazzRoomId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("clazzRoomId", clazzRoomId);
        params.put("playMode", 1);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        liveEnterParamsUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };

    }


    /**
     * Posts clazzRoomId and returns the payload unparsed.
     */
    public TaskExecutor.Task fetchRoomUrl(long clazzRoomId) {

        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("clazzRoomId", clazzRoomId);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        roomUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * The type goes under the key "seaStartype", spelled as shown, next to taskId.
     */
    public TaskExecutor.Task receiveSeaStar(final long taskId, final int seaStartype) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("seaStartype", seaStartype);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        seaStarReceiveUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * page is a long and size an int. The raw payload comes back, whereas fetchSeaStarList
     * requests an identical path and wraps the content in a ListResponse.
     */
    public TaskExecutor.Task fetchSeaStarDetails(long page, int size) {

        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        seaStarDetailListUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    public Observable<RespBody<XueError, CourseContentInfo>> fetchCourseList(int grade, int subject,
                                                                    int page, String couponCode, String courseTag) {
        HashMap<String, Serializable> params = new HashMap<>();
        // A subject outside 0..99 is replaced by 0 before sending: -1 and 120 both become 0, while
        // 99 passes through.
        if (subject < 0 || subject > 99) {
            subject = 0;
        }
        // couponCode is sent only when StringUtils2.isEmpty reports it as non-empty. openCourse is
        // put even when courseTag is null, and grade and page are sent as given.
        if(!StringUtils2.isEmpty(couponCode)) {
            params.put("couponCode", couponCode);
        }
        params.put("grade", grade);
        params.put("subject", subject);
        params.put("openCourse", courseTag);
        params.put("page", page);
        return YqRequestClient.createRxRequest("/app/course/list.vpage", params,
                CourseContentInfo.class, HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Deprecated along with notificationUrl; it posts an empty map and returns the raw payload.
     */
    @Deprecated
    public TaskExecutor.Task fetchNotification() {

        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        notificationUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;

            }
        };
    }

    /**
     * Single grade key, posted through createRxRequest, which parses the reply as
     * LowPriceCourseRespBody.
     */
    public Observable<RespBody<XueError, LowPriceCourseRespBody>> fetchLowPriceCourses(int grade) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("grade", grade);
        return YqRequestClient.createRxRequest("/app/index/lowPriceCourses.vpage", params, LowPriceCourseRespBody.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Wraps one page of orders in a ListResponse; the next-page token is built from the same
     * pageNum that is sent in the request.
     */
    public TaskExecutor.Task fetchOrderList( final long orderStatus, final long pageNum,  final long pageSize) {

        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("orderStatus", orderStatus);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                ListResponse response = new ListResponse<>();

                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        orderListPageUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                MyOrderInfo orderInfo = GsonUtils.getGson().fromJson(pair.second.toString(),
                        MyOrderInfo.class);
                // A missing body or a missing orders list leaves mList empty instead of throwing.
                if (orderInfo != null && orderInfo.orders != null) {
                    response.mList.clear();
                    response.mList.addAll(orderInfo.orders);
                }
                // A further page is offered while totalPages is greater than pageNum: with
                // totalPages 5, pageNum 4 gives the token "5" and pageNum 5 gives none.
                if (orderInfo != null && orderInfo.totalPages > pageNum) {
                    response.mLastToken = pageNum + 1 + "";
                }
                return response;
            }
        };
    }

    /**
     * GET with payOrderId only; the payload is returned unparsed.
     */
    public TaskExecutor.Task fetchWechatPreOrder(final String payOrderId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("payOrderId", payOrderId);

        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        wechatPreOrderUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return pair.second;
            }
        };
    }


    /**
     * Posts payOrderId alone. fetchAliLink sends a GET to aliLinkUrl with payOrderId plus a sign
     * value.
     */
    public TaskExecutor.Task generateAliLink(final String payOrderId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("payOrderId", payOrderId);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        aliGenerateLinkUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    public TaskExecutor.Task fetchAliLink(final String payOrderId, final String sign) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("payOrderId", payOrderId);
        params.put("sign", sign);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        aliLinkUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * relationCourseIds is cast to Serializable. The cast succeeds for list types such as
     * ArrayList, throws ClassCastException at once, in this method, for a List that is not
     * Serializable, and lets null through as a null value.
     */
    public Observable<RespBody<XueError, CourseDetailInfo>> fetchCourseDetail(String courseId, List<String> relationCourseIds) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("relationCourseIds", (Serializable) relationCourseIds);
        return YqRequestClient.createRxRequest("/app/course/detail.vpage", params, CourseDetailInfo.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Same two parameters as fetchCourseDetail, sent to the button-status path as a separate
     * request with its own reply type.
     */
    public Observable<RespBody<XueError, CourseDetailButtonStatusRespBody>> fetchCourseDetailButton(String courseId, List<String> relationCourseIds) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("relationCourseIds", (Serializable) relationCourseIds);
        return YqRequestClient.createRxRequest("/app/course/courseDetailButton.vpage", params, CourseDetailButtonStatusRespBody.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Posts courseId alone and lets createRxRequest parse the reply into CourseSegmentsInfo.
     */
    public Observable<RespBody<XueError, CourseSegmentsInfo>> fetchCourseSegments(String courseId) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseId", courseId);
        return YqRequestClient.createRxRequest("/app/course/detail/courseSegments.vpage",
                params, CourseSegmentsInfo.class, HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * courseSegmentId is optional: when StringUtils2.isEmpty reports it as empty, only courseId is
     * posted.
     */
    public Observable<RespBody<XueError, CourseLessonInfo>> fetchCourseLessons(String courseId, String courseSegmentId) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseId", courseId);
        if (!StringUtils2.isEmpty(courseSegmentId)) {
            params.put("courseSegmentId", courseSegmentId);
        }
        return YqRequestClient.createRxRequest("/app/course/detail/lesson.vpage", params, CourseLessonInfo.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Returns only the profile field of the parsed UserInfo, or null when the payload is null.
     * error is set from the reply in both cases.
     */
    public TaskExecutor.Task<Object> fetchProfile(long studentId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("studentId", studentId);
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        profileUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                if (pair.second == null) {
                    return null;
                }
                UserInfo userInfo = GsonUtils.getGson().
                        fromJson(pair.second.toString(), UserInfo.class);
                return userInfo.profile;
            }
        };
    }

    /**
     * Posts to the same path that fetchProfile reads; grade is the only field this method changes.
     */
    public TaskExecutor.Task<Object> updateProfile(long studentId, int grade) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("grade", grade);
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        profileUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * The caller's map is captured by reference, not copied here, so entries added or removed
     * before compute() runs change what is posted. Every key is chosen by the caller.
     */
    public TaskExecutor.Task<Object> updateProfileFromMap(final HashMap<String, Serializable> params) {
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        profileUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * size() is called on couponInfo.list without a check, so the reply must contain a list. An
     * empty list gives an empty ListResponse, and mLastToken is never set here.
     */
    public TaskExecutor.Task<Object> fetchCoupons(long couponStatusType) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("couponStatusType", couponStatusType);
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                ListResponse response = new ListResponse<>();
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        couponListUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                CouponInfo couponInfo = GsonUtils.getGson().fromJson(pair.second.toString(),
                        CouponInfo.class);
                if (couponInfo.list.size() > 0) {
                    response.mList.addAll(couponInfo.list);
                }
                return response;
            }
        };
    }

    /**
     * Posts the serial number through createRxRequest; the reply type is plain Object.
     */
    public Observable<RespBody<XueError, Object>> exchangeCoupon(String couponSerialNum) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("couponSerialNum", couponSerialNum);
        return YqRequestClient.createRxRequest("/app/coupon/exchangeCoupon.vpage", params, Object.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Entries come from list.content of the parsed SeeStarInfo. mLastToken is left unset, so the
     * next page number is the caller's to track.
     */
    public TaskExecutor.Task<Object> fetchSeaStarList(int page, int size) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                ListResponse response = new ListResponse<>();
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        seaStarDetailListAltUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                SeeStarInfo infos = GsonUtils.getGson().fromJson(pair.second.toString(),
                        SeeStarInfo.class);
                if (infos.list.content.size() > 0) {
                    response.mList.addAll(infos.list.content);
                }
                return response;
            }
        };
    }

    /**
     * Posts payOrderId and returns the payload unparsed.
     */
    public TaskExecutor.Task<Object> cancelOrder(String payOrderId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("payOrderId", payOrderId);
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        orderCancelUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }


    /**
     * code is sent only when it is positive, so 0 or a negative value sends level alone; level is
     * sent in every case.
     */
    public TaskExecutor.Task<Object> fetchRegions(int code, int level) {
        final HashMap<String, Serializable> params = new HashMap<>();
        if (code > 0) {
            params.put("code", code);
        }
        params.put("level", level);
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        poiRegionUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * Wraps the single id in an ArrayList, which is Serializable, and posts it under courseIds to
     * the same path that fetchUnionCourseSegmentsByIds uses.
     */
    public Observable<RespBody<XueError, UnionCourseSegmentRespBody>> fetchUnionCourseSegments(String courseId) {
        HashMap<String, Serializable> params = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(courseId);
        params.put("courseIds", (Serializable) list);
        return YqRequestClient.createRxRequest("/app/course/detail/chooseCourseSegmentList.vpage", params,
                UnionCourseSegmentRespBody.class, HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * GET to addressAltUrl with the student id; the payload comes back raw.
     */
    public TaskExecutor.Task<Object> fetchAddress(long studentId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("studentId", studentId);

        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        addressAltUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * Posts the address string as given, together with studentId, to the same path that
     * fetchAddress reads.
     */
    public TaskExecutor.Task<Object> updateAddress(long studentId, String address) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("address", address);

        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        addressUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * Posts both the token and studentId to the path that chooseChild also uses, without the
     * token.
     */
    public TaskExecutor.Task<Object> chooseChildWithToken(long studentId, String token) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("token", token);
        params.put("studentId", studentId);
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        chooseChildPathUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * A null payload returns null before toString is reached; otherwise the reply is parsed into
     * JpushTagInfo.
     */
    public TaskExecutor.Task fetchJpushTag(String token) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("token", token);

        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        jpushTagUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                if (pair.second == null) return null;
                return GsonUtils.getGson().fromJson(pair.second.toString(),
                        JpushTagInfo.class);
            }
        };
    }

    /**
     * GET with an empty map; the payload is returned unparsed.
     */
    public TaskExecutor.Task<Object> fetchStudentCookie() {
        final HashMap<String, Serializable> params = new HashMap<>();
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        studentCookieUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_GET);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * couponCode is left out when TextUtils.isEmpty is true for it. The reply type is Object, so
     * the caller gets whatever createRxRequest builds for Object.class.
     */
    public Observable<RespBody<XueError, Object>> fetchConfirmInfo(long courseId, long segmentId, String couponCode) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("segmentId", segmentId);
        if (!TextUtils.isEmpty(couponCode)) {
            params.put("couponCode", couponCode);
        }

        return YqRequestClient.createRxRequest("/app/order/confirmInfo.vpage", params, Object.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * courseInfo is a single string sent as given, and couponCode follows the same omission rule
     * as in fetchConfirmInfo.
     */
    public Observable<RespBody<XueError, ConfirmOrderListResp>> fetchConfirmInfoList(String courseInfo, String couponCode) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseInfo", courseInfo);
        if (!TextUtils.isEmpty(couponCode)) {
            params.put("couponCode", couponCode);
        }

        return YqRequestClient.createRxRequest("/app/order/confirmInfoList.vpage", params, ConfirmOrderListResp.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Posts courseId and returns the payload unparsed.
     */
    public TaskExecutor.Task<Object> reserveOpenCourse(String courseId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseId", courseId);
        return new TaskExecutor.Task<Object>() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        openReserveUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }
    //获取H5链接地址
    public Observable<RespBody<XueError, H5UrlData>> fetchH5Urls() {
        // No parameter map; requestRx is called with GET and parses the reply into H5UrlData.
        return YqRequestClient.requestRx("/app/h5/list.vpage", H5UrlData.class, HttpUtils.HttpMethod.HTTP_METHOD_GET);
    }

    /**
     * The only call here that puts a host, ServerConfig.studentUrl, in front of its path and uses
     * requestRxUseBase, passing false as its last argument. clientType is always 2 and appVersion
     * is fixed, so only the two int arguments change from call to call.
     */
    public Observable<RespBody<XueError, CustomerServerInfo>> fetchCustomerService(int pageSourceType, int entranceType) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("pageSourceType", pageSourceType);
        params.put("entranceType", entranceType);
        params.put("clientType", 2);
        params.put("appVersion", "");
        return YqRequestClient.requestRxUseBase(ServerConfig.studentUrl + "/m/onlineCustomServiceUrl.vpage", params,
                CustomerServerInfo.class, HttpUtils.HttpMethod.HTTP_METHOD_POST, false);

    }

    /**
     * Posts with no parameter map and parses the reply into CourseTabInfo.
     */
    public Observable<RespBody<XueError, CourseTabInfo>> fetchCourseTabs() {
        return YqRequestClient.requestRx("/app/course/gradeSubject.vpage", CourseTabInfo.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * The ad code travels under the key "body" and the student id under "uniquekey"; fetchAdInfo
     * uses the same two keys for an id.
     */
    public Observable<RespBody<XueError, ADListModel>> fetchAdList(String adCode, long studentId) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("body", adCode);
        params.put("uniquekey", studentId);
        return YqRequestClient.createRxRequest("/app/basefunction/belist.vpage", params, ADListModel.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * The reply type is a raw Map, so the caller reads entries by key rather than through a model
     * class.
     */
    public Observable<RespBody<XueError, Map>> fetchAdInfo(String id, long studentId) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("body", id);
        params.put("uniquekey", studentId);
        return YqRequestClient.createRxRequest("/app/basefunction/beInfo.vpage", params, Map.class,
                HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Same cast rule as fetchCourseDetail: ids must be a Serializable List or the cast throws
     * before any request is built.
     */
    public Observable<RespBody<XueError, UnionCourseSegmentRespBody>> fetchUnionCourseSegmentsByIds(List<String> ids) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("courseIds", (Serializable) ids);
        return YqRequestClient.createRxRequest("/app/course/detail/chooseCourseSegmentList.vpage", params,
                UnionCourseSegmentRespBody.class, HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Posts clazzRoomId to the message play-check path and returns the payload unparsed.
     */
    public TaskExecutor.Task checkPlayUrl(long clazzRoomId) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("clazzRoomId", clazzRoomId);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        msgCheckPlayUrl, params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }


    /**
     * lastMessageDate is left out when null or "", which requests the list without it. A later
     * call can pass the token that this method puts in mLastToken.
     */
    public TaskExecutor.Task fetchMessages(String lastMessageDate) {
        final HashMap<String, Serializable> params = new HashMap<>();
        if (!TextUtils.isEmpty(lastMessageDate)) {
            params.put("lastMessageDate", lastMessageDate);
        }

        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                ListResponse response = new ListResponse<>();
                // Uses requestBean with MessageListRespData.class, so the payload arrives already
                // typed and needs no Gson step here.
                Pair<XueError, MessageListRespData> pair = YqRequestClient.requestBean(
                        msgListUrl, params, MessageListRespData.class, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                MessageListRespData messageListRespData = pair.second;
                // Messages are copied only when content is non-empty and categorys is present;
                // otherwise the response comes back with an empty list and no token.
                if (messageListRespData != null && messageListRespData.messages != null
                        && messageListRespData.messages.content != null
                        && messageListRespData.messages.content.size() > 0
                        && messageListRespData.categorys != null) {
                    // Fill each message's title, extra and icon from its category
                    for (MessageBean msgBean : messageListRespData.messages.content) {
                        for (MessageListRespData.Types types : messageListRespData.categorys) {
                            // Matching compares category with code. The break keeps the first
                            // matching category, and a message with no match keeps the title,
                            // extra and icon it arrived with.
                            if (msgBean.category == types.code) {
                                msgBean.title = types.name;
                                msgBean.extra = types.extra;
                                msgBean.iconUrl = types.icon;
                                break;
                            }

                        }
                    }

                    response.mList.addAll(messageListRespData.messages.content);
                    // A next-page token is set only when this page holds 20 or more messages, so
                    // 20 gives a token and 19 does not. The token is the createDatetime of the
                    // content entry at index messages.size - 1.
                    if (messageListRespData.messages.content.size() >= 20) {
                        response.mLastToken = messageListRespData.messages.content.get(messageListRespData.messages.size - 1).createDatetime;
                    }
                }

                return response;
            }
        };
    }

    /**
     * Both keys are put every time, even when lastMessageDate is empty, unlike fetchMessages,
     * which drops an empty date.
     */
    public TaskExecutor.Task markMessageRead(String messageId, String lastMessageDate) {
        final HashMap<String, Serializable> params = new HashMap<>();
        params.put("messageId", messageId);
        params.put("lastMessageDate", lastMessageDate);
        return new TaskExecutor.Task() {
            @Override
            public Object compute() throws Exception {
                Pair<XueError, Object> pair = YqRequestClient.requestJson(
                        "/app/msg/readMessage.vpage", params, HttpUtils.HttpMethod.HTTP_METHOD_POST);
                error = pair.first;
                return pair.second;
            }
        };
    }

    /**
     * Posts with no parameter map and parses the reply into MessageTotalRespData.
     */
    public Observable<RespBody<XueError, MessageTotalRespData>> fetchUnreadTotal() {
        return YqRequestClient.requestRx("/app/msg/noRead.vpage",
                MessageTotalRespData.class, HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }

    /**
     * Posts with no parameter map and parses the reply into SelectTabRespBody.
     */
    public Observable<RespBody<XueError, SelectTabRespBody>> fetchSelectTab() {
        return YqRequestClient.requestRx("/app/index/selectTab.vpage",
                SelectTabRespBody.class, HttpUtils.HttpMethod.HTTP_METHOD_POST);
    }
}
