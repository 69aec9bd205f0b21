/*
 * Binds the views of the activity's layout to fields and click handlers on a LiveNativeActivity,
 * and later releases them. The constructor first lets the parent binding handle its own views,
 * then looks up each view by id in the source root, stores it in the matching field of the target,
 * and for clickable views attaches a listener that calls the target's handler method. Every view
 * that gets a listener is also kept in a private field of this binding. unbind() uses those fields
 * to detach the listeners and clears all target fields, so it must follow the constructor and run
 * at most once.
 */
package com.sybelio.zalrerex.library.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.view.FullScreenChatListView;
import com.sybelio.zalrerex.library.view.FullScreenInputBarView;

/**
 * The type parameter lets a binding for a subclass of LiveNativeActivity extend this one and still
 * see its target with the subclass type.
 */
public class LiveNativeActivity_ViewBinding<T extends LiveNativeActivity> extends BasicHtActivity_ViewBinding<T> {
    /**
     * Must run on the main thread, because it touches views and sets listeners; source must be a
     * root whose tree contains every id looked up below.
     */
    @UiThread
    public LiveNativeActivity_ViewBinding(final T target, View source) {
        // Runs before any lookup here, so fields declared by the parent activity are bound first
        // and the parent's unbind can later release them.
        super(target, source);

        // findRequiredViewAsType throws IllegalStateException if no view with this id exists under
        // source or if the view is not a TextView. The quoted description only feeds that error
        // message, so a layout missing chat_tab fails here at binding time rather than later with
        // a null field.
        target.chatTab = Utils.findRequiredViewAsType(source, R.id.chat_tab, "field 'chatTab'", TextView.class);
        target.questionTab = Utils.findRequiredViewAsType(source, R.id.question_tab, "field 'questionTab'", TextView.class);
        target.noticeTab = Utils.findRequiredViewAsType(source, R.id.notice_tab, "field 'noticeTab'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // One local is reused for every view that needs both a field and a click listener, since
        // the same instance must be cast for the field and kept for unbinding.
        View view;
        // The description names both the field and the handler, so a missing id reports everything
        // that depended on it; findRequiredView only checks presence, and castView below checks
        // the type.
        view = Utils.findRequiredView(source, R.id.chat_tab_layout, "field 'chatTabLayout' and method 'onChatTabClick'");
        target.chatTabLayout = Utils.castView(view, R.id.chat_tab_layout, "field 'chatTabLayout'", RelativeLayout.class);
        // Kept in this binding, not just on the target, so unbind can remove the listener even
        // after the target's field has been nulled.
        chatTabLayoutView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its re-enable
        // post runs on the main thread, so a fast double tap reaches onChatTabClick once. The flag
        // is shared by all such listeners, so two different bound views tapped in the same frame
        // trigger only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, which is why the listener has to be
                // cleared in unbind to stop the view holding the activity.
                target.onChatTabClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.question_tab_layout, "field 'questionTabLayout' and method 'onQuestionTabClick'");
        target.questionTabLayout = Utils.castView(view, R.id.question_tab_layout, "field 'questionTabLayout'", RelativeLayout.class);
        questionTabLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQuestionTabClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.notice_tab_layout, "field 'noticeTabLayout' and method 'onNoticeTabClick'");
        target.noticeTabLayout = Utils.castView(view, R.id.notice_tab_layout, "field 'noticeTabLayout'", RelativeLayout.class);
        noticeTabLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoticeTabClick();
            }
        });
        target.chatRedDot = Utils.findRequiredViewAsType(source, R.id.chat_red_dot, "field 'chatRedDot'", ImageView.class);
        target.questionRedDot = Utils.findRequiredViewAsType(source, R.id.question_red_dot, "field 'questionRedDot'", ImageView.class);
        target.noticeRedDot = Utils.findRequiredViewAsType(source, R.id.notice_red_dot, "field 'noticeRedDot'", ImageView.class);
        target.changeTip = Utils.findRequiredViewAsType(source, R.id.change_tip, "field 'changeTip'", TextView.class);
        target.operationContainer = Utils.findRequiredViewAsType(source, R.id.ht_bottom_layout, "field 'operationContainer'", LinearLayout.class);
        // The field is videoVisibleIv while the handler is onVideoVisibilityClick; both names must
        // match members of LiveNativeActivity exactly, since they are accessed directly.
        view = Utils.findRequiredView(source, R.id.video_visibility_iv, "field 'videoVisibleIv' and method 'onVideoVisibilityClick'");
        target.videoVisibleIv = Utils.castView(view, R.id.video_visibility_iv, "field 'videoVisibleIv'", ImageView.class);
        videoVisibilityIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoVisibilityClick();
            }
        });
        target.titlebarContainer = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebarContainer'", RelativeLayout.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.ht_title_layout, "field 'mHeaderView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.common_header_left_button, "field 'mivHeaderBackBtn' and method 'onBackClick'");
        target.mivHeaderBackBtn = Utils.castView(view, R.id.common_header_left_button, "field 'mivHeaderBackBtn'", ImageView.class);
        headerBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_header_right_button, "field 'mivRightHeaderBtn' and method 'onRefreshClick'");
        target.mivRightHeaderBtn = Utils.castView(view, R.id.common_header_right_button, "field 'mivRightHeaderBtn'", ImageView.class);
        rightHeaderBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshClick();
            }
        });
        target.mtvCenterText = Utils.findRequiredViewAsType(source, R.id.common_header_center_title, "field 'mtvCenterText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.network_choice_iv, "field 'ivNetWorkChoice' and method 'onNetworkChoiceClick'");
        target.ivNetWorkChoice = Utils.castView(view, R.id.network_choice_iv, "field 'ivNetWorkChoice'", ImageView.class);
        networkChoiceIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNetworkChoiceClick();
            }
        });
        // This and fullScreenInputBarViewOpen further down are two separate FullScreenInputBarView
        // instances from different ids, each bound to its own field.
        target.fullScreenInputBarViewClose = Utils.findRequiredViewAsType(source, R.id.ll_input_fullScreen, "field 'fullScreenInputBarViewClose'", FullScreenInputBarView.class);
        target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
        target.mrlTotalNum = Utils.findRequiredViewAsType(source, R.id.ht_live_member, "field 'mrlTotalNum'", RelativeLayout.class);
        target.tvMemberTotal = Utils.findRequiredViewAsType(source, R.id.tv_memberTotal, "field 'tvMemberTotal'", TextView.class);
        target.mNoticesLayout = Utils.findRequiredViewAsType(source, R.id.ht_notices_layout, "field 'mNoticesLayout'", RelativeLayout.class);
        target.mNoticesHLayout = Utils.findRequiredViewAsType(source, R.id.ht_horizontal_notice_layout, "field 'mNoticesHLayout'", LinearLayout.class);
        target.mtvNotices = Utils.findRequiredViewAsType(source, R.id.ht_roll_inner_tv, "field 'mtvNotices'", TextView.class);
        target.mRollLayout = Utils.findRequiredViewAsType(source, R.id.ht_roll_layout, "field 'mRollLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ht_buy_course_btn, "field 'mtvBuyCourse' and method 'onBuyCourseClick'");
        target.mtvBuyCourse = Utils.castView(view, R.id.ht_buy_course_btn, "field 'mtvBuyCourse'", TextView.class);
        buyCourseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyCourseClick();
            }
        });
        target.mllBuyCoursePortial = Utils.findRequiredViewAsType(source, R.id.ht_buy_course_layout, "field 'mllBuyCoursePortial'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ht_buy_course_btn_full_screen, "field 'mtvBuyCourseFullScreen' and method 'onBuyCourseFullScreenClick'");
        target.mtvBuyCourseFullScreen = Utils.castView(view, R.id.ht_buy_course_btn_full_screen, "field 'mtvBuyCourseFullScreen'", TextView.class);
        buyCourseBtnFullScreenView = view;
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
        target.mChatListView = Utils.findRequiredViewAsType(source, R.id.ht_fullscreen_chat_listview, "field 'mChatListView'", FullScreenChatListView.class);
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.ht_fullscreen_chat_layout, "field 'mChatLayout'", LinearLayout.class);
        target.fullScreenInputBarViewOpen = Utils.findRequiredViewAsType(source, R.id.ll_input_fullScreen_open, "field 'fullScreenInputBarViewOpen'", FullScreenInputBarView.class);
        target.fullOperationContainer = Utils.findRequiredViewAsType(source, R.id.fullScreen_openInput_container, "field 'fullOperationContainer'", RelativeLayout.class);
        target.mtvOnlineMember = Utils.findRequiredViewAsType(source, R.id.ht_online_member, "field 'mtvOnlineMember'", TextView.class);
        // From here on the views only get click handlers and no target field, so the private field
        // in this binding is the only reference kept and the description names only the method.
        view = Utils.findRequiredView(source, R.id.fullScreen_iv, "method 'onFullScreenIvClick'");
        fullScreenIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFullScreenIvClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onGoBackClick'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoBackClick();
            }
        });
        // A layout container, not a button, receives this listener, so taps anywhere inside the
        // ppt_Layout view that are not consumed by a child reach onPPTLayoutClick.
        view = Utils.findRequiredView(source, R.id.ppt_Layout, "method 'onPPTLayoutClick'");
        pptLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPPTLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange, "method 'onExchangeClick'");
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExchangeClick();
            }
        });
        // Distinct from common_header_right_button above, which calls onRefreshClick; this id
        // calls onIvRefreshClick instead.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onIvRefreshClick'");
        refreshIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvRefreshClick();
            }
        });
    }

    /**
     * Releases everything the constructor bound. The private view fields are dereferenced without
     * null checks, so a second call throws NullPointerException; callers must invoke it exactly
     * once.
     */
    @Override
    public void unbind() {
        // Captured in a local before the parent's unbind runs, so the lines below use the
        // reference held now and do not depend on the inherited field afterwards. The cast is
        // unchecked but holds because the constructor only accepted a T.
        T target = (T)this.target;
        super.unbind();

        // Nulling each field lets the views be collected with the layout even if the activity
        // object lives on; any activity code that reads these fields after unbind sees null.
        target.chatTab = null;
        target.questionTab = null;
        target.noticeTab = null;
        target.viewPager = null;
        target.chatTabLayout = null;
        target.questionTabLayout = null;
        target.noticeTabLayout = null;
        target.chatRedDot = null;
        target.questionRedDot = null;
        target.noticeRedDot = null;
        target.changeTip = null;
        target.operationContainer = null;
        target.videoVisibleIv = null;
        target.titlebarContainer = null;
        target.mHeaderView = null;
        target.mivHeaderBackBtn = null;
        target.mivRightHeaderBtn = null;
        target.mtvCenterText = null;
        target.ivNetWorkChoice = null;
        target.fullScreenInputBarViewClose = null;
        target.llBottomMenu = null;
        target.mrlTotalNum = null;
        target.tvMemberTotal = null;
        target.mNoticesLayout = null;
        target.mNoticesHLayout = null;
        target.mtvNotices = null;
        target.mRollLayout = null;
        target.mtvBuyCourse = null;
        target.mllBuyCoursePortial = null;
        target.mtvBuyCourseFullScreen = null;
        target.mllBuyCourseFullScreen = null;
        target.mllNoLive = null;
        target.mtvNoLive = null;
        target.mIvNoLive = null;
        target.mChatListView = null;
        target.mChatLayout = null;
        target.fullScreenInputBarViewOpen = null;
        target.fullOperationContainer = null;
        target.mtvOnlineMember = null;

        // Removing the listener drops the anonymous object that captured target, so a view kept
        // alive elsewhere no longer keeps the activity reachable; the field is then nulled so this
        // binding holds no views either.
        chatTabLayoutView.setOnClickListener(null);
        chatTabLayoutView = null;
        questionTabLayoutView.setOnClickListener(null);
        questionTabLayoutView = null;
        noticeTabLayoutView.setOnClickListener(null);
        noticeTabLayoutView = null;
        videoVisibilityIvView.setOnClickListener(null);
        videoVisibilityIvView = null;
        headerBackBtnView.setOnClickListener(null);
        headerBackBtnView = null;
        rightHeaderBtnView.setOnClickListener(null);
        rightHeaderBtnView = null;
        networkChoiceIvView.setOnClickListener(null);
        networkChoiceIvView = null;
        buyCourseBtnView.setOnClickListener(null);
        buyCourseBtnView = null;
        buyCourseBtnFullScreenView.setOnClickListener(null);
        buyCourseBtnFullScreenView = null;
        // These last five views were never stored on the target, so this is the only place their
        // listeners can be removed.
        fullScreenIvView.setOnClickListener(null);
        fullScreenIvView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
        pptLayoutView.setOnClickListener(null);
        pptLayoutView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
        refreshIvView.setOnClickListener(null);
        refreshIvView = null;
    }

    /**
     * Each of the following fields holds a view that received a click listener in the constructor;
     * each is non-null from construction until unbind and null after it.
     */
    private View chatTabLayoutView;

    private View questionTabLayoutView;

    private View noticeTabLayoutView;

    private View videoVisibilityIvView;

    private View headerBackBtnView;

    private View rightHeaderBtnView;

    private View networkChoiceIvView;

    private View buyCourseBtnView;

    private View buyCourseBtnFullScreenView;

    private View fullScreenIvView;

    private View goBackView;

    private View pptLayoutView;

    private View exchangeView;

    /**
     * Last of the fourteen listener-holding fields, matching the fourteen setOnClickListener(null)
     * calls in unbind; adding a clickable view requires a new field here plus both the set and the
     * clear.
     */
    private View refreshIvView;
}
