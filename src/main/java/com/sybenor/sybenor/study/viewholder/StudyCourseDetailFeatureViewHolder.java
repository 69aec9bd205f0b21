/*
 * Shows up to four shortcut sections for a course (lecture notes, course report, a QQ group and a
 * WeChat group), built from the course detail's otherInfo list of string maps. setItem matches
 * each map's name label to a section, stores an OtherInfoItem as that section's view tag, and sets
 * which sections and separator lines are visible. onClick reads the tag back and opens a PDF
 * viewer, a document handler, a web page, a photo viewer or the QQ app, so the tags are the only
 * state passed from binding to clicking.
 */
package com.sybenor.sybenor.study.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.pdf.CommonPdfActivity;
import com.sybenor.sybenor.photo.PhotoViewerActivity;
import com.sybenor.sybenor.study.model.StudyCourseDetailInfo;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class StudyCourseDetailFeatureViewHolder extends BaseRecyclerViewHolder<StudyCard>
        implements View.OnClickListener{
    private View qqContainer, wechatContainer, lectureContainer, reportContainer;
    private View qqLine, lectureLine, reportLine;

    @Override
    public void setItem(StudyCard data) {
        super.setItem(data);
        // The payload is cast directly, so the adapter must hand this holder a StudyCard wrapping
        // a StudyCourseDetailInfo.
        StudyCourseDetailInfo courseInfo = (StudyCourseDetailInfo) data.getData();

        boolean lectureAvailable = false;
        boolean wechatAvailable = false;
        boolean reportAvailable = false;
        boolean qqAvailable = false;

        List<HashMap<String, String>> otherInfo = courseInfo.getCourseDetail().getOtherInfo();
        // Each map supplies name, content and, for QQ, qqnum. Labels are matched by substring in
        // the order QQ, 微信, 电子讲义, 课程报告, so a label containing two keywords goes to the first
        // match. A later map for the same section replaces the earlier tag, and null or empty
        // labels are ignored.
        for (HashMap<String, String> item : otherInfo) {
            String label = item.get("name");
            OtherInfoItem otherInfoItem = new OtherInfoItem();
            otherInfoItem.label = label;
            otherInfoItem.content = item.get("content");
            if (!TextUtils.isEmpty(label) && label.contains("QQ")) {
                otherInfoItem.qqNumber = item.get("qqnum");
                qqContainer.setTag(otherInfoItem);
                qqAvailable = true;
            } else if (!TextUtils.isEmpty(label) && label.contains("微信")) {
                wechatContainer.setTag(otherInfoItem);
                wechatAvailable = true;
            } else if (!TextUtils.isEmpty(label) && label.contains("电子讲义")) {
                //重设电子讲义文本内容
                if(courseInfo.getCourseDetail() != null && !TextUtils.isEmpty(courseInfo.getCourseDetail().getLectureName())){
                    otherInfoItem.label = courseInfo.getCourseDetail().getLectureName();
                }
                lectureContainer.setTag(otherInfoItem);
                lectureAvailable = true;
            } else if (!TextUtils.isEmpty(label) && label.contains("课程报告")) {
                reportContainer.setTag(otherInfoItem);
                reportAvailable = true;
            }
        }

        // Tags from an earlier bind are not cleared; a section missing from this item is only kept
        // from clicks by being hidden here.
        lectureContainer.setVisibility(lectureAvailable ? View.VISIBLE : View.GONE);
        // Sections run lecture, report, QQ, WeChat, and a line after a section shows only if that
        // section and some later one are visible. Example: lecture and WeChat only gives
        // lectureLine visible, with reportLine and qqLine gone.
        lectureLine.setVisibility(lectureAvailable && (reportAvailable || qqAvailable || wechatAvailable) ?
                View.VISIBLE : View.GONE);
        reportContainer.setVisibility(reportAvailable ? View.VISIBLE : View.GONE);
        reportLine.setVisibility(reportAvailable && (qqAvailable || wechatAvailable) ?
                View.VISIBLE : View.GONE);
        qqContainer.setVisibility(qqAvailable ? View.VISIBLE : View.GONE);
        qqLine.setVisibility(qqAvailable && wechatAvailable ? View.VISIBLE : View.GONE);
        wechatContainer.setVisibility(wechatAvailable ? View.VISIBLE : View.GONE);
    }

    public StudyCourseDetailFeatureViewHolder(ViewGroup group, RequestManager requestManager) {
        super(group, R.layout.study_course_detail_feature_layout, requestManager);
        qqContainer = itemView.findViewById(R.id.qq_container);
        qqContainer.setOnClickListener(this);
        qqLine = itemView.findViewById(R.id.qq_line);
        wechatContainer = itemView.findViewById(R.id.wechat_container);
        reportLine = itemView.findViewById(R.id.report_line);
        wechatContainer.setOnClickListener(this);
        lectureContainer = itemView.findViewById(R.id.lecture_container);
        lectureContainer.setOnClickListener(this);
        lectureLine = itemView.findViewById(R.id.lecture_line);
        reportContainer = itemView.findViewById(R.id.report_container);
        reportContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag is the OtherInfoItem stored in setItem; with none, the instrumentation exit
        // still runs before returning so enter and exit stay paired.
        OtherInfoItem otherInfoItem = (OtherInfoItem) v.getTag();
        if (otherInfoItem == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            //QQ群
            case R.id.qq_container:
                // The content value, not qqNumber, is passed as the group key.
                openQq(v.getContext(), otherInfoItem.content);
                StatsUtil.logEvent("STUDY_COURSE_QQ_CLICK", true, true, false);
                break;
            //微信群
            case R.id.wechat_container:
                // WeChat content is treated as an image URL for the photo viewer.
                showPhoto(v.getContext(), otherInfoItem.content);
                StatsUtil.logEvent("STUDY_COURSE_WECHAT_CLICK", true, true, false);
                break;
            //电子讲义
            case R.id.lecture_container:
                String url = otherInfoItem.content;
                String title = otherInfoItem.label;
                if (!TextUtils.isEmpty(url)) {
                    // The PDF test lowercases and trims first, so "A.PDF" opens the PDF viewer,
                    // while the .doc and .ppt tests use the URL as given; anything else opens the
                    // web view titled with the label.
                    boolean isPdf = url.toLowerCase().trim().endsWith(".pdf");
                    if (isPdf) {
                        CommonPdfActivity.start(getContext(), title, url, true);
                    } else if (url.endsWith(".doc") || url.endsWith(".ppt")) {
                        StringUtils2.openDocument(getContext(), url);
                    } else {
                        CommonWebViewActivity.start(getContext(), url, otherInfoItem.label);
                    }
                }
                // The click is logged even when the URL is empty and nothing opens.
                StatsUtil.logEvent("STUDY_COURSE_ELECTRONIC_LECTURE_CLICK", true, true, false);
                break;
            //课程报告
            case R.id.report_container:
                String classReport = otherInfoItem.content;
                if (!TextUtils.isEmpty(classReport)) {
                    // Case-sensitive suffix test; here a .pdf report goes to openDocument rather
                    // than the PDF viewer.
                    if (classReport.endsWith(".doc") || classReport.endsWith(".pdf") || classReport.endsWith(".ppt")) {
                        StringUtils2.openDocument(getContext(), classReport);
                    } else {
                        CommonWebViewActivity.start(getContext(), classReport, otherInfoItem.label);
                    }
                }
                StatsUtil.logEvent("STUDY_COURSE_REPORT_CLICK", true, true, false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * An empty key shows a toast and returns false. Otherwise the key is appended to the fixed QQ
     * URI, and any exception from starting the activity, such as no app handling the scheme,
     * becomes an install-or-upgrade toast.
     */
    private boolean openQq(Context context, String qqKey) {
        if (TextUtils.isEmpty(qqKey)) {
            ToastUtils.showShortToast("未配置QQ群的Android Key!");
            return false;
        } else {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqKey));
                // Lets startActivity work when the view's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                ToastUtils.showShortToast("请安装或升级QQ客户端");
                return false;
            }
        }
    }

    /**
     * Any exception from starting the viewer is swallowed and shows only as a false return.
     */
    private boolean showPhoto(Context context, String url) {
        try {
            PhotoViewerActivity.start(context, url);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Per-section payload kept as a view tag: label and content come from the map, and qqNumber is
     * filled only for the QQ section.
     */
    private static class OtherInfoItem {
        public String label;
        public String content;
        public String qqNumber;
    }

}
