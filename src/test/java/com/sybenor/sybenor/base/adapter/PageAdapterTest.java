/*
 * Exercises BasePageAdapter, through TextAdapter in a RecyclerView hosted by a bare Activity, and
 * BaseViewPagerAdapter in a ViewPager. Each list test sets data and a footer state, forces a
 * layout with layout(), then reads the laid-out children. rowTexts() takes the text of every
 * non-footer row, and footer() takes the last child if it is a CommonFooterHolder. updateData with
 * true replaces the rows and with false appends them. The click test shows which listeners a row
 * tap and a footer tap reach in each footer state.
 */
package com.sybenor.sybenor.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.base.holder.CommonFooterHolder;
import com.sybenor.sybenor.base.holder.RecyclerItemListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared list adapters on a screen: a paged list with its state footer, and the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class PageAdapterTest {

    private Activity activity;
    /**
     * Shared by the helpers; setUp makes it the activity's content view.
     */
    private RecyclerView recyclerView;

    /**
     * Rows as the list adapters build them: a section per position, the row bound through bind().
     */
    static class TextAdapter extends BasePageAdapter<String> {
        /**
         * Every position gets the same section, which builds a one-TextView row from the
         * platform's simple_list_item_1 layout; footer rows come from the base adapter.
         */
        @Override
        public ItemSection getItemSection(int position) {
            return new ItemSection() {
                @Override
                public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                    return new BaseRecyclerViewHolder<String>(parent, android.R.layout.simple_list_item_1) {
                        @Override
                        public void bind(String item) {
                            ((TextView) itemView).setText(item);
                        }
                    };
                }
            };
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Without an item animator, changes appear in the children as soon as layout runs, and no
        // views linger for an animation.
        recyclerView.setItemAnimator(null);
        activity.setContentView(recyclerView);
    }

    private void layout() {
        // An exact 480 by 4000 px is tall enough that every row and the footer in these tests get
        // laid out, since the helpers see only laid-out children.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
    }

    private List<String> rowTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            // The footer is skipped, so only data rows are compared.
            if (!(holder instanceof CommonFooterHolder)) {
                texts.add(((TextView) holder.itemView).getText().toString());
            }
        }
        return texts;
    }

    private CommonFooterHolder footer() {
        // When shown, the footer is the last laid-out child; this returns null when the last child
        // is a data row.
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(last);
        return holder instanceof CommonFooterHolder ? (CommonFooterHolder) holder : null;
    }

    @Test
    public void aFirstPageThenANextPageShowTheirRowsAndTheFooterFollowsTheState() {
        TextAdapter adapter = new TextAdapter();
        recyclerView.setAdapter(adapter);

        // A first page with true: its rows replace whatever was there.
        adapter.updateData(Arrays.asList("lesson 1", "lesson 2"), true);
        adapter.showLoadingFooter();
        layout();
        assertEquals(Arrays.asList("lesson 1", "lesson 2"), rowTexts());
        CommonFooterHolder footer = footer();
        assertEquals(View.VISIBLE, footer.itemView.findViewById(R.id.loading_view).getVisibility());
        // The loading state shows the spinner and hides the footer text.
        assertEquals(View.GONE, footer.itemView.findViewById(R.id.footer_text).getVisibility());

        // The next page is appended; the last page shows "no more".
        adapter.updateData(Arrays.asList("lesson 3"), false);
        // The last page: the footer text shows common_no_more_data.
        adapter.showNoMoreFooter();
        layout();
        assertEquals(Arrays.asList("lesson 1", "lesson 2", "lesson 3"), rowTexts());
        TextView footerText = footer().itemView.findViewById(R.id.footer_text);
        assertEquals(View.VISIBLE, footerText.getVisibility());
        assertEquals(activity.getString(R.string.common_no_more_data), footerText.getText().toString());

        // A refresh replaces the rows; a refresh with nothing empties the list.
        adapter.updateData(Arrays.asList("lesson 9"), true);
        adapter.hideFooter();
        layout();
        assertEquals(Arrays.asList("lesson 9"), rowTexts());
        // hideFooter removes the footer row, so the last child is a data row.
        assertNull(footer());
        // A null list with true empties the adapter and does not throw.
        adapter.updateData(null, true);
        assertTrue(adapter.isEmpty());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void aTapOnTheFooterRetriesOnlyAfterAFailureAndARowTapReportsItsPosition() {
        TextAdapter adapter = new TextAdapter();
        final List<String> calls = new ArrayList<>();
        adapter.setItemClickListener(new HeaderFooterRecyclerAdapter.ItemClickListener<String>() {
            @Override
            public void onItemClicked(BaseRecyclerViewHolder<String> holder, int position) {
                calls.add("row " + position + " " + holder.getItem2());
            }
        });
        // A tap in the loading state does not reach this listener; after showErrorFooter a tap
        // does.
        adapter.setFooterRetryListener(new HeaderFooterRecyclerAdapter.FooterRetryListener<Integer>() {
            @Override
            public void onFooterRetry(BaseRecyclerViewHolder<Integer> holder, Integer item) {
                calls.add("retry " + item);
            }
        });
        // Footer taps reach this listener in both states; getItem2 is the footer holder's item, 0
        // while loading and 1 after an error.
        adapter.addRecyclerItemListener(new RecyclerItemListener<Integer>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder<Integer> holder, int viewId) {
                calls.add("footer " + holder.getItem2());
            }

            @Override
            public void onItemAction(BaseRecyclerViewHolder<Integer> holder, int viewId, Object extra, int state) {
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.updateData(Arrays.asList("a", "b"), true);
        adapter.showLoadingFooter();
        layout();

        // Child 1 is row b, so the click listener gets position 1 and that holder's item.
        recyclerView.getChildAt(1).performClick();
        footer().itemView.performClick();
        assertEquals(Arrays.asList("row 1 b", "footer 0"), calls);

        calls.clear();
        adapter.showErrorFooter();
        layout();
        footer().itemView.performClick();
        // After an error the footer tap is reported first, then the retry, both with item 1.
        assertEquals(Arrays.asList("footer 1", "retry 1"), calls);
    }

    @Test
    public void thePagerBuildsAPagePerEntryAndRebuildsThemWhenTheDataChanges() {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        // Each page is a TextView showing getPageData for its position.
        BaseViewPagerAdapter<String> adapter = new BaseViewPagerAdapter<String>() {
            @Override
            protected View createPageView(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText(getPageData(position));
                return page;
            }
        };
        adapter.setData(Arrays.asList("unfinished", "finished"));
        pager.setAdapter(adapter);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        // With ViewPager's default offscreen limit of one, both pages exist as children after
        // layout.
        assertEquals(2, pager.getChildCount());
        assertEquals("unfinished", pageText(pager, 0));

        // updateData replaces the list and makes the pager rebuild its pages, so the second page
        // is removed.
        adapter.updateData(Arrays.asList("only"));
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        assertEquals(1, adapter.getCount());
        assertEquals(1, pager.getChildCount());
        assertEquals("only", pageText(pager, 0));
        // An index past the end of the data gives null instead of throwing.
        assertNull(adapter.getPageData(1));
    }

    private static String pageText(ViewPager pager, int index) {
        return ((TextView) pager.getChildAt(index)).getText().toString();
    }
}
