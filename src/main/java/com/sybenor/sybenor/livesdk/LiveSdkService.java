/*
 * Handles routed requests for the live SDK module, chosen by the request name. The webview action
 * opens the bundle's url in the common web view with a loading title. The exit action sends the
 * study task and study lesson refresh events asynchronously.
 */
package com.sybenor.sybenor.livesdk;

import android.content.Context;

import com.sybelio.manager.EventCenterManager;
import com.sybelio.service.IService;
import com.sybelio.service.PostMan;
import com.sybelio.service.PostMethodParams;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

public class LiveSdkService implements IService {
    public static final String MODULE_NAME = "live_sdk";
    public static final String WEBVIEW_ACTION = "live_sdk_webview";
    public static final String KEY_URL = "url";
    public static final String EXIT_ACTION = "live_sdk_exit";


    @Override
    public void openActivity(Context context, PostMan postMan) {
        // A null postMan, an unknown name or a webview request without a bundle does nothing.
        if (postMan != null) {
            switch (postMan.name) {
                case WEBVIEW_ACTION:
                    if (postMan.bundle != null) {
                        CommonWebViewActivity.start(context, postMan.bundle.getString(KEY_URL),
                                "正在加载...", true);
                    }
                    break;
                case EXIT_ACTION:
                    // Two separate events are sent, one for each refresh kind. Both are
                    // asynchronous, so this returns without waiting for their handlers.
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_TASK_REFRESH));
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_LESSON_REFRESH));
                    break;
            }
        }
    }

    @Override
    public void revokeMethod(PostMethodParams postMethodParams) {

    }
}
