/*
 * Mutable pair of counters, current and max, both starting at 0; reset puts both back to 0 so the
 * same object can be reused.
 */
package com.zalrerex.sdk.module;

public class PageCounter {
    private int current = 0;

    private int max = 0;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * 重置数据
     */
    public void reset(){
        max = 0;
        current = 0;
    }
}
