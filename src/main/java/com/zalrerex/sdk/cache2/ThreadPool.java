/*
 * Wraps a ThreadPoolExecutor behind three calls: execute runs a task, submit runs it and returns a
 * Future, and remove takes a queued task out before it starts. The executor is built once in the
 * constructor, and every call goes straight to it.
 */
package com.zalrerex.sdk.cache2;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool {
    private int coreSize;
    private int maxSize;
    private long keepAlive;
    private TimeUnit timeUnit;
    private ThreadPoolExecutor executor;

    public ThreadPool(int coreSize, int maxSize, long keepAlive, TimeUnit timeUnit) {
        this.coreSize = coreSize;
        this.maxSize = 5;
        this.keepAlive = 60;
        this.timeUnit = timeUnit;
        // The queue has no capacity bound, so tasks beyond the core threads wait in it rather than
        // starting extra threads. AbortPolicy only applies when the executor refuses a task.
        LinkedBlockingQueue<Runnable> poolQ = new LinkedBlockingQueue<Runnable>();
        ThreadFactory factory = Executors.defaultThreadFactory();
        ThreadPoolExecutor.AbortPolicy abortPolicy = new ThreadPoolExecutor.AbortPolicy();
        executor = new ThreadPoolExecutor(this.coreSize, this.maxSize, this.keepAlive,
                this.timeUnit, poolQ, factory, abortPolicy);
    }

    public final void execute(Runnable r) {
        executor.execute(r);
    }

    public final Future<?> submit(Runnable r) {
        return executor.submit(r);
    }

    public final void remove(Runnable r) {
        executor.remove(r);
    }
}
