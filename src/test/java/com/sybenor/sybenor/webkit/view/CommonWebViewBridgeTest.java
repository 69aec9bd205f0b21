/*
 * Exercises the common web page's two JavaScript bridges, "ykt" and "external", from the native
 * side, with a local ApiStandInServer answering the page's and the app's HTTP calls. Each test
 * fetches a bridge object registered on the web view and calls its methods as the page would. It
 * then checks the result in one of three places: the screen started next, the calls the server
 * recorded, or the last script the web view evaluated. Work finishes on background threads and the
 * main looper, so the helpers at the end poll with a deadline and idle the main looper between
 * checks.
 */
package com.sybenor.sybenor.webkit.view;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.view.ViewGroup;

import com.altemex.edu.oraleval.sdk.sep15.TestMicrophone;
import com.lzy.imagepicker.ImagePicker;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.lzy.imagepicker.bean.ImageItem;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.CommonPlayerActivity;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.media.record.HomeworkRecordingActivity;
import com.sybenor.sybenor.media.video.JztVideoPlayerView;
import com.sybenor.sybenor.order.HalfWebViewScreenActivity;
import com.sybenor.sybenor.takeimage.HomeWorkTakeImageActivity;
import com.sybenor.sybenor.takeimage.ImageActivity;
import com.sybenor.sybenor.webkit.CommonWebView;
import com.sybenor.sybenor.webkit.jsbridge.JsBridge;
import com.sybenor.sybenor.webkit.listener.WebViewJsCallNatvieListener;
import com.sybenor.standin.api.ApiStandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A page on the API stand-in calls the "ykt" and "external" bridges of the common web page; the
 * native side answers the page through the web view (ShadowWebView records the script).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewBridgeTest {

    /**
     * A new server is started for each test and stopped in tearDown, so routes and recorded calls
     * never carry over between tests.
     */
    private ApiStandInServer server;
    private CommonWebViewActivity activity;
    private CommonWebView webView;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer().start();
        // Points the app's server configuration at the local server before any screen starts, so
        // every request the page or the app makes reaches it.
        ServerConfig.setServerAddress(server.host(), server.port());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // This only records the start intent on the plain launcher activity; the page screen
        // itself is built from that intent on the next line.
        CommonWebViewActivity.start(from, server.baseUrl() + "/m/homework.vpage", "作业");
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        // Idling lets the page load and its bridge registration finish before the web view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        webView = (CommonWebView) activity.findViewById(R.id.webview);
    }

    @After
    public void tearDown() {
        // Screens are ended before the server stops, so nothing opened by a test is still running
        // when its server goes away.
        endScreens();
        server.stop();
    }

    /** ykt.modifyBlackCover opens the half screen; its item reaches the opener's callback, close finishes it. */
    @Test
    public void halfScreenItemReachesTheOpenerPage() {
        // The "ykt" bridge is a different JsBridge class from the "external" one, so the class is
        // passed in to get a typed object back.
        bridge(webView, "ykt", JsBridge.class).modifyBlackCover(server.baseUrl() + "/m/cover.vpage", "onCoverPick");
        Intent half = shadowOf(activity).getNextStartedActivity();
        assertEquals(HalfWebViewScreenActivity.class.getName(), half.getComponent().getClassName());

        HalfWebViewScreenActivity cover = Robolectric.buildActivity(HalfWebViewScreenActivity.class, half).setup().get();
        assertEquals(server.baseUrl() + "/m/cover.vpage", shadowOf(cover.getWebView()).getLastLoadedUrl());
        JsBridge coverBridge = bridge(cover.getWebView(), "ykt", JsBridge.class);
        // The item is raised on the half screen's own web view, but the callback must land in the
        // opener's web view, which is what is checked two lines below.
        coverBridge.blackCoverItemClicked("grade3");
        shadowOf(Looper.getMainLooper()).idle();
        // The callback name given when the half screen was opened is called with the item as a
        // quoted string argument, as in onCoverPick("grade3");.
        assertEquals("onCoverPick(\"grade3\");", shadowOf(webView).getLastEvaluatedJavascript());

        coverBridge.blackCoverClosed();
        assertTrue(cover.isFinishing());
    }

    /** external.openTelPhone opens the dialer; changeSegmentSuccess closes the page and tells the study tab the segment. */
    @Test
    public void telPhoneAndSegmentReachThePageHost() {
        external().openTelPhone("4008001234");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        Object[] segment = new Object[1];
        // A one-element array lets the lambda store the event's object, because a lambda cannot
        // assign a local variable.
        EventCenterManager.addEventListener(4011, message -> segment[0] = message.mObject);
        external().changeSegmentSuccess(5L);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The object must be a Long equal to 5; an Integer 5 would not equal the boxed 5L.
        assertEquals(5L, segment[0]);
    }

    /** external.closeVideo (routed to the proxy) sends the page's ajax to the server and hands the body back to its handler. */
    @Test
    public void ajaxProxyAnswersThePage() throws Exception {
        server.acceptWithoutCommonParams();
        server.route("/m/ajax/list.vpage", call -> ApiStandInServer.Reply.json("{\"items\":[1,2]}"));
        JSONObject request = new JSONObject()
                .put("url", server.baseUrl() + "/m/ajax/list.vpage").put("data", "{\"page\":1}")
                .put("method", "GET").put("successHandler", "onAjaxOk").put("errorHandler", "onAjaxFail")
                .put("callbackId", "7");
        external().closeVideo(request.toString());

        String script = waitForScript(webView, "onAjaxOk");
        // Cuts the JSON object out of a call such as onAjaxOk({...}); the start index lands on the
        // "{" and the end index lands just past the "}".
        JSONObject answer = new JSONObject(script.substring(script.indexOf("({") + 1, script.lastIndexOf("})") + 1));
        assertEquals("7", answer.getString("callbackId"));
        // The body comes back Base64-encoded in the data field, so it is decoded with the default
        // flags and compared as UTF-8 text.
        assertEquals("{\"items\":[1,2]}", new String(Base64.decode(answer.getString("data"), 0), "UTF-8"));
    }

    /** external.showTakePhoto: pick two photos, upload both to the server, the page gets the file links. */
    @Test
    public void pickedPhotoIsUploadedAndThePageGetsItsLinks() throws Exception {
        server.acceptWithoutCommonParams(); // the upload service takes its own fields (sig, sys, ver, uuid)
        server.route("/v1/user/file/upload.vpage",
                call -> ApiStandInServer.Reply.json("{\"files\":{\"image\":[\"" + server.baseUrl() + "/f/1.jpg\"]}}"));
        HomeWorkTakeImageActivity take = pickPhoto();

        String script = waitForScript(webView, "uploadPhotoCallback");
        // The payload arrives as an escaped JSON string inside the script, which is why quotes
        // appear as \" and slashes as \/ in the expected text.
        assertTrue(script, script.contains("\\\"photoId\\\":\\\"p1\\\"") && script.contains("\\/f\\/1.jpg"));
        ApiStandInServer.Call upload = server.calls().stream().filter(c -> c.path.endsWith("/upload.vpage")).findFirst().get();
        // Both picked photos must travel in one request under the "files" part; the next line
        // checks that there was no second upload.
        assertEquals(2, upload.files.get("files").size());
        assertEquals(1, server.calls().stream().filter(c -> c.path.endsWith("/upload.vpage")).count());
        // The take-photo screen closes only after the page has been answered.
        waitFor(take::isFinishing);
    }

    /** Upload error path: the server fails the upload; the screen closes and the page gets no links. */
    @Test
    public void failedUploadClosesWithoutCallingThePage() throws Exception {
        // No common-parameter setting is made here; the route alone makes the upload fail with a
        // server error status.
        server.route("/v1/user/file/upload.vpage", call -> ApiStandInServer.Reply.httpStatus(500));
        pickPhotoAndExpectNoCallToThePage();
    }

    /** The upload service answers with an empty body: the screen closes and the page gets no links. */
    @Test
    public void emptyUploadAnswerClosesWithoutCallingThePage() throws Exception {
        server.acceptWithoutCommonParams();
        server.route("/v1/user/file/upload.vpage", call -> ApiStandInServer.Reply.json(""));
        pickPhotoAndExpectNoCallToThePage();
    }

    /** external.showVoicePanel: record on the recording screen, the own engine uploads it, the page gets its link. */
    @Test
    public void recordedVoiceIsUploadedAndThePageGetsItsLink() throws Exception {
        server.acceptWithoutCommonParams();
        server.route("/v1/student/voice/score.vpage", call -> ApiStandInServer.Reply.json("{\"result\":\"success\","
                + "\"voice_score\":{\"file_url\":\"" + server.baseUrl() + "/f/v1.opus\",\"score_json\":\"{}\"}}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Recording needs the microphone permission and mounted external storage, or the recording
        // screen cannot run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestMicrophone.feed(true);
        try {
            external().showVoicePanel("{\"show\":true,\"recordId\":\"v1\",\"recordMaxSize\":60}");
            Intent started = waitForStarted(activity);
            HomeworkRecordingActivity recording = Robolectric.buildActivity(HomeworkRecordingActivity.class, started).setup().get();
            ViewGroup panel = (ViewGroup) ((ViewGroup) recording.findViewById(R.id.parent_record_layout)).getChildAt(0);
            // The same panel control is tapped twice, to start and then stop; the sleep between
            // the taps gives a recording of about a second.
            panel.getChildAt(1).performClick();
            Thread.sleep(1000);
            panel.getChildAt(1).performClick();

            String script = waitForScript(webView, "uploadVoiceCallback");
            assertTrue(script, script.contains("\\\"recordId\\\":\\\"v1\\\"") && script.contains("\\/f\\/v1.opus"));
            ApiStandInServer.Call upload = server.calls().stream().filter(c -> c.path.endsWith("/score.vpage")).findFirst().get();
            assertEquals("/v1/student/voice/score.vpage", upload.path);
            // The uploaded "file" part must hold some bytes, so an empty recording fails the test.
            assertTrue(upload.files.get("file").get(0).length > 0);
            assertTrue(recording.isFinishing());
        } finally {
            // Cleared in finally, so the audio source set for this test does not reach the other
            // tests even when an assertion fails.
            ShadowAudioRecord.clearSource();
        }
    }

    /** external.showPhotoBrowser opens the preview; its items survive the intent's parcel. */
    @Test
    public void photoBrowserOpensThePreviewWithThePagesPictures() {
        external().showPhotoBrowser("{\"index\":0,\"pictures\":[{\"title\":\"t1\",\"url\":\""
                + server.baseUrl() + "/f/1.jpg\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());

        // Writing the intent to a parcel and reading it back proves the picture items are properly
        // parcelable, not merely held as objects in the intent.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ArrayList<ImageActivity.ImagePagerItem> items = Intent.CREATOR.createFromParcel(parcel)
                .getParcelableArrayListExtra(ImageActivity.KEY_DATA);
        parcel.recycle();
        assertEquals(server.baseUrl() + "/f/1.jpg", items.get(0).mBigUrl);
    }

    /** external.playerVideo opens the player on the page's first url; it plays, and its close button leaves. */
    @Test
    public void playerVideoPlaysThePagesVideo() throws Exception {
        external().playerVideo("{\"urlList\":[\"" + server.baseUrl() + "/f/1.mp4\"]}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/f/1.mp4", started.getStringExtra(CommonPlayerActivity.KEY_PLAY_URL));

        ActivityController<CommonPlayerActivity> player = Robolectric.buildActivity(CommonPlayerActivity.class, started).setup();
        JztVideoPlayerView view = (JztVideoPlayerView) player.get().findViewById(R.id.common_player_view);
        // Waits up to ten seconds for the player view to report playing.
        waitFor(() -> view.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        view.findViewById(R.id.parent_video_close).performClick();
        assertTrue(player.get().isFinishing());
        // Drives the player screen through its remaining lifecycle so its playback is released
        // before the next test.
        player.pause().stop().destroy();
    }

    /** The second (confirm) button of a two-button alert calls back its own name, on both alert bridges. */
    @Test
    public void theSecondButtonOfATwoButtonAlertCallsBackItsOwnName() throws Exception {
        String alert = "{\"title\":\"t\",\"content\":\"c\",\"btns\":[{\"text\":\"取消\",\"callbackName\":\"onAlertCancel\"},"
                + "{\"text\":\"确定\",\"callbackName\":\"onAlertOk\"}]}";
        external().showAlert(alert);
        shadowOf(Looper.getMainLooper()).idle();
        // The page bridge shows its alert through the activity's fragment manager under this tag;
        // quit_ok is the dialog's second, confirming button.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonConfirmDialogFragment");
        dialog.getDialog().findViewById(R.id.quit_ok).performClick();
        String script = waitForScript(webView, "onAlert");
        assertTrue(script, script.contains("onAlertOk"));

        final List<String> called = new ArrayList<>();
        // A second alert path: a listener whose callJs only records the name it is asked to call,
        // so the exact form of that name can be checked.
        WebViewJsCallNatvieListener listener = new WebViewJsCallNatvieListener(new WebViewJsCallNatvieListener.WebViewListener() {
            public Activity getCurrentActivity() { return activity; }
            public android.webkit.WebView getWebView() { return webView; }
            public android.support.v4.app.FragmentManager getJsFragmentManager() { return activity.getSupportFragmentManager(); }
            public void callJs(String jsVar, Object[] o) { called.add(jsVar); }
        });
        try {
            listener.showAlert(alert);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonConfirmDialogFragment");
            dialog.getDialog().findViewById(R.id.quit_ok).performClick();
            waitFor(() -> !called.isEmpty());
            // The callback name reaches callJs in window-index form, not as a bare function name.
            assertEquals("window[\"onAlertOk\"]", called.get(0));
        } finally {
            // Unregistered in finally so this listener does not stay attached to the event center
            // for later tests.
            listener.unRegisterEvent();
        }
    }

    /** The page's photo chooser, recreated by a rotation, closes on a tap in it. */
    @Test
    public void photoChooserRecreatedByARotationClosesOnATap() {
        // A separate page controller is built here, because recreate() needs a controller and not
        // just the activity.
        ActivityController<CommonWebViewActivity> page = Robolectric.buildActivity(CommonWebViewActivity.class,
                activity.getIntent()).setup();
        CommonWebView view = (CommonWebView) page.get().findViewById(R.id.webview);
        // Opens the chooser with a no-op value callback and no chooser parameters.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, value -> { }, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating the activity stands for a rotation; the chooser must come back inside the
        // child fragment manager of the fragment with id R.id.fragment.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) page.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment).getChildFragmentManager().findFragmentByTag("SelectPhotoDialogFragment");
        chooser.getDialog().findViewById(R.id.js_img_select_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either state counts as closed: the dialog is already being removed, or it is no longer
        // attached.
        assertTrue(chooser.isRemoving() || !chooser.isAdded());
    }

    private void pickPhotoAndExpectNoCallToThePage() throws Exception {
        HomeWorkTakeImageActivity take = pickPhoto();

        // Failure cases are still expected to close the take-photo screen; only the page callback
        // is missing.
        waitFor(take::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one upload attempt, so a failed or empty answer does not cause a second request.
        assertEquals(1, server.calls().stream().filter(c -> c.path.endsWith("/upload.vpage")).count());
        String last = shadowOf(webView).getLastEvaluatedJavascript();
        // The last script is null when the page was never called; String.valueOf keeps the failure
        // message readable in that case.
        assertTrue(String.valueOf(last), last == null || !last.contains("uploadPhotoCallback"));
    }

    private HomeWorkTakeImageActivity pickPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The photo count of 2 matches the two items returned from the picker below.
        external().showTakePhoto("{\"show\":true,\"photoId\":\"p1\",\"photoNum\":2}");
        Intent started = waitForStarted(activity);
        assertEquals(HomeWorkTakeImageActivity.class.getName(), started.getComponent().getClassName());

        HomeWorkTakeImageActivity take = Robolectric.buildActivity(HomeWorkTakeImageActivity.class, started).setup().get();
        // The take-photo screen starts the image picker for a result during setup, and its intent
        // is needed to address the result.
        Intent picker = shadowOf(take).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each file is a real 40 by 30 PNG, so the upload code has actual image bytes to
                // read.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = photo.getPath();
            items.add(item);
        }
        // Hands back both items under the picker's result key with RESULT_OK, as a real pick
        // would.
        shadowOf(take).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        return take;
    }

    private com.sybenor.sybenor.webkit.JsBridge external() {
        return bridge(webView, "external", com.sybenor.sybenor.webkit.JsBridge.class);
    }

    private static <T> T bridge(android.webkit.WebView view, String name, Class<T> type) {
        // ShadowWebView keeps the objects added with addJavascriptInterface by name; the assertion
        // names the missing bridge when there is none.
        Object object = ((ShadowWebView) shadowOf(view)).getJavascriptInterface(name);
        assertNotNull(name, object);
        // A bridge of the wrong class fails here with a ClassCastException.
        return type.cast(object);
    }

    private static String waitForScript(android.webkit.WebView view, String contains) throws Exception {
        String[] found = new String[1];
        // The last evaluated script is saved on every poll, so the value returned is the one that
        // matched.
        waitFor(() -> {
            String script = shadowOf(view).getLastEvaluatedJavascript();
            found[0] = script;
            return script != null && script.contains(contains);
        });
        return found[0];
    }

    private static Intent waitForStarted(Activity from) throws Exception {
        Intent[] found = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the first non-null result has
        // to be kept in the array.
        waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null);
        return found[0];
    }

    /**
     * Checks the condition first, so an already true condition returns at once without idling the
     * looper.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // The deadline is ten seconds from the first call; it is checked before each 20 ms
            // sleep.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Idling after each sleep runs the work that background threads have posted to the
            // main looper, which most of these conditions depend on.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
