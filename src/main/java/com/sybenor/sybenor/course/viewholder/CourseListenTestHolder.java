/*
 * Trial-lesson row on the course detail page. bind shows the container only when the
 * CourseDetailInfo has a course with a non-empty videoUrl, and stores that URL and the course id
 * for the click handler. Tapping the listen area logs a stats event with the course id and opens
 * CommonPlayerActivity on the stored URL. NBSActionInstrumentation enter and exit calls wrap each
 * click.
 */
package com.sybenor.sybenor.course.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.CommonPlayerActivity;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseDetailInfo;

/**
 * @Description  课程详情页-试听课程
 */

@NBSInstrumented
public class CourseListenTestHolder extends BaseRecyclerViewHolder<CourseCard> implements View.OnClickListener {
    /**
     * Both start empty, so a tap before any binding with a video opens nothing.
     */
    private String videoUrl = "";
    private String courseId = "";
    private RelativeLayout listenLayout = itemView.findViewById(R.id.rl_course_listen);
    private ImageView videoImage = itemView.findViewById(R.id.iv_listen_video);
    private TextView videoText = itemView.findViewById(R.id.tv_listen_video);
    private LinearLayout listenContainer = itemView.findViewById(R.id.course_listen_layout);

    public CourseListenTestHolder(ViewGroup parent, RequestManager manager) {
        super(parent, R.layout.course_detail_listen_test, manager);
        listenLayout.setOnClickListener(this);
    }

    @Override
    public void bind(CourseCard data) {
        BaseModel baseModel = data.getData();
        if (baseModel instanceof CourseDetailInfo) {
            CourseDetailInfo courseDetailInfo = (CourseDetailInfo) baseModel;
            if (courseDetailInfo.course != null && !TextUtils.isEmpty(courseDetailInfo.course.videoUrl)) {
                // Concatenating with "" turns the id into a string for the stats call, e.g. 42
                // becomes "42".
                courseId = courseDetailInfo.course.id + "";
                videoUrl = courseDetailInfo.course.videoUrl;
                listenContainer.setVisibility(View.VISIBLE);
            } else {
                // Without a course or a video URL, GONE removes the whole container from the
                // layout.
                listenContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.rl_course_listen: {
                // Guards against opening the player with no URL. The course id is passed as both
                // stats parameters.
                if (!StringUtils2.isEmpty(videoUrl)) {
                    StatsUtil.logEventWithParams("COURSE_DETAIL_VIDEO", true, true,
                            courseId, courseId);
                    CommonPlayerActivity.start(getContext(), videoUrl);
                }
            }
            default:
                break;
        }
        // Runs on every path so that it stays paired with the enter call.
        NBSActionInstrumentation.onClickEventExit();
    }
}
