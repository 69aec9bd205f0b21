/*
 * Shows the "mine" tab: a profile header with avatar, pendant, name or formatted id, masked phone,
 * grade, star count and child switcher, plus entries to orders, coupons, shop, customer service
 * and settings. refreshData first binds the profile cached in LoginManager, then fetches a fresh
 * one through AppApi, stores it back and rebinds the header. Pull-to-refresh runs the same path,
 * and stopRefresh ends its spinner. Profile events each update the matching views, and logout
 * blanks the header. Any click made while logged out opens the login screen instead of its target.
 */
package com.sybenor.sybenor.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.coupon.view.MyCouponActivity;
import com.sybenor.sybenor.custom_service.CustomServiceLauncher;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.helper.GradeSelectHelper;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.mine.childselect.ChildSwitcher;
import com.sybenor.sybenor.mine.personprofile.PersonalProfileActivity;
import com.sybenor.sybenor.mine.grade.GradeFormatter;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.model.UserInfo;
import com.sybenor.sybenor.order.MyOrderActivity;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.setting.SettingActivity;
import com.sybenor.sybenor.util.IdFormatter;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtil2;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.webkit.view.SeaStarWebViewActivity;
import com.sybenor.sybenor.widget.ptr.PtrClassicDefaultHeader;
import com.sybenor.sybenor.widget.ptr.PtrClassicFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrRefreshHandler;

