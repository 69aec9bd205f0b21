/*
 * Base Handler that keeps its target only through a WeakReference, so queued messages do not keep
 * the target reachable; subclasses implement the two-argument handleMessage, which receives the
 * target only while it still exists.
 */
package com.sybelio.library.live.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <code>AbstractWeakReferenceHandler</code> 带弱引用的handler
 */

public abstract class AbstractWeakReferenceHandler<T> extends Handler {

    protected final WeakReference<T> reference;

    public AbstractWeakReferenceHandler(T reference) {
        super();
        this.reference = new WeakReference<>(reference);
    }

    public AbstractWeakReferenceHandler(Looper looper, T reference) {
        super(looper);
        this.reference = new WeakReference<>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        // If the target has already been collected, the message is dropped and the subclass is
        // never called.
        T t = reference.get();
        if (t == null) {
            return;
        }
        handleMessage(msg, t);
    }

    public abstract void handleMessage(Message msg, T t);
}
