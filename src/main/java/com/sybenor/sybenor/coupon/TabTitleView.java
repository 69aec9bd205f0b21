/*
 * Horizontal tab strip that wraps a RecyclerView driven by TabTitleAdapter and scrolls the chosen
 * tab toward the middle of the screen. A click on a tab goes to the OnTabSelectListener as a
 * position. Callers then use selectTab or setItem, which mark the tab in the adapter by id and
 * schedule a delayed scroll. The scroll reads the window frame captured once at construction and
 * the previous target position, which is updated only after the scroll has run.
 */
package com.sybenor.sybenor.coupon;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.coupon.adapter.TabTitleAdapter;
import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.search.listener.ItemClickListener;

import java.util.List;

public class TabTitleView extends FrameLayout {
    private OnTabSelectListener listener;
    private TabTitleAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Visible display area of the top activity's window, read once in initView. Half of its right
     * edge is taken as the screen's horizontal middle.
     */
    private Rect displayFrame;
    private View selectedView;
    private int selectedX;
    private int selectedHalfWidth;
    private Handler handler = new Handler();
    private int lastPosition;

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public TabTitleView(Context context) {
        super(context);
        initView();
    }

    public TabTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_tabtitle, this);
        displayFrame = new Rect();
        // Needs ActivityStack to have a top activity when the view is constructed. The frame is
        // never read again, so a later change in window size is not picked up.
        ActivityStack.getInstance().getTopActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
        recyclerView = (RecyclerView) findViewById(R.id.tabTitleRcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new TabTitleAdapter();
        recyclerView.setAdapter(adapter);
        // A click is dropped while no listener is set.
        adapter.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener == null) {
                    return;
                }
                listener.onTabSelected(position);
            }
        });
    }

    /**
     * Scrolls the tab strip so the tab at the given position sits in the middle of the screen.
     */
    private void scrollToTab(final int position) {
        final int screeMid = displayFrame.right / 2;
        // getChildAt indexes the currently attached children, not adapter positions. Moving back
        // to a lower position always picks the first attached child, and a position past the
        // attached count while moving forward picks the last one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position > recyclerView.getChildCount() - 1) {
                    if (lastPosition > position) {
                        selectedView = recyclerView.getChildAt(0);
                    } else {
                        selectedView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    }
                } else {
                    if (lastPosition > position) {
                        selectedView = recyclerView.getChildAt(0);
                    } else {
                        selectedView = recyclerView.getChildAt(position);
                    }

                }
                if (selectedView == null) {
                    return;
                }
                selectedX = (int) (selectedView.getX());
                selectedHalfWidth = selectedView.getWidth() / 2;
                // Scrolls so the child's centre lands on the screen middle. With right 1080, x 700
                // and width 200, it scrolls 700 - (540 - 100) = 260 pixels, and the child then
                // spans 440 to 640.
                recyclerView.smoothScrollBy(selectedX - (screeMid - selectedHalfWidth), 0);
            }
        }, 50);

        // The 100 ms delay means lastPosition changes only after the 50 ms runnable has compared
        // against the old value.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastPosition = position;
            }
        }, 100);
    }

    public void selectTab(int id, int position) {
        adapter.setSelectedId(id);
        scrollToTab(position);
    }

    public void setItem(int id) {
        adapter.setSelectedId(id);
        // Uses the same value both as the selected id and as the scroll position.
        scrollToTab(id);
    }

    public void setTabs(List<TabTitleBody> items) {
        adapter.setItems(items);
    }

    public TabTitleBody getSelectItem() {
        return adapter.getSelectedItem();
    }
}
