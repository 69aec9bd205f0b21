/*
 * Shows a questionnaire in a non-cancelable dialog whose content is a JavaScript-enabled web view
 * loading the broadcast's questionnaire URL. Each show first dismisses any current dialog and
 * destroys its SurveyPresenter, then builds a fresh dialog, layout and presenter. The close icon
 * and onDestroy both go through dismissSurveyView, which also calls modelView(false).
 */
package com.sybelio.library.live.widget.tips.questionanswer;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.presenter.SurveyPresenter;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.widget.tips.BaseObserverManager;
import com.sybelio.library.live.widget.webkit.LiveWebView;

public class OpenClassQuestionAnswerManager extends BaseObserverManager {

    private AlertDialog surveyDialog;
    private SurveyPresenter presenter;

    public OpenClassQuestionAnswerManager(ViewGroup viewContainer) {
        super(viewContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissSurveyView();
    }

    public void showSurveyView(ResponseMessage.QuestionnaireBroadcast questionnaireBroadcast) {
        dismissSurveyView();
        // dismissSurveyView has just set surveyDialog to null, so this branch always runs and each
        // show gets a new dialog.
        if (surveyDialog == null) {
            surveyDialog = new AlertDialog.Builder(context, R.style.dialog).create();
            // Back presses cannot dismiss it; only the close icon or a dismissSurveyView call can.
            surveyDialog.setCancelable(false);
        }

        // Orientation chooses the vertical or horizontal layout; both must contain the
        // survey_webview and iv_close ids.
        int mLayoutId = openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT ? R.layout.survey_dialog_vertical : R.layout.survey_dialog_horizontal;
        View surveyView = View.inflate(context, mLayoutId, null);

        LiveWebView surveyWebview = (LiveWebView) surveyView.findViewById(R.id.survey_webview);
        WebSettings webSettings = surveyWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        surveyView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismissSurveyView();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        presenter = new SurveyPresenter(surveyWebview, context, questionnaireBroadcast);
        // setContentView comes after show() so the dialog's window exists when the custom layout
        // replaces its content; the URL loads last, after the presenter has been built around the
        // web view.
        surveyDialog.show();
        surveyDialog.setContentView(surveyView);
        surveyWebview.loadUrl(questionnaireBroadcast.questionnaire_url);
        modelView(true);
    }

    public void dismissSurveyView() {
        if (surveyDialog != null) {
            surveyDialog.dismiss();
            surveyDialog = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        modelView(false);
    }
}
