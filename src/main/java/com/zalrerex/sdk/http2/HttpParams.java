/*
 * Carries the headers map and string body of an HTTP request. The setters keep the given
 * references as they are.
 */
package com.zalrerex.sdk.http2;

import java.util.Map;

public final class HttpParams {
    private Map<String, String> headers;
    private String body;

    public final Map<String, String> getHeaders() {
        return headers;
    }

    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getBody() {
        return body;
    }
}
