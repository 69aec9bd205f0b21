/*
 * Wires a PlaybackNativeActivity to the views of its layout and later releases them. The
 * constructor finds each required view by id in the source view, casts it and stores it in the
 * activity's fields. For 17 clickable views it installs a DebouncingOnClickListener that forwards
 * the click to a no-argument handler method on the activity, and it keeps each of those views in a
 * private field. unbind() undoes this by nulling the activity fields and then detaching and
 * dropping each listener view. The constructor must run once, on the UI thread, before unbind() is
 * called.
 */
package com.sybelio.zalrerex.library.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.zalrerex.library.R;

/**
 * Extends the base binding so that views shared through BasicHtActivity are bound by the
 * superclass, and only this activity's own views are handled here.
 */
public class PlaybackNativeActivity_ViewBinding<T extends PlaybackNativeActivity> extends BasicHtActivity_ViewBinding<T> {
  /**
   * Each of these 17 private fields keeps a view that has a click listener. unbind() can then call
   * setOnClickListener(null) on it, even when the activity has no field for that view.
   */
  private View videoVisibilityIv;

  private View chatTabLayout;

  private View questionTabLayout;

  private View noticeTabLayout;

  private View albumTabLayout;

  private View controllerIv;

  private View goBackIv;

  private View mivHeaderBackBtn;

  private View mivRightHeaderBtn;

  private View tvSpeed;

  private View mtvBuyCourse;

  private View mtvBuyCourseFullScreen;

  private View fullScreenIv;

  private View pptLayout;

  private View exchange;

  private View networkChoiceIv;

  private View ivRefresh;

