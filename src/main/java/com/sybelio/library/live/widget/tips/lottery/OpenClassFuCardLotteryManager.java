/*
 * Displays a reward card from a pushed commodity message only after its image has loaded, then
 * removes the card when the card view reports that its display time is over. A missing message or
 * an empty reward_image URL is ignored. The newest view is tracked, so a load that completes for
 * an older view does not attach that older view.
 */
package com.sybelio.library.live.widget.tips.lottery;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.widget.tips.BaseObserverManager;

public class OpenClassFuCardLotteryManager extends BaseObserverManager {
    private OpenClassFuCardLotteryView openClassFuCardLotteryView;

    public OpenClassFuCardLotteryManager(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public void showFuCardLotteryView(ResponseMessage.SysPushCommodity sysPushCommodity){
        if (sysPushCommodity == null || TextUtils.isEmpty(sysPushCommodity.reward_image)){
            return;
        }
        final OpenClassFuCardLotteryView lotteryView = new OpenClassFuCardLotteryView(context);
        openClassFuCardLotteryView = lotteryView;
        openClassFuCardLotteryView.setFuCardDisplayListener(new OpenClassFuCardLotteryView.FuCardDisplayListener() {
            @Override
            public void onSuccess() {
                // Adds only the current view, and only if it has no parent yet, since
                // ViewGroup.addView throws for a child that already has one.
                if (openClassFuCardLotteryView == lotteryView && lotteryView.getParent() == null){
                    viewContainer.addView(lotteryView);
                }
            }

            @Override
            public void dismissView() {
                if (openClassFuCardLotteryView != null){
                    viewContainer.removeView(lotteryView);
                }
            }
        });
        openClassFuCardLotteryView.setFuCarContent(sysPushCommodity);
    }

    @Override
    public void onDestroy() {
        if (openClassFuCardLotteryView != null){
            openClassFuCardLotteryView.releaseView();
            openClassFuCardLotteryView = null;
        }
    }
}
