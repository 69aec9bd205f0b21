/*
 * Renders a header card with three tabs. Picking a tab rewrites the same set of labels below them:
 * tab 0 shows three string-resource lines, and tab 1 shows three fixed lines. Tab 2 switches to
 * two columns with icon headings and hides the third label and the tip icon. The chosen index
 * lives in selectedTab; onClick updates it and then calls switchTab, and bind calls switchTab
 * again with it, so a recycled holder redraws the tab last chosen. Clicks on the head area and the
 * tip icon open a web page instead of changing tabs, and every tab click and the head click log a
 * stats event first.
 */
package com.sybenor.sybenor.course.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.model.MainEmpty;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

/**
 * One instance serves as click listener for all five clickable views and tells them apart by view
 * id, so any new clickable view needs both a listener registration in the constructor and a case
 * in onClick.
 */
@NBSInstrumented
public class SwitchtabHolder extends BaseRecyclerViewHolder<MainEmpty> implements View.OnClickListener{

    private RelativeLayout headLayout;
    private TextView aboutUsTab;
    private TextView strongTeacherTab;
    private TextView specialPracticeTab;
    private TextView label1View,label1RightView,label2View, label2RightView, label3View;
    private ImageView tipIcon;
    /**
     * Index of the tab shown: 0, 1 or 2, and switchTab ignores any other value. It is kept across
     * binds, so rebinding does not reset the card to tab 0.
     */
    private int selectedTab = 0;
    /**
     * Base left padding for label2View and label2RightView. Tab 2 adds 50 px to it and tabs 0 and
     * 1 restore it. It is read once in the constructor from label2View's left position.
     */
    private int defaultLabel2Left = 0;
    public SwitchtabHolder(View itemView) {
        super(itemView);
        headLayout = (RelativeLayout)itemView.findViewById(R.id.rl_head);
        aboutUsTab = (TextView)itemView.findViewById(R.id.tv_about_us);
        strongTeacherTab = (TextView)itemView.findViewById(R.id.tv_strong_teacher);
        specialPracticeTab = (TextView)itemView.findViewById(R.id.tv_special_prictice);
        label1View = (TextView)itemView.findViewById(R.id.tv_label1);
        label1RightView = (TextView)itemView.findViewById(R.id.tv_label1_right);
        label2View = (TextView)itemView.findViewById(R.id.tv_label2);
        label2RightView = (TextView)itemView.findViewById(R.id.tv_label2_right);
        label3View = (TextView)itemView.findViewById(R.id.tv_label3);
        tipIcon = (ImageView)itemView.findViewById(R.id.iv_tip);
        // Starts with the first tab highlighted and the other two cleared (resource id 0 removes a
        // background), which matches the initial selectedTab of 0.
        aboutUsTab.setBackgroundResource(R.drawable.course_fragment_tab_bg);
        strongTeacherTab.setBackgroundResource(0);
        specialPracticeTab.setBackgroundResource(0);
        defaultLabel2Left = label2View.getLeft();
        // Fills the labels with the tab 0 text so the card has content before the first bind.
        label1View.setText(getContext().getResources().getText(R.string.course_fragment_about_us_one));
        label2View.setText(getContext().getResources().getText(R.string.course_fragment_about_us_two));
        label3View.setText(getContext().getResources().getText(R.string.course_fragment_about_us_three));
        tipIcon.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        aboutUsTab.setOnClickListener(this);
        strongTeacherTab.setOnClickListener(this);
        specialPracticeTab.setOnClickListener(this);
    }

    @Override
    public void bind(MainEmpty data) {
        switchTab(selectedTab);
    }

