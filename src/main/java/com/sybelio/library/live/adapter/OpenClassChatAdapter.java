/*
 * Renders the open-class chat list, whose items are chat record IDs looked up through the shared
 * ChatInfoDataManager helper on every bind. Regular messages (msgType 0) become one styled text in
 * one of three styles: the current user's own lines, teacher or assistant lines with a rounded
 * label drawn by RadiusBackgroundSpan, or ordinary lines with a grey nickname. Other message types
 * show their content in a separate notice view. mLastSize is only stored for callers.
 */
package com.sybelio.library.live.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.datahelper.ChatInfoDataHelper;
import com.sybelio.library.live.datahelper.ChatInfoDataManager;
import com.sybelio.library.live.entity.ChatInfo;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.utils.Utils;

public class OpenClassChatAdapter extends LiveBaseAdapter {
    private Context mContext;
    private int mLastSize = 0;

    public OpenClassChatAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    protected View viewHolder(int position, View convertView, ViewGroup parent) {
        ChatInfo chatInfo = null;
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.open_class_chat_item, null, false);
            holder.mContentView = (TextView) convertView.findViewById(R.id.tv_chat);
            holder.mTipView = (TextView) convertView.findViewById(R.id.live_notice_tip);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        // Items are Long IDs, not records. If there is no helper or the ID is not found, the row
        // is returned without being rebound.
        Long chatInfoId = (Long) getItem(position);
        ChatInfoDataHelper chatInfoDataHelper = ChatInfoDataManager.getDataHelper();
        if (chatInfoDataHelper != null) {
            chatInfo = chatInfoDataHelper.findById(chatInfoId);
        }
        if (chatInfo == null) {
            return convertView;
        }

        if (chatInfo.getMsgType() == 0) {
            holder.mContentView.setVisibility(View.VISIBLE);
            holder.mTipView.setVisibility(View.GONE);

            // The own-user check runs first, so a teacher or assistant seeing their own line gets
            // this style. The whole string, including the 我自己 prefix, is orange.
            if (Utils.isStringEquals(chatInfo.getUserId(), LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                String name = new String("我自己: " + chatInfo.getContent());
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9933")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mContentView.setTypeface(Typeface.DEFAULT);
                holder.mContentView.setText(builder);
            }

            else if (chatInfo.getUserType() == 3 || chatInfo.getUserType() == 2) {
                // userType 3 maps to 老师 and 2 maps to 助教; both labels are two characters, so the
                // badge spans cover indices 0 to 2. For example, nickname A with content hi gives
                // "老师 A: hi": 老师 is white 13dp text on an orange rounded badge, and the rest is
                // orange and bold.
                String userType = chatInfo.getUserType() == 3 ? "老师" : "助教";
                String name = new String(userType + " " + chatInfo.getNickname() + ": " + chatInfo.getContent());
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                builder.setSpan(new RadiusBackgroundSpan(Color.parseColor("#FF9933"), 8), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(13, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9933")), 2, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Every branch sets the typeface because a recycled row may still be bold from a
                // teacher or assistant line.
                holder.mContentView.setTypeface(Typeface.DEFAULT_BOLD);
                holder.mContentView.setText(builder);
            } else {
                String name = new String(chatInfo.getNickname() + ": " + chatInfo.getContent());
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                // The grey span ends at the nickname length. For example, nickname Amy (3
                // characters) is grey over 0 to 3, and dark grey runs from 3 to the end, covering
                // ": " and the content.
                int length = chatInfo.getNickname().length();
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#212121")), length, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mContentView.setTypeface(Typeface.DEFAULT);
                holder.mContentView.setText(builder);
            }

        } else {
            // Non-chat messages with content show only the notice view; empty content brings back
            // the chat view instead.
            if (StringUtil.isNotEmpty(chatInfo.getContent())) {
                holder.mContentView.setVisibility(View.GONE);
                holder.mTipView.setVisibility(View.VISIBLE);
                holder.mTipView.setText(chatInfo.getContent());
            } else {
                holder.mContentView.setVisibility(View.VISIBLE);
                holder.mTipView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private class ViewHolder {
        TextView mContentView;
        TextView mTipView;
    }

    public void setLastSize(int lastSize) {
        this.mLastSize = lastSize;
    }

    public int getLastSize() {
        return this.mLastSize;
    }

    // 圆角背景显示老师/助教标签
    public class RadiusBackgroundSpan extends ReplacementSpan {

        /**
         * Width computed in getSize and reused by draw, so draw relies on the span having been
         * measured first.
         */
        private int mRadius;
        private int mSize;
        private int mColor;

        public RadiusBackgroundSpan(int color, int radius) {
            mColor = color;
            mRadius = radius;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is the label's text width plus one radius of padding on each side,
            // truncated to int; 26.5 px of text with radius 8 gives 42. fm is left untouched, so
            // the line height does not change.
            mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
            return mSize;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // The incoming paint color is saved so the text can be drawn with it after the badge
            // is filled in mColor.
            int color = paint.getColor();

            // 绘制背景矩形
            paint.setColor(mColor);
            paint.setAntiAlias(true);
            // The box runs from the font's ascent to its descent around the baseline y, not over
            // the full line from top to bottom.
            RectF rectf = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent());
            // 绘制圆角矩形
            canvas.drawRoundRect(rectf, mRadius, mRadius, paint); // 自动左右居中，上下为基线

            // 绘制字体
            paint.setColor(color);
            // Text starts one radius in from the left, which centres it in the box that getSize
            // widened by two radii.
            canvas.drawText(text, start, end, x + mRadius, y, paint);
        }
    }

    /**
     * Drops the context. Binding afterwards would need it to inflate rows.
     */
    public void onDestroy() {
        this.mContext = null;
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }
}
