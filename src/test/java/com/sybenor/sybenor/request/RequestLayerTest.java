/*
 * Tests the request layer, made up of RequestManager tasks, AppApi observables, YqRequestClient,
 * RequestUtils and BaseCommonRequestManager, against an ApiStandInServer started for each test.
 * setUp points ServerConfig at the server and gives it four H5 order URLs under its base URL. Each
 * test then sends a request and checks either what the server recorded (path, method, parameters,
 * headers) or the XueError and result handed back. Asynchronous results are gathered into lists
 * through callbacks while idleUntil pumps the main looper for up to 10 seconds.
 */
package com.sybenor.sybenor.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;

import com.sybelio.base.request.BaseCommonRequestManager;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.HttpUtils;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.h5.model.H5UrlData;
import com.sybenor.sybenor.h5.utils.ConfigSharePreference;
import com.sybenor.sybenor.helper.AppManager;
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.model.CustomerServerInfo;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.standin.api.ApiStandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The request layer against the API stand-in on 127.0.0.1, which the server setting points every
 * server at. NdkUtil is instrumented because its native library (and the sign keys it holds) is not
 * in the repository: its loadLibrary is skipped and its native methods return null, so the sign
 * key is empty, and the stand-in checks signatures with that empty key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SybeNorApp.class, instrumentedPackages = "com.sybenor.sybenor.utils.NdkUtil")
