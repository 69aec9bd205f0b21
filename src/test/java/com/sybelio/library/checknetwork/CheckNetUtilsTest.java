/*
 * Runs CheckNetUtils against LocalFileServer on 127.0.0.1. The tests assign the static fields
 * STATIC_PAGE and MD5 so the static page check fetches a local page and compares it with a known
 * hash; setUp saves their first values and tearDown puts them back. Each check reports through a
 * listener. Its one report is handed to the test through a one-slot queue and awaited for up to 10
 * s. setUp stores "http" as the scheme in SharedPreferencesManager before any check runs.
 */
package com.sybelio.library.checknetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sybelio.network.LocalFileServer;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The static page and CDN checks of the network check screen, against pages served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class CheckNetUtilsTest {

    /**
     * The body whose md5 becomes the expected hash.
     */
    private static final String PAGE = "<html>check ok</html>";

    /** What the check screen is told about the static page. */
    private static class PageResult {
        boolean success;
        DomainCheckResultInfo info;
        JSONObject json;
        String tips;
    }

    private LocalFileServer mServer;
    private Application mApp;
    private String mStaticPage;
    private String mMd5;

    @Before
    public void setUp() throws IOException {
        mApp = RuntimeEnvironment.getApplication();
        ContextProvider.init(mApp);
        SharedPreferencesManager.createInstance(mApp);
        // The local server speaks plain http, and STATIC_PAGE below is stored without its scheme.
        SharedPreferencesManager.putString("shared_preferences_set", "shared_preferences_http_scheme", "http");
        mServer = LocalFileServer.start();
        // Saved because the tests overwrite these statics, which would otherwise carry over into
        // other tests.
        mStaticPage = CheckNetUtils.STATIC_PAGE;
        mMd5 = CheckNetUtils.MD5;
    }

    @After
    public void tearDown() {
        mServer.stop();
        CheckNetUtils.STATIC_PAGE = mStaticPage;
        CheckNetUtils.MD5 = mMd5;
    }

    private PageResult checkStaticPage() throws InterruptedException {
        CheckNetUtils utils = new CheckNetUtils(mApp);
        // The check page is fetched from this machine instead of the real site.
        CheckNetUtils.STATIC_PAGE = mServer.url("/check.html").substring("http".length());
        // Capacity one: add throws IllegalStateException if a second report comes before this one
        // is taken.
        final BlockingQueue<PageResult> results = new ArrayBlockingQueue<>(1);
        utils.setCheckCompleteListener(new CheckNetUtils.CheckCompleteListener() {
            @Override
            public void netConnectComplete(boolean netConnect, String message, JSONObject jsonObject, String type) {
            }

            @Override
            public void domainParseComplete(boolean parseSuccess, String domain, List<String> ips,
                    JSONObject jsonObject, String type) {
            }

            @Override
            public void checkIPComplete(boolean connect, List<IPCheckResultInfo> ipCheckResultInfo,
                    JSONObject jsonObject, String type, boolean finish) {
            }

            @Override
            public void staticPageComplete(boolean parseSuccess, DomainCheckResultInfo checkInfo,
                    JSONObject jsonObject, String type, boolean finish) {
                PageResult result = new PageResult();
                result.success = parseSuccess;
                result.info = checkInfo;
                result.json = jsonObject;
                // The type argument is kept as tips; for this check it carries a message text,
                // empty on success.
                result.tips = type;
                results.add(result);
            }

            @Override
            public void staticSourceComplete(boolean parseSuccess, DomainCheckResultInfo checkInfo,
                    JSONObject jsonObject, boolean finish) {
            }
        });
        utils.checkStaticPage();
        // poll returns null on timeout, which the next assertion turns into a failure with a
        // message.
        PageResult result = results.poll(10, TimeUnit.SECONDS);
        assertTrue("the static page check reported back", result != null);
        return result;
    }

    @Test
    public void theStaticPagePassesOnlyWhenItsContentHasTheExpectedMd5() throws Exception {
        mServer.answer("/check.html", 200, PAGE.getBytes(StandardCharsets.UTF_8));
        // MD5 is upper case while remote_md5 is the plain Utils.md5 result, so the match passing
        // here shows case doesn't matter.
        CheckNetUtils.MD5 = Utils.md5(PAGE).toUpperCase();

        PageResult ok = checkStaticPage();
        assertTrue(ok.success);
        assertTrue(ok.info.ismCheckResult());
        assertEquals(CheckNetUtils.DOMAIN_STATIC_PAGE, ok.info.getmDomain());
        assertTrue(ok.info.getmEtc(), ok.info.getmEtc().startsWith("成功("));
        assertEquals("", ok.tips);
        assertEquals(Utils.md5(PAGE), ok.json.getString("remote_md5"));

        // A page that was changed on the way (a hijacked answer) does not match.
        mServer.answer("/check.html", 200, "<html>ad inserted</html>".getBytes(StandardCharsets.UTF_8));
        PageResult hijacked = checkStaticPage();
        assertFalse(hijacked.success);
        assertEquals("失败(不匹配)", hijacked.info.getmEtc());
        assertEquals("mismatch_error", hijacked.json.getString("errorStr"));
        assertEquals(mApp.getString(R.string.network_check_parse_static_page_failed), hijacked.tips);

        // No page at all is a failed fetch, reported as md5 "0".
        mServer.answer("/check.html", 404, new byte[0]);
        PageResult missing = checkStaticPage();
        assertFalse(missing.success);
        assertEquals("失败(0)", missing.info.getmEtc());
        assertEquals("get_error", missing.json.getString("errorStr"));
        assertEquals(mApp.getString(R.string.network_check_static_exception), missing.tips);
    }

    @Test
    public void aCdnIsSmoothWhenItServesTodaysDatedCheckPage() throws Exception {
        // Built only for its effect on the static PATH_RESOURCE read next.
        new CheckNetUtils(mApp);
        String datedPath = CheckNetUtils.PATH_RESOURCE;
        // The path ends in a 14-digit stamp, so the page answered must be registered under exactly
        // this path.
        assertTrue(datedPath, datedPath.matches("/public/check/check-V\\d{14}\\.html"));
        mServer.answer(datedPath, 200, PAGE.getBytes(StandardCharsets.UTF_8));

        // With the server root as url, the result follows the answer at the dated path: 200 gives
        // true, 503 gives false.
        assertTrue(cdnSmooth(mServer.url("")));
        mServer.answer(datedPath, 503, new byte[0]);
        assertFalse(cdnSmooth(mServer.url("")));
    }

    private static boolean cdnSmooth(String url) throws InterruptedException {
        final BlockingQueue<Boolean> results = new ArrayBlockingQueue<>(1);
        CheckNetUtils.checkCdnSmooth(url, new CheckNetUtils.CheckCdnSmoothListener() {
            @Override
            public void checkSmoothComplete(boolean success, String checkedUrl) {
                results.add(success);
            }
        });
        Boolean result = results.poll(10, TimeUnit.SECONDS);
        // Checked before the return, since unboxing a null Boolean would throw instead of failing
        // cleanly.
        assertTrue(result != null);
        return result;
    }
}
