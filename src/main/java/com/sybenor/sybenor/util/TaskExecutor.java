/*
 * Runs background work on one shared cached thread pool and delivers results on the main thread.
 * submitDelayed wraps a Task in a Runnable that may sleep, calls compute, and stores any throwable
 * in the task's error. It then posts a message holding the task, callback and result to a
 * main-looper Handler, which calls the callback. The cancelled flag is checked before compute,
 * after compute, and again on the main thread, so a cancelled task gets no callback. execute is
 * the fire-and-forget path for NamedRunnable, with no result and no callback.
 */
package com.sybenor.sybenor.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sybenor.sybenor.request.XueError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * 提供线程池的封装，在线程池中执行的任务在 封装成Task子类，并通过execute或submit提交到线程池执行
 * 推荐直接使用execute
 *
 * Task执行的结果通过回调返回，回调会在主线程执行
 */
public final class TaskExecutor {
    /**
     * Bound to the main looper, so handleMessage and every callback run on the main thread,
     * whichever worker posted the message.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESULT:
                    // Positions are fixed by submitDelayed: 0 is the task, 1 the callback, 2 the
                    // result.
                    List<Object> args = (List<Object>) msg.obj;
                    Task task = (Task) args.get(0);
                    Callback2 callback = (Callback2) args.get(1);
                    Object result = args.get(2);

                    // Covers a cancel that happens after the worker posted the message but before
                    // it is delivered.
                    if (task.isCancelled()) {
                        // 取消了结果回调应该立刻停止
                        return;
                    }

                    if (callback != null) {
                        try {
                            callback.onComplete(task, task.error, result);
                        } catch (Throwable e) {
                            // 避免上层处理异常时线程挂掉
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    private static ExecutorService executor = null;

    static {
        // A cached pool starts new threads on demand with no upper limit and reuses idle ones.
        executor = Executors.newCachedThreadPool();
    }

    private TaskExecutor() {

    }

    /**
     * 在线程池执行一个没有返回值的任务
     */
    public static void execute(final NamedRunnable task) {
        try {
            // A rejected submission is dropped, and the caller gets no signal.
            executor.submit(task.getRunnable());
        } catch (RejectedExecutionException e) {
            // 被ThreadPool限制了无法执行
        }
    }

    /**
     * 提交一个Task到线程池
     */
    public static Task submit(Task task, Callback2 callback) {
        // A delay of 0 skips the sleep branch entirely.
        return submitDelayed(task, 0, callback);
    }

    /**
     * 提交一个Task到线程池, 并延迟delayMills毫秒在子线程中执行Task.compute
     */
    public static Task submitDelayed(final Task task, final long delayMills, final Callback2 callback) {
        try {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // The sleep holds a pool thread for the whole delay. If it is interrupted, the
                    // task simply runs early.
                    if (delayMills > 0) {
                        try {
                            Thread.sleep(delayMills);
                        } catch (InterruptedException ignore) {
                        }
                    }

                    // Cancelled before starting means no compute and no callback.
                    if (task.isCancelled()) {
                        return;
                    }

                    // Stays null when compute throws, so the callback then gets a null result
                    // together with a non-null error, whose message may itself be null.
                    Object result = null;
                    try {
                        result = task.compute();
                    } catch (Exception e) {
                        XueError error = new XueError();
                        error.mErrorMessage = e.getLocalizedMessage();

                        task.error = error;
                    } catch (Throwable e) {
                        // 防止未捕获的异常导致线程终止,后续任务无法执行
                        XueError error = new XueError();
                        error.mErrorMessage = e.getLocalizedMessage();
                        task.error = error;
                    }

                    // A cancel that arrives while compute is running discards the result here.
                    if (task.isCancelled()) {
                        return;
                    }

                    List<Object> args = new ArrayList<Object>();
                    args.add(task);
                    args.add(callback);
                    args.add(result);

                    Message m = mainHandler.obtainMessage(MSG_RESULT, args);
                    mainHandler.sendMessage(m);
                }
            });
            // The same task is returned so the caller can cancel it; null is returned only when
            // the pool rejected it.
            return task;
        } catch (RejectedExecutionException e) {
            // 被ThreadPool限制了无法执行
            return null;
        }
    }

    private static final int MSG_RESULT = 1;

    /**
     * 用于外部提供结果回调的Callback
     *
     * @param <T>
     */
    public interface Callback2<T> {
        /**
         * 在MainThread中调用，Task完成时调用
         */
        void onComplete(Task<T> task, XueError error, T result);
    }

    /**
     * A Callback2 whose result is already typed, e.g. ResultCallback<JSONObject> for a task that
     * returns a JSONObject.
     */
    public interface ResultCallback<T> extends Callback2<T> {
    }

    /**
     * 使用TaskExecutor执行的任务应该继承这个，并实现compute方法
     *
     * @param <T>
     */
    public static abstract class Task<T> {
        private Future<?> future = null;
        private boolean cancelled = false;

        public Task() {
        }

        /**
         * Lets compute record an error without throwing. The handler passes task.error to the
         * callback along with the returned result, so both can be non-null.
         */
        public void setError(XueError error) {
            this.error = error;
        }

        /**
         * Task执行的错误
         */
        protected XueError error = null;

        public final boolean isCancelled() {
            return cancelled;
        }

        /**
         * 1. 在主线程中调用, 2. compute方法可能不关注，可以什么都不干
         */
        public final void cancel(boolean mayInterruptIfRunning) {
            // The flag is set first, so the worker's checks and the main-thread check all see it.
            this.cancelled = true;
            try {
                if (this.future != null) {
                    // With mayInterruptIfRunning true, a running worker thread may be interrupted,
                    // which also cuts a delay sleep short.
                    this.future.cancel(mayInterruptIfRunning);
                }
            } catch (Exception e) {
            }

            // 取消 callback 消息；已发出的消息在 handleMessage 中通过 isCancelled 判断丢弃
            mainHandler.removeMessages(MSG_RESULT, this);
        }

        /**
         * 在非Main线程中执行的方法
         */
        public abstract T compute() throws Exception;
    }

    /**
     * compute 直接返回 null 的空任务
     */
    public static class EmptyTask extends Task {

        /**
         * Submitting this still makes the callback fire on the main thread, with a null result and
         * no error.
         */
        @Override
        public Object compute() {
            return null;
        }
    }

    /**
     * 使任务在线程池中运行，工作线程可以以指定的名字显示
     */
    public static abstract class NamedRunnable {
        private String threadName;
        private Runnable runnable;

        /**
         * @param name 线程名字，不会影响实际的功能，只是方便调试的时候看日志
         */
        public NamedRunnable(final String name) {
            this.threadName = name;
            // Built once in the constructor, so every getRunnable call returns the same instance.
            this.runnable = new Runnable() {
                @Override
                public void run() {
                    if (threadName != null) {
                        // The rename is not undone, so the pooled thread keeps this name for later
                        // tasks that reuse it.
                        Thread.currentThread().setName(threadName);
                    }
                    doWork();
                }
            };
        }

        public Runnable getRunnable() {
            return this.runnable;
        }

        public abstract void doWork();
    }
}
