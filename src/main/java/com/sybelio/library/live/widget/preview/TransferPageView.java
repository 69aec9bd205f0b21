/*
 * A full-size overlay showing a tip image and optional tip text. Its content is built when an
 * activity is injected, not in the constructors. injectActivity inflates the layout, finds the two
 * views and adds the layout as a child. setTransferTipTxt and setTransferTipImg therefore work
 * only after it has run. The view returns no message event and does nothing on full-screen,
 * immersive or orientation switches.
 */
package com.sybelio.library.live.widget.preview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.library.live.widget.base.BaseEventObserverRelativeLayout;
import com.sybelio.library.live.widget.base.BasePermissionActivity;
import com.sybelio.utils.Utils;

public class TransferPageView extends BaseEventObserverRelativeLayout {

    private ImageView mIvTransfer;
    private TextView  tvTransferTip;
    private RelativeLayout commerialSpace;


    public TransferPageView(Context context) {
        super(context);
    }


    public TransferPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public TransferPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransferPageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    @Override
    public void injectActivity(BasePermissionActivity context) {
        super.injectActivity(context);
        // The layout is inflated without a parent and then added with explicit match-parent
        // params, so its own root layout params are not used. The bottom and right rules only
        // matter if that size is changed.
        View meView = View.inflate(context, R.layout.transfer_page_view, null);
        mIvTransfer = meView.findViewById(R.id.iv_transfer);
        tvTransferTip = meView.findViewById(R.id.tv_transfer_tip);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(meView, layoutParams);
    }



    public void setTransferTipTxt(String tipTxt){
        // Text that Utils.isStringEmpty rejects hides the tip with GONE, so it takes no layout
        // space; any other text shows it.
        if (!Utils.isStringEmpty(tipTxt)){
            tvTransferTip.setVisibility(View.VISIBLE);
            tvTransferTip.setText(tipTxt);
        } else {
            tvTransferTip.setVisibility(View.GONE);
        }
    }

    public void setTransferTipImg(int resId){
        // Sets the resource as the background rather than the image source, so it is stretched to
        // the view's bounds.
        mIvTransfer.setBackgroundResource(resId);
    }

    @Override
    public ILiveModelMessageEvent initLiveModelMessageEvent() {
        // Returns null, so no message event object is created for this view.
        return null;
    }

    @Override
    public void onSwitchFullScreen() {

    }

    @Override
    public void onSwitchImmersive() {

    }

    @Override
    public void onSwitchScreenOrientation() {

    }
}
