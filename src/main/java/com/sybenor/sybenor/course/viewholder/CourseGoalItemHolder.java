/*
 * Renders one titled section of a course page; which section is fixed by the card type given at
 * construction. For the teacher-intro type, it pages through teacher entries in a ViewPager with a
 * row of dots. For each image type, it hides the pager and loads one image from the matching
 * course field. The dot helpers share teacherInfos and dotViews: initDots builds the dot views
 * that updateDots later restyles, so updateDots needs initDots to have run for the same list.
 */
package com.sybenor.sybenor.course.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.course.CourseCard;
import com.sybenor.sybenor.course.adapter.SelfAdapterViewPager;
import com.sybenor.sybenor.course.adapter.TeacherIntroAdapter;
import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.model.CourseDetailInfo;

import java.util.ArrayList;

public class CourseGoalItemHolder extends BaseRecyclerViewHolder<CourseCard> {

    private ArrayList<ImageView> dotViews;//小圆点数组
    private TextView goalText;
    private ImageView imageView;
    private SelfAdapterViewPager viewPager;
    private TeacherIntroAdapter teacherAdapter;
    private ArrayList<CourseDetailInfo.Course.Teacherinfo> teacherInfos;
    private LinearLayout dotsLayout;
    /**
     * An ordinal of CourseCard.CardType. bind compares it to choose which section this holder
     * renders.
     */
    private int cardType;

    private int pageIndex = 0;
    /**
     * Set by updateDots to the number of teachers.
     */
    private int dotCount = 0;//小圆点的数量

    public CourseGoalItemHolder(ViewGroup parent, RequestManager requestManager, int cardType) {
        super(parent, R.layout.course_detail_course_goal_item, requestManager);
        goalText = (TextView) itemView.findViewById(R.id.tv_course_goal);
        imageView = (ImageView) itemView.findViewById(R.id.iv_course_image);
        viewPager = (SelfAdapterViewPager) itemView.findViewById(R.id.vp_teacher_intro);
        dotsLayout = (LinearLayout) itemView.findViewById(R.id.ll_dots);
        this.cardType = cardType;
    }

