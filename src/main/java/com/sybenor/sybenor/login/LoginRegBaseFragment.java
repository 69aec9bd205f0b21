/*
 * Base for the login and registration fragments: slide animations, visibility tracking, the
 * customer service number link, lifting content above the keyboard, and stats logging on a
 * background task. Subclasses supply the anchor and content view ids, and keyboard events from
 * CustomEditText move the content view so the anchor stays in sight. An SMS code parser is made
 * only when a subclass opts in; its code callback sets autoFilled, which logVerifyCodeResult reads
 * and then resets. Both stats methods return at once in the test environment.
 */
package com.sybenor.sybenor.login;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.sybelio.manager.DeviceInfoManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.base.fragment.BaseTitleFragment;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.AppUtils;
import com.sybenor.sybenor.util.HtmlUtils;
import com.sybenor.sybenor.util.NetworkUtils2;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.TaskExecutorEx;
import com.sybenor.sybenor.util.ActivityUtils;
import com.sybenor.sybenor.model.NetworkInfo;
import com.sybenor.sybenor.widget.CustomEditText;

import java.util.LinkedHashMap;

public abstract class LoginRegBaseFragment extends BaseTitleFragment implements View.OnClickListener,
        SmsVerifyCodeParser.OnCodeParsedListener, CustomEditText.KeyBoardListener {

    /**
     * True between onResume and onPause and while not hidden; keyboard callbacks are ignored when
     * false, so a fragment behind another does not move.
     */
    protected boolean visible;
    /**
     * Set by onCodeReceived outside the test environment, read and reset by logVerifyCodeResult on
     * its background task.
     */
    private boolean autoFilled;
    protected View anchorView;
    protected View contentView;
    private String serviceTel;
    private SmsVerifyCodeParser keyboardHelper;
    /**
     * Keeps repeated shown events from shifting the content a second time until the keyboard is
     * hidden.
     */
    private boolean keyboardShown;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With slides off, the stable animation is used for entering and leaving alike.
        if (!isSlideAnimationEnabled()) {
            return AnimationUtils.loadAnimation(activity, R.anim.activity_enter_exit_stable);
        }
        // On open the incoming fragment slides in from the right while the outgoing one stays; for
        // any other transit the outgoing one slides out to the right.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                return AnimationUtils.loadAnimation(activity, R.anim.activity_slide_in_from_right);
            } else {
                return AnimationUtils.loadAnimation(activity, R.anim.activity_enter_exit_stable);
            }
        } else {
            if (enter) {
                return AnimationUtils.loadAnimation(activity, R.anim.activity_enter_exit_stable);
            } else {
                return AnimationUtils.loadAnimation(activity, R.anim.activity_slide_out_to_right);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initKeyboardHelper();
    }

    private void initKeyboardHelper() {
        // The parser exists only when a subclass returns true here; onDestroy checks the same flag
        // before unregistering.
        if (needsKeyboardHelper()) {
            keyboardHelper = new SmsVerifyCodeParser(activity);
            keyboardHelper.setListener(this);
        }
    }

    protected boolean needsKeyboardHelper() {
        return false;
    }

    protected boolean isSlideAnimationEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Layouts without this view skip the link, and serviceTel stays null.
        TextView telView = (TextView) view.findViewById(R.id.customer_service_tel);
        if (telView != null) {
            telView.setOnClickListener(this);
            serviceTel = activity.getString(R.string.login_service_tel_num);
            // The number is underlined inside the formatted title string and rendered as HTML.
            telView.setText(Html.fromHtml(activity.getString(R.string.login_service_tel_title, HtmlUtils.underline(serviceTel))));
        }
        // Both views are dereferenced in the keyboard handlers, so any subclass that gets keyboard
        // events must override both id methods.
        anchorView = view.findViewById(getAnchorViewId());
        contentView = view.findViewById(getContentViewId());
    }

    protected int getContentViewId() {
        return 0;
    }

    protected int getAnchorViewId() {
        return 0;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        if (!visible || keyboardShown)
            return;
        keyboardShown = true;
        Rect rect = new Rect();
        anchorView.getGlobalVisibleRect(rect);
        // Example: anchor bottom 1500 and keyboard 800 give offset 700; with a 30 px margin the
        // content moves up by 730 if its y minus 730 stays positive, otherwise its top is set to a
        // third of common_155.
        int offset = rect.bottom - keyboardHeight;
        int scrollOffset = activity.getResources().getDimensionPixelSize(R.dimen.common_10);
        // With zero or negative offset nothing moves, but keyboardShown is still set.
        if (offset > 0) {
            if (contentView.getY() - offset - scrollOffset > 0) {
                contentView.animate().setDuration(300).translationY(-offset - scrollOffset).start();
            } else {
                contentView.animate().setDuration(300).y(activity.getResources().getDimensionPixelSize(R.dimen.common_155) / 3).start();
            }
        }
    }

    @Override
    public void onKeyboardHidden() {
        if (!visible)
            return;

        keyboardShown = false;
        // y() in the shown handler also works through translation, so resetting translation to 0
        // undoes either shift.
        contentView.animate().setDuration(250).translationY(0).start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.customer_service_tel) {
            // Uses the number read in onViewCreated, which is set only when the tel view exists.
            ActivityUtils.callPhone(activity, serviceTel);
        }
    }

    @Override
    protected void onRightButtonClick() {

    }

    @Override
    public void onDestroy() {
        if (needsKeyboardHelper() && keyboardHelper != null) {
            keyboardHelper.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onCodeReceived(String code) { //收到短信验证码，标记为自动填入
        // In the test environment codes are never marked auto-filled.
        if (!ServerConfig.isTestEnv()) {
            autoFilled = true;
        }
    }


    @Override
    protected void onReturnClick() {
        ((LoginRegActivity) activity).goBack();
    }


    /**
     * Sends the phone number with brand and model, plus location fields when fetchIpInfo returns
     * info; any exception is caught and printed on the task.
     */
    protected void logPhoneEvent(final String eventName, final String phone) {
        if (ServerConfig.isTestEnv()) {
            return;
        }
        TaskExecutorEx.execute(new TaskExecutorEx.NamedTask("stats") {
            @Override
            public void doWork() {
                try {
                    LinkedHashMap<String, String> property = new LinkedHashMap<>();
                    property.put("phone", phone);

                    String brandModel = DeviceInfoManager.getDeviceInfo().getPhoneBrand() + "_"
                            + DeviceInfoManager.getDeviceInfo().getDeviceName();
                    // Spaces are removed, so "Acme_Model X" becomes "Acme_ModelX".
                    property.put("brand_model", TextUtils.isEmpty(brandModel) ? "" : brandModel.replaceAll(" ", ""));
                    NetworkInfo info = NetworkUtils2.fetchIpInfo();
                    if (info != null) {
                        // The three location parts are joined with spaces and trimmed.
                        String address = info.pro + " " + info.city + " " + info.region;
                        property.put("", TextUtils.isEmpty(address) ? "UnKnown" : address.trim());
                        property.put("", info.pro);
                        property.put("city", info.city);
                        property.put("addr", TextUtils.isEmpty(info.addr) ? "UnKnown" : info.addr);
                    }
                    StatsUtil.sendUmengEventWithParams(eventName, property);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always sends a verify-code event marked auto or user filled; only for an auto-filled code
     * does it add a detail event, and a failed one adds a third event.
     */
    protected void logVerifyCodeResult(final String tag, final String phone, final String smsCode, final boolean success) {
        if (ServerConfig.isTestEnv()) {
            return;
        }
        TaskExecutorEx.execute(new TaskExecutorEx.NamedTask("stats") {
            @Override
            public void doWork() {
                LinkedHashMap<String, String> property = new LinkedHashMap<>();
                property.put("type", autoFilled ? "auto_filled" : "user_filled");
                property.put("phone", phone);
                property.put("smsCode", smsCode);
                property.put("result", success ? "success" : "failed");
                // The tag is a prefix, so tag "Login" sends "LoginVerifyCodeInfo".
                StatsUtil.sendUmengEventWithParams(tag + "VerifyCodeInfo", property);
                // User-filled codes end here, with no device detail sent.
                if (!autoFilled) {
                    return;
                }

                try {
                    LinkedHashMap<String, String> detail = new LinkedHashMap<>();
                    detail.put("result", success ? "success" : "failed");
                    detail.put("phone", phone);
                    detail.put("smsCode", smsCode);
                    String deviceId = DeviceInfoManager.getDeviceInfo().getDeviceId();
                    detail.put("deviceId", deviceId);
                    String brandModel = DeviceInfoManager.getDeviceInfo().getPhoneBrand() + "_"
                            + DeviceInfoManager.getDeviceInfo().getDeviceName();
                    detail.put("brand_model", TextUtils.isEmpty(brandModel) ? "" : brandModel.replaceAll(" ", ""));

                    String androidVersion = DeviceInfoManager.getDeviceInfo().getAndroidVersion();
                    detail.put("", androidVersion);
                    detail.put("appid", "YOUR_APP_ID");
                    String version = AppUtils.getVersionName(SybeNorApp.getInstance());
                    detail.put("version", version);
                    String network = NetworkUtils2.getActiveNetworkTypeName(SybeNorApp.getInstance());
                    detail.put("net", network);
                    String channel = StringUtils2.getMetaValue("UMENG_CHANNEL");
                    detail.put("channel", channel);

                    // Detail event named with the tag, as "LoginAutoFilledInfo" for tag "Login".
                    StatsUtil.sendUmengEventWithParams(tag + "AutoFilledInfo", detail);

                    if (!success) { //记录自动填写失败的情况
                        LinkedHashMap<String, String> failedDetail = new LinkedHashMap<>();
                        failedDetail.put("model", TextUtils.isEmpty(brandModel) ? "" : brandModel.replaceAll(" ", ""));
                        failedDetail.put("", androidVersion);
                        failedDetail.put("phone", phone);
                        failedDetail.put("smsCode", smsCode);
                        failedDetail.put("channel", channel);
                        failedDetail.put("version", version);
                        failedDetail.put("deviceId", deviceId);
                        StatsUtil.sendUmengEventWithParams(tag + "AutoFilledFailed", failedDetail);
                    }

                    // Reached only when no exception is thrown above, so the next verification
                    // counts as user-filled unless a new code arrives.
                    autoFilled = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
