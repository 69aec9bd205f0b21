/*
 * Supplies announcement rows to a list widget. refreshGroupDatas replaces the adapter's own copy
 * of the entries and asks the list to redraw. getView reuses row views through a holder kept in
 * the view tag, fills in the text and a formatted time, and limits the text to three lines unless
 * the entry is marked isShowAll. After layout, a posted task checks whether the last visible line
 * was cut off and shows a "more" button only then. A click on that button expands the text and
 * reports the row position to the optional listener.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.content.Context;
import android.text.Layout;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.utils.DateUtil;
import com.sybelio.utils.DeviceInfo;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.bean.AnnouncementInfo;

import java.util.ArrayList;
import java.util.List;

public class YQXGroupAnnouncementListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * This list belongs to the adapter: callers' lists are copied in, never kept, so later changes
     * to them do not reach the rows until the next refresh.
     */
    private List<AnnouncementInfo> mAnnouncementInfos = new ArrayList<>();
    private Context mContext;

    /**
     * Stays null until setOnDetailClickListener is called; clicks are then still handled but
     * reported to no one.
     */
    private AnnounceItemClickListener mListener;

    public YQXGroupAnnouncementListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void refreshGroupDatas(List<AnnouncementInfo> nAnnouncementInfos) {
        mAnnouncementInfos.clear();
        // A null or empty input leaves the list empty, so the list shows no rows rather than
        // failing.
        if (nAnnouncementInfos != null && nAnnouncementInfos.size() > 0) {
            mAnnouncementInfos.addAll(nAnnouncementInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAnnouncementInfos.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so the hosting list cannot hand back an entry; a click handler must work
        // from the position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Throws if position is outside the current list, so the list must be notified after every
        // change to mAnnouncementInfos.
        AnnouncementInfo announcementInfo = mAnnouncementInfos.get(position);
        final ViewHodler viewHodler;
        if (view == null){
            // Inflated without a parent; the holder is built once per new row and stored in the
            // tag so recycled rows skip the id lookups.
            view = mInflater.inflate(R.layout.xue_group_announcement_adapter_item,null);
            viewHodler = new ViewHodler(view);
            view.setTag(viewHodler);
        }else{
            viewHodler = (ViewHodler)view.getTag();
        }

        viewHodler.mAnnounceContent.setText(announcementInfo.contents);

        // Recycled rows keep the previous entry's settings, so both branches set the line limit
        // again. A collapsed entry gets three lines, which is what makes the ellipsis check below
        // meaningful.
        if (announcementInfo.isShowAll){
            viewHodler.mAnnounceContent.setMaxHeight(DeviceInfo.getScreenHeight());
            viewHodler.mAnnounceContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            viewHodler.mAnnounceContent.setMaxLines(3);
        }

        viewHodler.mAnnounceTime.setText(getDateToday(announcementInfo.time));

        // Once laid out, show the "more" button only if the last line was ellipsized
        viewHodler.mAnnounceContent.post(new Runnable() {
            @Override
            public void run() {
                Layout textLayout = viewHodler.mAnnounceContent.getLayout();
                int lineCount = viewHodler.mAnnounceContent.getLineCount();

                // Looks only at the last shown line: with a three-line limit and longer text, line
                // index 2 has an ellipsis count above zero and the button appears.
                int ellipsisCount = textLayout.getEllipsisCount(lineCount - 1);
                if (ellipsisCount > 0) {
                    viewHodler.mShowMore.setVisibility(View.VISIBLE);
                } else {
                    viewHodler.mShowMore.setVisibility(View.GONE);
                }

                // Set again on every bind so a recycled row reports this bind's position, not the
                // one it was first made for.
                viewHodler.mShowMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Raising the height cap here does not lift the three-line limit by
                        // itself; the listener receives the position and can act on that entry.
                        viewHodler.mAnnounceContent.setMaxHeight(DeviceInfo.getScreenHeight());
                        viewHodler.mShowMore.setVisibility(View.GONE);
                        if(mListener != null){
                            mListener.onDetailClick(position);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
        return view;
    }

    public void setOnDetailClickListener(AnnounceItemClickListener listener){
        mListener = listener;
    }

    public interface AnnounceItemClickListener {
        void onDetailClick(int position);
    }

    class ViewHodler {
        @BindView(R.id.announce_time)
        public TextView mAnnounceTime;
        @BindView(R.id.announce_content_info)
        public TextView mAnnounceContent;
        @BindView(R.id.announce_show_more)
        public TextView mShowMore;

        public ViewHodler(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Formats a millisecond time relative to the device's current local date. Both dates are split
     * into year and day-of-year with the same Time object, so the comparison follows local
     * calendar days, not 24-hour spans.
     */
    public static String getDateToday(long time) {
        Time nowTime = new Time();
        nowTime.set(System.currentTimeMillis());
        int nowYear = nowTime.year;
        int nowYearDay = nowTime.yearDay;
        nowTime.set(time);
        int startYear = nowTime.year;
        int startYearDay = nowTime.yearDay;
        String date;

        if (startYear == nowYear) {
            // Same year and one day apart gives the yesterday label, two spaces, and then HH:mm,
            // for example day 100 against a stored day 99. Dec 31 seen on Jan 1 has different
            // years and falls to the full-date branch instead.
            if (nowYearDay - startYearDay == 1) {
                date = "昨天" + "  " + DateUtil.longTimetoString(time, "HH:mm");
            } else {
                // Same day gives the today label joined to HH:mm with no space. Any other
                // same-year day, past or future, gets the full date.
                if (startYearDay - nowYearDay == 0) {
                    date = "今天" + DateUtil.longTimetoString(time, "HH:mm");
                } else {
                    date = DateUtil.longTimetoString(time, DateUtil.DATE_FORMAT).concat(" ").concat(DateUtil.longTimetoString(time, "HH:mm"));
                }
            }

        } else {
            date = DateUtil.longTimetoString(time, DateUtil.DATE_FORMAT).concat(" ").concat(DateUtil.longTimetoString(time, "HH:mm"));
        }

        // Any hyphens from DATE_FORMAT become slashes, so a date written as 2-5 with the time
        // after it is shown as 2/5 with the same time.
        if (date.contains("-")) {
            date = date.replace("-", "/");
        }

        return date;


    }

}