public class MainMineTabFragment extends BaseFragment implements View.OnClickListener,
        EventCenterManager.OnHandleEventListener {

    private ImageView avatarView;
    private ImageView avatarPendantView;

    private TextView gradeView;
    private TextView customerNameView;
    private TextView customerPhoneView;
    private TextView switchChildView;
    private TextView seaStarCountView;
    private ConstraintLayout customServiceLayout;

    /**
     * Pull-to-refresh container set up in initViews; stopRefresh checks it for null before ending
     * a refresh.
     */
    private PtrClassicFrameLayout ptrLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The first refresh runs before the listeners are registered, so it is driven by this call
        // and not by an event.
        super.onActivityCreated(savedInstanceState);
        refreshData();
        registerEvents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment_header_item;
    }

    protected void initViews(View view) {
        // Each entry has an icon and a label wired to this listener, and onClick handles them in
        // one shared case so both open the same screen.
        view.findViewById(R.id.mine_iv_my_order).setOnClickListener(this);
        view.findViewById(R.id.tv_my_order).setOnClickListener(this);

        view.findViewById(R.id.mine_iv_mycoupon).setOnClickListener(this);
        view.findViewById(R.id.tv_my_coupon).setOnClickListener(this);

        view.findViewById(R.id.mine_iv_my_sea_star).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_my_sea_star).setOnClickListener(this);
        view.findViewById(R.id.mine_sea_star_count).setOnClickListener(this);

        view.findViewById(R.id.mine_fill_personprofile).setOnClickListener(this);
        view.findViewById(R.id.rl_settings).setOnClickListener(this);
        // Both this view and the avatar image open the profile screen through the same case in
        // onClick.
        view.findViewById(R.id.avatar).setOnClickListener(this);

        ImageView imageView = view.findViewById(R.id.mine_personal_iv_decoration);
        ImageLoadHelper.loadResourceImage(activity, R.drawable.mine_decoration_shape, imageView);

        seaStarCountView = (TextView) view.findViewById(R.id.mine_sea_star_count);

        customServiceLayout = view.findViewById(R.id.mine_frag_custom_service_layout);
        customServiceLayout.setOnClickListener(this);

        customerNameView = (TextView) view
                .findViewById(R.id.tv_customer_name);
        customerNameView.setOnClickListener(this);
        gradeView = (TextView) view
                .findViewById(R.id.tv_user_grade);
        gradeView.setOnClickListener(this);
        customerPhoneView = (TextView) view
                .findViewById(R.id.tv_customer_phone);
        avatarView = (ImageView) view
                .findViewById(R.id.iv_user_image);

        avatarPendantView = (ImageView) view
                .findViewById(R.id.avatar_pendant);
        switchChildView = (TextView) view
                .findViewById(R.id.iv_tochoolse_image);
        avatarView.setOnClickListener(this);
        switchChildView.setOnClickListener(this);

        ptrLayout = view.findViewById(R.id.mine_ptr_layout);
        ptrLayout.setPtrClassicHeader(createHeader(getContext()));
        // A pull runs the same refreshData path as the first load; updateProfile ends the spinner
        // either right away when no profile is stored or when the fetch completes.
        ptrLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
    }

    private PtrClassicDefaultHeader createHeader(Context context) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        return header;
    }

    /**
     * Cached values are bound first so the header fills at once, and the fetch started next
     * overwrites them when it succeeds.
     */
    public void refreshData() {
        bindProfile();
        updateProfile(true);
    }

    @Override
    public void onClick(View v) {
        // Login gate for every view wired here: a logged-out tap on any entry, even settings, only
        // opens the login screen and returns before the switch.
        if (!LoginManager.isLoggedIn()) {
            LoginRegActivity.newInstance(activity);
            return;
        }

        switch (v.getId()) {
            case R.id.iv_user_image:
            case R.id.avatar:
            case R.id.mine_fill_personprofile:
                PersonalProfileActivity.newInstance(activity);

                StatsUtil.logEvent("ME_PROFILE_CLICK", true, true, false);
                break;
            case R.id.iv_tochoolse_image:
                ChildSwitcher.switchChild();
                StatsUtil.logEvent("ME_SWITCH_CHILD", true, true, false);
                break;
            case R.id.mine_tv_my_sea_star:
            case R.id.mine_sea_star_count:
            case R.id.mine_iv_my_sea_star:
                SeaStarWebViewActivity.launch(getContext(), ServerConfig.starfishShopUrl, "海星商城");
                break;
            case R.id.mine_frag_custom_service_layout:
                // When ViewUtil.isFastClick reports true for this layout with 2000 passed in, the
                // tap returns early and customer service is not launched again.
                boolean isFastClick = ViewUtil.isFastClick(customServiceLayout, 2000);
                if (isFastClick) {
                    return;
                }

                CustomServiceLauncher.openCustomService(7, 1, "ME_CALL_CENTER_CLICK");
                break;
            case R.id.mine_iv_my_order:
            case R.id.tv_my_order:
                // Only the order screen gets the platform sid appended to settingsCsUrl; coupons
                // and settings receive the bare URL.
                MyOrderActivity.newInstance(activity, ServerConfig.settingsCsUrl + LoginManager.getPlatformSid2());

                StatsUtil.logEvent("ME_MYORDER_CLICK", true, true, false);
                break;
            case R.id.mine_iv_mycoupon:
            case R.id.tv_my_coupon:
                MyCouponActivity.newInstance(activity, ServerConfig.settingsCsUrl);
                StatsUtil.logEvent("ME_DISCOUNT_CLICK", true, true, false);
                break;
            case R.id.rl_settings:
                SettingActivity.newInstance(activity, ServerConfig.settingsCsUrl);
                StatsUtil.logEvent("ME_SETTING_CLICK", true, true, false);
                break;
        }
    }


    /**
     * Fills the header from the stored profile only; with no stored profile nothing is touched and
     * the views keep their previous content.
     */
    private void bindProfile() {
        StorageProfile storageProfile = LoginManager.getProfile();
        if (null != storageProfile) {
            ImageLoadHelper.loadImage(getRequestManager(), storageProfile.avatar, avatarView,
                    R.drawable.study_user_default_icon);

            // An empty pendant hides its view (GONE); otherwise the view is shown and the pendant
            // is loaded with 0 passed as the placeholder.
            if (!TextUtils.isEmpty(storageProfile.avatarPendant)) {
                avatarPendantView.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadImage(GlideHelper.getRequestManager(getContext()), storageProfile.avatarPendant, avatarPendantView,
                        0);
            } else {
                avatarPendantView.setVisibility(View.GONE);
            }


            // Falls back to the formatted student id when the name is empty; the empty-string
            // concatenation turns the id into its text form before formatting.
            if (!StringUtils2.isEmpty(storageProfile.name)) {
                customerNameView.setText(storageProfile.name);
            } else {
                customerNameView.setText(IdFormatter.format(storageProfile.studentId + ""));
            }

            customerPhoneView.setText(StringUtil2.maskPhoneNumber(storageProfile.mobile));
            gradeView.setText(GradeFormatter.format(storageProfile.grade));

            // INVISIBLE rather than GONE keeps the switch view's space in the layout when there is
            // only one child.
            switchChildView
                    .setVisibility(storageProfile.hasMoreChildren ? View.VISIBLE : View.INVISIBLE);

            seaStarCountView.setText(String.valueOf(storageProfile.seaStarCount));
        }
    }

    /**
     * 加载最新的数据
     **/
    private void updateProfile(boolean isPull) {
        // The false branch runs on logout: it blanks the text views, resets the avatar to the
        // default icon and hides the pendant and child switcher, and returns without sending any
        // request.
        if (!isPull) {
            ImageLoadHelper.loadImage(getRequestManager(), "", avatarView, R.drawable.study_user_default_icon);
            customerNameView.setText("");
            customerPhoneView.setText("");
            gradeView.setText("");
            switchChildView.setVisibility(View.INVISIBLE);
            avatarPendantView.setVisibility(View.GONE);
            return;
        }
        final StorageProfile storageProfile = LoginManager.getProfile();
        // With no stored profile no request is sent, so a pull spinner is stopped here.
        if (null == storageProfile) {
            stopRefresh();
            return;
        }

        // This check runs alongside the profile fetch and only sets the switch view's visibility,
        // so its result can replace what bindProfile set from the cached flag.
        ChildSwitcher.checkHasMoreChildren(new ChildSwitcher.ChildCountListener() {
            @Override
            public void onChildCountChecked(boolean hasMoreChildren) {
                if (switchChildView == null) {
                    return;
                }
                switchChildView.setVisibility(hasMoreChildren ? View.VISIBLE : View.INVISIBLE);
            }
        });

        TaskExecutor.Task task = AppApi.getInstance().fetchProfile(storageProfile.studentId);
        TaskExecutor.submit(task, new TaskExecutor.Callback2<UserInfo.Profile>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, UserInfo.Profile response) {
                // The spinner is stopped before the error check so a pull ends on both failure and
                // success.
                stopRefresh();
                // On error only a toast is shown; nothing is saved and the views keep the values
                // bound from the cache.
                if (error != null) {
                    ToastUtils.showShortToast(error.mErrorMessage);
                    return;
                }

                // The response is stored before the views are bound; bindProfile and the event
                // handlers read profile data back through LoginManager, not from this response.
                LoginManager.saveProfile(response);

                // Unlike bindProfile, the avatar is reloaded only when the response has one, so an
                // empty avatar in the response leaves the cached image in place.
                if (!StringUtils2.isEmpty(response.avatar)) {
                    ImageLoadHelper.loadImage(getRequestManager(), response.avatar,
                            avatarView, R.drawable.study_user_default_icon);
                }

                if (!TextUtils.isEmpty(response.avatarPendant)) {
                    avatarPendantView.setVisibility(View.VISIBLE);
                    ImageLoadHelper.loadImage(GlideHelper.getRequestManager(getContext()), response.avatarPendant, avatarPendantView,
                            0);
                } else {
                    avatarPendantView.setVisibility(View.GONE);
                }

                if (!StringUtils2.isEmpty(response.name)) {
                    customerNameView.setText(response.name);
                } else {
                    customerNameView.setText(IdFormatter.format(response.studentId + ""));
                }

                gradeView.setText(GradeFormatter.format(response.grade));
                customerPhoneView.setText(StringUtil2.maskPhoneNumber(response.mobile));
                seaStarCountView.setText(String.valueOf(response.seaStarCount));
            }
        });
    }

    private void stopRefresh() {
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        // Each event refreshes only its own part of the header from the stored profile; login runs
        // a full fetch and logout blanks the header through updateProfile(false).
        switch (eventMessage.mEvent) {
            case EventMessageData.EVENT_PROFILE_GRADE_UPDATE:
                if (LoginManager.getProfile() != null) {
                    gradeView.setText(GradeFormatter.format(LoginManager.getProfile().grade));
                    // Grade 0 prompts the grade dialog only while the fragment is visible; with
                    // the tab hidden, only the text is updated.
                    if (LoginManager.getProfile().grade == 0
                            && isVisible()) {
                        GradeSelectHelper.getInstance().showGradeDialog(this);
                    }
                }
                break;
            case EventMessageData.EVENT_PROFILE_LOGIN:
                updateProfile(true);
                break;
            case EventMessageData.EVENT_MESSAGE_LOGOUT:
                updateProfile(false);
                break;
            case EventMessageData.EVENT_PROFILE_AVATAR_UPDATE:
                if (LoginManager.getProfile() != null) {
                    StorageProfile profile = LoginManager.getProfile();

                    ImageLoadHelper.loadImage(getRequestManager(), profile.avatar, avatarView,
                            R.drawable.study_user_default_icon);
                    if (!TextUtils.isEmpty(profile.avatarPendant)) {
                        avatarPendantView.setVisibility(View.VISIBLE);
                        ImageLoadHelper.loadImage(GlideHelper.getRequestManager(getContext()), profile.avatarPendant, avatarPendantView,
                                0);
                    } else {
                        avatarPendantView.setVisibility(View.GONE);
                    }
                }
                break;
            case EventMessageData.EVENT_PROFILE_NAME_UPDATE:
                if (LoginManager.getProfile() != null) {
                    // Same fallback as bindProfile: an empty name shows the formatted student id
                    // instead.
                    customerNameView.setText(TextUtils.isEmpty(LoginManager.getProfile().name) ?
                            IdFormatter.format(LoginManager.getProfile().studentId + "") : LoginManager.getProfile().name);
                }
                break;
            case EventMessageData.EVENT_MSG_REFRESH_SEA_STAR:
                // The star count is updated only when the user is logged in and a profile is
                // stored; otherwise the view keeps its last value.
                if (LoginManager.isLoggedIn()) {
                    if (LoginManager.getProfile() != null) {
                        seaStarCountView.setText(String.valueOf(LoginManager.getProfile().seaStarCount));
                    }
                }
                break;
        }
    }

    /**
     * Listeners are added inside a task handed to TaskExecutor.execute rather than inline, while
     * unregisterEvents removes the same six listeners directly.
     */
    public void registerEvents() {
        TaskExecutor.execute(new TaskExecutor.NamedRunnable("registerEvent") {
            @Override
            public void doWork() {
                EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_LOGOUT, MainMineTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_NAME_UPDATE, MainMineTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_AVATAR_UPDATE, MainMineTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_GRADE_UPDATE, MainMineTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_LOGIN, MainMineTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_MSG_REFRESH_SEA_STAR, MainMineTabFragment.this);
            }
        });
    }

    public void unregisterEvents() {
        // Called from onDestroy, so the fragment keeps handling these events after its view is
        // destroyed until the fragment itself is destroyed.
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_LOGOUT, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_NAME_UPDATE, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_AVATAR_UPDATE, this);

        EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_GRADE_UPDATE, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_LOGIN, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MSG_REFRESH_SEA_STAR, this);
    }

}
