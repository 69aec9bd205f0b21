/*
 * Minimal view contract: supply a Context and show a load state with a message.
 */
package com.sybelio.dub.mvp.base;

import android.content.Context;

import com.sybelio.dub.view.DubingErrorInfoView;

public interface DubBaseView {
    Context getContext();
    void setLoadState(DubingErrorInfoView.ErrorViewState state, String message);
}
