/*
 * Binds live-room chat messages into list rows, using one of two layouts chosen by comparing each
 * message's user_id with LiveInfoManager.sUserId. Messages from the current user use the self
 * layout and all others use the other layout. viewHolder inflates or reuses a row, fills in name,
 * avatar and content, and hides whichever of these is empty. It then styles the row by the
 * orientation last given to setOrientation. Finally, checkForbiddenState shows a tip line taken
 * from the message's unknown fields.
 */
package com.sybelio.library.live_module.adapter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.Utils;

/**
 * @className：LiveChatListAdapter
 */
public class LiveChatListAdapter extends LiveBaseAdapter {

    private Context mContext;
    /**
     * Any value other than portrait is styled as landscape. setOrientation only stores the value,
     * so rows already on screen keep their old styling until they are bound again.
     */
    private int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Only stored and returned through setLastSize and getLastSize; nothing else in this class
     * reads it.
     */
    private int mLastSize = 0;

    /**
     * Holder for the self layout. Its type differs from OtherViewHolder so that the tag's class
     * tells which layout a recycled row was inflated from.
     */
    private class ViewHolder {
        public AutoDownloadImgView mHeadIconView;
        public TextView mNameView;
        public TextView mContentView;
        public TextView mTipView;
    }

    /**
     * Holder for the other-user layout. It has the same fields as ViewHolder but is a separate
     * type so that instanceof can tell the two layouts apart.
     */
    private class OtherViewHolder {
        public AutoDownloadImgView mHeadIconView;
        public TextView mNameView;
        public TextView mContentView;
        public TextView mTipView;
    }

    private static final int LIVE_CHAT_OTHER_INFO = 0;
    private static final int LIVE_CHAT_SELF_INFO = 1;

