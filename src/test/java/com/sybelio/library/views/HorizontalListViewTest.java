/*
 * Robolectric tests for HorizontalListView inside a real activity. setUp puts the list in a 250px
 * wide FrameLayout and gives it a 10-item adapter of 100px by 40px TextViews. Tests feed
 * MotionEvents straight into dispatchTouchEvent and then call settle, which runs pending
 * main-looper work and forces a measure and layout at 250px. Only after that are child positions
 * and texts read. Taps reach the list's OnItemClickListener, and drags move the list's children.
 */
package com.sybelio.library.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A 250px wide list of 100px wide items: shows the items that fit, scrolls by drag, reports taps. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

    private static final int ITEM_WIDTH = 100;

    private Activity mActivity;
    private HorizontalListView mList;
    private ItemAdapter mAdapter;
    private final List<Integer> mClickedPositions = new ArrayList<>();
    private int mItemViewClicks = 0;

    @Before
    public void setUp() {
        // setup() moves the activity through its lifecycle, so setContentView below attaches the
        // list to a live window.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mList = new HorizontalListView(mActivity);
        mAdapter = new ItemAdapter(10, false);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mClickedPositions.add(position);
            }
        });
        FrameLayout root = new FrameLayout(mActivity);
        // 250px across 100px items is two and a half items.
        root.addView(mList, new FrameLayout.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT));
        mActivity.setContentView(root);
        settle();
    }

    @Test
    public void showsTheItemsThatFitAndReportsATappedItem() {
        // The height of 40 comes from the items' 40px layout height, because settle measures the
        // height UNSPECIFIED.
        assertEquals(40, mList.getHeight());
        // Items sit at 0, 100 and 200. The third is cut off at 250 but is still a child, and no
        // fourth item is laid out.
        assertEquals(3, mList.getChildCount());
        assertEquals("item 0", text(0));
        assertEquals("item 2", text(2));
        assertEquals(200, mList.getChildAt(2).getLeft());

        // x=150 falls in item 1's span of 100 to 200, so the listener must receive position 1.
        tap(150, 20);

        assertEquals(1, mClickedPositions.size());
        assertEquals(1, (int) mClickedPositions.get(0));
    }

    @Test
    public void dragStartingOnAClickableItemScrollsInsteadOfClickingAndStopsAtTheLastItem() {
        // Each view from this adapter has its own click listener, so a child could claim the touch
        // instead of the list.
        mAdapter = new ItemAdapter(10, true);
        mList.setAdapter(mAdapter);
        settle();

        // 300px to the left, past the touch slop: item 3 sits at the left edge
        drag(200, -300 - ViewConfiguration.get(mActivity).getScaledTouchSlop());
        // After a 300px scroll, items 3, 4 and 5 sit at 0, 100 and 200.
        assertEquals("item 3", text(0));
        assertEquals(0, mList.getChildAt(0).getLeft());
        // The drag starts at x=200, on item 2. It must fire neither the view's own listener nor
        // the list's item listener.
        assertEquals(0, mItemViewClicks);
        assertTrue(mClickedPositions.isEmpty());

        // far past the end: the last item's right edge stays on the list's right edge
        drag(200, -5000);
        View last = mList.getChildAt(mList.getChildCount() - 1);
        assertEquals("item 9", ((TextView) last).getText().toString());
        // Ten 100px items span 1000px, so the scroll stops at 750 and item 9 covers 150 to 250.
        assertEquals(250, last.getRight());

        // fewer items than the scrolled distance: the list goes back so its last item still ends on the right edge
        mAdapter.setCount(4);
        settle();
        last = mList.getChildAt(mList.getChildCount() - 1);
        assertEquals("item 3", ((TextView) last).getText().toString());
        assertEquals(250, last.getRight());
        // Four items span 400px, so the largest scroll is 150. Item 1 then spans -50 to 50 and is
        // the first child, with items 2 and 3 at 50 and 150.
        assertEquals("item 1", text(0));
    }

    private String text(int childIndex) {
        return ((TextView) mList.getChildAt(childIndex)).getText().toString();
    }

    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        send(down, down, MotionEvent.ACTION_DOWN, x, y);
        // Down and up at the same point 50 ms apart, with no move in between, so the list sees a
        // tap rather than a drag.
        send(down, down + 50, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** Moves in 10 steps a second apart: slow enough (a few hundred px in 10 s) that no fling follows. */
    private void drag(float fromX, float deltaX) {
        long down = SystemClock.uptimeMillis();
        send(down, down, MotionEvent.ACTION_DOWN, fromX, 20);
        for (int i = 1; i <= 10; i++) {
            // Each position is measured from fromX, not from the last move. Step i is i tenths of
            // deltaX, and the up event lands exactly at fromX + deltaX.
            send(down, down + i * 1000, MotionEvent.ACTION_MOVE, fromX + deltaX * i / 10, 20);
        }
        send(down, down + 10000, MotionEvent.ACTION_UP, fromX + deltaX, 20);
        settle();
    }

    private void send(long downTime, long eventTime, int action, float x, float y) {
        // obtain takes an event from the pool, and the last argument is the meta state. The
        // recycle call after dispatch returns the event to the pool.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        mList.dispatchTouchEvent(event);
        event.recycle();
    }

    private void settle() {
        // Runs work posted to the main looper, such as handling of the adapter's change
        // notification, before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // The width is exactly 250, matching the layout params. The height is unspecified so the
        // list takes the height of its children.
        mList.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The layout uses the measured height. The child positions the tests read come from this
        // pass.
        mList.layout(0, 0, 250, mList.getMeasuredHeight());
    }

    /**
     * Item N is a TextView reading "item N" with id N. setCount changes the count and notifies
     * observers, so the list rebuilds on the next settle.
     */
    private class ItemAdapter extends BaseAdapter {
        private int mCount;
        private final boolean mClickable;

        ItemAdapter(int count, boolean clickable) {
            mCount = count;
            mClickable = clickable;
        }

        void setCount(int count) {
            mCount = count;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Object getItem(int position) {
            return "item " + position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast of a recycled view holds because this adapter only ever creates TextViews.
            TextView view = convertView == null ? new TextView(mActivity) : (TextView) convertView;
            view.setLayoutParams(new ViewGroup.LayoutParams(ITEM_WIDTH, 40));
            view.setText((String) getItem(position));
            if (mClickable) {
                // The listener is set on every view in clickable mode, so recycled views never
                // miss it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemViewClicks++;
                    }
                });
            }
            return view;
        }
    }
}
