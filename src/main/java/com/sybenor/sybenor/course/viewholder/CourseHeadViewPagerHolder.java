/*
 * Drives a banner of ads: a pager as wide as the screen, whose height is that width divided by
 * 2.38. bind fills it from the first ad list of the model, and it advances one page every 3
 * seconds. A Timer thread sends an empty message to a Handler, and handleMessage moves the pager
 * forward on the handler's thread. The page-change listener logs slide and show events keyed by
 * the current item modulo the ad count. The constructor calls startAutoScroll; stopAutoScroll
 * cancels the timer and its task.
 */
package com.sybenor.sybenor.course.viewholder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.view.MultiViewPagerTransform;
import com.sybenor.sybenor.course.adapter.MyViewpagerAdapter;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CourseHeadViewPagerHolder extends BaseRecyclerViewHolder<ADListModel> {
    private Context context;
    private ArrayList<ImageView> dotViews;//小圆点数组
    private MyViewpagerAdapter pagerAdapter;
    private MultiViewPagerTransform viewPager;
    private LinearLayout dotsLayout;
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Null until the first bind. The listener and the dot helpers read it.
     */
    private List<ADListModel.Resource> resources;

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the holder. The
     * pager is therefore moved on that thread, not on the Timer's thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentPos = viewPager.getCurrentItem();
            // The item index only grows. The listener maps it back to an ad with modulo: with 3
            // ads, item 7 is ad 1.
            viewPager.setCurrentItem(++currentPos);
        }
    };

    public CourseHeadViewPagerHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        RelativeLayout main_banner_layout = (RelativeLayout) itemView.findViewById(R.id.course_main_banner_layout);
        dotsLayout = (LinearLayout) itemView.findViewById(R.id.ll_dots);
        // The height is width / 2.38, truncated by the int cast: a 1080 px wide screen gives 1080
        // / 2.38 = 453.78, so 453 px.
        ViewGroup.LayoutParams layout_params = new ViewGroup.LayoutParams(StringUtils2.getScreenWidth(context),
                (int) (StringUtils2.getScreenWidth(context) / 2.38f));
        main_banner_layout.setLayoutParams(layout_params);
        viewPager = (MultiViewPagerTransform) itemView.findViewById(R.id.view_pager);
        // Keeps two pages created on each side of the current one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(0);
        pagerAdapter = new MyViewpagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Starts at the position MyViewpagerAdapter reports, not at 0.
        viewPager.setCurrentItem(pagerAdapter.getCurrentPosition());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // resources is set only in bind, so nothing is logged before the first bind or
                // while the list is empty.
                if (resources == null || resources.isEmpty()) {
                    return;
                }
                // onPageScrolled fires repeatedly while a page moves, so a single slide can log
                // this event many times. The ad id is the same value passed as both strings.
                StatsUtil.logEventWithParams("COURSE_BANNER_SLIDE", true,
                        true, "" + resources.get(viewPager.getCurrentItem() % resources.size()).id,
                        "" + resources.get(viewPager.getCurrentItem() % resources.size()).id);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (resources == null || resources.isEmpty()) {
                    return;
                }
                HashMap<String, String> param = new HashMap<>();
                // s0 is the ad's index in resources and s1 is its id. Both are passed again as the
                // trailing strings.
                param.put("s0", "" + viewPager.getCurrentItem() % resources.size());
                param.put("s1", "" + resources.get(viewPager.getCurrentItem() % resources.size()).id);

                StatsUtil.logEventWithMap("COURSE_BANNER_SHOW", true,
                        true, param,
                        "" + viewPager.getCurrentItem() % resources.size(),
                        "" + resources.get(viewPager.getCurrentItem() % resources.size()).id);
            }
        });
        // Auto-scroll starts in the constructor, before any bind, so ticks can arrive while the
        // adapter has no items yet.
        startAutoScroll();
    }

    @Override
    public void bind(ADListModel model) {
        // Only the first entry of beList is used, so beList must hold at least one entry or get(0)
        // throws.
        resources = model.beList.get(0).adInfos;
        pagerAdapter.setItems(resources);
    }

    public void startAutoScroll() {
        // An existing timer and task are cancelled first, so calling this twice still leaves only
        // one timer running.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        timer = new Timer();
        // The first tick comes after 3000 ms, then one every 3000 ms.
        timer.schedule(timerTask, 3000, 3000);
    }

    public void stopAutoScroll() {
        // Both fields are cancelled and nulled, so a later startAutoScroll builds a new Timer; a
        // cancelled Timer cannot schedule again.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 初始化小圆点
     */
    private void initDots() {
        dotViews = new ArrayList<>();
        dotViews.clear();

        if (null != dotsLayout) {
            dotsLayout.removeAllViews();
        }
        int size;
        // At least three dots are created: with 2 ads, size is 3; with 5 ads, size is 5.
        if (resources.size() >= 3) {
            size = resources.size();
        } else {
            size = 3;
        }
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            if (i == 0) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_focus));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.select_unfocus));
            }
            // Dots are 6 dp square with 4 dp margins on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(context, 6), dp2px(context, 6));
            layoutParams.setMargins(dp2px(context, 4), 0, dp2px(context, 4), 0);
            dotsLayout.addView(imageView, layoutParams);
            dotViews.add(imageView);
        }

    }

    /**
     * 更新小圆点，进行轮播
     *
     * @param position 索引
     */
    private void updateDots(int position) {
        int dotCount;
        // Uses the same minimum of three as initDots, so every index here has a dot view.
        if (resources.size() >= 3) {
            dotCount = resources.size();
        } else {
            dotCount = 3;
        }
        for (int i = 0; i < dotCount; i++) {
            //更改当前选中的图片样式
            if (i == (position % dotCount)) {
                dotViews.get(i).setImageDrawable(context.getResources().getDrawable(R.drawable.select_focus));
            } else {
                dotViews.get(i).setImageDrawable(context.getResources().getDrawable(R.drawable.select_unfocus));
            }
        }
    }


    /**
     * Multiplies by the screen density and adds 0.5 before the int cast to round: 6 dp at density
     * 2.0 gives 12 px.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
