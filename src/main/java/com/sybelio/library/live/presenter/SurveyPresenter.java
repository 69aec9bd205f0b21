/*
 * Connects a survey WebView page to the live-course socket. The constructor registers this
 * presenter as a JavaScript bridge on the WebView and subscribes it to the questionnaire-answer
 * event. A "surveyCommit" message reaching sendMessage is moved onto the UI thread and passed to
 * submit. submit parses the JSON answer and sends it through LiveSocketManager, using the current
 * course's ids and the broadcast the presenter was built with. When the answer event comes back
 * through onHandleEvent, showSurveyResult calls a JavaScript function in the page, and onDestroy
 * removes the event subscription.
 */
package com.sybelio.library.live.presenter;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.entity.LiveQuestionnaire;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.webkit.ISurveyWebView;
import com.sybelio.library.live.widget.webkit.JsCallNativeInterface;
import com.sybelio.library.live.widget.webkit.LiveJsCallNativeInterface;
import com.sybelio.library.live.widget.webkit.LiveNativeCallJsFunctionName;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;
import com.sybelio.webkit.NativeCallJsUtils;

public class SurveyPresenter extends BasePresenter implements ISurveyWebView, LiveJsCallNativeInterface,
        EventCenterManager.OnHandleEventListener {

    private WebView mSurveyWebView;
    private Context mContext;

    private JsCallNativeInterface jsCallNativeInterface;

    /**
     * Broadcast that this survey answers. submit reads its teacher_id and questionnaire_num, so it
     * must be set before any commit arrives.
     */
    private ResponseMessage.QuestionnaireBroadcast questionnaireBroadcast;

    public SurveyPresenter(WebView webView, Context context,
                           ResponseMessage.QuestionnaireBroadcast questionnaireBroadcast) {
        this.mSurveyWebView = webView;
        this.mContext = context;
        this.questionnaireBroadcast = questionnaireBroadcast;
        this.jsCallNativeInterface = new JsCallNativeInterface(this);
        // The bridge object is built with this presenter as its target and is exposed to page
        // scripts under the name "__zyLiveNative". This happens before the event subscription on
        // the next line.
        this.addJavascriptInterface(jsCallNativeInterface);
        addEventListener();
    }

    public void addEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()){
            LiveLog.d(this.getClass().getSimpleName(), "addEventListener");
        }
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_QUESTIONNAIRE_ANSWER_RES, this);
    }

    public void deleEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()){
            LiveLog.d(this.getClass().getSimpleName(), "deleteEventListener");
        }
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_QUESTIONNAIRE_ANSWER_RES,
                this);
    }

    @Override
    public void sendMessage(String type, String data) {
        // Without a context or a view there is nothing to act on, so the message is dropped
        // without any error.
        if (mContext == null || mSurveyWebView == null) {
            return;
        }

        // runOnUiThread needs an Activity. A non-Activity context or a finishing Activity means
        // the message is dropped instead of touching a closing screen.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only "surveyCommit" triggers work; every other message type reaches the UI
                // thread and is ignored there.
                if (Utils.isStringEquals(type, "surveyCommit")) {
                    submit(data);
                }
            }
        });
    }

    @Override
    public void addJavascriptInterface(Object o) {
        mSurveyWebView.addJavascriptInterface(o, "__zyLiveNative");
    }

    @Override
    public void onDestroy() {
        // Unsubscribes from the answer-result event so showSurveyResult is no longer called for
        // this presenter.
        deleEventListener();
        mSurveyWebView.addJavascriptInterface(null, "");
    }

    @Override
    public void submit(String data) {
        // data must be JSON that Gson can map onto LiveQuestionnaire.
        LiveQuestionnaire questionnaire = GsonUtils.getGson().fromJson(data, LiveQuestionnaire.class);
        // The live id and user id come from the global course config, while the teacher id and
        // questionnaire number come from the broadcast passed to the constructor.
        LiveSocketManager.INSTANCE.questionnaireAnswer(LiveCourseGlobalConfig.COURSE_DATA.liveId, LiveCourseGlobalConfig.COURSE_DATA.userId,
                questionnaireBroadcast.teacher_id, questionnaireBroadcast.questionnaire_num, questionnaire
        );
    }

    @Override
    public void showSurveyResult() {
        // Calls the page function with an empty argument array.
        NativeCallJsUtils.invokeJsFunction(mSurveyWebView, LiveNativeCallJsFunctionName.showSurveyResult, new Object[]{});
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        try {
            switch (message.mEvent) {
                case LiveEventMessageData.EVENT_MESSAGE_QUESTIONNAIRE_ANSWER_RES://显示查看结果按钮
                    showSurveyResult();
                    break;
            }
        } catch (Exception e) {
            // Any exception here, including one from the JavaScript call, is printed and
            // swallowed, so it never propagates back to the event dispatcher.
            e.printStackTrace();
        }
    }
}
