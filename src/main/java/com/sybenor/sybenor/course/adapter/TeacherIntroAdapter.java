/*
 * Pages through teacher photos, one page per entry in teacherInfos. instantiateItem inflates the
 * item layout and loads the teacher's image path as a rounded image, passing
 * default_photo_small_img to the loader. It adds the view to the container and returns it as the
 * page key, which destroyItem later removes.
 */
package com.sybenor.sybenor.course.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.model.CourseDetailInfo;

import java.util.ArrayList;

public class TeacherIntroAdapter extends PagerAdapter {

    private Context context;
    /**
     * Public and held by reference, so changing the list changes the count the pager sees; the
     * pager must be notified after such changes.
     */
    public ArrayList<CourseDetailInfo.Course.Teacherinfo> teacherInfos;
    private int currentPosition = 0;

    public TeacherIntroAdapter(ArrayList<CourseDetailInfo.Course.Teacherinfo> list, Context context) {
        this.context = context;
        this.teacherInfos = list;
    }

    @Override
    public int getCount() {

        // A null list counts as empty.
        if (teacherInfos == null || teacherInfos.size() < 1) {
            return 0;
        } else {
            return teacherInfos.size();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = View.inflate(container.getContext(), R.layout.course_detail_teacher_introduce_item, null);
        ImageView image = view
                        .findViewById(R.id.iv_search_today_study);
        ImageLoadHelper.loadRoundedImage(GlideHelper.getRequestManager(context), teacherInfos.get(position).teacherInfoImg.imgPath, image, R.drawable.default_photo_small_img);
        // Records the last position created, which can be a neighbouring page that the pager
        // builds ahead of the visible one.
        currentPosition = position;
       container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

}
