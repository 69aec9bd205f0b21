/*
 * Single entry point that turns request parameters into a response; each implementation shown
 * returns null when it has no file to serve.
 */
package com.zalrerex.sdk.cache.response;

import com.zalrerex.sdk.http2.HttpParams;
import com.zalrerex.sdk.http2.HttpResponse;

public interface Responder {
    HttpResponse respond(HttpParams httpParams);
}