  /**
   * Must run on the UI thread, because it reads the view tree and attaches listeners to views.
   */
  @UiThread
  public PlaybackNativeActivity_ViewBinding(final T target, View source) {
    // Runs first so the base class's views are bound before this class adds its own. This keeps
    // the order the same as the class hierarchy.
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description appears in that error, so a layout mismatch shows up here, at bind time, rather
    // than later as a null field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.operationContainer = Utils.findRequiredViewAsType(source, R.id.operation_btn_container, "field 'operationContainer'", LinearLayout.class);
    target.sectionTv = Utils.findRequiredViewAsType(source, R.id.notice_tab, "field 'sectionTv'", TextView.class);
    // Reused for every view that needs both a field and a listener. It is looked up once as a
    // plain View, then cast for the field and kept for unbinding.
    View view;
    // The description names both the field and the handler, so a missing view reports both of the
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.video_visibility_iv, "field 'videoVisibleIv' and method 'onVideoVisibilityClick'");
    // castView checks the type separately from the lookup. A view found with the wrong class fails
    // here with the field name.
    target.videoVisibleIv = Utils.castView(view, R.id.video_visibility_iv, "field 'videoVisibleIv'", ImageView.class);
    videoVisibilityIv = view;
    // The debouncing listener ignores a click that comes right after another debounced click. This
    // stops a double tap from running a handler such as onGoBackClick twice. The View argument is
    // discarded because every handler here takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoVisibilityClick();
      }
    });
    // Plain lookups like this one bind only a field and get no listener, so unbind() just nulls
    // them on the activity.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.chat_tab_layout, "field 'chatTabLayout' and method 'onChatTabClick'");
    target.chatTabLayout = Utils.castView(view, R.id.chat_tab_layout, "field 'chatTabLayout'", RelativeLayout.class);
    chatTabLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.question_tab_layout, "field 'questionTabLayout' and method 'onQuestionTabClick'");
    target.questionTabLayout = Utils.castView(view, R.id.question_tab_layout, "field 'questionTabLayout'", RelativeLayout.class);
    questionTabLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_tab_layout, "field 'noticeTabLayout' and method 'onNoticeTabClick'");
    target.noticeTabLayout = Utils.castView(view, R.id.notice_tab_layout, "field 'noticeTabLayout'", RelativeLayout.class);
    noticeTabLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeTabClick();
      }
    });
    target.chatRedDot = Utils.findRequiredViewAsType(source, R.id.chat_red_dot, "field 'chatRedDot'", ImageView.class);
    // The resource id, the private field name and the activity field name differ here
    // (album_tab_layout, albumTabLayout, albumLayout). Renaming any one of them must keep this
    // lookup, the cast and the unbind lines in step.
    view = Utils.findRequiredView(source, R.id.album_tab_layout, "field 'albumLayout' and method 'onAlbumTabClick'");
    target.albumLayout = Utils.castView(view, R.id.album_tab_layout, "field 'albumLayout'", RelativeLayout.class);
    albumTabLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumTabClick();
      }
    });
    target.questionRedDot = Utils.findRequiredViewAsType(source, R.id.question_red_dot, "field 'questionRedDot'", ImageView.class);
    target.noticeRedDot = Utils.findRequiredViewAsType(source, R.id.notice_red_dot, "field 'noticeRedDot'", ImageView.class);
    target.chatTab = Utils.findRequiredViewAsType(source, R.id.chat_tab, "field 'chatTab'", TextView.class);
    target.questionTab = Utils.findRequiredViewAsType(source, R.id.question_tab, "field 'questionTab'", TextView.class);
    target.albumTab = Utils.findRequiredViewAsType(source, R.id.album_tab, "field 'albumTab'", TextView.class);
    target.seekbarLayout = Utils.findRequiredViewAsType(source, R.id.seek_bar_layout, "field 'seekbarLayout'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    // The private field controllerIv and the activity field controlIv refer to the same view.
    // unbind() clears each one separately.
    view = Utils.findRequiredView(source, R.id.controller_iv, "field 'controlIv' and method 'onControllerClick'");
    target.controlIv = Utils.castView(view, R.id.controller_iv, "field 'controlIv'", ImageView.class);
    controllerIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onControllerClick();
      }
    });
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.total_duration, "field 'totalDuration'", TextView.class);
    target.currentDuration = Utils.findRequiredViewAsType(source, R.id.current_duration, "field 'currentDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'goBack' and method 'onGoBackClick'");
    target.goBack = Utils.castView(view, R.id.iv_go_back, "field 'goBack'", ImageView.class);
    goBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoBackClick();
      }
    });
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.ht_title_layout, "field 'mHeaderView'", LinearLayout.class);
    // The left and right header buttons call onBackClick and onRefreshClick. The activity must
    // declare these no-argument methods with at least package visibility for these anonymous
    // listeners to call them.
    view = Utils.findRequiredView(source, R.id.common_header_left_button, "field 'mivHeaderBackBtn' and method 'onBackClick'");
    target.mivHeaderBackBtn = Utils.castView(view, R.id.common_header_left_button, "field 'mivHeaderBackBtn'", ImageView.class);
    mivHeaderBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_header_right_button, "field 'mivRightHeaderBtn' and method 'onRefreshClick'");
    target.mivRightHeaderBtn = Utils.castView(view, R.id.common_header_right_button, "field 'mivRightHeaderBtn'", ImageView.class);
    mivRightHeaderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    target.mtvCenterText = Utils.findRequiredViewAsType(source, R.id.common_header_center_title, "field 'mtvCenterText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.ll_tablayout = Utils.findRequiredViewAsType(source, R.id.ll_tablayout, "field 'll_tablayout'", LinearLayout.class);
    target.ivStartDownload = Utils.findRequiredViewAsType(source, R.id.iv_start_download, "field 'ivStartDownload'", ImageView.class);
    // The speed label is a TextView, but it takes clicks in the same way as the image buttons,
    // through onTvSpeedClick.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onTvSpeedClick'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSpeedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ht_buy_course_btn, "field 'mtvBuyCourse' and method 'onBuyCourseClick'");
    target.mtvBuyCourse = Utils.castView(view, R.id.ht_buy_course_btn, "field 'mtvBuyCourse'", TextView.class);
    mtvBuyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyCourseClick();
      }
    });
    target.mllBuyCoursePortial = Utils.findRequiredViewAsType(source, R.id.ht_buy_course_layout, "field 'mllBuyCoursePortial'", LinearLayout.class);
    // The portrait and full-screen buy buttons are separate views with separate handlers. Each one
    // is bound and unbound on its own.
    view = Utils.findRequiredView(source, R.id.ht_buy_course_btn_full_screen, "field 'mtvBuyCourseFullScreen' and method 'onBuyCourseFullScreenClick'");
    target.mtvBuyCourseFullScreen = Utils.castView(view, R.id.ht_buy_course_btn_full_screen, "field 'mtvBuyCourseFullScreen'", TextView.class);
    mtvBuyCourseFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyCourseFullScreenClick();
      }
    });
    target.mllBuyCourseFullScreen = Utils.findRequiredViewAsType(source, R.id.ht_buy_course_layout_full_screen, "field 'mllBuyCourseFullScreen'", LinearLayout.class);
    target.mllNoLive = Utils.findRequiredViewAsType(source, R.id.ht_no_live_layout, "field 'mllNoLive'", LinearLayout.class);
    target.mtvNoLive = Utils.findRequiredViewAsType(source, R.id.ht_no_live_text, "field 'mtvNoLive'", TextView.class);
    target.mIvNoLive = Utils.findRequiredViewAsType(source, R.id.ht_no_live_img, "field 'mIvNoLive'", ImageView.class);
    // From here on, the lookups bind only a method: the activity has no field for these five
    // views. The private field is the only reference that unbind() uses to detach their listeners.
    view = Utils.findRequiredView(source, R.id.fullScreen_iv, "method 'onFullScreenIvClick'");
    fullScreenIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenIvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ppt_Layout, "method 'onPPTLayoutClick'");
    pptLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPPTLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onExchangeClick'");
    exchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchangeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.network_choice_iv, "method 'onNetworkChoiceClick'");
    networkChoiceIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkChoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onIvRefreshClick'");
    ivRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvRefreshClick();
      }
    });
  }

  /**
   * Releases everything the constructor attached. This lets the activity's views and the listener
   * closures, which capture target, be garbage-collected. It expects the private view fields to be
   * set, so it is meant to run at most once per binding.
   */
  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so that the clearing below does not depend on what
    // the superclass does with this.target.
    PlaybackNativeActivity target = this.target;

    // The base class clears its own bindings first. The steps below then clear the 36 fields that
    // this class set on the activity.
    super.unbind();

    // Nulling these drops the activity's references to views from the old layout, so stale views
    // cannot be used after unbinding.
    target.viewPager = null;
    target.operationContainer = null;
    target.sectionTv = null;
    target.videoVisibleIv = null;
    target.tabLayout = null;
    target.chatTabLayout = null;
    target.questionTabLayout = null;
    target.noticeTabLayout = null;
    target.chatRedDot = null;
    target.albumLayout = null;
    target.questionRedDot = null;
    target.noticeRedDot = null;
    target.chatTab = null;
    target.questionTab = null;
    target.albumTab = null;
    target.seekbarLayout = null;
    target.seekBar = null;
    target.controlIv = null;
    target.totalDuration = null;
    target.currentDuration = null;
    target.goBack = null;
    target.mHeaderView = null;
    target.mivHeaderBackBtn = null;
    target.mivRightHeaderBtn = null;
    target.mtvCenterText = null;
    target.titleBar = null;
    target.ll_tablayout = null;
    target.ivStartDownload = null;
    target.tvSpeed = null;
    target.mtvBuyCourse = null;
    target.mllBuyCoursePortial = null;
    target.mtvBuyCourseFullScreen = null;
    target.mllBuyCourseFullScreen = null;
    target.mllNoLive = null;
    target.mtvNoLive = null;
    target.mIvNoLive = null;

    // Each listener is removed before its field is nulled. The listener holds the activity through
    // the captured target, so a view that outlives the binding would otherwise keep the activity
    // reachable.
    videoVisibilityIv.setOnClickListener(null);
    videoVisibilityIv = null;
    chatTabLayout.setOnClickListener(null);
    chatTabLayout = null;
    questionTabLayout.setOnClickListener(null);
    questionTabLayout = null;
    noticeTabLayout.setOnClickListener(null);
    noticeTabLayout = null;
    albumTabLayout.setOnClickListener(null);
    albumTabLayout = null;
    controllerIv.setOnClickListener(null);
    controllerIv = null;
    goBackIv.setOnClickListener(null);
    goBackIv = null;
    mivHeaderBackBtn.setOnClickListener(null);
    mivHeaderBackBtn = null;
    mivRightHeaderBtn.setOnClickListener(null);
    mivRightHeaderBtn = null;
    tvSpeed.setOnClickListener(null);
    tvSpeed = null;
    mtvBuyCourse.setOnClickListener(null);
    mtvBuyCourse = null;
    mtvBuyCourseFullScreen.setOnClickListener(null);
    mtvBuyCourseFullScreen = null;
    fullScreenIv.setOnClickListener(null);
    fullScreenIv = null;
    pptLayout.setOnClickListener(null);
    pptLayout = null;
    exchange.setOnClickListener(null);
    exchange = null;
    networkChoiceIv.setOnClickListener(null);
    networkChoiceIv = null;
    // Last of the 17 listener views. After this call every private field is null, and a second
    // call to unbind() would throw a NullPointerException on the first setOnClickListener(null).
    ivRefresh.setOnClickListener(null);
    ivRefresh = null;
  }
}
