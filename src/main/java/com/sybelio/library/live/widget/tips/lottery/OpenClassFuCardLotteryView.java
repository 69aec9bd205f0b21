/*
 * Reward card view whose layout and image size depend on the screen orientation, read when the
 * view inflates. setFuCarContent loads the image with Glide; on success it tells the listener to
 * show the view and starts a CountDownManager with DURATION, whose finish callback asks the
 * listener to dismiss the card. A failed load only shows a toast, so the listener is never told to
 * show the view and no countdown starts.
 */
package com.sybelio.library.live.widget.tips.lottery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.manager.CountDownManager;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.utils.context.ScreenUtils;
import com.sybelio.library.live.widget.tips.BaseObserverView;

public class OpenClassFuCardLotteryView extends BaseObserverView implements CountDownManager.OnFinishListener {
    private ImageView ivFuCard;
    private TextView tvLotteryName;
    /**
     * Passed to CountDownManager as the card's display duration.
     */
    public static final int DURATION = 2000;
    private FuCardDisplayListener fuCardDisplayListener;
    private CountDownManager countDownManager;

    public OpenClassFuCardLotteryView(Context context) {
        super(context);
    }

    @Override
    public void updateViewLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void initView() {
        if (openClassLayoutData.getOrientation().equals(ScreenOrientation.PORTRAIT)){
            LayoutInflater.from(activity).inflate(R.layout.open_class_fu_card_vertical, this, true);
        }else {
            LayoutInflater.from(activity).inflate(R.layout.open_class_fu_card_horizontal, this, true);
        }
        ivFuCard = (ImageView) findViewById(R.id.iv_fu_card);
    }

    public void setFuCarContent(ResponseMessage.SysPushCommodity sysPushCommodity) {
        // Glide is asked to scale to getBitmapSize so the decoded image matches the card's
        // orientation-specific size.
        Glide.with(activity).load(sysPushCommodity.reward_image).override(getBitmapSize()[0], getBitmapSize()[1]).into(new GlideDrawableImageViewTarget(ivFuCard) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // super places the drawable into ivFuCard before the view is shown.
                super.onResourceReady(resource, glideAnimation);
                if (fuCardDisplayListener != null) {
                    fuCardDisplayListener.onSuccess();
                }
                // The countdown starts only after a successful load, so display time is counted
                // from when the card appears.
                countDownManager = new CountDownManager(OpenClassFuCardLotteryView.DURATION);
                countDownManager.startCountDown();
                countDownManager.setOnFinishListener(OpenClassFuCardLotteryView.this);
            }

            @Override
            public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                super.onLoadFailed(exception, errorDrawable);
                Toast.makeText(activity, "fu-card on load failed:" + exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private int[] getBitmapSize() {
        int[] size = new int[2];
        // Portrait uses a 322 by 420 dp box and landscape a 232 by 276 dp box, each converted to
        // pixels for the current screen; index 0 is the width and index 1 the height.
        if (openClassLayoutData.getOrientation().equals(ScreenOrientation.PORTRAIT)){
            size[0] = ScreenUtils.dp2px(activity, 322);
            size[1] = ScreenUtils.dp2px(activity, 420);
        }else {
            size[0] = ScreenUtils.dp2px(activity, 232);
            size[1] = ScreenUtils.dp2px(activity, 276);
        }
        return size;
    }

    @Override
    public void releaseView() {
        onDestroy();
        // countDownManager stays null when the image never loaded, hence the check.
        if (countDownManager != null){
            countDownManager.onDestroy();
        }
    }

    public void setFuCardDisplayListener(FuCardDisplayListener fuCardDisplayListener) {
        this.fuCardDisplayListener = fuCardDisplayListener;
    }

    @Override
    public void onFinish() {
        if (fuCardDisplayListener != null){
            fuCardDisplayListener.dismissView();
        }
    }

    public interface FuCardDisplayListener {
        void onSuccess();

        void dismissView();
    }
}
