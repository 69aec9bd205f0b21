/*
 * Two public fields and no logic. Callers test error first, because result can be null on success
 * too.
 */
package com.sybenor.sybenor.request.body;

import com.sybenor.sybenor.request.XueError;

/**
 * The reply of a request sent through YqRequestClient's Rx helpers: error is null when the request
 * succeeded, and result holds the "data" part of the reply parsed into the requested class (null
 * on failure, or when the reply had no data).
 *
 * @param <E> the error type
 * @param <T> the type "data" is parsed into
 */
public class RespBody<E extends XueError, T> {

    public E error;

    public T result;
}