    public LiveChatListAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View viewHolder(int position, View convertView, ViewGroup parent) {
        Chat info = (Chat) getItem(position);
        View classRankView = convertView;
        // When the item is null the row is not touched, and convertView is returned as given,
        // which may itself be null.
        if (info != null) {
            final int chatType = getItemViewType(position);
            if (chatType == LIVE_CHAT_SELF_INFO) {
                // A recycled row is reused only if its tag is a ViewHolder. A row built from the
                // other layout carries an OtherViewHolder, fails this check, and a fresh self row
                // is inflated in its place.
                if (classRankView == null || !(classRankView.getTag() instanceof ViewHolder)) {
                    ViewHolder holder = new ViewHolder();
                    classRankView = LayoutInflater.from(mContext).inflate(R.layout.live_chat_self_info_layout, null, false);
                    holder.mHeadIconView = (AutoDownloadImgView) classRankView.findViewById(R.id.live_chat_head_icon);
                    holder.mContentView = (TextView) classRankView.findViewById(R.id.live_chat_content);
                    holder.mNameView = (TextView) classRankView.findViewById(R.id.live_chat_name);
                    holder.mTipView = (TextView) classRankView.findViewById(R.id.live_notice_tip);
                    classRankView.setTag(holder);
                }
                ViewHolder holder = (ViewHolder) classRankView.getTag();
                // An empty nickname makes the name INVISIBLE, so it still takes up space. An empty
                // avatar or empty content below is set to GONE instead.
                if (!Utils.isStringEmpty(info.nickname)) {
                    holder.mNameView.setVisibility(View.VISIBLE);
                    holder.mNameView.setText(info.nickname);
                } else {
                    holder.mNameView.setVisibility(View.INVISIBLE);
                }

                if (!Utils.isStringEmpty(info.avatar_url)) {
                    holder.mHeadIconView.setUrl(info.avatar_url);
                    holder.mHeadIconView.setVisibility(View.VISIBLE);
                } else {
                    holder.mHeadIconView.setVisibility(View.GONE);
                }

                if (!Utils.isStringEmpty(info.content)) {
                    holder.mContentView.setText(info.content);
                    holder.mContentView.setVisibility(View.VISIBLE);
                } else {
                    holder.mContentView.setVisibility(View.GONE);
                }
                // Both branches set every color and background, because a recycled row may still
                // carry the other orientation's styling.
                if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    holder.mContentView.setTextColor(mContext.getResources().getColor(R.color.live_color_white));
                    holder.mContentView.setBackgroundResource(R.drawable.live_chat_bubble_self);
                    holder.mNameView.setTextColor(mContext.getResources().getColor(R.color.live_chat_student_name_font_color));
                } else {
                    holder.mContentView.setTextColor(mContext.getResources().getColor(R.color.live_color_back));
                    holder.mContentView.setBackgroundResource(R.drawable.live_chat_bubble_self_land);
                    holder.mNameView.setTextColor(mContext.getResources().getColor(R.color.live_color_white));
                }
                checkForbiddenState(info, holder.mTipView);
            } else {
                if (classRankView == null || !(classRankView.getTag() instanceof OtherViewHolder)) {
                    OtherViewHolder holder = new OtherViewHolder();
                    classRankView = LayoutInflater.from(mContext).inflate(R.layout.live_chat_other_info_layout, null, false);
                    holder.mHeadIconView = (AutoDownloadImgView) classRankView.findViewById(R.id.live_chat_head_icon);
                    holder.mContentView = (TextView) classRankView.findViewById(R.id.live_chat_content);
                    holder.mNameView = (TextView) classRankView.findViewById(R.id.live_chat_name);
                    holder.mTipView = (TextView) classRankView.findViewById(R.id.live_notice_tip);
                    classRankView.setTag(holder);
                }
                OtherViewHolder holder = (OtherViewHolder) classRankView.getTag();
                String name = info.nickname;

                // Only a user_type of 3 together with a non-empty nickname gets the name formatted
                // through live_chat_name_teacher_formate. The Integer is null-checked first
                // because comparing a null Integer with 3 would unbox it and throw.
                if (info.user_type != null && info.user_type == 3 && !Utils.isStringEmpty(name)) {
                    name = mContext.getString(R.string.live_chat_name_teacher_formate, info.nickname);
                }
                if (!Utils.isStringEmpty(name)) {
                    holder.mNameView.setVisibility(View.VISIBLE);
                    holder.mNameView.setText(name);
                } else {
                    holder.mNameView.setVisibility(View.INVISIBLE);
                }

                if (!Utils.isStringEmpty(info.avatar_url)) {
                    // user_type 3 passes the teacher drawable as the second setUrl argument. Every
                    // other type, including null, passes the student drawable.
                    if (info.user_type != null && info.user_type == 3) {
                        holder.mHeadIconView.setUrl(info.avatar_url, R.drawable.live_teacher_def_icon);
                    } else {
                        holder.mHeadIconView.setUrl(info.avatar_url, R.drawable.live_student_def_icon);
                    }
                    holder.mHeadIconView.setVisibility(View.VISIBLE);
                } else {
                    holder.mHeadIconView.setVisibility(View.GONE);
                }

                if (!Utils.isStringEmpty(info.content)) {
                    holder.mContentView.setText(info.content);
                    holder.mContentView.setVisibility(View.VISIBLE);
                } else {
                    holder.mContentView.setVisibility(View.GONE);
                }
                // Unlike the self branch, this branch never sets the content text color, so the
                // content keeps whatever color the other layout defines.
                if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    holder.mNameView.setTextColor(mContext.getResources().getColor(R.color.live_chat_student_name_font_color));
                    holder.mContentView.setBackgroundResource(R.drawable.live_chat_bubble_other);
                } else {
                    holder.mContentView.setBackgroundResource(R.drawable.live_chat_bubble_other_land);
                    holder.mNameView.setTextColor(mContext.getResources().getColor(R.color.live_color_white));
                }
                checkForbiddenState(info, holder.mTipView);
            }
        }
        return classRankView;
    }

    public void setLastSize(int size) {
        mLastSize = size;
    }

    public int getLastSize() {
        return mLastSize;
    }

    /**
     * Picks the layout per row: a user_id that Utils.isStringEquals matches against
     * LiveInfoManager.sUserId gives LIVE_CHAT_SELF_INFO, and anything else gives
     * LIVE_CHAT_OTHER_INFO.
     */
    @Override
    public int getItemViewType(int position) {
        Chat info = (Chat) getItem(position);
        if (Utils.isStringEquals(info.user_id, LiveInfoManager.sUserId)) {
            return LIVE_CHAT_SELF_INFO;
        } else {
            return LIVE_CHAT_OTHER_INFO;
        }
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    /**
     * Turns the message's unknown fields into a String using the platform default charset. The tip
     * is shown only if that text contains either of two fixed phrases or exactly equals one of two
     * others. In every other case, and when there are no unknown fields, the tip is hidden.
     * Visibility is always set explicitly because the tip view belongs to a recycled row.
     */
    private void checkForbiddenState(Chat info, TextView mBottomTipView) {
        if (info.unknownFields() == null) {
            mBottomTipView.setVisibility(View.GONE);
        } else {
            try {
                String tipString = new String(info.unknownFields().toByteArray());
                if (tipString.contains("已被解禁") || tipString.contains("已被禁言") || "已开启全部禁言".equals(tipString) || "全部被解禁".equals(tipString)) {
                    mBottomTipView.setVisibility(View.VISIBLE);
                    mBottomTipView.setText(tipString);
                } else {
                    mBottomTipView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
