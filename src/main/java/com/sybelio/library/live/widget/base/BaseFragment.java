/*
 * Base framework Fragment that hooks performance tracing into the lifecycle and owns an optional
 * message-event handler supplied by the subclass, created in onCreate and destroyed in onDestroy.
 */
package com.sybelio.library.live.widget.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;

@NBSInstrumented
public abstract class BaseFragment extends Fragment {

    public NBSTraceUnit _nbs_trace;
    protected ILiveModelMessageEvent messageEvent;

    public abstract ILiveModelMessageEvent initLiveModelMessageEvent();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the framework's creation work is included;
        // the handler is built afterwards and may be null, in which case nothing is registered.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        this.messageEvent = this.initLiveModelMessageEvent();
        if (this.messageEvent != null) {
            this.messageEvent.registerView(this);
        }
    }

    @Override
    public void onDestroy() {
        // The handler is destroyed and its reference dropped after super.onDestroy, so a repeated
        // call skips it.
        super.onDestroy();
        if (this.messageEvent != null) {
            this.messageEvent.onDestroy();
            this.messageEvent = null;
        }
    }


    /****
     * 解决Fragment监控问题
     */

    @Override
    public void onPause() {
        // Session start and stop are reported under the fragment's class name; the stop call also
        // passes whether the fragment was visible when it paused.
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }

}
