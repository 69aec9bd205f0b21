/*
 * Binds the header card of a course detail list: course name and segment, the caster and master
 * with their avatars, a contact button and a change-segment link. setItem stores the
 * StudyCourseDetailInfo in courseInfo, fills the views, and calls changeSegment(false), which runs
 * the segment-change check in the background only to choose the link's label. A tap on the link
 * calls changeSegment(true), which shows a loading dialog and repeats the check. If no XueError
 * comes back, it hands off to openChangeSegmentPage to build a web URL and open it. A tap on the
 * contact button reads courseInfo back from the view tag and offers to dial the master's mobile
 * number.
 */
package com.sybenor.sybenor.study.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.YqRequestClient;
import com.sybenor.sybenor.study.model.StudyCourseDetailInfo;
import com.sybenor.sybenor.util.ActivityUtils;
import com.sybenor.sybenor.util.HtmlUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.TaskExecutorEx;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;
import com.sybenor.sybenor.widget.dialogfragment.CommonConfirmDialogFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

@NBSInstrumented
public class StudyCourseDetailHeadViewHolder extends BaseRecyclerViewHolder<StudyCard> implements View.OnClickListener {

    private TextView courseName;
    private TextView courseTime;
    private TextView teacherName;
    private TextView masterName;
    private View masterContainer;
    private TextView contactMasterBtn;
    private TextView changeCourseSegment;
    private ImageView teacherIcon;
    private ImageView masterIcon;

    /**
     * Set by setItem on each bind; changeSegment reads it again later inside a background task, so
     * it reflects whatever item the holder was last bound to.
     */
    private StudyCourseDetailInfo courseInfo;

    public StudyCourseDetailHeadViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_course_detail_head_layout, requestManager);
        courseName = itemView.findViewById(R.id.course_name);
        courseTime = itemView.findViewById(R.id.course_time);
        masterContainer = itemView.findViewById(R.id.master_container);
        teacherName = itemView.findViewById(R.id.teacher_name);
        masterName = itemView.findViewById(R.id.master_name);
        contactMasterBtn = itemView.findViewById(R.id.contact_master_btn);
        contactMasterBtn.setOnClickListener(this);

        changeCourseSegment = itemView.findViewById(R.id.change_course_segment);
        changeCourseSegment.setOnClickListener(this);
        teacherIcon = itemView.findViewById(R.id.teacher_icon);
        masterIcon = itemView.findViewById(R.id.master_icon);
    }

    /**
     * haveClicked separates two paths. The silent bind-time check only updates the link label. A
     * user tap shows a loading dialog, then either toasts the error or opens the change page. A
     * null courseInfo or course detail returns before any dialog is shown.
     */
    private void changeSegment(boolean haveClicked) {
        if (courseInfo == null || courseInfo.getCourseDetail() == null) {
            return;
        }
        if (haveClicked) {
            LoadingDialogHelper.show3(getContext());
        }
        TaskExecutorEx.submit(new TaskExecutorEx.ExceptionTask() {
            // Written by run2 and read in onError; it stays null when the check returned no error
            // or when run2 threw before assigning it.
            XueError xueError;
            @Override
            public void run2() throws Exception {
                AppApi api = AppApi.getInstance();
                xueError = api.checkSegmentChange(courseInfo.getCourseDetail().getCourseId(),
                        courseInfo.getCourseDetail().getCourseSegmentId());

            }
            @Override
            public void onError(Exception exception) {
                // The holder may have lost its context by the time the result arrives; without one
                // there is nothing to update.
                Context context = getContext();
                if (context == null) {
                    return;
                }
                if (!haveClicked) {
                    LoadingDialogHelper.dismiss();
                    // Error code 20044 selects the disabled label; any other outcome, including no
                    // error, shows the normal label.
                    changeCourseSegment.setText(Html.fromHtml(HtmlUtils.underline(context.getString((xueError != null && xueError.mErrorCode == 20044) ? R.string.study_course_detail_change_course_segment_disable : R.string.study_course_detail_change_course_segment))));
                } else if (xueError != null) {
                    LoadingDialogHelper.dismiss();
                    if (!TextUtils.isEmpty(xueError.mErrorMessage)) {
                        ToastUtils.showShortToast(xueError.mErrorMessage);
                    }
                } else {
                    // Tap path without an error: the loading dialog stays up until
                    // openChangeSegmentPage has built the URL and dismisses it.
                    openChangeSegmentPage(courseInfo.getCourseDetail().getCourseId(),
                            courseInfo.getCourseDetail().getCourseSegmentId());
                }
            }
        });
    }

    @Override
    public void setItem(StudyCard item) {
        super.setItem(item);
        // The cast expects the header card to carry a StudyCourseDetailInfo; a null payload or
        // detail returns early and leaves the previous bind's text in place.
        courseInfo = (StudyCourseDetailInfo) item.getData();
        if (courseInfo == null || courseInfo.getCourseDetail() == null) {
            return;
        }
        ViewUtil.setTextSafe(courseTime, courseInfo.getCourseDetail().getCourseSegmentName());
        teacherName.setVisibility(TextUtils.isEmpty(courseInfo.getCourseDetail().getCasterName()) ? View.GONE : View.VISIBLE);
        masterName.setVisibility(TextUtils.isEmpty(courseInfo.getCourseDetail().getMasterName()) ? View.GONE : View.VISIBLE);

        ViewUtil.setTextSafe(teacherName,courseInfo.getCourseDetail().getCasterName());

        ViewUtil.setTextSafe(masterName,courseInfo.getCourseDetail().getMasterName());


        // The whole master block follows the master name, so an empty name hides the avatar area
        // as well as the name view.
        int masterVisible = TextUtils.isEmpty(courseInfo.getCourseDetail().getMasterName()) ? View.GONE : View.VISIBLE;
        masterContainer.setVisibility(masterVisible);

        // getText().toString() returns plain characters without spans, so each rebind underlines
        // the same words instead of wrapping earlier markup again.
        contactMasterBtn.setText(Html.fromHtml(HtmlUtils.underline(contactMasterBtn.getText().toString())));
        // The tag carries courseInfo to onClick, which reads it from the clicked view rather than
        // from the field.
        contactMasterBtn.setTag(courseInfo);
        int contactVisible =  TextUtils.isEmpty(courseInfo.getCourseDetail().getMasterMobile()) ? View.GONE : View.VISIBLE ;
        contactMasterBtn.setVisibility(contactVisible);

        // Runs the background check on every bind just to pick the change-segment label; this path
        // shows no dialog.
        changeSegment(false);

        String courseNameString = courseInfo.getCourseDetail().getCourseName();
        ViewUtil.setTextSafe(courseName, courseNameString);
        // Names starting with 【 get the parent_common_margin_negative_10 dimension as left margin;
        // all others are reset to 0 so a recycled holder does not keep the shift.
        if (!TextUtils.isEmpty(courseNameString) && courseNameString.startsWith("【")) {
            int dimens = (int)getContext().getResources().getDimension(R.dimen.parent_common_margin_negative_10);
            ViewUtil.setViewMarginLeft(courseName, dimens);
        } else {
            ViewUtil.setViewMarginLeft(courseName, 0);
        }

        ImageLoadHelper.loadImageSafe(getContext(), courseInfo.getCourseDetail().getCasterAvatar(), teacherIcon, R.drawable.iv_default_head_image);
        ImageLoadHelper.loadImageSafe(getContext(), courseInfo.getCourseDetail().getMasterAvatar(), masterIcon, R.drawable.study_detail_master_default_icon);
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the whole handler and stay paired
        // around every branch.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        switch (viewId) {
            case R.id.contact_master_btn:
                StudyCourseDetailInfo item = (StudyCourseDetailInfo) view.getTag();
                showCallDialog(item);
                StatsUtil.logEvent("STUDY_COURSED_CONNECT_CLICK", true, true, false);
                break;
            case R.id.change_course_segment:
                changeSegment(true);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showCallDialog(final StudyCourseDetailInfo item) {
        if (item == null) {
            return;
        }
        CommonConfirmDialogFragment dialog;

        // Any failure inside, such as a null course detail or a context that cannot be cast to
        // FragmentActivity below, is caught and only printed, so the tap then does nothing.
        try {
            dialog = CommonConfirmDialogFragment.newInstance("呼叫", "取消", item.getCourseDetail().getMasterMobile());
            dialog.setOnConfirmListener(new CommonConfirmDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The number is read again at confirm time from the same item that was
                    // captured when the dialog opened.
                    ActivityUtils.callPhone(getContext(),item.getCourseDetail().getMasterMobile());
                }
            });

            FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            dialog.show(fm, "tel");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reached only from the tap path of changeSegment; it closes that path's loading dialog once
     * the URL is ready.
     */
    private void openChangeSegmentPage(final long courseId, final long courseSegmentId) {
        TaskExecutorEx.submit(new TaskExecutorEx.ExceptionTask() {
            // Set in run2 and passed on in onError; if run2 throws before the assignment, it is
            // still null when the page is started.
            String url;
            @Override
            public void run2() throws Exception {
                // LinkedHashMap keeps insertion order, and buildUrl appends values in iteration
                // order, so courseId becomes the first path segment and courseSegmentId the
                // second.
                LinkedHashMap<String, Serializable> reerveRequestParams = new LinkedHashMap<>();
                reerveRequestParams.put("courseId", courseId);
                reerveRequestParams.put("courseSegmentId", courseSegmentId);

                url = buildUrl(ServerConfig.STATIC_URL + "#/order/changeSegment/", reerveRequestParams);

            }

            @Override
            public void onError(Exception exception) {
                LoadingDialogHelper.dismiss();
                CommonWebViewActivity.start(getContext(), url);
            }
        });
    }

    // Inserts the common query parameters before the fragment and appends each param value as a path segment.
    private static String buildUrl(String url, HashMap<String, Serializable> params) {
        Iterator<Map.Entry<String, Serializable>> iterator = params.entrySet().iterator();
        // Example: a base with no '#' followed by '#/order/changeSegment/', common params a=1 and
        // b=2, and values 12 and 34 split into two parts. They give
        // base?a=1&b=2#/order/changeSegment/12/34/, with the pairs in map order. Keys of params
        // never appear, only values.
        String[] strArray = url.split("#");
        StringBuilder sb = new StringBuilder();
        sb.append(strArray[0]);
        sb.append("?");
        sb.append(buildQueryParams());
        // Parts after the first get their '#' back because split removed it.
        for (int i = 1; i < strArray.length; i++) {
            sb.append("#" + strArray[i]);
        }
        while (iterator.hasNext()) {
            Map.Entry<String, Serializable> entry = iterator.next();
            sb.append(entry.getValue());
            sb.append("/");
        }
        return sb.toString();
    }

    /**
     * Collects the client's common request parameters from YqRequestClient.addCommonParams and
     * joins them as key=value pairs separated by '&'. An empty map yields an empty string, leaving
     * a bare '?' in buildUrl.
     */
    private static String buildQueryParams() {
        // HashMap has no fixed iteration order, so the order of pairs in the query string can
        // vary.
        HashMap<String, Serializable> params = new HashMap<>();
        YqRequestClient.addCommonParams(params);
        Iterator<Map.Entry<String, Serializable>> iterator = params.entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        int index = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, Serializable> entry = iterator.next();
            if (index != 0) {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            index ++;
        }
        return sb.toString();
    }
}
