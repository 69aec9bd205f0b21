/*
 * Checks CommonWebViewActivity and its stack of pages under Robolectric. start() only records an
 * intent, which the test then uses to build the activity. Pages are pushed and popped through the
 * JsBridge that each page's web view registers as "external". The helpers page() and external()
 * read whichever fragment R.id.fragment holds, so they must be called again after every push or
 * pop to reach the current page. The main looper is idled after each bridge call, and pops advance
 * it by 200 ms before anything is checked.
 */
package com.sybenor.sybenor.webkit.view;

import static com.sybenor.sybenor.Waits.endScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.webkit.JsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @After
    public void tearDown() {
        endScreens();
    }

    @Test
    public void startLoadsUrlInWebViewAndShowsTitle() {
        // A plain resumed Activity serves only as the context start() launches from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1/m/test/page.vpage";

        CommonWebViewActivity.start(from, url, "物流详情");
        // The launch is only recorded, so the activity is built from the recorded intent on the
        // next line.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());

        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, started)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The URL given to start() reaches loadUrl unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The title argument of start() is what title_text shows.
        assertEquals("物流详情", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }

    /** pageQueueNew opens page 2; pageQueueBack {"step":1} and the back button return to page 1 with its own
     *  title (none, then "作业"), a second back closes. */
    @Test
    public void secondPageGoesBackToTheFirst() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // This overload takes no title, so the first page starts with an empty title.
        CommonWebViewActivity.start(from, "http://127.0.0.1/m/one.vpage");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so that later asserts can check that going back shows this same fragment instance
        // rather than a new one.
        CommonWebViewFragment first = page(activity);
        TextView title = (TextView) activity.findViewById(R.id.title_text);

        // Pass one returns by pageQueueBack and expects "" because the first page never set a
        // title. Pass two returns by the back button and expects "作业", which the end of pass one
        // set on the first page, showing that each page's own title is restored.
        for (boolean byBackButton : new boolean[]{false, true}) {
            external(first).pageQueueNew("{\"url\":\"http://127.0.0.1/m/two.vpage\"}");
            shadowOf(Looper.getMainLooper()).idle();
            CommonWebViewFragment second = page(activity);
            assertEquals("http://127.0.0.1/m/two.vpage", shadowOf(second.getWebView()).getLastLoadedUrl());
            // The title follows the page on top: page two's title replaces page one's in the
            // shared title bar.
            external(second).updateTitle("第二页", 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("第二页", title.getText().toString());

            if (byBackButton) {
                activity.findViewById(R.id.common_web_back).performClick();
            } else {
                external(second).pageQueueBack("{\"step\":1}");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertSame(first, page(activity));
            // The returned page must be visible, and a single step back must not close the
            // activity.
            assertFalse(first.isHidden() || activity.isFinishing());
            assertEquals(byBackButton ? "作业" : "", title.getText().toString());
            external(first).updateTitle("作业", 0, 0);
        }
        // With only the first page left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A page opened and closed, then two more opened without names; pageQueueBack {"step":1} with a url
     *  loads it in the page returned to. */
    @Test
    public void goingBackAStepLoadsTheGivenUrlInThePageReturnedTo() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonWebViewActivity.start(from, "http://127.0.0.1/m/one.vpage");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A page is pushed and closed before the real stack is built, so a stale entry from it
        // must not count when stepping back later.
        external(page(activity)).pageQueueNew("{\"url\":\"http://127.0.0.1/m/closed.vpage\"}");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.common_web_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        external(page(activity)).pageQueueNew("{\"url\":\"http://127.0.0.1/m/two.vpage\"}");
        shadowOf(Looper.getMainLooper()).idle();
        CommonWebViewFragment second = page(activity);
        external(second).pageQueueNew("{\"url\":\"http://127.0.0.1/m/three.vpage\"}");
        shadowOf(Looper.getMainLooper()).idle();

        // From page three, one step back lands on page two, and the url given here is loaded there
        // instead of page two just being shown again.
        external(page(activity)).pageQueueBack("{\"step\":1,\"url\":\"http://127.0.0.1/m/two-again.vpage\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertSame(second, page(activity));
        assertEquals("http://127.0.0.1/m/two-again.vpage", shadowOf(second.getWebView()).getLastLoadedUrl());
    }

    /**
     * The fragment in R.id.fragment is the page currently on top.
     */
    private static CommonWebViewFragment page(CommonWebViewActivity activity) {
        return (CommonWebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static JsBridge external(CommonWebViewFragment page) {
        // Each page's web view registers its own bridge under the name "external".
        return (JsBridge) shadowOf(page.getWebView()).getJavascriptInterface("external");
    }
}
