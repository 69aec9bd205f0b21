/*
 * Keeps at most one quick-answer view in the container and passes it this manager, so its button
 * and its timer can ask for dismissal. Dismissing releases the view's countdown and detaches it;
 * onDestroy dismisses as well.
 */
package com.sybelio.library.live.widget.tips.quicklyanswer;

import android.view.ViewGroup;

import com.sybelio.library.live.widget.tips.BaseObserverManager;

public class OpenClassQuicklyAnswerManager extends BaseObserverManager {

    private OpenClassQuicklyAnswerView quicklyAnswerView;

    public OpenClassQuicklyAnswerManager(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissQuicklyAnswerView();
    }

    /**
     * Like the pendant, an existing view is dismissed first; a second call replaces the
     * earlier view.
     */
    public void showQuicklyAnswerView(String questionId) {
        dismissQuicklyAnswerView();
        quicklyAnswerView = new OpenClassQuicklyAnswerView(context, questionId, this);
        viewContainer.addView(quicklyAnswerView);
        quicklyAnswerView.updateViewLayout();
        // The countdown starts only after the view has been attached and its layout params set.
        quicklyAnswerView.starCountDown();
    }

    public void dismissQuicklyAnswerView() {
        if (quicklyAnswerView != null) {
            quicklyAnswerView.releaseView();
            viewContainer.removeView(quicklyAnswerView);
            quicklyAnswerView = null;
        }
    }
}
