/*
 * Runs an OkHttp call asynchronously and turns the response body into an object of the requested
 * type through HttpCallUtil. It hands that object, or an HttpException, to an HttpCallback. The
 * callback is either invoked directly on the thread OkHttp calls back on, or the callback and
 * result are wrapped in HttpCallData and posted to the global HTTP_HANDLER. In the second case,
 * HttpDefaultCallHandler invokes the callback later on that handler's thread. Every completion
 * path removes the call from HttpCallUtil's tracking.
 */
package com.sybelio.library.live.http.net.call;

import android.os.Message;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.net.HttpCallUtil;
import com.sybelio.library.live.http.net.HttpCallback;
import com.sybelio.library.live.http.net.HttpException;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class HttpDefaultCall {

    /**
     * Used as the message what; HttpDefaultCallHandler does not check it.
     */
    private final static int MSG_HTTP_CALL = 10010;

    /**
     * callbackMainThread chooses delivery through HTTP_HANDLER over direct invocation; type tells
     * HttpCallUtil.getObject how to shape the parsed body.
     */
    public static void call(Call call, final HttpCallback callback, final Type type, final boolean callbackMainThread) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpCallUtil.removeCall(call);
                // Transport failures are reported with code "-100" and the IOException's message.
                HttpDefaultCall.onFailure(callback, new HttpException("-100", e.getMessage()), callbackMainThread);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A cancelled call returns without any callback, but the finally block still
                    // removes it from tracking.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (response != null) {
                        // The body is read fully as a string before parsing; a read or parse error
                        // falls to the catch and becomes a "-100" failure.
                        String result = response.body().string();
                        Object object = HttpCallUtil.getObject(type, result);
                        HttpDefaultCall.onSuccess(callback, object, callbackMainThread);
                    } else {
                        HttpDefaultCall.onFailure(callback,
                                new HttpException("-100", "网络请求失败"),
                                callbackMainThread);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpDefaultCall.onFailure(callback, new HttpException("-100", e.getMessage()), callbackMainThread);
                } finally {
                    // Runs on every path, including the early return for a cancelled call.
                    HttpCallUtil.removeCall(call);
                }
            }
        });
    }

    private static void onFailure(HttpCallback callback, HttpException e, boolean callbackMainThread) {
        if (callback != null) {
            try {
                if (callbackMainThread) {
                    // When no handler is configured, the callback is not invoked at all.
                    if (LiveCourseGlobalConfig.HTTP_CONFIG.HTTP_HANDLER != null) {
                        Message message = LiveCourseGlobalConfig.HTTP_CONFIG.HTTP_HANDLER.obtainMessage();
                        // The exception travels in HttpCallData's object field; the handler tells
                        // failure from success with instanceof Exception.
                        message.obj = new HttpCallData(callback, e);
                        message.what = MSG_HTTP_CALL;
                        LiveCourseGlobalConfig.HTTP_CONFIG.HTTP_HANDLER.sendMessage(message);
                    }
                } else {
                    // Direct delivery runs on the OkHttp callback thread; anything the callback
                    // throws is caught and printed, not propagated.
                    callback.onFailure(e);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static void onSuccess(HttpCallback callback, Object object, boolean callbackMainThread) {
        if (callback != null) {
            try {
                if (callbackMainThread) {
                    if (LiveCourseGlobalConfig.HTTP_CONFIG.HTTP_HANDLER != null) {
                        Message message = LiveCourseGlobalConfig.HTTP_CONFIG.HTTP_HANDLER.obtainMessage();
                        message.obj = new HttpCallData(callback, object);
                        message.what = MSG_HTTP_CALL;
                        LiveCourseGlobalConfig.HTTP_CONFIG.HTTP_HANDLER.sendMessage(message);
                    }
                } else {
                    callback.onSuccess(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Processes the HttpCallData messages posted to HTTP_HANDLER and calls onFailure or onSuccess
     * on the handler's thread.
     */
    public static class HttpDefaultCallHandler extends AbstractWeakReferenceHandler {
        public HttpDefaultCallHandler(Object referent) {
            super(referent);
        }

        @Override
        public void handleMessage(Message msg, Object referent) {
            try {
                HttpCallData data = (HttpCallData) msg.obj;
                // A null result is dropped here, so a success whose parsed value is null never
                // reaches onSuccess on this path.
                if (data == null || data.object == null || data.callback == null) {
                    return;
                }

                if (data.object instanceof Exception) {
                    data.callback.onFailure((Exception) data.object);
                } else {
                    data.callback.onSuccess(data.object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    protected static class HttpCallData {
        public HttpCallback callback;
        public Object object;

        public HttpCallData(HttpCallback callback, Object object) {
            this.callback = callback;
            this.object = object;
        }
    }
}
