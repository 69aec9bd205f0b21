/*
 * Hosts the online customer-service page in a child web-view fragment and turns layout changes
 * into soft-keyboard shown and hidden events. On the first onActivityCreated it requests the
 * customer-service configuration. When the reply carries a non-empty onlineCustomServiceUrl, a
 * CommonWebViewFragment for that URL is added into frame_custom_service_fragment. Between
 * onViewCreated and onDestroyView the fragment listens to its root view's layout and compares
 * bottom-edge changes against a third of the screen height. While visible, it gives a
 * BaseFragmentActivity2 host a white, light-mode status bar.
 */
package com.sybenor.sybenor.custom_service;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.constants.ApiConstant;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.LoginUtils;
import com.sybenor.sybenor.model.CustomerServerInfo;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.utils.Utils;
import com.sybenor.sybenor.utils.YLogUtil;
import com.sybenor.sybenor.webkit.view.CommonWebViewFragment;

import org.json.JSONObject;

public class CustomServiceFragment extends BaseFragment implements View.OnLayoutChangeListener {
    public static final String CUSTOM_SERVICE_KEY = "load_url";
    private static final String TAG = "custom_service";
    /**
     * Limits the configuration request to once per fragment instance, even if onActivityCreated
     * runs again for a recreated view.
     */
    private boolean isLoad;
    private CustomerServerInfo mCustomerServerInfo;
    /**
     * Stores urlPath in the arguments under CUSTOM_SERVICE_KEY.
     */
    public static CustomServiceFragment newInstance(String urlPath) {
        Bundle bundle = new Bundle();
        bundle.putString(CUSTOM_SERVICE_KEY, urlPath);
        CustomServiceFragment fragment = new CustomServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private View activityRootView;
    private int screenHeight = 0;
    private int keyHeight = 0;
    private String CustomerServiceUrl = "";


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityColor(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_service;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setActivityColor(hidden);
    }

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRootView = view.findViewById(R.id.root);
        activityRootView.addOnLayoutChangeListener(this);
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The keyboard threshold is a third of the display height. For example, a 1920-pixel
        // screen gives 640.
        keyHeight = screenHeight / 3;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isLoad){
            // The URL built here is only logged; the request below uses fixed product arguments
            // instead.
            String url = ApiConstant.CUSTOM_SERVICE + LoginUtils.getPlatformSid();
            YLogUtil.i(TAG, "url = " + url);
            getCustomerServerInfo(6, 1);
            isLoad = true;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped, which excludes the first layout pass. With keyHeight 640, a
        // bottom moving from 1920 to 1200 (a drop of 720) reports the keyboard shown, and the
        // reverse move reports it hidden. Changes of 640 or less send nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //键盘弹出
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MSG_CLIENT_KEYBOARD_SHOWN));
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {
            //键盘收起
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MSG_CLIENT_KEYBOARD_HIDDEN));
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the listener added in onViewCreated, so a destroyed view stops sending
        // keyboard events.
        activityRootView.removeOnLayoutChangeListener(this);
        super.onDestroyView();
    }

    private void setActivityColor(boolean hidden) {
        // When hidden is true nothing is changed, and the status bar keeps whatever the screen now
        // showing has set.
        if (activity instanceof BaseFragmentActivity2 && !hidden) {
            ((BaseFragmentActivity2) activity).getSystemBarTintController().setStatusBarColor(activity, R.color.white);
            ((BaseFragmentActivity2) activity).getSystemBarTintController().StatusBarLightMode(activity, true);
        }
    }

    /**
     * 获取客服配置信息
     */
    private void getCustomerServerInfo(int productType, int productVersion) {
        // A blank object is held until the reply arrives; the parsed reply then replaces it, and
        // that replacement may be null.
        mCustomerServerInfo = new CustomerServerInfo();
        TaskHelper.execZForSDK(RequestManager.getInstance().getCustomerServiceUrl(productType, productVersion), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, JSONObject result) {
                if (result != null) {
                    Gson gson = GsonUtils.getGson();
                    String json = result.toString();
                    mCustomerServerInfo = gson.fromJson(json, CustomerServerInfo.class);
                    if (mCustomerServerInfo != null && !Utils.isEmpty(mCustomerServerInfo.onlineCustomServiceUrl)) {
                        CustomerServiceUrl =  mCustomerServerInfo.onlineCustomServiceUrl;
                        // commitAllowingStateLoss lets the child fragment be added even if the
                        // reply arrives after the fragment's state has been saved.
                        getChildFragmentManager().beginTransaction().add(R.id.frame_custom_service_fragment, CommonWebViewFragment.newInstance(CustomerServiceUrl)).commitAllowingStateLoss();
                    }
                }
            }
        });
    }
}
