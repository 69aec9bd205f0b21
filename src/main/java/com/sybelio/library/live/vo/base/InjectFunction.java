/*
 * Base for commands that carry a payload of type O to observers of type T when applied.
 */
package com.sybelio.library.live.vo.base;

public abstract class InjectFunction<T, O> implements Function<T> {

    protected O data;

    public InjectFunction(O data) {
        this.data = data;
    }

    // 若不手动调同该方法，data引用会一直存在使Activity内存泄漏
    public void onDestroy() {
        data = null;
    }
}
