/*
 * Displays one line of text centred in portrait or full-screen preview layouts. In other landscape
 * layouts it is centred vertically and placed horizontally in the middle of the screen width left
 * after subtracting the teacher info view's width.
 */
package com.sybelio.library.live.widget.tips.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.utils.Utils;
import com.sybelio.library.live.widget.tips.BaseObserverView;

public class OpenClassToastView extends BaseObserverView {

    private TextView tvContent;

    // 默认的老师信息宽度
    private int infoViewLandscapeWidth;

    public OpenClassToastView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Width reserved for the teacher info view in landscape, subtracted before centring.
        infoViewLandscapeWidth = (int) getResources().getDimension(R.dimen.live_open_class_infoview_landscape_width);
        // Inflated without attaching, then added explicitly as the single child.
        tvContent = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.open_class_toast, this, false);
        addView(tvContent);
    }

    @Override
    public void releaseView() {
        onDestroy();
    }

    @Override
    public void updateViewLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (openClassLayoutData.isPreviewFullscrean()) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // Measured with unspecified specs so getMeasuredWidth gives the content width before
            // any layout pass.
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // Example: screen 1920, info width 400, toast 320 gives a left margin of (1920 - 400 -
            // 320) / 2 = 600.
            layoutParams.leftMargin = (Utils.getScreenWidth(getContext()) - infoViewLandscapeWidth - getMeasuredWidth()) / 2;
        }
        setLayoutParams(layoutParams);
    }

    public void setContent(String content) {
        // Needs tvContent, which initView assigns.
        tvContent.setText(content);
    }
}
