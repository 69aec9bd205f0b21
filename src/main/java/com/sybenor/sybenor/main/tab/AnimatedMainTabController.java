/*
 * Fills the main tab controller with concrete tab indicators, fragment classes, an icon animation
 * and stats events. Each add*Tab call inflates an indicator layout, tags it with the registry key,
 * sets its outer, inner and selector images and title, and registers a fragment class with
 * FragmentTabManager under the same key. On each tab change the base class calls updateTabIcons.
 * That shows the selected tab's inner and outer images with a short scale pulse, and the plain
 * selector icon on the other tabs. This class then logs a stats event for the tab. Tapping the
 * current tab again reaches TabCallback.onCurrentTabReselected through the host's same-tab
 * listener.
 */
package com.sybenor.sybenor.main.tab;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.course.MainCourseTabFragment;
import com.sybenor.sybenor.main.FragmentTabManager;
import com.sybenor.sybenor.main.MainTabController;
import com.sybenor.sybenor.message.wiget.MainTabMessageFragment;
import com.sybenor.sybenor.mine.MainMineTabFragment;
import com.sybenor.sybenor.study.MainStudyTabFragment;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.widget.tab.TabHost;

public class AnimatedMainTabController extends MainTabController implements TabHost.OnSameTabSelectedListener {

    /**
     * Kept across tab changes so a running pulse can be cancelled when another tab is selected.
     */
    private AnimatorSet indicatorAnimator = new AnimatorSet();

