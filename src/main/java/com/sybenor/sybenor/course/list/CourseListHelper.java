/*
 * Builds the data behind the course list screen. It fetches course pages through AppApi and turns
 * the responses into one mixed list of ads, section markers and course items, and it formats
 * prices as sized spans. loadCourseList chooses between a combined first page for the featured tab
 * and a plain paged request. Both paths label their items through attachCourseLabels or
 * attachLowPriceSubjects, then return a CourseListLiveData. The subject tab info is cached as JSON
 * in shared preferences by saveCachedTabInfo and read back by loadCachedTabInfo, which
 * attachLowPriceSubjects uses to name low-price courses. The marker flags set here decide which
 * view holder CommonCourseAdapter uses for each item.
 */
package com.sybenor.sybenor.course.list;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.ListResponse;
import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.course.body.LowPriceCourseBody;
import com.sybenor.sybenor.course.body.LowPriceCourseRespBody;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.model.CourseContentInfo;
import com.sybenor.sybenor.model.CourseListInfo;
import com.sybenor.sybenor.model.CourseTabInfo;
import com.sybenor.sybenor.model.MainEmpty;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.splashad.body.AdParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public final class CourseListHelper {
    private static final String TAG = "CourseListHelper";

    private CourseListHelper() {

    }

    /**
     * Builds the yen sign (only when showPrefix is set) and the decimal part at 0.7 size, with the
     * integer part at full size between them. A price without a dot gets ".00" appended, so "12"
     * with showPrefix becomes "¥ 12.00" with only "12" large. A price with a dot is split into
     * integer and decimal parts by StringUtil2.
     */
    public static CharSequence formatPrice(String price, boolean showPrefix) {
        // A null or empty price returns the bare sign with no spans, whatever showPrefix says.
        if (TextUtils.isEmpty(price)) {
            return "\u00A5";
        }

        SpannableStringBuilder coursePriceFormat = showPrefix ? new SpannableStringBuilder("\u00A5 ")
                : new SpannableStringBuilder();
        if (price.contains(".")) {

            //描绘初 ¥， 两个字体
            coursePriceFormat.setSpan(new RelativeSizeSpan(0.7f), 0, coursePriceFormat.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder coursePriceIntPart = new SpannableStringBuilder(StringUtil2.getIntegerPart(price));
            coursePriceIntPart.setSpan(new RelativeSizeSpan(1.0f), 0, coursePriceIntPart.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder coursePriceFloatPart = new SpannableStringBuilder(StringUtil2.getDecimalPart(price));
            coursePriceFloatPart.setSpan(new RelativeSizeSpan(0.7f), 0, coursePriceFloatPart.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            coursePriceFormat.append(coursePriceIntPart).append(coursePriceFloatPart);

        } else {

            //描绘初 ¥， 两个字体
            coursePriceFormat.setSpan(new RelativeSizeSpan(0.7f), 0, coursePriceFormat.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder coursePriceIntPart = new SpannableStringBuilder(price);
            coursePriceIntPart.setSpan(new RelativeSizeSpan(1.0f), 0, coursePriceIntPart.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder coursePriceFloatPart = new SpannableStringBuilder(".00");
            coursePriceFloatPart.setSpan(new RelativeSizeSpan(0.7f), 0, coursePriceFloatPart.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            coursePriceFormat.append(coursePriceIntPart).append(coursePriceFloatPart);

        }

        return coursePriceFormat;
    }

    /**
     * Tabs are returned in display order, and only the featured first tab starts selected. The two
     * numeric arguments go to TabTitleBody as given and do not follow each other: math has 2 and
     * 1, English has 1 and 3, and the last tab has 99 and 7.
     */
    public static List<TabTitleBody> buildSubjectTabs(Context context) {
        List<TabTitleBody> names = new ArrayList<>();
        TabTitleBody wonderfulSubject = new TabTitleBody(0, context.getString(R.string.course_subject_wonderful), 0);
        wonderfulSubject.selected = true;
        names.add(wonderfulSubject);
        names.add(new TabTitleBody(2, context.getString(R.string.course_subject_math), 1));
        names.add(new TabTitleBody(3, context.getString(R.string.course_subject_chinese), 2));
        names.add(new TabTitleBody(1, context.getString(R.string.course_subject_english), 3));
        names.add(new TabTitleBody(4, context.getString(R.string.course_subject_physical), 4));
        names.add(new TabTitleBody(5, context.getString(R.string.course_subject_chemistry), 5));
        names.add(new TabTitleBody(6, context.getString(R.string.course_subject_biological), 6));
        names.add(new TabTitleBody(99, context.getString(R.string.course_subject_public), 7));
        return names;
    }

    /**
     * Returns a wrapper whose observable emits one ListResponse on the main thread. mLastToken
     * holds the next page index as a string when the server says this page is not the last:
     * pageIndex 2 gives "3". Otherwise it stays unset. activity must be an RxAppCompatActivity
     * because of the casts, and the request is bound to end when that activity is destroyed.
     */
    public static CourseListLiveData<ListResponse<Object, Object>> loadCourseList(Activity activity,
                                                                                  int grade, int subject,
                                                                                  String sort, int pageIndex, String serialNum) {

        // Only page 0 of subject 0 takes the combined path. Later pages of that tab, and every
        // other subject, fetch the course list alone, so ads and low-price courses appear once at
        // the top.
        if (pageIndex == 0 && subject == 0) {
            // Sent as 0 when no profile is logged in.
            long studentId = 0;
            if (LoginManager.getProfile() != null) {
                studentId = LoginManager.getProfile().studentId;
            }
            // first page of the featured tab: ads, low-price courses and the course list together
            Observable<ListResponse<Object, Object>> loader = Observable
                    .zip(AppApi.getInstance()
                        .fetchAdList(buildAdRequestJson(4L), studentId)
                        .observeOn(Schedulers.io()),
                        AppApi.getInstance()
                            .fetchAdList(buildAdRequestJson(7L), studentId)
                            .observeOn(Schedulers.io()),
                        AppApi.getInstance()
                            .fetchCourseList(grade, subject, pageIndex, serialNum, sort)
                            .observeOn(Schedulers.io()),
                        AppApi.getInstance().fetchLowPriceCourses(grade).observeOn(Schedulers.io()),
                        new Function4<RespBody<XueError, ADListModel>, RespBody<XueError, ADListModel>,
                                RespBody<XueError, CourseContentInfo>, RespBody<XueError, LowPriceCourseRespBody>, ListResponse<Object, Object>>() {
                            @Override
                            public ListResponse apply(RespBody<XueError, ADListModel> adBodyBanner, RespBody<XueError, ADListModel> adBodyTop,
                                                  RespBody<XueError, CourseContentInfo> cs, RespBody<XueError, LowPriceCourseRespBody> lp) throws Exception {
                                ListResponse<Object, Object> rsp = new ListResponse<>();
                                // An error on the banner response ends assembly here: the error
                                // goes to mExtra and the list stays empty, so the other three
                                // results are dropped.
                                if (adBodyBanner.error != null) {
                                    rsp.mExtra = adBodyBanner.error;
                                    return rsp;
                                }

                                // Flag 0 marks the banner so the adapter gives it the pager
                                // holder.
                                if (adBodyBanner.result != null && adBodyBanner.result.beList != null &&
                                        adBodyBanner.result.beList.size() > 0) {
                                    adBodyBanner.result.flag = 0;
                                    rsp.mList.add(adBodyBanner.result);
                                }

                                // The top ad is added only when its first entry has at least one
                                // ad info. Flag 1 sends it to the single image holder.
                                if (adBodyTop.result != null && adBodyTop.result.beList != null &&
                                        adBodyTop.result.beList.size() > 0 && adBodyTop.result.beList.get(0).adInfos != null &&
                                        adBodyTop.result.beList.get(0).adInfos.size() > 0 ) {
                                    adBodyTop.result.flag = 1;
                                    rsp.mList.add(adBodyTop.result);
                                }

                                // The low-price block is ordered as a flag 3 title marker carrying
                                // title and picture, then the courses, then a flag 4 blank spacer.
                                // The whole block is skipped when there are no courses.
                                if (lp.result != null && lp.result.courses != null && lp.result.courses.size() > 0) {
                                    MainEmpty renqi = new MainEmpty();
                                    renqi.flag = 3;
                                    renqi.title = lp.result.title;
                                    renqi.pictureUrl = lp.result.picture;
                                    rsp.mList.add(renqi);
                                    attachLowPriceSubjects(activity, lp.result.courses, serialNum);
                                    rsp.mList.addAll(lp.result.courses);
                                    MainEmpty count = new MainEmpty();
                                    count.flag = 4;
                                    rsp.mList.add(count);
                                }


                                // The regular courses follow a flag 2 section title marker, so
                                // that header is shown only when content is present.
                                if (cs.result != null && cs.result.courses != null && cs.result.courses.content != null) {

                                    MainEmpty mainEmpty = new MainEmpty();
                                    mainEmpty.flag = 2;
                                    rsp.mList.add(mainEmpty);

                                    attachCourseLabels(activity, cs.result.courses.content, serialNum);

                                    rsp.mList.addAll(cs.result.courses.content);
                                    if (!cs.result.courses.last) {
                                        rsp.mLastToken = String.valueOf(pageIndex + 1);
                                    }
                                }
                                return rsp;
                            }
                        }).compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY));
            return new CourseListLiveData<>(loader.observeOn(AndroidSchedulers.mainThread()));

        } else {
            // On the paged path an error still goes to mExtra, but no marker items are added.
            // Appended pages therefore hold only CourseListInfo items.
            Observable loader = AppApi.getInstance()
                    .fetchCourseList(grade, subject, pageIndex, serialNum, sort)
                    .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(Schedulers.io())
                    .map(new Function<RespBody<XueError, CourseContentInfo>, ListResponse>() {
                        @Override
                        public ListResponse apply(RespBody<XueError, CourseContentInfo> resp) throws Exception {
                            ListResponse<Object, Object> rsp = new ListResponse<>();
                            if (resp.error != null) {
                                rsp.mExtra = resp.error;
                                return rsp;
                            }

                            if (resp.result != null && resp.result.courses != null && resp.result.courses.content != null) {
                                attachCourseLabels(activity, resp.result.courses.content, serialNum);
                                rsp.mList.addAll(resp.result.courses.content);
                                if (!resp.result.courses.last) {
                                    rsp.mLastToken = String.valueOf(pageIndex + 1);
                                }
                            }
                            return rsp;
                        }
                    });
            return new CourseListLiveData<>(loader.observeOn(AndroidSchedulers.mainThread()));
        }
    }

    /**
     * Sets serialNum on every course and fills local label fields from the tags. Type 2 copies the
     * tag text as the subject name, while types 5 and 6 set fixed string resources. Other types
     * are ignored, and a later tag of the same type overwrites an earlier one.
     */
    private static void attachCourseLabels(Context ctx, List<CourseListInfo> courses, String serialNum) {
        for (CourseListInfo item : courses) {
            item.serialNum = serialNum;
            if (item.courseTags != null && item.courseTags.size() > 0) {
                for (CourseListInfo.CourseTags tag : item.courseTags) {
                    if (tag.type == 2) {
                        item.localSubjectName = tag.text;
                    } else if (tag.type == 5) {
                        item.localUnionName = ctx.getResources().getString(R.string.course_label_join_singup);
                    } else if (tag.type == 6) {
                        item.localExtendSubName = ctx.getResources().getString(R.string.course_label_extend_course);
                    }
                }
            }
        }
    }

    /**
     * Returns null when nothing is cached or when parsing throws; the exception is only printed.
     */
    public static CourseTabInfo loadCachedTabInfo() {
        if (StringUtils2.isEmpty(SharedPreferencesManager.getString("course_course_main",
                "course_course_tab", ""))) {
            return null;
        }
        try {
            Gson gson = GsonUtils.getGson();
            String data = SharedPreferencesManager.getString("course_course_main",
                    "course_course_tab", "");

            // Either branch parses the cached JSON into CourseTabInfo with the shared Gson
            // instance.
            return !(gson instanceof Gson) ? gson.fromJson(data,
                    CourseTabInfo.class) : NBSGsonInstrumentation.fromJson(gson,data,
                    CourseTabInfo.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveCachedTabInfo(String data) {
        // Empty input is ignored, so any cached value is kept rather than cleared.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        SharedPreferencesManager.putString("course_course_main",
                "course_course_tab", data);
    }

    /**
     * Reads the cache once per call. serialNum is set on each course even when no subjects are
     * cached. The subject name comes from the first cached subject whose code equals the course's
     * subject, and stays unset when none matches.
     */
    private static void attachLowPriceSubjects(Context context, List<LowPriceCourseBody> result, String serialNum) {
        CourseTabInfo info = loadCachedTabInfo();
        for (LowPriceCourseBody course : result) {
            course.serialNum = serialNum;
            if (info == null || info.subjects == null || info.subjects.size() == 0) {
                continue;
            }
            for (CourseTabInfo.Subject subject : info.subjects) {
                if (course.subject == subject.code) {
                    course.localSubjectName = subject.name;
                    break;
                }
            }
        }
    }

    /**
     * Wraps one ad id in the AdParams ads list and serializes it with the shared Gson.
     * loadCourseList uses id 4 for the banner and id 7 for the top image.
     */
    public static String buildAdRequestJson(long adId) {
        AdParams adParams = new AdParams();
        adParams.ads = new ArrayList<>();
        adParams.ads.add(new AdParams.ADInfo(adId));
        Gson gson = GsonUtils.getGson();
        return !(gson instanceof Gson) ? gson.toJson(adParams) : NBSGsonInstrumentation.toJson(gson,adParams);
    }
}
