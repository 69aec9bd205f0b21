/*
 * Checks that one timestamp, built in the default time zone, is shown in two ways: the sea-star
 * item holder shows it to the minute as year/month/day hour:minute, and DateFormatter.format with
 * a year/month pattern gives the key the list groups it under.
 */
package com.sybenor.sybenor.yiqixue.util;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.study.model.StudySeaStarDetailInfo;
import com.sybenor.sybenor.study.viewholder.StudyMySeaStarItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

    @Test
    public void aSeaStarRowShowsItsDateAndTimeAndTheListKeysItByMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the milliseconds and other fields taken from the current time, so the
        // timestamp is exactly the instant set below.
        calendar.clear();
        // Calendar.MARCH is month index 2 but prints as 03 in the formatted text.
        calendar.set(2019, Calendar.MARCH, 5, 8, 7, 30);
        long createDate = calendar.getTimeInMillis();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyMySeaStarItemViewHolder holder = new StudyMySeaStarItemViewHolder(new FrameLayout(host), null);
        StudySeaStarDetailInfo info = new StudySeaStarDetailInfo();
        info.setTypeDesc("desc");
        info.setCount(5);
        info.setCreateDate(createDate);
        // setItem fills the row's views from info; only the date view is checked here.
        holder.setItem(info);

        TextView dateView = (TextView) holder.itemView.findViewById(R.id.date);
        // The 30 seconds are not shown, and hour 8 and minute 7 are zero-padded to 08:07.
        assertEquals("2019/03/05 08:07", dateView.getText().toString());
        // the month key StudySeaStarDetailFragment groups the same record under
        assertEquals("2019/03", DateFormatter.format(createDate, "yyyy/MM"));
    }
}
