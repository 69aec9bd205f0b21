/*
 * Drives PullToRefreshListView with synthetic touch events inside a Robolectric activity. The
 * tests check when RefreshListener fires, what isRefreshing reports, and where the header sits,
 * read from scrollY while refreshing and from top padding when hidden. setUp lays out a three-item
 * list, and settle advances the main looper one second so the scroll animations finish before each
 * assertion.
 */
package com.sybelio.library.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sybelio.library.pulltorefresh.internal.Mode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pulling a short list down past its header starts a refresh that lasts until onRefreshComplete. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView mList;
    /**
     * The listener appends its mode on each call, so the list shows both how often it fired and
     * from which end.
     */
    private final List<Mode> mRefreshes = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mList = new PullToRefreshListView(activity);
        mList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("lesson 1", "lesson 2", "lesson 3")));
        mList.setRefreshListener(new PullToRefreshListView.RefreshListener() {
            @Override
            public void onRefresh(ListView refreshView, Mode mode) {
                mRefreshes.add(mode);
            }
        });
        activity.setContentView(mList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        settle();
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A finger put down at the top and moved straight down by the given distance, then lifted. */
    private void pull(int distance) {
        // Ten moves of a tenth of the distance each, 10 ms apart; pull(600) moves y from 50
        // through 110, 170 … to 650, then lifts at 120 ms.
        long t = SystemClock.uptimeMillis();
        float x = 100;
        float y = 50;
        send(t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            send(t + i * 10, MotionEvent.ACTION_MOVE, x, y + distance * i / 10f);
        }
        send(t + 120, MotionEvent.ACTION_UP, x, y + distance);
    }

    private void send(long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        mList.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so the list must not keep a reference to it.
        event.recycle();
    }

    @Test
    public void aLongPullRefreshesFromTheStartUntilTheListenerIsDone() {
        pull(600);
        assertTrue(mList.isRefreshing());
        settle();
        assertEquals(Arrays.asList(Mode.PULL_FROM_START), mRefreshes);
        // A negative scrollY means the view is scrolled up far enough to show the header above the
        // list.
        assertTrue("the header stays in sight while refreshing", mList.getScrollY() < 0);

        mList.onRefreshComplete();
        settle();
        assertFalse(mList.isRefreshing());
        assertEquals("the header scrolls back out of sight", 0, mList.getScrollY());
    }

    @Test
    public void aModeChangedAfterLayoutHidesOnlyTheShownHeader() {
        // The header is hidden by a negative top padding, which a mode without a header must put
        // back to zero.
        assertTrue("the header is hidden above the list", mList.getPaddingTop() < 0);
        mList.setMode(Mode.DISABLED);
        settle();
        assertEquals("no header left to hide, so the list is not cut off", 0, mList.getPaddingTop());

        mList.setMode(Mode.BOTH);
        settle();
        assertTrue("the header is hidden again", mList.getPaddingTop() < 0);
    }

    @Test
    public void aShortPullADisabledListAndARefreshStartedInCodeDoNotCallTheListener() {
        // Released before passing the header's own height: it springs back.
        pull(20);
        settle();
        assertFalse(mList.isRefreshing());
        assertEquals(0, mList.getScrollY());

        // With the list DISABLED, even a 600-pixel pull starts no refresh.
        mList.setMode(Mode.DISABLED);
        settle();
        pull(600);
        settle();
        assertFalse(mList.isRefreshing());

        // A caller that loads by itself shows the refreshing header without a second load.
        mList.setMode(Mode.BOTH);
        settle();
        // setRefreshing shows the header but does not call the listener, so mRefreshes stays
        // empty.
        mList.setRefreshing(Mode.PULL_FROM_START);
        settle();
        assertTrue(mList.isRefreshing());
        assertTrue(mList.getScrollY() < 0);
        assertTrue(mRefreshes.isEmpty());
    }
}