    @Override
    public void onClick(View v) {
        // Paired with the exit call after the switch. No case returns early, so every click
        // reaches that call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The head area and the tip icon open the same web page with the same title, but only
            // the head click logs an event.
            case R.id.rl_head:
                StatsUtil.logEvent("COURSE_MORE_CLICK",true,true,false);
                CommonWebViewActivity.start(getContext(), ServerConfig.brandPubUrl, "晨曦课堂");
                break;
            case R.id.tv_about_us:
                StatsUtil.logEvent("COURSE_ABOUT_CLICK",true,true,false);
                // The index is stored before switching so that a later bind shows the same tab.
                selectedTab = 0;
                switchTab(selectedTab);
                break;
            case R.id.tv_strong_teacher:
                StatsUtil.logEvent("COURSE_TEACHER_CLICK",true,true,false);
                selectedTab = 1;
                switchTab(selectedTab);
                break;
            case R.id.tv_special_prictice:
                StatsUtil.logEvent("COURSE_SUMMER_HOLIDAYS_CLICK",true,true,false);
                selectedTab = 2;
                switchTab(selectedTab);
                break;
            case R.id.iv_tip:
                CommonWebViewActivity.start(getContext(), ServerConfig.brandPubUrl, "晨曦课堂");
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Rewrites labels, tab text colors and tab backgrounds for the given index. Cases 0 and 1 undo
     * tab 2's layout: they restore label2View's padding, clear label1View's icon, show label3View
     * and hide both right-hand labels. It returns early without a context because every case reads
     * colors and text through it.
     */
    private void switchTab(int id){
        if (getContext() == null){
            return;
        }
        switch (id){
            case 0:
                // Restores the left padding that tab 2 widens by 50 px.
                label2View.setPadding(defaultLabel2Left,label2View.getPaddingTop(),label2View.getPaddingRight(),label2View.getPaddingBottom());
                label2RightView.setLineSpacing(0,1);
                label1View.setText(getContext().getResources().getText(R.string.course_fragment_about_us_one));
                label1View.setTextColor(ContextCompat.getColor(getContext(),R.color.yqx_chat_item_voice_length));
                label2View.setText(getContext().getResources().getText(R.string.course_fragment_about_us_two));
                label3View.setVisibility(View.VISIBLE);
                label3View.setText(getContext().getResources().getText(R.string.course_fragment_about_us_three));
                label1RightView.setVisibility(View.GONE);
                label2RightView.setVisibility(View.GONE);
                label1View.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                // The selected tab gets the selected text color and a background; the other two
                // get the unselected color and no background.
                aboutUsTab.setTextColor(ContextCompat.getColor(getContext(),R.color.parent_common_tab_textview_color));
                strongTeacherTab.setTextColor(ContextCompat.getColor(getContext(),R.color.parent_common_tab_unselected_textview_color));
                specialPracticeTab.setTextColor(ContextCompat.getColor(getContext(),R.color.parent_common_tab_unselected_textview_color));
                aboutUsTab.setBackgroundResource(R.drawable.course_fragment_tab_bg);
                tipIcon.setBackground(null);
                tipIcon.setVisibility(View.VISIBLE);
                strongTeacherTab.setBackgroundResource(0);
                specialPracticeTab.setBackgroundResource(0);
                break;
            case 1:
                label1View.setText("・90%以上来自国内外重点高校");
                label1View.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                label1View.setTextColor(ContextCompat.getColor(getContext(),R.color.yqx_chat_item_voice_length));
                label2View.setPadding(defaultLabel2Left,label2View.getPaddingTop(),label2View.getPaddingRight(),label2View.getPaddingBottom());
                label2RightView.setLineSpacing(0,1);
                label2View.setText("・所有老师均经过6轮以上筛选");
                label3View.setVisibility(View.VISIBLE);
                label3View.setText("・经验丰富，人均辅导学生上万名");
                label1RightView.setVisibility(View.GONE);
                label2RightView.setVisibility(View.GONE);
                strongTeacherTab.setTextColor(ContextCompat.getColor(getContext(),R.color.parent_common_tab_textview_color));
                aboutUsTab.setTextColor(ContextCompat.getColor(getContext(),R.color.parent_common_tab_unselected_textview_color));
                specialPracticeTab.setTextColor(ContextCompat.getColor(getContext(),R.color.parent_common_tab_unselected_textview_color));
                aboutUsTab.setBackgroundResource(0);
                tipIcon.setVisibility(View.VISIBLE);
                tipIcon.setBackground(null);
                strongTeacherTab.setBackgroundResource(R.drawable.course_fragment_tab_bg_other);
                specialPracticeTab.setBackgroundResource(0);
                break;
            case 2:
                // Tab 2 turns label1View/label2View into a left column and
                // label1RightView/label2RightView into a right column. Each heading has an icon 18
                // px from its text, and each body is indented to defaultLabel2Left + 50 px, so a
                // base of 0 gives 50 px.
                label1View.setText("师资保证");
                label1View.setTextColor(ContextCompat.getColor(getContext(),R.color.yqx_chat_item_voice_length));
                Drawable icon = getContext().getResources().getDrawable(R.drawable.iv_teacher_quality);
                label1View.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                label1View.setCompoundDrawablePadding(18);
                label2View.setPadding(defaultLabel2Left + 50,label2View.getPaddingTop(),label2View.getPaddingRight(),label2View.getPaddingBottom());
                label2View.setLineSpacing(0,(float) 1.3);
                label2View.setText("严格筛选老师，保证优质教学水平");
                // label3View is cleared as well as hidden, and the tip icon is hidden only on this
                // tab; cases 0 and 1 make both visible again.
                label3View.setText("");
                label3View.setVisibility(View.GONE);
                label1RightView.setVisibility(View.VISIBLE);
                label2RightView.setVisibility(View.VISIBLE);
                label2RightView.setPadding(defaultLabel2Left+50,label2RightView.getPaddingTop(),label2RightView.getPaddingRight(),label2RightView.getPaddingBottom());
                label2RightView.setLineSpacing(0,(float) 1.3);
                label1RightView.setText("好课保证");
                label1RightView.setTextColor(ContextCompat.getColor(getContext(),R.color.yqx_chat_item_voice_length));
                Drawable icon1 = getContext().getResources().getDrawable(R.drawable.iv_goodcourse_promise);
                label1RightView.setCompoundDrawablesWithIntrinsicBounds(icon1, null, null, null);
                label1RightView.setCompoundDrawablePadding(18);
                label2RightView.setText("科学规划课程，符合孩子学习规律");
                specialPracticeTab.setTextColor(ContextCompat.getColor(getContext(),R.color.parent_common_tab_textview_color));
                aboutUsTab.setTextColor(ContextCompat.getColor(getContext(),R.color.parent_common_tab_unselected_textview_color));
                strongTeacherTab.setTextColor(ContextCompat.getColor(getContext(),R.color.parent_common_tab_unselected_textview_color));
                aboutUsTab.setBackgroundResource(0);
                strongTeacherTab.setBackgroundResource(0);
                specialPracticeTab.setBackgroundResource(R.drawable.course_fragment_tab_bg_other);
                tipIcon.setBackground(null);
                tipIcon.setVisibility(View.GONE);
                break;
            // Any other index changes nothing and leaves the previous tab's appearance.
            default:
                break;
        }
    }
}
