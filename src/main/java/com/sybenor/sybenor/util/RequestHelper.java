/*
 * send wraps the task in a Request, submits it to TaskExecutor with a Callback2, and that callback
 * casts the untyped result to T and passes the same Request to the listener, so a caller can tell
 * which send produced a callback.
 */
package com.sybenor.sybenor.util;

import com.sybenor.sybenor.request.XueError;

/**
 * Sends a TaskExecutor task (an AppApi request) and hands its outcome to a typed listener on the
 * main thread.
 */
public final class RequestHelper {

    private RequestHelper() {
    }

    /**
     * @param <T> the type the task's result is cast to
     */
    public interface ResponseListener<T> {
        /**
         * 在主线程回调；error 为 null 表示成功
         */
        void onComplete(Request request, XueError error, T response);
    }

    /**
     * A sent request: the task that carries it.
     */
    public static class Request {
        private final TaskExecutor.Task task;

        /**
         * Package-private, so only send creates Requests.
         */
        Request(TaskExecutor.Task task) {
            this.task = task;
        }
    }

    /**
     * Submits task to TaskExecutor; listener receives its error and result. A result that is not a
     * T throws ClassCastException in the callback, which TaskExecutor swallows.
     */
    @SuppressWarnings("unchecked")
    public static <T> Request send(TaskExecutor.Task task, final ResponseListener<T> listener) {
        // Created before submitting so the callback, which may run after send returns, refers to
        // the same object send returns.
        final Request request = new Request(task);
        TaskExecutor.submit(task, new TaskExecutor.Callback2() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, Object result) {
                // A null listener is allowed; the task still runs and its outcome is dropped.
                if (listener != null) {
                    // Because of erasure this cast checks nothing; the ClassCastException arises
                    // where the listener uses the value as a T.
                    listener.onComplete(request, error, (T) result);
                }
            }
        });
        return request;
    }
}
