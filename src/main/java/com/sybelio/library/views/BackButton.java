/*
 * A button that goes back when clicked: inside an Activity it calls onBackPressed, otherwise it
 * injects a back key press through Instrumentation on a new thread.
 */
package com.sybelio.library.views;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BackButton extends Button implements View.OnClickListener {

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as the click listener, so a later setOnClickListener replaces the back
        // behavior.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getContext() instanceof Activity) {
            ((Activity) v.getContext()).onBackPressed();
        } else {
            actionKey(KeyEvent.KEYCODE_BACK);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 向系统发送键盘事件
    public void actionKey(final int key) {
        // A separate thread is needed because Instrumentation's synchronous key injection cannot
        // be called from the main thread; failures are only printed.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
