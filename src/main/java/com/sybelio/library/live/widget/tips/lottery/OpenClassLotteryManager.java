/*
 * Places a full-screen lottery result view in the inherited container and removes it when the
 * view's confirm button calls back through close. For that callback, the manager registers itself
 * as the view's OpenClassLotteryListener.
 */
package com.sybelio.library.live.widget.tips.lottery;

import android.view.ViewGroup;

import com.sybelio.library.live.widget.tips.BaseObserverManager;

public class OpenClassLotteryManager extends BaseObserverManager implements OpenClassLotteryView.OpenClassLotteryListener {
    private OpenClassLotteryView openClassLotteryView;

    public OpenClassLotteryManager(ViewGroup viewGroup) {
        super(viewGroup);
    }

    /**
     * Each call removes an earlier view that is still shown before adding a new one.
     * modelView(true) is paired with modelView(false) in close.
     */
    public void showLotteryView(){
        // The parent check skips a view that close already removed, whose reference is kept.
        if (openClassLotteryView != null && openClassLotteryView.getParent() == viewContainer){
            openClassLotteryView.onDestroy();
            viewContainer.removeView(openClassLotteryView);
        }
        openClassLotteryView = new OpenClassLotteryView(context);
        viewContainer.addView(openClassLotteryView);
        openClassLotteryView.updateViewLayout();
        openClassLotteryView.setOpenClassLotteryListener(this);
        modelView(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (openClassLotteryView != null){
            openClassLotteryView = null;
        }
    }

    @Override
    public void close() {
        modelView(false);
        if (openClassLotteryView != null){
            // onDestroy runs on the view before it leaves the container, in the same order as in
            // showLotteryView.
            openClassLotteryView.onDestroy();
            viewContainer.removeView(openClassLotteryView);
        }
    }
}
