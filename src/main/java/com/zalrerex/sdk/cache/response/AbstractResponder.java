/*
 * Template for responders: respond stores the request in a field, calls prepare, then returns
 * buildResponse. Both hooks therefore read the request from the latest respond call.
 */
package com.zalrerex.sdk.cache.response;

import com.zalrerex.sdk.http2.HttpParams;
import com.zalrerex.sdk.http2.HttpResponse;

public abstract class AbstractResponder implements Responder {
    protected HttpParams request;

    abstract void prepare();

    abstract HttpResponse buildResponse();

    @Override
    public HttpResponse respond(HttpParams request) {
        this.request = request;

        prepare();

        return buildResponse();
    }
}
