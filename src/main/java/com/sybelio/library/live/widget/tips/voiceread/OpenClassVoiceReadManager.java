/*
 * Shows a sentence-reading view in the container and closes it in one of three ways. The view's
 * close callback, a manager destroy, or a 3-second delay after the upload is reported finished all
 * lead to cancelReadSentenceDialog. Stopping the recording is forwarded to the view when one
 * exists. Starting a new read always cancels the current one first.
 */
package com.sybelio.library.live.widget.tips.voiceread;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.sybelio.library.live.widget.tips.BaseObserverManager;
import com.sybelio.library.live.widget.tips.FloatViewListener;
import com.sybelio.manager.EventCenterManager;

public class OpenClassVoiceReadManager extends BaseObserverManager implements FloatViewListener {

    private OpenClassVoiceReadView voiceReadView;
    private AlertDialog readSentenceSubmitOkDialog;

    public OpenClassVoiceReadManager(ViewGroup viewContainer) {
        super(viewContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelReadSentenceDialog();
        cancelReadSentenceSubmitOkDialog();
    }

    public void startReadSentence(EventCenterManager.EventMessage eventMessage) {
        // Only one reading view is kept; the previous one is cancelled and released first.
        cancelReadSentenceDialog();
        voiceReadView = new OpenClassVoiceReadView(context);
        voiceReadView.startReadSentence(eventMessage);
        // Registers this manager so the view's close callback can remove it.
        voiceReadView.setReadViewListener(this);
        viewContainer.addView(voiceReadView);
        voiceReadView.updateViewLayout();
        // Paired with modelView(false) in cancelReadSentenceDialog.
        modelView(true);
    }

    public void cancelReadSentenceDialog() {
        if (voiceReadView != null) {
            // The view cancels its own reading before it is removed and released.
            voiceReadView.cancelReadSentenceDialog();
            viewContainer.removeView(voiceReadView);
            voiceReadView.releaseView();
            voiceReadView = null;
        }
        // Runs even when no view exists.
        modelView(false);
    }

    public void stopRecord() {
        if (voiceReadView != null) {
            voiceReadView.stopRecord();
        }
    }

    public void showReadSentenceSubmitOk() {
        if (voiceReadView != null) {
            voiceReadView.uploadFinished();
            // Posted on the container, not the view, so after 3000 ms it cancels whichever reading
            // view is current at that moment.
            viewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelReadSentenceDialog();
                }
            }, 3000);
        }
    }

    public void cancelReadSentenceSubmitOkDialog() {
        // Dismisses the dialog only when one is held, then drops the reference.
        if (readSentenceSubmitOkDialog != null) {
            readSentenceSubmitOkDialog.dismiss();
            readSentenceSubmitOkDialog = null;
        }
    }

    @Override
    public void onClose() {
        // Closing from the view goes through the same cancel path as an external cancel.
        cancelReadSentenceDialog();
    }
}
