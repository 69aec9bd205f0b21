/*
 * Concrete tab controller that builds four indicator views from layouts containing outer and inner
 * images, an icon and a title, and registers one fragment class per tab. On every tab change,
 * switchIcon shows the animated outer and inner images on the selected tab and the plain icon on
 * the others, then statics logs an event for that tab id. Taps on the already selected tab are
 * passed to the listener. A single AnimatorSet field is replaced on each selection, so only the
 * newest pulse keeps running.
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

import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.course.MainCourseTabFragment;
import com.sybenor.sybenor.custom_service.CustomServiceFragment;
import com.sybenor.sybenor.main.BaseTabViewController;
import com.sybenor.sybenor.main.FragmentTabManager;
import com.sybenor.sybenor.mine.MainMineTabFragment;
import com.sybenor.sybenor.study.MainStudyTabFragment;
import com.sybenor.sybenor.utils.StatsUtil;
import com.sybenor.sybenor.widget.tab.TabHost;

public class TabViewController extends BaseTabViewController implements
  TabHost.OnSameTabSelectedListener {

  /**
   * Replaced in play on every selection; the previous set is ended first.
   */
  private AnimatorSet animatorSet;

  public TabViewController(FragmentActivity activity, BaseTabViewController.OnTabChangeListener listener) {
    super(activity, listener);
    animatorSet = new AnimatorSet();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void addTabCourse(FragmentTabManager mgr, LayoutInflater inflater) {
    // Inflated against the TabWidget with attachToRoot false, so it gets that parent's layout
    // params; the tab spec's indicator attaches it.
    View tabView = inflater.inflate(R.layout.main_tab_nav_indicator_view,
        mgr.getTabHost().getTabWidget(), false);
    tabView.setBackgroundResource(R.color.main_tab_navi_background_color);
    // Tagged with the same id that names the tab spec below.
    tabView.setTag(TabNaviModel.TAB_ID_COURSE);
    ImageView tabImageViewOuter = (ImageView) tabView.findViewById(R.id.tabImageView_outer);
    tabImageViewOuter.setImageResource(R.drawable.course_tab_outter);
    ImageView tabImageViewInner = (ImageView) tabView.findViewById(R.id.tabImageView_inner);
    tabImageViewInner.setImageResource(R.drawable.course_tab_inner);
    ((ImageView) tabView.findViewById(R.id.icon)).setImageResource(R.drawable.main_tab_navi_course);
    TextView text = (((TextView) tabView.findViewById(R.id.title)));
    text.setText(R.string.main_tab_course);
    // All four titles use this one color state list, so the text color follows the indicator's
    // state.
    text.setTextColor(ObjectStore.getContext().getResources().
            getColorStateList(R.color.main_tab_navi_course_text_color));
    // The spec tag equals the TabNaviModel id, which is what onTabChanged receives and what
    // statics switches on.
    mgr.addTab(
        mgr.getTabHost().newTabSpec(TabNaviModel.TAB_ID_COURSE).setIndicator(tabView),
        MainCourseTabFragment.class, null);
  }

  @Override
  protected void addTabStudy(FragmentTabManager mgr, LayoutInflater inflater) {
    View tabView = inflater.inflate(R.layout.main_tab_nav_indicator_view,
            mgr.getTabHost().getTabWidget(), false);
    tabView.setBackgroundResource(R.color.main_tab_navi_background_color);
    tabView.setTag(TabNaviModel.TAB_ID_STUDY);
    ImageView tabImageViewOuter = (ImageView) tabView.findViewById(R.id.tabImageView_outer);
    tabImageViewOuter.setImageResource(R.drawable.study_tab_out);
    ImageView tabImageViewInner = (ImageView) tabView.findViewById(R.id.tabImageView_inner);
    tabImageViewInner.setImageResource(R.drawable.study_tab_inn);
    ((ImageView) tabView.findViewById(R.id.icon)).setImageResource(R.drawable.main_tab_navi_study);
    TextView text = (((TextView) tabView.findViewById(R.id.title)));
    text.setText(R.string.main_tab_study);
    text.setTextColor(ObjectStore.getContext().getResources().
            getColorStateList(R.color.main_tab_navi_course_text_color));
    mgr.addTab(
            mgr.getTabHost().newTabSpec(TabNaviModel.TAB_ID_STUDY).setIndicator(tabView),
            MainStudyTabFragment.class, null);
  }

  @Override
  protected void addTabCustomService(FragmentTabManager mgr, LayoutInflater inflater) {
    // Uses a separate layout, which must still contain tabImageView_outer, tabImageView_inner,
    // icon and title, or findViewById returns null and the calls below throw.
    View tabView = inflater.inflate(R.layout.main_tab_nav_indicator_view_4custom,
            mgr.getTabHost().getTabWidget(), false);
    tabView.setBackgroundResource(R.color.main_tab_navi_background_color);
    // Uses TAB_ID_CLASSGROUP, the third id in TabNaviModel, which matches this tab's third
    // position.
    tabView.setTag(TabNaviModel.TAB_ID_CLASSGROUP);
    ImageView tabImageViewOuter = (ImageView) tabView.findViewById(R.id.tabImageView_outer);
    tabImageViewOuter.setImageResource(R.drawable.custom_service_tab_out);
    ImageView tabImageViewInner = (ImageView) tabView.findViewById(R.id.tabImageView_inner);
    tabImageViewInner.setImageResource(R.drawable.custom_service_tab_inn);
    ((ImageView) tabView.findViewById(R.id.icon)).setImageResource(R.drawable.main_tab_navi_classgroup);
    TextView text = (((TextView) tabView.findViewById(R.id.title)));
    text.setText(R.string.main_tab_custom_service);
    text.setTextColor(ObjectStore.getContext().getResources().
            getColorStateList(R.color.main_tab_navi_course_text_color));

    mgr.addTab(
            mgr.getTabHost().newTabSpec(TabNaviModel.TAB_ID_CLASSGROUP).setIndicator(tabView),
            CustomServiceFragment.class, null);
  }

  @Override
  protected void addTabMine(FragmentTabManager mgr, LayoutInflater inflater) {
    // Also uses its own layout variant, with the same four view ids required.
    View tabView = inflater.inflate(R.layout.main_tab_nav_indicator_view_4mine,
            mgr.getTabHost().getTabWidget(), false);
    tabView.setBackgroundResource(R.color.main_tab_navi_background_color);
    tabView.setTag(TabNaviModel.TAB_ID_MINE);
    ImageView tabImageViewOuter = (ImageView) tabView.findViewById(R.id.tabImageView_outer);
    tabImageViewOuter.setImageResource(R.drawable.mine_tab_out);
    ImageView tabImageViewInner = (ImageView) tabView.findViewById(R.id.tabImageView_inner);
    tabImageViewInner.setImageResource(R.drawable.mine_tab_inn);
    ((ImageView) tabView.findViewById(R.id.icon)).setImageResource(R.drawable.main_tab_navi_mine);
    TextView text = (((TextView) tabView.findViewById(R.id.title)));
    text.setText(R.string.main_tab_mine);
    text.setTextColor(ObjectStore.getContext().getResources().
            getColorStateList(R.color.main_tab_navi_course_text_color));
    mgr.addTab(
            mgr.getTabHost().newTabSpec(TabNaviModel.TAB_ID_MINE).setIndicator(tabView),
            MainMineTabFragment.class, null);

  }

  @Override
  protected void initTabHostEx(TabHost tabHost, int inherentIndicatorTabIds) {
    super.initTabHostEx(tabHost, inherentIndicatorTabIds);
    // Registers for re-taps on the selected tab; this runs inside initTabView, before any tab is
    // added.
    tabHost.setOnSameTabSelectedListener(this);
  }

  @Override
  public void onSameTabSelected() {
    // Passes a re-tap to the listener given to the constructor.
    mListener.onTabSameSelected();
  }

  /**
   * 切换图标
   * @param mTabHost
   */
  @Override
  protected void switchIcon(TabHost mTabHost) {
    // With fewer than four tabs, only the tab at position 0 is switched to its animated images,
    // whatever tab is current, and the loop is skipped.
    if(mTabHost.getTabWidget().getTabCount() < 4) {
      ImageView mTabImageView_inner = (ImageView) mTabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tabImageView_inner);
      ImageView mTabImageView_outer = (ImageView) mTabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tabImageView_outer);
      ImageView mIcon = (ImageView) mTabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.icon);
      mTabImageView_inner.setVisibility(View.VISIBLE);
      mTabImageView_outer.setVisibility(View.VISIBLE);
      mIcon.setVisibility(View.INVISIBLE);

      play(mTabImageView_inner, mTabImageView_outer);
      return;
    }

    // Each selected tab shows its two animated images and hides its icon, and every other tab does
    // the reverse.
    for (int i=0 ; i < mTabHost.getTabWidget().getTabCount() ; i++){
      ImageView mTabImageView_inner = (ImageView) mTabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tabImageView_inner);
      ImageView mTabImageView_outer = (ImageView) mTabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tabImageView_outer);
      ImageView mIcon = (ImageView) mTabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.icon);

      if (getCurrentTab() == i) {
        mTabImageView_inner.setVisibility(View.VISIBLE);
        mTabImageView_outer.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the icon's space, so the indicator's size does not
        // change between states.
        mIcon.setVisibility(View.INVISIBLE);

        play(mTabImageView_inner, mTabImageView_outer);

      } else {
        mIcon.setVisibility(View.VISIBLE);
        mTabImageView_inner.setVisibility(View.INVISIBLE);
        mTabImageView_outer.setVisibility(View.INVISIBLE);
      }
    }
  }

  private void play(ImageView mTabImageView_inner, ImageView mTabImageView_outer) {
    // Inner image dips from 1.0 to 0.7 and back, and the outer image grows from 0.8 to 1.0; both
    // axes use the same values, so the scaling is uniform.
    ObjectAnimator changeToMinInner_x = ObjectAnimator.ofFloat(mTabImageView_inner, "scaleX", 1.0f, 0.7f, 1.0f);
    ObjectAnimator changeToMinInner_y = ObjectAnimator.ofFloat(mTabImageView_inner, "scaleY", 1.0f, 0.7f, 1.0f);

    ObjectAnimator changeToMaxOutter_x = ObjectAnimator.ofFloat(mTabImageView_outer, "scaleX", 0.8f, 0.9f, 1.0f);
    ObjectAnimator changeToMaxOutter_y = ObjectAnimator.ofFloat(mTabImageView_outer, "scaleY", 0.8f, 0.9f, 1.0f);

    // A new selection ends the previous animation and starts a fresh set with the newly chosen views.
    animatorSet.end();
    animatorSet = new AnimatorSet();
    animatorSet.playTogether(changeToMinInner_x, changeToMinInner_y, changeToMaxOutter_x, changeToMaxOutter_y);
    // The set's duration of 1000 ms applies to all four child animators.
    animatorSet.setDuration(1000);
    animatorSet.start();
  }

  @Override
  public void onTabChanged(String tabId) {
    // The base call runs first, so icons are redrawn and the listener is told before the
    // statistics event.
    super.onTabChanged(tabId);
    statics(tabId);
  }

  private void statics(String tabId) {

    // Each of the four ids logs its own event name, and any other id logs nothing.
    switch (tabId) {
      case TabNaviModel.TAB_ID_COURSE:
        StatsUtil.onEvent("TAB_COURSE", true, true, false);
        break;
      case TabNaviModel.TAB_ID_STUDY:
        StatsUtil.onEvent("TAB_STUDY", true, true, false);
        break;
      case TabNaviModel.TAB_ID_CLASSGROUP:
        StatsUtil.onEvent("TAB_IM", true, true, false);
        break;
      case TabNaviModel.TAB_ID_MINE:
        StatsUtil.onEvent("TAB_ME", true, true, false);
        break;

      default:
        break;
    }
  }
}