public class RequestLayerTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        SharedPreferencesManager.createInstance(app);
        server = new ApiStandInServer().start();
        ServerConfig.setServerAddress(server.host(), server.port());
        Map<String, String> urls = new LinkedHashMap<>();
        // These are what the server returns for H5_LIST_PATH;
        // aSignedRequestComesBackParsedFromTheServersData reads confirm and detail back.
        urls.put("confirm", server.baseUrl() + "/#/order/confirm/");
        urls.put("result", server.baseUrl() + "/#/order/result/");
        urls.put("pay", server.baseUrl() + "/#/order/pay/");
        urls.put("detail", server.baseUrl() + "/#/order/detail/");
        server.setH5Urls(urls);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theServerSettingMovesEveryServerAndTheRequestsGoThere() {
        // setServerAddress in setUp must have moved each of these server settings to the server's
        // base URL.
        assertEquals(server.baseUrl(), ServerConfig.appServerUrl);
        assertEquals(server.baseUrl(), ApiConstant.BASE_URL);
        assertEquals(server.baseUrl(), ServerConfig.studentUrl);
        assertTrue(ServerConfig.protocolUseUrl, ServerConfig.protocolUseUrl.startsWith(server.baseUrl()));
        assertTrue(ServerConfig.protocolUseUrl, ServerConfig.protocolUseUrl.endsWith("#/protocol-use"));
        assertTrue(ServerConfig.settingsCsUrl.endsWith("userId="));

        requestH5Urls();
        ApiStandInServer.Call call = server.lastCall();
        assertEquals(ApiStandInServer.H5_LIST_PATH, call.path);
        assertEquals("GET", call.method);
        // Common parameters every request carries; deviceid and sig are only checked for presence.
        assertEquals("android", call.param("osType"));
        assertEquals("17Yunketang", call.param("appid"));
        assertNotNull(call.param("deviceid"));
        assertNotNull(call.param("sig"));
    }

    @Test
    public void aSignedRequestComesBackParsedFromTheServersData() {
        // The signature must be made with the empty key, the key the app signs with here, so this
        // request passes.
        server.requireSignature("");

        H5UrlData data = requestH5Urls();

        assertNotNull(data);
        assertEquals(server.baseUrl() + "/#/order/confirm/", data.confirm);
        assertEquals(server.baseUrl() + "/#/order/detail/", data.detail);
    }

    @Test
    public void aRejectedRequestComesBackAsXueErrorWithTheServersCodeAndText() {
        // A key the app does not sign with makes the server reject the request with
        // ERROR_BAD_SIGNATURE and "bad signature".
        server.requireSignature("a key the app does not hold");

        List<Object[]> outcome = runTask(RequestManager.getInstance().getH5Url());

        XueError error = (XueError) outcome.get(0)[0];
        assertNotNull(error);
        assertEquals(ApiStandInServer.ERROR_BAD_SIGNATURE, error.mErrorCode);
        assertEquals("bad signature", error.mErrorMessage);
        // On an error the result slot stays null.
        assertNull(outcome.get(0)[1]);
    }

    @Test
    public void anUnknownPathComesBackAsTheNetworkError9999() {
        // No route serves the check task's path, and the reply the server gives for it becomes
        // error 9999 with no result.
        List<Object[]> outcome = runTask(RequestManager.getInstance().getCheckTask("13800000000"));

        XueError error = (XueError) outcome.get(0)[0];
        assertEquals(9999, error.mErrorCode);
        assertNull(outcome.get(0)[1]);
    }

    @Test
    public void aReplyWithoutTheSuccessKeyComesBackAsTheNetworkError9999() {
        // The reply has no success key; "result":"success" alone does not count as success.
        server.route("/app/captcha/sms.vpage", call -> ApiStandInServer.Reply.json("{\"result\":\"success\"}"));

        List<Object[]> outcome = runTask(RequestManager.getInstance().getSendVerifyCodeTask("13800000000"));

        XueError error = (XueError) outcome.get(0)[0];
        assertNotNull(error);
        assertEquals(9999, error.mErrorCode);
        assertNull(outcome.get(0)[1]);
    }

    @Test
    public void aSuccessWithNullDataComesBackAsSuccessWithAnEmptyObject() {
        server.route("/app/captcha/sms.vpage", call -> ApiStandInServer.Reply.ok(null));

        List<Object[]> outcome = runTask(RequestManager.getInstance().getSendVerifyCodeTask("13800000000"));

        // A success with null data gives no error and an empty JSONObject as the result.
        assertNull(outcome.get(0)[0]);
        assertEquals(0, ((JSONObject) outcome.get(0)[1]).length());
    }

    @Test
    public void aKickedOffTokenLogsTheUserOutSendsEvent4020AndShowsTheDialog() {
        // Saved in the app and logged in on the server, then kicked off there, so the next request
        // carries a token the server refuses as kicked off.
        LoginUtils.saveToken("token-of-a-student");
        server.login("token-of-a-student");
        server.kickOff("token-of-a-student");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Registered so the kick-off dialog has a screen to be shown on.
        AppManager.getAppManager().addActivity(activity);
        final List<Integer> events = new ArrayList<>();
        EventCenterManager.OnHandleEventListener listener = message -> events.add(message.mEvent);
        EventCenterManager.addEventListener(4020, listener);

        List<Object[]> outcome = runTask(RequestManager.getInstance().getH5Url());
        // The task's result and the event arrive separately, so after runTask the test waits for
        // the event too.
        idleUntil(() -> !events.isEmpty());

        XueError error = (XueError) outcome.get(0)[0];
        assertEquals(ApiStandInServer.ERROR_KICKED_OFF, error.mErrorCode);
        assertFalse(LoginUtils.isLogin());
        // Exactly one 4020 event is sent, and the dialog is found under the tag "kick_off".
        assertEquals(java.util.Collections.singletonList(4020), events);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("kick_off"));
        // Removed so this listener does not stay registered into later tests.
        EventCenterManager.deleteEventListener(4020, listener);
    }

    @Test
    public void anAppApiReplyNeverParsesBecauseTheHiddenPatternDeletesEveryComma() {
        final AtomicReference<RespBody<XueError, H5UrlData>> reply = new AtomicReference<>();
        AppApi.getInstance().fetchH5Urls().subscribe(new Consumer<RespBody<XueError, H5UrlData>>() {
            @Override
            public void accept(RespBody<XueError, H5UrlData> body) {
                reply.set(body);
            }
        });
        // reply is set from the subscriber's thread, so the test polls it while pumping the main
        // looper.
        idleUntil(() -> reply.get() != null);

        assertEquals(ApiStandInServer.H5_LIST_PATH, server.lastCall().path);
        assertEquals("android", server.lastCall().param("osType"));
        // The server answered with the H5 list, but the reply reaches the caller as neither an
        // error nor a result: Pattern.compile("") in YqRequestClient matches everywhere, so every
        // comma of the reply is removed and parsing it fails.
        assertNull(reply.get().error);
        assertNull(reply.get().result);
    }

    @Test
    public void aCutOffMessageListReplyComesBackAsTheError9999() {
        // The reply stops in the middle of a key, so it can never parse as JSON.
        server.route("/app/msg/list.vpage", call -> ApiStandInServer.Reply.json("{\"success\":true,\"data\":{\"mess"));
        final List<Object[]> outcome = new ArrayList<>();

        // fetchMessages is run through TaskExecutor, whose Callback2 gets the error and result.
        TaskExecutor.submit(AppApi.getInstance().fetchMessages(null), new TaskExecutor.Callback2() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, Object result) {
                outcome.add(new Object[]{error, result});
            }
        });
        idleUntil(() -> !outcome.isEmpty());

        assertEquals("/app/msg/list.vpage", server.lastCall().path);
        XueError error = (XueError) outcome.get(0)[0];
        assertNotNull(error);
        // The cut-off reply becomes error 9999, as a missing success key does above.
        assertEquals(9999, error.mErrorCode);
    }

    @Test
    public void aRequestWithoutParametersStillSendsTheCommonOnes() {
        // requestJson is called directly with a null parameter map, and lastCall is read right
        // after it returns.
        YqRequestClient.requestJson(ApiStandInServer.H5_LIST_PATH, null, HttpUtils.HttpMethod.HTTP_METHOD_GET);

        ApiStandInServer.Call call = server.lastCall();
        assertEquals(ApiStandInServer.H5_LIST_PATH, call.path);
        assertEquals("android", call.param("osType"));
        assertNotNull(call.param("deviceid"));
        assertNotNull(call.param("timestamp"));
    }

    @Test
    public void aCompressedPostArrivesAsTheFormItIsLabelledAs() {
        // The same POST goes through RequestUtils and then YqRequestClient, and each call is taken
        // from the server right after its request.
        server.route("/app/captcha/sms.vpage", call -> ApiStandInServer.Reply.ok(null));
        HashMap<String, java.io.Serializable> params = new HashMap<>();
        params.put("mobile", "13800000000");

        Pair<XueError, Object> reply = RequestUtils.doRequest("/app/captcha/sms.vpage", params,
                HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS);
        ApiStandInServer.Call call = server.lastCall();
        YqRequestClient.requestJson("/app/captcha/sms.vpage", new HashMap<>(params), HttpUtils.HttpMethod.HTTP_METHOD_POST_COMPRESS);
        ApiStandInServer.Call yqCall = server.lastCall();

        assertNull(reply.first);
        for (ApiStandInServer.Call sent : java.util.Arrays.asList(call, yqCall)) {
            assertEquals("POST", sent.method);
            assertEquals("13800000000", sent.param("mobile"));
            // Both must arrive labelled as a urlencoded form, and neither may carry a
            // Content-Encoding header.
            for (Map.Entry<String, List<String>> header : sent.headers.entrySet()) {
                if (header.getKey().equalsIgnoreCase("Content-Type")) {
                    assertEquals("application/x-www-form-urlencoded", header.getValue().get(0));
                }
                assertFalse(header.getKey(), header.getKey().equalsIgnoreCase("Content-Encoding"));
            }
        }
    }

    @Test
    public void aCommonRequestRefusedWithANumericResultReportsTheServersCode() {
        // Lets the server accept a request that lacks the common parameters.
        server.acceptWithoutCommonParams();
        server.route("/v1/common/refused.vpage",
                call -> ApiStandInServer.Reply.json("{\"result\":\"10402\",\"message\":\"not allowed\"}"));
        final List<Object[]> outcome = new ArrayList<>();

        BaseCommonRequestManager.getInstance().requestCode("/v1/common/refused.vpage", new HashMap<String, String>(),
                (isSuccess, message, code) -> outcome.add(new Object[]{isSuccess, message, code}));
        idleUntil(() -> !outcome.isEmpty());

        assertEquals(false, outcome.get(0)[0]);
        assertEquals("not allowed", outcome.get(0)[1]);
        assertEquals(10402, outcome.get(0)[2]);
    }

    @Test
    public void aNoBaseRequestCreatedBeforeAnotherRequestRunsStillGoesToItsOwnAddress() {
        final List<Object> replies = new ArrayList<>();
        // The customer-service observable is created before the H5 request runs but subscribed
        // only after it; the server must still see each request at its own path, in that order.
        Observable<RespBody<XueError, CustomerServerInfo>> service = AppApi.getInstance().fetchCustomerService(1, 1);

        AppApi.getInstance().fetchH5Urls().subscribe(body -> replies.add(body));
        idleUntil(() -> replies.size() == 1);
        service.subscribe(body -> replies.add(body));
        idleUntil(() -> replies.size() == 2);

        List<String> paths = new ArrayList<>();
        for (ApiStandInServer.Call call : server.calls()) {
            paths.add(call.path);
        }
        assertEquals(java.util.Arrays.asList(ApiStandInServer.H5_LIST_PATH, "/m/onlineCustomServiceUrl.vpage"), paths);
    }

    /* ---------------------------------------------------------------- */

    private H5UrlData requestH5Urls() {
        // called is kept apart from results so a null result still ends the wait, and the method
        // then returns null.
        final List<H5UrlData> results = new ArrayList<>();
        final boolean[] called = new boolean[1];
        new ConfigSharePreference().requestH5Url(new ConfigSharePreference.IH5Listener() {
            @Override
            public void result(H5UrlData data) {
                called[0] = true;
                results.add(data);
            }
        });
        idleUntil(() -> called[0]);
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Runs the task and waits until its callback has given exactly one error and result pair.
     */
    private List<Object[]> runTask(TaskHelper.Task task) {
        final List<Object[]> outcome = new ArrayList<>();
        TaskHelper.execZForSDK(task, new TaskHelper.TaskListener() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, Object result) {
                outcome.add(new Object[]{error, result});
            }
        });
        idleUntil(() -> !outcome.isEmpty());
        return outcome;
    }

    /**
     * Pumps the main looper every 10 ms until done holds, failing with "timed out" after 10
     * seconds; the last idle runs whatever the final step posted.
     */
    private void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
