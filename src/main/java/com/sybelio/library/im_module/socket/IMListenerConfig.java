/*
 * Keeps one process-wide response listener in a single-element enum. getImResListener returns null
 * until setListener gets a non-null listener.
 */
package com.sybelio.library.im_module.socket;

public enum IMListenerConfig {
    INSTANCE;
    private IMResListener imResListener;

    public void setListener(IMResListener imResListener) {
        if (imResListener != null){
            this.imResListener = imResListener;
        }
    }

    public IMResListener getImResListener() {
        return imResListener;
    }
}