    public AnimatedMainTabController(FragmentActivity activity, TabCallback tabCallback) {
        super(activity, tabCallback);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    /**
     * These lifecycle overrides only delegate to the base class, whose bodies are empty.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The indicator is inflated against the tab widget with attachToRoot false. It gets the
     * widget's layout params without being added; the host adds it when the spec is registered.
     */
    @Override
    protected void addCourseTab(FragmentTabManager tabManager, LayoutInflater inflater) {
        // 系统第0tab，课程
        View indicator = inflater.inflate(R.layout.main_tab_nav_indicator_view,
                tabManager.getTabHost().getTabWidget(), false);
        indicator.setBackgroundResource(R.color.main_tab_navi_background_color);
        // The view tag holds the registry key, matching the spec tag passed to addTab below.
        indicator.setTag(MainTabRegistry.TAB_COURSE);
        ((ImageView) indicator.findViewById(R.id.tabImageView_outer)).setImageResource(R.drawable.course_tab_outter);
        ((ImageView) indicator.findViewById(R.id.tabImageView_inner)).setImageResource(R.drawable.course_tab_inner);
        ((ImageView) indicator.findViewById(R.id.icon)).setImageResource(R.drawable.main_tab_navi_course_selector);
        TextView title = ((TextView) indicator.findViewById(R.id.title));
        title.setText(R.string.main_tab_course);
        // The color state list lets the title color follow the indicator's selected state.
        title.setTextColor(ObjectStore.getAppContext().getResources().getColorStateList(R.color.main_tab_navi_course_text_color));
        // Course is added first, so it takes index 0, matching its position in
        // MainTabRegistry.tabs that getTabIndex counts.
        tabManager.addTab(tabManager.getTabHost().newTabSpec(MainTabRegistry.TAB_COURSE)
                .setIndicator(indicator)
                .setContent(R.id.content), MainCourseTabFragment.class, null);
    }


    /**
     * Same layout as the course tab, differing only in images, title and fragment class.
     */
    @Override
    protected void addStudyTab(FragmentTabManager tabManager, LayoutInflater inflater) {
        // 系统第1tab，学习
        View indicator = inflater.inflate(R.layout.main_tab_nav_indicator_view,
                tabManager.getTabHost().getTabWidget(), false);
        indicator.setBackgroundResource(R.color.main_tab_navi_background_color);
        indicator.setTag(MainTabRegistry.TAB_STUDY);
        ((ImageView) indicator.findViewById(R.id.tabImageView_outer)).setImageResource(R.drawable.study_tab_out);
        ((ImageView) indicator.findViewById(R.id.tabImageView_inner)).setImageResource(R.drawable.study_tab_inn);
        ((ImageView) indicator.findViewById(R.id.icon)).setImageResource(R.drawable.main_tab_navi_study_selector);
        TextView title = ((TextView) indicator.findViewById(R.id.title));
        title.setText(R.string.main_tab_study);
        title.setTextColor(ObjectStore.getAppContext().getResources().getColorStateList(R.color.main_tab_navi_course_text_color));
        // The order of setContent and setIndicator on the spec does not matter. Study is added
        // second, so it is index 1.
        tabManager.addTab(tabManager.getTabHost().newTabSpec(MainTabRegistry.TAB_STUDY)
                .setContent(R.id.content)
                .setIndicator(indicator), MainStudyTabFragment.class, null);
    }

    /**
     * Uses its own layout variant with the same view ids, since updateTabIcons looks those ids up
     * on every tab.
     */
    @Override
    protected void addMessageTab(FragmentTabManager tabManager, LayoutInflater inflater) {
        // 系统第2tab，消息
        View indicator = inflater.inflate(R.layout.main_tab_nav_indicator_view_4message,
                tabManager.getTabHost().getTabWidget(), false);
        indicator.setBackgroundResource(R.color.main_tab_navi_background_color);
        indicator.setTag(MainTabRegistry.TAB_MESSAGE);
        ((ImageView) indicator.findViewById(R.id.tabImageView_outer)).setImageResource(R.drawable.tab_message_nav_out_icon);
        ((ImageView) indicator.findViewById(R.id.tabImageView_inner)).setImageResource(R.drawable.tab_message_nav_inner_icon);
        ((ImageView) indicator.findViewById(R.id.icon)).setImageResource(R.drawable.main_tab_navi_message_selector);
        TextView title = ((TextView) indicator.findViewById(R.id.title));
        title.setText(R.string.main_tab_message);
        title.setTextColor(ObjectStore.getAppContext().getResources().getColorStateList(R.color.main_tab_navi_course_text_color));
        // Third tab added, so index 2.
        tabManager.addTab(tabManager.getTabHost().newTabSpec(MainTabRegistry.TAB_MESSAGE)
                .setIndicator(indicator)
                .setContent(R.id.content), MainTabMessageFragment.class, null);
    }


    /**
     * Own layout variant with the same ids. Added last, so it is index 3, which is also the index
     * preset by the base setupTabs.
     */
    @Override
    protected void addMineTab(FragmentTabManager tabManager, LayoutInflater inflater) {

        // 系统第3tab，我的
        View indicator = inflater.inflate(R.layout.main_tab_nav_indicator_view_4mine,
                tabManager.getTabHost().getTabWidget(), false);
        indicator.setBackgroundResource(R.color.main_tab_navi_background_color);
        indicator.setTag(MainTabRegistry.TAB_MINE);
        ((ImageView) indicator.findViewById(R.id.tabImageView_outer)).setImageResource(R.drawable.mine_tab_out);
        ((ImageView) indicator.findViewById(R.id.tabImageView_inner)).setImageResource(R.drawable.mine_tab_inn);
        ((ImageView) indicator.findViewById(R.id.icon)).setImageResource(R.drawable.main_tab_navi_mine_selector);
        TextView title = ((TextView) indicator.findViewById(R.id.title));
        title.setText(R.string.main_tab_mine);
        title.setTextColor(ObjectStore.getAppContext().getResources().getColorStateList(R.color.main_tab_navi_course_text_color));
        tabManager.addTab(tabManager.getTabHost().newTabSpec(MainTabRegistry.TAB_MINE)
                .setIndicator(indicator)
                .setContent(R.id.content), MainMineTabFragment.class, null);
    }

    /**
     * Registers for taps on the already selected tab, which the change listener is not called for.
     */
    @Override
    protected void prepareTabHost(final TabHost tabHost, int indicatorHeight) {
        super.prepareTabHost(tabHost, indicatorHeight);

        tabHost.setOnSameTabSelectedListener(this);
    }

    @Override
    public void onSameTabSelected() {
        // Reselection goes straight to the callback, without changing fragments or icons.
        tabCallback.onCurrentTabReselected();
    }

    @Override
    public void onTabChanged(String tabId) {
        // Base handling runs first, so icons and the callback are updated before the event is
        // logged.
        super.onTabChanged(tabId);
        reportTabEvent(tabId);
    }

    @Override
    protected void updateTabIcons(final TabHost tabHost) {
        // With fewer tabs on the widget than the four registry entries, only tab 0 gets the
        // selected look and the pulse, whatever tab is current.
        if (tabHost.getTabWidget().getTabCount() < MainTabRegistry.tabs.size()) {
            // tab 数不足时，简单处理，第0个tab 就选中
            final ImageView innerIcon = (ImageView) tabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tabImageView_inner);
            final ImageView outerIcon = (ImageView) tabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tabImageView_outer);
            final ImageView icon = (ImageView) tabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.icon);
            innerIcon.setVisibility(View.VISIBLE);
            outerIcon.setVisibility(View.VISIBLE);
            icon.setVisibility(View.INVISIBLE);
            animateTabIcons(innerIcon, outerIcon);
            return;
        }
        // Otherwise each tab is set either to its selected look or to its plain selector icon.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); ++i) {
            final ImageView innerIcon = (ImageView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tabImageView_inner);
            final ImageView outerIcon = (ImageView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tabImageView_outer);
            final ImageView icon = (ImageView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.icon);
            // getCurrentTabIndex reads the host's live index, which already points at the new tab
            // when this runs from onTabChanged.
            if (getCurrentTabIndex() == i) {
                innerIcon.setVisibility(View.VISIBLE);
                outerIcon.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
                animateTabIcons(innerIcon, outerIcon);
            } else {
                icon.setVisibility(View.VISIBLE);
                innerIcon.setVisibility(View.INVISIBLE);
                outerIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void animateTabIcons(ImageView innerIcon, ImageView outerIcon) {
        // Despite their names, the four animators change scale, not alpha. The inner image shrinks
        // from 1.0 to 0.7 and back to 1.0, while the outer image grows from 0.8 through 0.9 to
        // 1.0.
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(innerIcon, "scaleX", 1.0F, 0.7F, 1.0F);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(innerIcon, "scaleY", 1.0F, 0.7F, 1.0F);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(outerIcon, "scaleX", 0.8F, 0.9F, 1.0F);
        ObjectAnimator alpha4 = ObjectAnimator.ofFloat(outerIcon, "scaleY", 0.8F, 0.9F, 1.0F);

        // The previous set is cancelled and a new one is built for the new views; the old tab's
        // icons are hidden by then.
        indicatorAnimator.cancel();
        indicatorAnimator = new AnimatorSet();
        indicatorAnimator.playTogether(alpha1, alpha2, alpha3, alpha4);
        // The set's duration overrides each child's, so all four run together for 500 ms.
        indicatorAnimator.setDuration(500L);
        indicatorAnimator.start();
    }

    /**
     * Each tab maps to a fixed event name, sent with the same three flags each time.
     */
    private void reportTabEvent(String tabId) {
        // Switches on the tab tag; tags outside the four registry keys log nothing.
        switch (tabId) {
            case MainTabRegistry.TAB_COURSE:
                StatsUtil.logEvent("TAB_COURSE", true, true, false);
                break;
            case MainTabRegistry.TAB_MESSAGE:
                StatsUtil.logEvent("TAB_MESSAGE", true, true, false);
                break;
            case MainTabRegistry.TAB_MINE:
                // The mine tab is logged under the name TAB_ME, not TAB_MINE.
                StatsUtil.logEvent("TAB_ME", true, true, false);
                break;
            case MainTabRegistry.TAB_STUDY:
                StatsUtil.logEvent("TAB_STUDY", true, true, false);
                break;
        }
    }

}
