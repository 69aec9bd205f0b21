/*
 * Turns a tapped push payload into an Intent for the screen it should open, and reports a message
 * as read to the server. buildClickIntent first logs a click statistic keyed by the payload type
 * and message text, then switches on data.type. The scheme type opens SchemeActivity, the web
 * types open CommonWebViewActivity with the URL and an optional title, and type 200 also appends
 * the login token to the URL. reportPushReceipt is separate: it submits a mark-read request and
 * broadcasts event 5003 when it succeeds.
 */
package com.sybenor.sybenor.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.main.SchemeActivity;
import com.sybenor.sybenor.model.PushInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 推送统一点击处理类
 */
public final class PushClickHandler {

    /**
     * Dereferences body without a check, so body must be non-null. Returns an empty Intent when
     * data is null. Returns null for any unlisted type or when the type's URL checks fail, so
     * callers must handle both results.
     */
    public static Intent buildClickIntent(Context context, PushInfo body, String message) {

        if (body.data == null) {
            return new Intent();
        }

        // The click is logged before the switch, so it is counted even when no Intent results.
        HashMap<String, String> params = new HashMap<>();
        params.put("s0", String.valueOf(body.data.type));
        params.put("s1", message);
        StatsUtil.logEventWithMap("PUSH_CLICK", true, true, params, String.valueOf(body.data.type), message);

        Intent intent = null;
        switch (body.data.type) {

            case 100:

                // Type 100 yields an Intent only when the URL's scheme equals the literal exactly.
                // Any other scheme, or no scheme, leaves intent null.
                if (!StringUtils2.isEmpty(body.data.url)) {

                    Uri uri = Uri.parse(body.data.url);
                    if ("yqyunketang".equals(uri.getScheme())) {
                        intent = new Intent(context, SchemeActivity.class);
                        intent.putExtra("load_url", body.data.url);
                        // The title comes from the courseName query parameter and is null when
                        // that parameter is absent.
                        intent.putExtra("middle_title", uri.getQueryParameter("courseName"));
                    }
                }
                break;

            // Types 201, 202 and 203 build identical web-view intents. The title extra is added
            // only when extra and its title are present, so the activity must tolerate a missing
            // middle_title.
            case 201:

                if (!StringUtils2.isEmpty(body.data.url)) {
                    intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("load_url", body.data.url);

                    if (body.data.extra != null && !StringUtils2.isEmpty(body.data.extra.title)) {
                        intent.putExtra("middle_title", body.data.extra.title);
                    }
                }
                break;

            case 202:

                if (!StringUtils2.isEmpty(body.data.url)) {
                    intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("load_url", body.data.url);

                    if (body.data.extra != null && !StringUtils2.isEmpty(body.data.extra.title)) {
                        intent.putExtra("middle_title", body.data.extra.title);
                    }
                }
                break;

            case 203:
                if (!StringUtils2.isEmpty(body.data.url)) {
                    intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("load_url", body.data.url);

                    if (body.data.extra != null && !StringUtils2.isEmpty(body.data.extra.title)) {
                        intent.putExtra("middle_title", body.data.extra.title);
                    }
                }
                break;

            case 200:   // 跳到对应的web页, 需要拼接上token

                if (!StringUtils2.isEmpty(body.data.url)) {

                    // The separator depends on whether the URL already has a query. For example,
                    // /p becomes /p?token=T, while /p?a=1 becomes /p?a=1&token=T.
                    if (!body.data.url.contains("?")) {
                        intent = new Intent(context, CommonWebViewActivity.class);
                        intent.putExtra("load_url", body.data.url + "?token=" + LoginManager.getToken());
                        if (body.data.extra != null && !StringUtils2.isEmpty(body.data.extra.title)) {
                            intent.putExtra("middle_title", body.data.extra.title);
                        }

                    } else {
                        intent = new Intent(context, CommonWebViewActivity.class);
                        intent.putExtra("load_url", body.data.url + "&token=" + LoginManager.getToken());
                        if (body.data.extra != null && !StringUtils2.isEmpty(body.data.extra.title)) {
                            intent.putExtra("middle_title", body.data.extra.title);
                        }
                    }
                }
                break;

        }

        return intent;
    }

    /**
     * @param id 条目id
     */
    public static void reportPushReceipt(String id, String stamp) {

        // Nothing is sent when the user is logged out or id is empty; stamp is passed through
        // unchecked.
        if (!LoginManager.isLoggedIn() || TextUtils.isEmpty(id)) {
            return;
        }

        try {
            TaskExecutor.submit(AppApi.getInstance().markMessageRead(id, stamp), new TaskExecutor.Callback2<JSONObject>() {
                @Override
                public void onComplete(TaskExecutor.Task task, XueError xueError, JSONObject jsonObject) {

                    // On failure only a toast is shown, and event 5003 is not sent. On success the
                    // event is sent, the same one handleMessage sends when a message arrives.
                    if (xueError != null) {

                        ToastUtils.showShortToast(xueError.mErrorMessage);
                        return;
                    }

                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(5003));
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building or submitting the request are only printed, so the
            // caller gets no signal.
            e.printStackTrace();
        }
    }
}
