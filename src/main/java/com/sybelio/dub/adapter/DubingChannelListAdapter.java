/*
 * Feeds dub category rows to a list view. refreshChannelListData replaces the held list and
 * notifies the view. getView then inflates or reuses a row, sizes its background and cover image
 * from the screen width, and fills in the name and count. It also shows a "new" marker when the
 * seen count stored for the current sid and category is below the category's dubbing count.
 * getItem returns null and getItemId returns 0 for every position, so callers cannot rely on them.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.dub.R;
import com.sybelio.dub.bean.DubCategoryInfo;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DubingChannelListAdapter extends BaseAdapter {

    /**
     * Filled by addAll on each refresh, so later edits to the caller's list do not show until the
     * next refresh.
     */
    private List<DubCategoryInfo> mCategoryLists = new ArrayList<DubCategoryInfo>();

    private Context mContext;

    public DubingChannelListAdapter(Context context) {
        this.mContext = context;
    }

    public void refreshChannelListData(List<DubCategoryInfo> channelLists) {
        mCategoryLists.clear();
        // Null or empty input leaves the list empty, and notifyDataSetChanged still runs so the
        // view clears.
        if (channelLists != null && channelLists.size() > 0) {
            mCategoryLists.addAll(channelLists);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCategoryLists.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        DubCategoryInfo channel = mCategoryLists.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dubing_channel_list_item_view, null);
            holder = new ViewHolder(convertView);
            // The holder travels as the row's tag, so a recycled row reuses its bound views. Every
            // property below is set on each call because a recycled row still carries the previous
            // channel's state.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int screenWidth = DeviceInfo.getScreenWidth();
        ViewGroup.LayoutParams bgParames = holder.mivChannelItemBg.getLayoutParams();
        // Two cards fit per row after 55dp of total spacing. For example, with a 1080px screen and
        // dip2px(55) giving 165, the width is (1080-165)/2 = 457 and the height is 457*428/320 =
        // 611 after integer division.
        bgParames.width = (screenWidth - Utils.dip2px(55)) / 2;
        bgParames.height = bgParames.width * 428 / 320;
        holder.mivChannelItemBg.setLayoutParams(bgParames);

        // The cover is 4.5dp narrower and 12dp shorter than the background. The margins (2.5+2
        // across, 1+11 down) add up to exactly those amounts, so the cover sits inside the
        // background's frame.
        RelativeLayout.LayoutParams imgParames = new RelativeLayout.LayoutParams(bgParames.width - Utils.dip2px(4.5f),
                bgParames.height - Utils.dip2px(12));
        imgParames.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imgParames.setMargins(Utils.dip2px(2.5f), Utils.dip2px(1), Utils.dip2px(2f), Utils.dip2px(11));
        holder.mivChannelImg.setLayoutParams(imgParames);
        
        holder.mtvChannelName.setText(channel.getCategory_name());
        holder.mivChannelImg.setUrl(channel.getCategory_cover_img(), R.drawable.dubing_channel_item_default_img);

        // Only "type_data" categories format the count through a string resource; any other type
        // shows the raw value from getCategory_user_count.
        if (Utils.isStringEquals("type_data", channel.getCategory_type())) {
            holder.mtvChannelCount.setText(mContext.getString(R.string.dubing_channel_item_count_text,
                    channel.getCategory_user_count()));
        } else {
            holder.mtvChannelCount.setText(channel.getCategory_user_count());
        }
        
        // The key joins the current sid and the category id, and 0 is the default when nothing is
        // stored. So a category never recorded shows the marker whenever its dubbing count is
        // above 0. With 3 stored and a count of 5 the marker shows; with 5 stored it is gone.
        int alreadyCount = SharedPreferencesManager.getInt("shared_preferences_set",
                "shared_preferences_channel_new_count_"
                        + DubingInfoManager.getInstance().getCurrentSid()
                        + "_" + channel.getCategory_id(), 0);
        if (alreadyCount < channel.getCategory_dubbing_count()) {
            holder.mivChannelNewIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mivChannelNewIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The fields stay package-visible because the binding class assigns them directly when the
     * constructor calls ButterKnife.bind.
     */
    public class ViewHolder {
        @BindView(R.id.dubing_channel_item_name)
        TextView mtvChannelName;
        @BindView(R.id.dubing_channel_item_count)
        TextView mtvChannelCount;
        @BindView(R.id.dubing_channel_item_img)
        AutoDownloadImgView mivChannelImg;
        @BindView(R.id.dubing_channel_item_bg)
        ImageView mivChannelItemBg;
        @BindView(R.id.dubing_channel_new_icon)
        ImageView mivChannelNewIcon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
