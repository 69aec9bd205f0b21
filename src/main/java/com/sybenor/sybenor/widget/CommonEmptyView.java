/*
 * Shows an empty-state panel built from an inflated layout with an icon, a tip text and an action
 * button, and offers setters to fill, show or hide each part. Clicking the button posts an
 * asynchronous event carrying the code given to setOptEvent. Until a nonzero code is set, clicks
 * do nothing beyond the click instrumentation. Every constructor runs init, so the child fields
 * are set before any setter can be called.
 */
package com.sybenor.sybenor.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.util.ViewUtil;

@NBSInstrumented
public class CommonEmptyView extends FrameLayout implements View.OnClickListener {

    private ImageView iconView;
    private TextView tipText;
    private TextView optButton;
    private View container;

    /**
     * Event code sent when the button is clicked; the default 0 means no event is sent.
     */
    private int optEvent;

    public CommonEmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.common_empty_view, this);
        container = findViewById(R.id.container);
        iconView = (ImageView) findViewById(R.id.icon);
        tipText = (TextView) findViewById(R.id.tip_text);
        optButton = (TextView) findViewById(R.id.opt_btn);
        optButton.setOnClickListener(this);
    }

    public void setIconRes(int res) {
        // Zero or negative ids are ignored, so the layout's own icon stays in place.
        if (res <= 0) {
            return;
        }
        ViewUtil.setImageResourceSafe(iconView, res);
    }

    public void setText(String text) {
        ViewUtil.setTextSafe(tipText, text);
    }

    public void showIcon() {
        iconView.setVisibility(VISIBLE);
    }

    /**
     * The color goes to the inflated container rather than to this frame itself.
     */
    @Override
    public void setBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    public void hideIcon() {
        iconView.setVisibility(GONE);
    }

    public void showOptButton() {
        optButton.setVisibility(View.VISIBLE);
    }

    public void hideOptButton() {
        optButton.setVisibility(View.GONE);
    }

    public void setOptBtnTxt(String txt) {
        optButton.setText(txt);
    }

    public void setOptEvent(int optEvent) {
        this.optEvent = optEvent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The instrumentation exit is called on this early return as well, so every enter call is
        // matched by an exit.
        if(optEvent == 0) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Only the button registers this listener, but the id check still limits the event to
        // clicks on that button.
        switch (v.getId()) {
            case R.id.opt_btn:
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(optEvent));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
