/*
 * Full-screen lottery overlay that inflates a portrait or landscape layout, depending on the
 * orientation at inflation time, and exposes a single confirm button. Clicking it only forwards to
 * the OpenClassLotteryListener, which in OpenClassLotteryManager removes the view; the view does
 * not hide itself. releaseView simply delegates to the inherited onDestroy.
 */
package com.sybelio.library.live.widget.tips.lottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.widget.tips.BaseObserverView;

public class OpenClassLotteryView extends BaseObserverView {
    private TextView btnConfirm;
    private OpenClassLotteryListener openClassLotteryListener;

    public OpenClassLotteryView(Context context) {
        super(context);
    }

    @Override
    public void updateViewLayout() {
        // MATCH_PARENT on both axes makes the overlay cover the whole container.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initView() {
        if (openClassLayoutData.getOrientation().equals(ScreenOrientation.PORTRAIT)){
            LayoutInflater.from(activity).inflate(R.layout.open_class_lottery_vertical, this, true);
        }else {
            LayoutInflater.from(activity).inflate(R.layout.open_class_lottery_horizontal, this, true);
        }
        // btn_confirm has to exist in both layouts, since the cast and the listener setup rely on
        // it.
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without a listener the click does nothing, so the manager has to set one for the
                // overlay to close.
                if (openClassLotteryListener != null){
                    openClassLotteryListener.close();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void releaseView() {
        onDestroy();
    }

    public void setOpenClassLotteryListener(OpenClassLotteryListener openClassLotteryListener) {
        this.openClassLotteryListener = openClassLotteryListener;
    }

    public interface OpenClassLotteryListener{
        void close();
    }
}
