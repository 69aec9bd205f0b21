/*
 * Mutable pair of current and maximum connection attempt counts, both public fields.
 */
package com.sybelio.library.im_module.socket;

/**
 * 当前次数与最大次数
 */
public class IMTryConnectBean {
    public int current;
    public int max;

    public IMTryConnectBean(int current, int max) {
        this.current = current;
        this.max = max;
    }
}
