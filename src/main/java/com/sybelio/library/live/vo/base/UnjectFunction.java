/*
 * Base for commands with no payload that tell an observer to release injected data.
 */
package com.sybelio.library.live.vo.base;

public abstract class UnjectFunction<T> implements Function<T> {
    public UnjectFunction() {

    }
}
