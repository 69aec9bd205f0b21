/*
 * Shows banner images in an endlessly scrolling pager. With two or more resources the count is
 * Integer.MAX_VALUE, and each position maps to a resource by position modulo the list size. Each
 * page inflates a layout and loads its rounded image through Glide. A click logs a stats event and
 * opens the resource's jumpUrl in a web view when that URL is not empty.
 */
package com.sybenor.sybenor.course.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MyViewpagerAdapter extends PagerAdapter {

    private List<ADListModel.Resource> items = new ArrayList<>();
    /**
     * Records the position most recently passed to instantiateItem, starting at 1.
     */
    private int currentPosition = 1;

    public void setItems(List<ADListModel.Resource> items) {
        // Items are taken only while the list is still empty; once it holds resources, later calls
        // are ignored.
        if (this.items.size() == 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {

        if (items == null || items.size() < 1) {
            return 0;
        } else if (items.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        View view = View.inflate(container.getContext(), R.layout.course_fragment_viewpager_item, null);
        ImageView image = view.findViewById(R.id.iv_search_today_study);
        // Example: with 3 resources, position 7 shows resource 7 % 3 = 1.
        ImageLoadHelper.loadRoundedImage(GlideHelper.getRequestManager(container.getContext()), items.get(position % items.size()).imgUrl, image, 0);
        currentPosition = position;
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A click on a resource without a jumpUrl is neither logged nor opened.
                if (!StringUtils2.isEmpty(items.get(position % items.size()).jumpUrl)) {
                    StatsUtil.logEventWithParams("COURSE_BANNER_CLICK", true , true , items.get(position % items.size())+"", items.get(position % items.size())+"");
                    CommonWebViewActivity.start(container.getContext(), items.get(position % items.size()).jumpUrl, items.get(position % items.size()).subTitle, true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // object is the view returned by instantiateItem, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

}
