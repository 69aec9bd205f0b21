/*
 * Full-screen success notice shown after a correct playback answer; the manager adds it, calls
 * updateViewLayout and removes it after 3000 ms.
 */
package com.sybelio.library.live.widget.tips.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.live.widget.tips.BaseObserverView;

public class OpenClassVoteSuccessView extends BaseObserverView {

    private View errorView;

    public OpenClassVoteSuccessView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        errorView = LayoutInflater.from(activity).inflate(R.layout.open_class_vote_success, null, false);
        addView(errorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void releaseView() {
        onDestroy();
    }

    @Override
    public void updateViewLayout() {
        // Reuses the params the inner view was added with and applies that same object to this
        // view too.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) errorView.getLayoutParams();
        if (openClassLayoutData.isPreviewFullscrean()) {
            // A full-screen preview needs no gap; otherwise the right margin equals the landscape
            // info panel width so the notice stays clear of the panel.
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.rightMargin = openClassLayoutData.getInfoViewLandscapeWidth();
        }
        setLayoutParams(layoutParams);
    }
}
