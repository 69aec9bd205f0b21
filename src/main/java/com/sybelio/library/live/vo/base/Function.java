/*
 * Single-method command that performs one action on a given observer.
 */
package com.sybelio.library.live.vo.base;

public interface Function<T> {
    void apply(T observer);
}
