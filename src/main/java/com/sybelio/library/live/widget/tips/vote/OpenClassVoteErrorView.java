/*
 * Short-lived notice that the manager shows when a graded answer is wrong. It inflates a fixed
 * layout and places itself clear of the video preview or the info panel, depending on orientation.
 */
package com.sybelio.library.live.widget.tips.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.utils.Utils;
import com.sybelio.library.live.widget.tips.BaseObserverView;

public class OpenClassVoteErrorView extends BaseObserverView {

    private View errorView;

    public OpenClassVoteErrorView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        errorView = LayoutInflater.from(activity).inflate(R.layout.open_class_vote_error, this, false);
        addView(errorView);
    }

    @Override
    public void releaseView() {
        onDestroy();
    }

    @Override
    public void updateViewLayout() {
        // Measures with no limits so getMeasuredHeight and getMeasuredWidth give the notice's
        // natural size for the margin maths below.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Centres the notice in the space under the portrait preview: with a 1920 px screen, a
            // 600 px preview and a 200 px notice, topMargin is (1920-600-200)/2+600 = 1160.
            layoutParams.topMargin = (Utils.getScreenHeight(getContext()) - openClassLayoutData.getPreviewPortraitHeight() - getMeasuredHeight()) / 2
                    + openClassLayoutData.getPreviewPortraitHeight();
        } else {
            if (openClassLayoutData.isPreviewFullscrean()) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                // Centres it in the width left after the info panel, e.g. (1920-400-300)/2 = 610
                // for a 400 px panel and a 300 px notice.
                layoutParams.leftMargin = (Utils.getScreenWidth(getContext()) - openClassLayoutData.getInfoViewLandscapeWidth() - getMeasuredWidth()) / 2;
            }
        }
        setLayoutParams(layoutParams);
    }
}
