/*
 * Asks the server whether an SDK update exists and, depending on the returned mode, shows an
 * upgrade dialog over the given activity. onCheckVersion posts a signed query, and its success
 * callback passes the response to onApiCompleted, which parses the data field into ResultData.
 * Mode 0 shows nothing; mode 1 offers only an upgrade button and turns back presses into an exit
 * prompt; any other mode also offers to continue and lets back dismiss the dialog. Confirming logs
 * the click, opens version_url in a browser and, for mode 1, finishes the activity. onDestroy
 * dismisses and drops the upgrade dialog.
 */
package com.sybelio.library.live.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.HttpService;
import com.sybelio.library.live.http.net.HttpCallback;
import com.sybelio.library.live.widget.common.LiveCommonDialog;
import com.sybelio.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <code>HttpCheckUpgrade</code> 检测版本更新
 */

@NBSInstrumented
public class HttpCheckUpgrade {


    /**
     * Both paths are appended to the configured base URL.
     */
    public static final String UPGRADE_PATH = "/i/sdk/update/query";
    public static final String UPGRADE_LOG_PATH = "/i/sdk/update/click";
    // 升级弹框
    protected LiveCommonDialog updateDialog;

    protected LiveCommonDialog mCommonDialog;


    /**
     * Used to build the dialogs, start the browser intent and finish the screen.
     */
    private Activity activity;

    public HttpCheckUpgrade(Activity activity) {
        this.activity = activity;
    }


    /**
     * The sign is computed over the six request fields before sign itself is added. A failure is
     * ignored, so no dialog appears in that case.
     */
    public void onCheckVersion() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("course_type", LiveCourseGlobalConfig.COURSE_DATA.courseType + "");
        map.put("system_type", "1");
        map.put("version", "2.4.0.15");
        map.put("app_id", LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveAppid);
        map.put("app_type", LiveCourseGlobalConfig.appType + "");
        map.put("timestamp", System.currentTimeMillis() + "");
        String sign = SignHelper.getSign(map, LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveScretekey);
        String url = LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveUrl + UPGRADE_PATH;
        map.put("sign", sign);
        HttpService.postCommonRecvJSONObject(url, new HashMap<String, Object>(map),new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onApiCompleted(jsonObject);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }


    /**
     * If data is missing, optString returns an empty string and Gson yields null, so nothing is
     * shown. The dialog is created once and reused by later calls until onDestroy clears it.
     */
    public void onApiCompleted(JSONObject result) {
        String dataString = result.optString("data");
        Gson gson = GsonUtils.getGson();
        ResultData data = (!(gson instanceof Gson) ? gson.fromJson(dataString, ResultData.class)
                : NBSGsonInstrumentation.fromJson(gson, dataString, ResultData.class));
        if (data != null) {
            if (data.mode == 0) {
                return;
            }

            if (updateDialog == null) {
                updateDialog = new LiveCommonDialog(activity);
            }

            updateDialog.setTitle("升级提示");
            updateDialog.setContent(data.update_text);
            // Mode 1 is the forced case: no continue option, and back presses do not dismiss the
            // dialog.
            if (data.mode == 1) {
                updateDialog.setPositiveButton("立即升级");
                updateDialog.setBtnVisiable(0, 8);
                updateDialog.setPressBackDismiss(false);
            }
            else {
                updateDialog.setPositiveButton("立即升级");
                updateDialog.setNegativeButton("继续使用");
                updateDialog.setBtnVisiable(0, 0);
                updateDialog.setPressBackDismiss(true);
            }
            // The listeners are attached after show(), so they govern later clicks and key presses
            // on the visible dialog.
            updateDialog.show();
            updateDialog.setOnCloseListener(new LiveCommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    // Cancelling only dismisses the dialog. Confirming logs the click before
                    // opening the browser, and in mode 1 also finishes the activity.
                    if (confirm) {
                        logUpdate(LiveCourseGlobalConfig.COURSE_DATA.userId, data.update_id, LiveCourseGlobalConfig.COURSE_DATA.courseType);
                        jumpBrowerDwonload(data.version_url);
                        if (data.mode == 1) {
                            activity.finish();
                        }

                    }
                }
            });
            // Returning true consumes every key event, including back key-up and other keys. Only
            // back key-down triggers either a dismiss or the exit prompt.
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (updateDialog != null) {
                            if (updateDialog.isPressBackDismiss) {
                                // 点击back键后可以 直接退出
                                updateDialog.dismiss();
                            } else {
                                // 不允许直接关闭时 点击back 键弹出是否退出的框
                                showLogoutDialog();
                            }
                        }
                    }
                    return true;
                }
            });
        }

    }


    protected LiveCommonDialog logoutDialog;

    /**
     * Built once and reused. Confirming dismisses it and finishes the activity; cancelling has no
     * effect in this listener.
     */
    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new LiveCommonDialog(activity, R.style.dialog,
                    activity.getResources().getString(R.string.live_logout_confirm), new LiveCommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }
            });
        }
        logoutDialog.show();
    }

    /**
     * Opens the URL with ACTION_VIEW. A null URL or a missing handler activity throws, and the
     * exception is printed and swallowed.
     */
    private void jumpBrowerDwonload(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the reference makes the next onApiCompleted build a fresh dialog.
     */
    public void onDestroy() {

        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }

            updateDialog = null;
        }
    }


    /**
     * Sends the same fixed fields as the query plus user_id and update_id. The sign covers every
     * field except itself.
     */
    private void logUpdate(String user_id, String update_id, int course_type) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("update_id", update_id);
        map.put("course_type", course_type + "");
        map.put("system_type", "1");
        map.put("version", "2.4.0.15");
        map.put("app_id", LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveAppid);
        map.put("app_type", LiveCourseGlobalConfig.appType + "");
        map.put("timestamp", System.currentTimeMillis() + "");
        String sign = SignHelper.getSign(map, LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveScretekey);
        String url = LiveCourseGlobalConfig.HTTP_CONFIG.sZyliveUrl + UPGRADE_LOG_PATH;
        map.put("sign", sign);
        HttpService.postCommonRecvJSONObject(url, new HashMap<String, Object>(map),new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onApiCompleted(jsonObject);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Gson maps the data object onto these fields. mode selects the behaviour (0 none, 1 forced,
     * other optional), and version_url is opened on confirm.
     */
    public class ResultData {
        @SerializedName("mode")
        public int mode;
        @SerializedName("update_id")
        public String update_id;
        @SerializedName("update_text")
        public String update_text;
        @SerializedName("version_url")
        public String version_url;
    }
}
