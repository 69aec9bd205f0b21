/*
 * A variant of the pool-plus-main-thread pattern for tasks that return no value. submitDelayed
 * runs run2 on a cached pool thread and stores any throwable as the task's error. It then posts a
 * message to a main-looper Handler, which calls onError with that error, or null on success. The
 * task travels inside a ValueHolder, which the handler empties after reading it. Cancellation is a
 * flag checked before run2, after run2, and on the main thread. execute runs NamedTask work with
 * no completion callback.
 */
package com.sybenor.sybenor.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * 提供一个回调中有异常回调的线程池封装.  另外, 也有NamedTask类, 用来使工作线程可以以指定的名字显示
 * 除了回调有异常以外, 其它和TaskExecutor无区别
 *
 */
public final class TaskExecutorEx {
    private static final String TAG = "TaskExecutorEx";

    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESULT:
                    // Clearing the holder right after reading means the message no longer
                    // references the task once delivered.
                    ValueHolder<ExceptionTask> val = (ValueHolder<ExceptionTask>) msg.obj;
                    ExceptionTask task = val.getValue();
                    val.clearValue();

                    if (task.isCancelled()) {
                        // 取消了结果回调应该立刻停止
                        return;
                    }

                    // Called whenever the task was not cancelled, including on success, when error
                    // is null.
                    try {
                        task.onError(task.error);
                    } catch (Exception e) {
                        Log.w(TAG, e.toString(), e);
                    } catch (Throwable e) {
                        // 防止未捕获的异常导致线程终止,后续任务无法执行
                        Log.w(TAG, e.toString(), e);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutorEx() {
    }

    /**
     * 在线程池执行一个没有返回值的任务
     */
    public static void execute(final NamedTask task) {
        try {
            // Unlike TaskExecutor, a rejection is logged rather than silently dropped.
            executor.submit(task.getRunnable());
        } catch (RejectedExecutionException e) {
            // 被ThreadPool限制了无法执行
            Log.w(TAG, e.toString());
        }
    }

    /**
     * 提交一个Task到线程池
     */
    public static ExceptionTask submit(final ExceptionTask task) {
        return submitDelayed(task, 0);
    }

    /**
     * 提交一个Task到线程池, 并延迟delayMills毫秒在子线程中执行Task.run2
     */
    public static ExceptionTask submitDelayed(final ExceptionTask task, final long delayMills) {
        try {
            // A new holder is made for each submission, and the same holder becomes the message
            // object.
            final ValueHolder<ExceptionTask> holder = new ValueHolder<ExceptionTask>(task);
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    if (delayMills > 0) {
                        try {
                            Thread.sleep(delayMills);
                        } catch (InterruptedException e) {
                            // An interrupted delay is logged, and the task then runs without
                            // finishing the wait.
                            Log.w(TAG, e.toString(), e);
                        }
                    }

                    ExceptionTask task = holder.getValue();
                    if (task.isCancelled()) {
                        return;
                    }

                    try {
                        task.run2();
                    } catch (Exception e) {
                        // Exceptions are kept as they are. Other throwables such as Errors are
                        // wrapped in RuntimeException so they fit the Exception-typed field.
                        task.error = e;
                        Log.w(TAG, e.toString(), e);
                    } catch (Throwable e) {
                        // 防止未捕获的异常导致线程终止,后续任务无法执行
                        task.error = new RuntimeException(e);
                    }

                    // A cancel that arrives while run2 is running suppresses onError here.
                    if (task.isCancelled()) {
                        return;
                    }

                    Message m = mainHandler.obtainMessage(MSG_RESULT, holder);
                    mainHandler.sendMessage(m);
                }
            });
            // Any exception from submit is caught, not only RejectedExecutionException, and the
            // caller then gets null.
            return task;
        } catch (Exception e) {
            Log.w(TAG, e.toString());
            return null;
        }
    }

    private static final int MSG_RESULT = 1;

    /**
     * A mutable single-slot box. getValue returns null after clearValue.
     */
    public static class ValueHolder<T> {
        private T value;

        public ValueHolder(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        public void clearValue() {
            this.value = null;
        }
    }

    /**
     * 使用TaskExecutorEx执行的任务应该继承这个
     */
    public static abstract class ExceptionTask {
        private Future<?> future = null;
        private boolean cancelled = false;

        /**
         * ExceptionTask执行的错误
         */
        protected Exception error = null;

        public final boolean isCancelled() {
            return cancelled;
        }

        /**
         * 1. 在主线程中调用, 2. run2方法可能不关注，可以什么都不干
         */
        public final void cancel(boolean mayInterruptIfRunning) {
            // The flag is set before the future is touched, so every later isCancelled check sees
            // it.
            this.cancelled = true;
            try {
                if (this.future != null) {
                    this.future.cancel(mayInterruptIfRunning);
                }
            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }

            // 取消 callback 消息；已发出的消息在 handleMessage 中通过 isCancelled 判断丢弃
            mainHandler.removeMessages(MSG_RESULT, this);
        }

        /**
         * 在非Main线程中执行的方法
         */
        public abstract void run2() throws Exception;

        /**
         * run2 执行结束后在主线程调用, error 为 run2 中的异常, 没有异常时为 null
         *
         * @param error
         */
        public abstract void onError(Exception error);
    }

    /**
     * 一个空的任务, run2为空
     */
    public static abstract class NoOpTask extends ExceptionTask {
        /**
         * Subclasses still have to implement onError, so this serves to get onError(null) called
         * on the main thread after a pass through the pool.
         */
        @Override
        public void run2() {
            // empty implements
        }
    }

    /**
     * 使任务在线程池中运行，工作线程可以以指定的名字显示
     */
    public static abstract class NamedTask {
        private String threadName;
        private Runnable runnable;

        /**
         * @param name 线程名字，不会影响实际的功能，只是方便调试的时候看日志
         */
        protected NamedTask(final String name) {
            this.threadName = name;
            // Created once per task, so the same Runnable is submitted each time. The thread name
            // set below stays on the pooled thread afterward.
            this.runnable = new Runnable() {
                @Override
                public void run() {
                    if (threadName != null) {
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
