/*
 * Abstract base shared by the two question dialogs the manager swaps in and out; releasing one
 * runs its onDestroy teardown.
 */
package com.sybelio.library.live.widget.tips.vote;

import android.content.Context;

import com.sybelio.library.live.widget.tips.BaseObserverView;

public abstract class OpenClassBaseVoteView extends BaseObserverView {

    public OpenClassBaseVoteView(Context context) {
        super(context);
    }

    @Override
    public void releaseView() {
        onDestroy();
    }
}