    @Override
    public void bind(CourseCard card) {
        BaseModel model = card.getData();
        if (model instanceof CourseDetailInfo) {
            CourseDetailInfo info = (CourseDetailInfo) model;
            // A null course returns before any view is changed.
            if (info.course == null) return;

            if (cardType == CourseCard.CardType.TEACHER_INTRO_ITEM.ordinal()) {
                // An empty or missing teacher list also returns before the title or any visibility
                // changes, so the views keep their earlier state.
                if (info.course.teacherInfos == null || info.course.teacherInfos.size() <= 0) {
                    return;
                }

                goalText.setText("老师介绍");
                teacherInfos = info.course.teacherInfos;
                viewPager.setVisibility(View.VISIBLE);
                // The offscreen limit equals the teacher count, so every teacher page stays
                // created: with 4 teachers, 4 pages are kept on each side.
                viewPager.setOffscreenPageLimit(teacherInfos.size());
                // ViewPager.setPageMargin takes pixels, so the gap is 20 px on every screen
                // density.
                viewPager.setPageMargin(20);//设置viewpager中的间隔
                imageView.setVisibility(View.GONE);

                // Dots are shown only for two or more teachers. initDots must run before the
                // listener below calls updateDots.
                if (teacherInfos.size() > 1) {
                    initDots();
                    dotsLayout.setVisibility(View.VISIBLE);
                } else {//防止复用，能保证不会出现老数据
                    dotsLayout.setVisibility(View.GONE);
                }

                // A new adapter is made on every bind, and the pager is reset to the first teacher
                // to match the first focused dot.
                teacherAdapter = new TeacherIntroAdapter(teacherInfos, getContext());
                viewPager.setAdapter(teacherAdapter);
                viewPager.setCurrentItem(0);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // onPageScrolled reports the index of the leftmost visible page and fires
                        // many times during a drag, so the dots follow that index while the user
                        // swipes.
                        if (teacherInfos.size() > 1) {
                            updateDots(position);
                        }
                    }

                    @Override
                    public void onPageSelected(int pos) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

            } else if (cardType == CourseCard.CardType.COURSE_GOAL_ITEM.ordinal()) {
                // Each image section hides the pager and loads the imgPath of its own course field
                // into imageView, passing 0 as the last argument.
                viewPager.setVisibility(View.GONE);
                goalText.setText("课程目标");
                ImageLoadHelper.loadImage(getImageLoader(), info.course.courseTargetImg.imgPath, imageView, 0);
            } else if (cardType == CourseCard.CardType.COURSE_SYSTEM_ITEM.ordinal()) {
                goalText.setText("课程体系");
                viewPager.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(getImageLoader(), info.course.courseSystemImg.imgPath, imageView, 0);
            } else if (cardType == CourseCard.CardType.COURSE_SIGN_UP.ordinal()) {
                goalText.setText("报名须知");
                viewPager.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(getImageLoader(), info.course.signNotice.imgPath, imageView, 0);
            } else if (cardType == CourseCard.CardType.COURSE_ORIGIN_ASSISTANT.ordinal()) {
                goalText.setText("原始辅助");
                viewPager.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(getImageLoader(), info.course.originAssistantImg.imgPath, imageView, 0);
            } else if (cardType == CourseCard.CardType.COURSE_CLAZZ_WAY.ordinal()) {
                goalText.setText("上课方式");
                viewPager.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(getImageLoader(), info.course.clazzWayImg.imgPath, imageView, 0);
            } else if (cardType == CourseCard.CardType.COURSE_STUDENT_EVALUATE.ordinal()) {
                goalText.setText("学员评价");
                viewPager.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(getImageLoader(), info.course.studentEvaluate.imgPath, imageView, 0);
            } else if (cardType == CourseCard.CardType.COURSE_FAVOURABLE.ordinal()) {
                goalText.setText("课程优惠");
                viewPager.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(getImageLoader(), info.course.courseFavourable.imgPath, imageView, 0);
            }

        }
    }

    /**
     * 初始化小圆点
     *
     */
    private void initDots() {
        // No teachers means no dots, and dotViews keeps its previous value.
        if (teacherInfos == null || teacherInfos.size() == 0) {
            return;
        }
        dotViews = new ArrayList<>();
        dotViews.clear();

        if (null != dotsLayout) {
            // Old dots are removed first, so a rebind rebuilds the row instead of adding to it.
            dotsLayout.removeAllViews();
        }
        int size = teacherInfos.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            // Only the first dot starts focused, matching setCurrentItem(0) in bind.
            if (i == 0) {
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.select_focus));
            } else {
                imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.select_unfocus));
            }
            // Dots are 18 dp square with 3 dp side margins, converted by dp2px. At density 2.0,
            // that gives 36 px dots with 6 px margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(getContext(), 18), dp2px(getContext(), 18));
            layoutParams.setMargins(dp2px(getContext(), 3), 0, dp2px(getContext(), 3), 0);
            dotsLayout.addView(imageView, layoutParams);
            dotViews.add(imageView);
        }

    }

    /**
     * 更新小圆点，进行轮播
     *
     * @param position 索引
     */
    private void updateDots(int position) {
        if (teacherInfos == null || teacherInfos.size() == 0) {
            return;
        }
        // Loops over one dot per teacher, so dotViews must hold at least that many entries.
        // initDots provides them when it ran for the same list.
        dotCount = teacherInfos.size();
        for (int i = 0; i < dotCount; i++) {
            //更改当前选中的图片样式
            if (i == position) {
                dotViews.get(i).setImageDrawable(getContext().getResources().getDrawable(R.drawable.iv_select_unfocus));
            } else {
                dotViews.get(i).setImageDrawable(getContext().getResources().getDrawable(R.drawable.iv_select_focus));
            }
        }
    }


    /**
     * Multiplies by the screen density and adds 0.5 before the int cast to round to the nearest
     * pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5 px.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
