/*
 * Drives a PtrClassicFrameLayout with synthetic touch gestures and direct calls under Robolectric,
 * and checks when its handler fires and where the header rests. setUp builds the frame with one
 * full-size content view and a handler that records each refresh in refreshes and gates pulls on
 * contentAtTop. It then lays the frame out at 480 by 800 so the header has a real height. pull
 * feeds one gesture and settle drains the main looper so scroll animations finish. Each test then
 * reads position and status from the frame's indicator.
 */
package com.sybenor.sybenor.widget.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Pull to refresh as the list screens use it: a pull past the header refreshes, a short one does
 * not, and the header goes away when the refresh completes.
 */
@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {

    private PtrClassicFrameLayout frame;
    /**
     * Each onRefreshBegin call appends one entry, so the list's size is the number of refreshes
     * started and its contents show no other callback wrote to it.
     */
    private final List<String> refreshes = new ArrayList<>();
    /**
     * Tests set this to false to imitate a list scrolled away from its top; it is ANDed with the
     * parent check, so it can only block a refresh, never force one.
     */
    private boolean contentAtTop = true;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new PtrClassicFrameLayout(activity);
        TextView content = new TextView(activity);
        content.setText("list");
        frame.addView(content, new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT,
                PtrFrameLayout.LayoutParams.MATCH_PARENT));
        // The handler is set before layout and before any gesture, so every pull in the tests is
        // judged by this checkCanDoRefresh.
        frame.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes.add("refresh");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout f, View c, View h) {
                return contentAtTop && super.checkCanDoRefresh(f, c, h);
            }
        });
        activity.setContentView(frame);
        // Measuring and laying out by hand gives the frame its size; the tests size their pulls
        // from the header height, which needs a completed layout.
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
    }

    /**
     * A finger going down at y=100 and moving by dy in steps, then lifting.
     */
    private void pull(float dy) {
        // All events share the down time t; move times step by 10 ms up to t+100 and the up comes
        // at t+200.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            // Each move is dy/steps lower than the last; with dy = 300 the finger reaches y=130,
            // 160 and so on to 400, while x stays at 100 so the gesture is purely vertical.
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + dy * i / steps, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }

    /**
     * Lets the header's scroll animation run to its end.
     */
    private void settle() {
        // Two seconds of virtual time on the paused main looper runs the posted scroll callbacks,
        // which otherwise never run in a test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String headerText() {
        return frame.getHeader().getTitleTextView().getText().toString();
    }

    @Test
    public void aLongPullRefreshesOnceAndCompletingPutsTheHeaderAway() {
        int headerHeight = frame.getPtrIndicator().getHeaderHeight();
        // The pull lengths below are multiples of this height, so with a zero height every pull
        // would move the finger nowhere.
        assertTrue(headerHeight > 0);

        // The drag is damped by the resistance, so the finger travels 3 header heights.
        pull(headerHeight * 3f);
        assertEquals(List.of("refresh"), refreshes);
        assertTrue(frame.isRefreshing());
        // The title has already switched to the refreshing text when the refresh begins, before
        // any animation has run.
        assertEquals("正在刷新...", headerText());
        settle();
        assertEquals("the header rests fully shown while loading", headerHeight,
                frame.getPtrIndicator().getCurrentPosY());

        // Another pull while loading starts nothing new.
        pull(headerHeight * 3f);
        settle();
        // Still one entry: the handler is not asked to start again while the first refresh is in
        // progress.
        assertEquals(1, refreshes.size());

        frame.refreshComplete();
        // The checks come after settle so the header's scroll-back to 0 has run before its
        // position and status are read.
        settle();
        assertFalse(frame.isRefreshing());
        assertEquals(0, frame.getPtrIndicator().getCurrentPosY());
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());
        assertEquals("下拉刷新", headerText());
    }

    @Test
    public void aShortPullOrAListNotAtItsTopDoesNotRefresh() {
        int headerHeight = frame.getPtrIndicator().getHeaderHeight();
        // One header height of finger travel, damped by the resistance, stays short of the refresh
        // point, so the header springs back with no refresh.
        pull(headerHeight);
        settle();
        assertTrue(refreshes.isEmpty());
        assertEquals(0, frame.getPtrIndicator().getCurrentPosY());
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());

        contentAtTop = false;
        // The same three-height pull that refreshes in the first test; only the handler's refusal
        // stops it here.
        pull(headerHeight * 3f);
        settle();
        assertTrue(refreshes.isEmpty());
        assertEquals(0, frame.getPtrIndicator().getCurrentPosY());
    }

    @Test
    public void autoRefreshStartsOneRefreshAndCompletingResetsIt() {
        frame.autoRefresh();
        // The second call comes while the first refresh is still running and adds no entry.
        frame.autoRefresh();
        assertEquals(List.of("refresh"), refreshes);
        settle();
        frame.refreshComplete();
        settle();
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());
        // Completing again when nothing is loading changes nothing.
        frame.refreshComplete();
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.getStatus());
        // After the full reset to PTR_STATUS_INIT a new autoRefresh is accepted, taking the count
        // to two.
        frame.autoRefresh();
        assertEquals(2, refreshes.size());
    }
}
