/*
 * Base DialogFragment that reports its lifecycle to a tracing agent and keeps a weak handle to its
 * host activity. onCreate starts tracing under the runtime class name, so each subclass is
 * reported under its own name. onStart and onPause start and stop a fragment session around each
 * visible period.
 */
package com.sybelio.zalrerex.library.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.ref.WeakReference;

@NBSInstrumented
public class BaseDialogFragment extends DialogFragment {

    public NBSTraceUnit _nbs_trace;

    public WeakReference<Context> mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Weak so that the dialog never keeps a destroyed activity alive, and get() may return
        // null once that activity is collected.
        mContext = new WeakReference<Context>(getActivity());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }
}
