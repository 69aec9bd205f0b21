/*
 * Shows a popup list of choices, such as stream lines or playback speeds, each wrapped in a
 * LiveCheckItem that pairs a display name with its data. The constructor inflates one row per item
 * into the list container and wires each row's click to the listener with the row's position and
 * item. A click neither dismisses the popup nor marks the row, so callers use chooseItem for the
 * selected state and dismiss the popup themselves. The static factories inflate the shared choose
 * view, set its width from a dimension resource, wrap the input list and pass a header.
 * showAtLocation then places the popup relative to an anchor view.
 */
package com.sybelio.library.live.widget.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.LiveCheckItem;
import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.utils.context.ViewLocationUtil;
import com.sybelio.library.live.utils.system.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LivePopupCheckWindow<T> extends PopupWindow {

    public interface LivePopupCheckListener<T> {

        /**
         * Receives the row index in the list given to the constructor and the matching
         * LiveCheckItem, not just its data.
         */
        void onClickItem(int position, T item);
    }

    /**
     * 列表内容
     */
    private LinearLayout info_list;

    /**
     * 标题
     */
    private TextView info_title;

    /**
     * 事件监听
     */
    private LivePopupCheckListener checkListener;


    /**
     * Can be set after construction; the row listeners read this field at click time, so the
     * latest listener is used.
     */
    public void setCheckListener(LivePopupCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public LivePopupCheckWindow(View contentView, String header, List<LiveCheckItem<T>> infoItemList) {
        // Focusable popup sized to its content; the transparent non-null background, together with
        // outside touchable, lets a tap outside close it.
        super(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        RelativeLayout info_title_layout=(RelativeLayout)contentView.findViewById(R.id.info_title_layout);
        // A null or empty header hides the whole title bar, and info_title then stays null.
        if(StringUtil.isEmpty(header)) {
            info_title_layout.setVisibility(View.GONE);
        }else{
            info_title = (TextView)contentView.findViewById(R.id.info_title);
            info_title.setText(header);
        }
        info_list = (LinearLayout) contentView.findViewById(R.id.info_list);
        for(int i=0;i<infoItemList.size();i++){
            // Copied into a final local so that each click listener reports its own row index.
            final int chooseInex = i;
            final LiveCheckItem liveCheckItem = infoItemList.get(i);
            View layoutInfoItem = View.inflate(contentView.getContext(), R.layout.open_class_pop_choose_item, null);
            TextView info_name=(TextView) layoutInfoItem.findViewById(R.id.info_name);
            info_name.setText(liveCheckItem.name);
            info_list.addView(layoutInfoItem);
            layoutInfoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if(checkListener!=null){
                        checkListener.onClickItem(chooseInex,liveCheckItem);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Marks only the row at position as selected and clears the others; a position outside the
     * list clears every row.
     */
    public void chooseItem(int position) {
        for (int i = 0; i < info_list.getChildCount(); i++) {
            View childAt = info_list.getChildAt(i);
            childAt.setSelected(i == position);
        }
    }

    public void showAtLocation(View parent) {
        if(parent == null || getContentView() == null){
            return;
        }
        // The position from ViewLocationUtil is shifted down by the top margin dimension and drawn
        // with top-left gravity, so x and y act as offsets from the window's top-left corner.
        int[] location = ViewLocationUtil.calculatePopWindowPos(parent,getContentView());
        location[1] += getContentView().getContext().getResources().getDimensionPixelSize(R.dimen.live_open_class_line_top_margin);
        showAtLocation(parent,Gravity.TOP|Gravity.LEFT,location[0],location[1]);
    }
    public void showAtLocation(View parent,int ofx) {
        if(parent == null || getContentView() == null){
            return;
        }
        int[] location = ViewLocationUtil.calculatePopWindowPos(parent,getContentView());
        location[1] += getContentView().getContext().getResources().getDimensionPixelSize(R.dimen.live_open_class_line_top_margin);
        // Extra horizontal shift in pixels, added after the same position calculation as the
        // single-argument version.
        location[0] += ofx;
        showAtLocation(parent,Gravity.TOP|Gravity.LEFT,location[0],location[1]);
    }

    /**
     * Builds a popup for live stream lines under a fixed header; each StreamItem's name becomes
     * the row label and the item itself is kept as data.
     */
    public static LivePopupCheckWindow createLiveLine(Activity mContext, List<StreamItem> list){
        View choose = View.inflate(mContext, R.layout.open_class_pop_choose_view, null);
        RelativeLayout info_view=(RelativeLayout) choose.findViewById(R.id.info_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) info_view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.live_open_class_line_view_width);
        info_view.setLayoutParams(layoutParams);
        List<LiveCheckItem<StreamItem>> streamItems = new ArrayList<>();
        for(StreamItem item :list){
            LiveCheckItem<StreamItem> liveCheckItem = new LiveCheckItem<>();
            liveCheckItem.name = item.name;
            liveCheckItem.data = item;
            streamItems.add(liveCheckItem);
        }
        LivePopupCheckWindow<StreamItem> liveCheckWindow = new LivePopupCheckWindow<>(choose, "视频源选择",streamItems);
        return liveCheckWindow;
    }

    /**
     * Same construction as createLiveLine, used for playback lines.
     */
    public static LivePopupCheckWindow createPlaybackLine(Activity mContext, List<StreamItem> list){
        View choose = View.inflate(mContext, R.layout.open_class_pop_choose_view, null);
        RelativeLayout info_view=(RelativeLayout) choose.findViewById(R.id.info_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) info_view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.live_open_class_line_view_width);
        info_view.setLayoutParams(layoutParams);
        List<LiveCheckItem<StreamItem>> streamItems = new ArrayList<>();
        for(StreamItem item :list){
            LiveCheckItem<StreamItem> liveCheckItem = new LiveCheckItem<>();
            liveCheckItem.name = item.name;
            liveCheckItem.data = item;
            streamItems.add(liveCheckItem);
        }
        LivePopupCheckWindow<StreamItem> liveCheckWindow = new LivePopupCheckWindow<>(choose, "视频源选择",streamItems);
        return liveCheckWindow;
    }

    public static LivePopupCheckWindow createSpeed(Activity mContext, List<String> list){
        View choose = View.inflate(mContext, R.layout.open_class_pop_choose_view, null);
        RelativeLayout info_view=(RelativeLayout) choose.findViewById(R.id.info_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) info_view.getLayoutParams();
        layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.live_open_class_speed_view_width);
        info_view.setLayoutParams(layoutParams);
        List<LiveCheckItem<String>> streamItems = new ArrayList<>();
        for(String item :list){
            LiveCheckItem<String> liveCheckItem = new LiveCheckItem<>();
            // Speed labels get an x suffix, so "1.5" is shown as "1.5x" while the data keeps the
            // raw string.
            liveCheckItem.name = item +"x";
            liveCheckItem.data = item;
            streamItems.add(liveCheckItem);
        }
        // A null header hides the title bar for the speed list, and this view uses its own speed
        // width dimension.
        LivePopupCheckWindow<String> liveCheckWindow = new LivePopupCheckWindow<>(choose, null,streamItems);
        return liveCheckWindow;
    }
}
