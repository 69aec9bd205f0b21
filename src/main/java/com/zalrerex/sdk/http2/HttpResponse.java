/*
 * Holds the parts of an HTTP reply as NanoHTTPD types and plain values: a response status, a MIME
 * type, a body stream and a headers map. Each field is set and read through its own accessor.
 * Nothing is checked or filled in by default, so unset fields stay null.
 */
package com.zalrerex.sdk.http2;

import fi.iki.elonen.NanoHTTPD;

import java.io.InputStream;
import java.util.Map;

public final class HttpResponse {
    private NanoHTTPD.Response.Status status;
    private String mimeType;
    /**
     * The body stream is kept as given. Nothing here reads or closes it, so it is left to whoever
     * builds the final reply.
     */
    private InputStream data;
    private Map<String, String> headers;

    public final String getMimeType() {
        return mimeType;
    }

    public final void setStatus(NanoHTTPD.Response.Status status) {
        this.status = status;
    }

    public final void setData(InputStream data) {
        this.data = data;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }


    public final NanoHTTPD.Response.Status getStatus() {
        return status;
    }

    public final InputStream getData() {
        return data;
    }

    public final Map<String, String> getHeaders() {
        return headers;
    }


}
