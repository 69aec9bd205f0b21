/*
 * Shows at most one award pendant inside the container. Each show call first tears down any
 * earlier pendant, then builds a new OpenClassPendantView, attaches it and registers this manager
 * as its close listener. The view calls onClose when its timer ends or its button is clicked,
 * which leads back to dismissPendantView, as does onDestroy.
 */
package com.sybelio.library.live.widget.tips.pendant;

import android.view.ViewGroup;

import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.widget.tips.BaseObserverManager;

public class OpenClassPendantManager extends BaseObserverManager implements OpenClassPendantView.OpenClassPendantViewListener {

    private OpenClassPendantView pendantView;

    public OpenClassPendantManager(ViewGroup viewContainer) {
        super(viewContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPendantView();
    }

    public void showPendantView(ResponseMessage.SendSpecialAwardBroadcast sendSpecialAwardBroadcast) {
        dismissPendantView();
        pendantView = new OpenClassPendantView(context);
        viewContainer.addView(pendantView);
        pendantView.updateViewLayout();
        pendantView.setListener(this);
        pendantView.showPendant(sendSpecialAwardBroadcast);
        modelView(true);
    }

    public void dismissPendantView() {
        modelView(false);
        if (pendantView != null) {
            // releaseView clears the view's listener and stops its countdown before removal, so a
            // pending timer cannot call onClose again for a detached view.
            pendantView.releaseView();
            viewContainer.removeView(pendantView);
            pendantView = null;
        }
    }

    @Override
    public void onClose() {
        dismissPendantView();
    }
}
