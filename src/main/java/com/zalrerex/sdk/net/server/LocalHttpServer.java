/*
 * Turns each local HTTP request into an HttpParams whose body is the request path, plus the query
 * only when it holds an access token, and whose headers are the request's. Paths containing the
 * mp4 cache suffix go to the cached-file responder, others to the fallback one, and the result is
 * streamed back as a chunked response.
 */
package com.zalrerex.sdk.net.server;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.sdk.cache.CacheConfig;
import com.zalrerex.sdk.http2.HttpParams;
import com.zalrerex.sdk.http2.HttpResponse;
import com.zalrerex.sdk.cache.response.CachedFileResponder;
import com.zalrerex.sdk.cache.response.FallbackFileResponder;
import com.zalrerex.utils.Logger;

import fi.iki.elonen.NanoHTTPD;

import java.util.Map;

/**
 * 本地http服务器
 */
public final class LocalHttpServer extends NanoHTTPD {
    private Context context;

    public LocalHttpServer(String host, int port, Context context) {
        super(host, port);
        this.context = context;
    }

    @Override
    public final Response serve(IHTTPSession session) {
        String url = session.getUri();
        String query = session.getQueryParameterString();
        HttpParams httpParams = new HttpParams();
        // Any other query string is dropped, so the responders never see it.
        if(!TextUtils.isEmpty(query)&&query.contains("access_token=")){
            url = url+"?"+query;
        }
        Logger.error("访问本地服务器的url","uri  "+url);
        httpParams.setBody(url);
        httpParams.setHeaders(session.getHeaders());//头信息
        // Replaces the host inside the url and overwrites the body set above, so the responders
        // get the rewritten address.
        if(url.contains("open.0.com")){
            url = url.replace("open.0.com","open.live-service.example");
            httpParams.setBody(url);
        }
        HttpResponse response = (url.contains(CacheConfig.mp4Suffix) ? new CachedFileResponder(context) : new FallbackFileResponder(context))
                .respond(httpParams);
        if (null != response) {
            Response res = newChunkedResponse(response.getStatus(), response.getMimeType(), response.getData());
            Map<String,String> headers = response.getHeaders();
            if(headers!=null&&headers.size()>0){
                for(Map.Entry<String,String> entry : headers.entrySet()){
                    res.addHeader(entry.getKey(),entry.getValue());
                }
            }
            Logger.error("response", "本地返回");
            return res;
        }
        // A null responder result still yields status 200 with an empty plain-text body.
        return newFixedLengthResponse(Response.Status.OK, "text/plain", "");
    }
}
