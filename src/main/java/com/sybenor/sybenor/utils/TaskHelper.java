/*
 * Runs background work on shared thread pools and returns each result to the Android main thread.
 * Callers pass a Task and a TaskListener to exec. The task's execute runs on the pool chosen by
 * its ConcurrencyType, and any thrown exception is stored in the task's mError. The task, listener
 * and result are then posted to mHandler, which calls the listener on the main thread unless the
 * task was cancelled. Plain Runnables and RunnableWithName jobs go to fixed or cached pools with
 * no callback. Every pool is a static field created when the class loads, so shutdown affects all
 * later callers in the process.
 */
package com.sybenor.sybenor.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.util.SparseArray;

import com.sybenor.sybenor.request.XueError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskHelper {

    /**
     * SINGLE and MULTIPLE select the one-thread or five-thread general pool; each loader type
     * selects its own pool in exec.
     */
    public enum ConcurrencyType {
        SINGLE,
        MULTIPLE,
        PLOADER,
        GLOADER,
        OLOADER,
        CLOADER,
        ALOADER
    }

    private static final String TAG = "TaskHelper";
    private static final int MSG_TYPE_CALLBACK = 1;
    /**
     * Core thread count for mExecutorN, mExecutorMediaDB and both cloud thumb executors.
     */
    private static final int THREAD_POOL_THREADS_COUNT = 5;
    /**
     * Queue cap for mExecutorP and mExecutorG. FixedCountExecutor drops a queued task once the
     * backlog passes this number.
     */
    private static final int THREAD_POOL_MAX_CACHE_POOL_SIZE_PHOTO = 24;
    private static final int THREAD_POOL_MAX_CACHE_POOL_SIZE_OTHER = 48;
    private static final int THREAD_POOL_THREADS_COUNT_IMAGE_LOADER_PHOTO = 2;
    private static final int THREAD_POOL_THREADS_COUNT_IMAGE_LOADER_OTHER = 2;

    /**
     * A unit of background work. exec sets mSingleThread and mFuture, and the worker sets mError
     * before the result is posted back.
     */
    public abstract static class Task<T> {
        /**
         * Shared by all Task subclasses. It is only advanced in debug mode, so mSeqNo stays 0
         * otherwise.
         */
        private static AtomicInteger mNextSeqNo = new AtomicInteger(0);

        protected Object mCookie;
        protected boolean mSingleThread = false;
        /**
         * Assigned only by the Executor-based exec path. execZForSDK leaves it null, so cancel
         * there only sets the flag.
         */
        protected Future<?> mFuture = null;
        protected boolean mCancelled = false;
        protected XueError mError = null;
        private int mSeqNo;

        public Task() {
            if (Executor.mDebug) {
                mSeqNo = mNextSeqNo.incrementAndGet();
            }
        }

        public Task(Object cookie) {
            mCookie = cookie;

            if (Executor.mDebug) {
                mSeqNo = mNextSeqNo.incrementAndGet();
            }
        }

        public void setError(XueError error) {
            mError = error;
        }

        public final boolean isCancelled() {
            return mCancelled;
        }

        /**
         * The flag is what stops delivery. The worker checks it before and after execute, and the
         * handler checks it again before calling the listener.
         */
        public final void cancel(boolean mayInterruptIfRunning) {
            mCancelled = true;
            try {
                if (mFuture != null) {
                    mFuture.cancel(mayInterruptIfRunning);
                }
            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }
            mHandler.removeMessages(MSG_TYPE_CALLBACK, this);
        }

        public abstract T execute() throws Exception;
    }

    /**
     * Runs no background work. exec sends it straight to the main-thread callback path, so execute
     * is never called through exec.
     */
    public static class UITask extends Task {
        public UITask() {
        }

        public UITask(Object cookie) {
            super(cookie);
        }

        @Override
        public Object execute() {
            return null;
        }
    }

    /**
     * Wraps execute in a Runnable that first renames the pool thread it runs on. The name stays on
     * that thread after the job ends, until another named job replaces it.
     */
    public static abstract class RunnableWithName {
        private String mName;
        private Runnable mRunnable;

        public RunnableWithName(String name) {
            mName = name;
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mName != null) {
                        Thread.currentThread().setName(mName);
                    }
                    execute();
                }
            };
        }

        public Runnable getRunnable() {
            return mRunnable;
        }

        public abstract void execute();
    }

    /**
     * Generic task callback with result value
     */
    public interface TaskListener<T> {
        /**
         * @params task: the task
         * @params error: the error info if any, null for successful
         * @params result: the result value of task, null for error
         */
        @MainThread
        void taskCallback(Task<T> task, XueError error, T result);
    }

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever pool
     * produced the result.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_TYPE_CALLBACK) {
                super.handleMessage(msg);
                return;
            }

            // msg.obj is always a three-item list built by exec or execZForSDK, in the order task,
            // listener, result.
            List data = (List) msg.obj;
            Task task = (Task) data.get(0);
            TaskListener listener = (TaskListener) data.get(1);
            Object result = data.get(2);

            if (task.isCancelled()) {
                return;
            }

            if (listener != null) {
                try {
                    // The error comes from the task rather than the message. A task whose execute
                    // threw gets a non-null error and a null result.
                    listener.taskCallback(task, task.mError, result);
                } catch (Exception e) {
                    Log.w(TAG, e.toString(), e);
                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            // In debug mode this picks the executor only by mSingleThread, so loader-pool tasks
            // are logged through mExecutorN.
            Executor executor = task.mSingleThread ? mExecutor1 : mExecutorN;
            if (Executor.mDebug) {
                executor.afterExecute(task.mSeqNo, null);
            }
        }
    };

    /**
     * A ScheduledThreadPoolExecutor with a fixed core pool and an unbounded delay queue. It adds
     * optional name logging keyed by task sequence number.
     */
    private static class Executor extends ScheduledThreadPoolExecutor {
        private static boolean mDebug;
        /**
         * Created only if mDebug is true when the class loads. The debug paths in schedule and
         * afterExecute depend on it existing.
         */
        private static SparseArray<String> mRunnables;

        static {
            if (mDebug) {
                mRunnables = new SparseArray<String>();
            }
        }

        public Executor(int corePoolSize) {
            super(corePoolSize);
        }


        /**
         * delay is in milliseconds. The name is recorded only in debug mode and only when it is
         * non-null.
         */
        public Future<?> schedule(Runnable runnable, long delay, int seqNo, String name) {
            if (mDebug) {
                if (name != null) {
                    mRunnables.put(seqNo, name);
                }
            }
            return super.schedule(runnable, delay, TimeUnit.MILLISECONDS);
        }

        protected void beforeExecute(int seqNo) {
            if (!mDebug) {
                return;
            }
            Log.v(TAG, "before execute: " + mRunnables.get(seqNo));
        }

        /**
         * Called from the handler after the listener runs, not by the pool. It removes the name
         * entry so the sparse array does not grow with finished tasks.
         */
        protected void afterExecute(int seqNo, Throwable t) {
            if (!mDebug) {
                return;
            }
            String name = mRunnables.get(seqNo);
            Log.v(TAG, "before execute: " + name);
            if (t != null) {
                Log.w(TAG, "after execute: " + name + ", e = " + t.toString());
            } else {
                Log.v(TAG, "after execute: " + name);
            }
            mRunnables.delete(seqNo);
        }

    }

    /**
     * An Executor whose queue is kept near a cap by evicting one queued task each time a new one
     * arrives over the limit.
     */
    private static class FixedCountExecutor extends Executor {
        private int mMaxCachePoolSize = 100;

        public FixedCountExecutor(int corePoolSize, int maxCachePoolSize) {
            super(corePoolSize);
            mMaxCachePoolSize = maxCachePoolSize;

        }

        public void setMaxCacheSize(int maxCachePoolSize) {
            mMaxCachePoolSize = maxCachePoolSize;
        }

        public void clearTaskQueue() {
            getQueue().clear();
        }

        @Override
        public Future<?> schedule(Runnable runnable, long delay, int seqNo, String name) {
            // The check uses ">", so the queue can hold max+1 entries. For example, with a cap of
            // 24 and 25 queued, take removes the head task and the new one brings the count back
            // to 25.
            if (getQueue().size() > mMaxCachePoolSize) {
                try {
                    // On the delay queue, take returns the task whose delay runs out first,
                    // waiting for that delay if it has not yet passed.
                    getQueue().take();
                } catch (InterruptedException e) {
                    Log.w(TAG, e.toString());
                }
            }
            return super.schedule(runnable, delay, seqNo, name);
        }
    }

    /**
     * Changes only the queue caps, not the thread counts. For example, 10 sets mExecutorP to 10
     * and mExecutorT to 20.
     */
    public static void setPhotoLoaderMaxThreadCount(int maxCount) {
        mExecutorP.setMaxCacheSize(maxCount);
        mExecutorT.setMaxCacheSize(maxCount*2);
    }

    /**
     * Removes tasks that have not started yet. Tasks already running continue, and their callbacks
     * are still posted.
     */
    public static void clearThumbTaskQueue() {
        mExecutorP.clearTaskQueue();
        mExecutorO.clearTaskQueue();
    }

    public static void clearTTaskQueue() {
        mExecutorT.clearTaskQueue();
    }

    /**
     * shutdownNow interrupts running work and discards queued work. Later exec calls to these
     * pools are rejected and return null.
     */
    public static void shutdown() {
        mExecutor1.shutdownNow();
        mExecutorN.shutdownNow();
        mExecutorP.shutdownNow();
        mExecutorG.shutdownNow();
        mExecutorO.shutdownNow();
        mExecutorT.shutdownNow();
        mExecutorA.shutdownNow();
        // Uses shutdown instead, so queued media DB jobs still run. The cached pools, cloud thumb
        // executors and stats scheduler are not stopped here.
        mExecutorMediaDB.shutdown();
        // Passing null removes every pending callback message, so no listener fires after
        // shutdown.
        mHandler.removeCallbacksAndMessages(null);
    }

    private static Executor mExecutor1 = new Executor(1);
    private static Executor mExecutorN = new Executor(THREAD_POOL_THREADS_COUNT);

    /**
     * Cached pools create threads on demand, so jobs on them never wait in a queue.
     */
    private static ExecutorService mExecutorZForUI = Executors.newCachedThreadPool();
    private static ExecutorService mExecutorZForSDK = Executors.newCachedThreadPool();
    private static ExecutorService mExecutorZForSearch = Executors.newCachedThreadPool();
    private static ExecutorService mScheduler = Executors.newCachedThreadPool();

    private static FixedCountExecutor mExecutorP = new FixedCountExecutor(THREAD_POOL_THREADS_COUNT_IMAGE_LOADER_PHOTO, THREAD_POOL_MAX_CACHE_POOL_SIZE_PHOTO);
    private static FixedCountExecutor mExecutorG = new FixedCountExecutor(THREAD_POOL_THREADS_COUNT_IMAGE_LOADER_PHOTO, THREAD_POOL_MAX_CACHE_POOL_SIZE_PHOTO);
    private static FixedCountExecutor mExecutorO = new FixedCountExecutor(THREAD_POOL_THREADS_COUNT_IMAGE_LOADER_PHOTO, THREAD_POOL_MAX_CACHE_POOL_SIZE_OTHER);
    /**
     * A single thread serves all jobs passed to execThumb, so they run one at a time.
     */
    private static FixedCountExecutor mExecutorT = new FixedCountExecutor(1, THREAD_POOL_MAX_CACHE_POOL_SIZE_OTHER);
    private static Executor mExecutorA = new Executor(1);
    private static Executor mExecutorMediaDB = new Executor(THREAD_POOL_THREADS_COUNT);
    private static Executor mExecutorCloudThumb = new Executor(THREAD_POOL_THREADS_COUNT);
    private static Executor mExecutorCloudAdThumb = new Executor(THREAD_POOL_THREADS_COUNT);
    private static ScheduledExecutorService mExcutorStatsShow = Executors.newSingleThreadScheduledExecutor();

    /**
     * Hide constructor
     */
    private TaskHelper() {
    }

    /**
     * The shorter overloads fill in MULTIPLE, zero delays and no name, then all delegate to the
     * six-argument exec.
     */
    public static Task exec(Task task, TaskListener listener) {
        return exec(ConcurrencyType.MULTIPLE, task, 0, 0, null, listener);
    }

    public static Task exec(ConcurrencyType concurrencyType, Task task, TaskListener listener) {
        return exec(concurrencyType, task, 0, 0, null, listener);
    }

    public static Task exec(ConcurrencyType concurrencyType, Task task, String name, TaskListener listener) {
        return exec(concurrencyType, task, 0, 0, name, listener);
    }

    public static Task exec(Task task, String name, TaskListener listener) {
        return exec(ConcurrencyType.MULTIPLE, task, 0, 0, name, listener);
    }

    public static Task exec(Task task, long delay, TaskListener listener) {
        return exec(ConcurrencyType.MULTIPLE, task, delay, 0, null, listener);
    }

    public static Task exec(ConcurrencyType concurrencyType, Task task, long delay, TaskListener listener) {
        return exec(concurrencyType, task, delay, 0, null, listener);
    }

    public static Task exec(Task task, long delay, String name, TaskListener listener) {
        return exec(ConcurrencyType.MULTIPLE, task, delay, 0, name, listener);
    }

    public static Task exec(ConcurrencyType concurrencyType, Task task, long delay, String name, TaskListener listener) {
        return exec(concurrencyType, task, delay, 0, name, listener);
    }

    public static Task exec(Task task, long delay, long uiDelay, TaskListener listener) {
        return exec(ConcurrencyType.MULTIPLE, task, delay, uiDelay, listener);
    }

    public static Task exec(ConcurrencyType concurrencyType, Task task, long delay, long uiDelay, TaskListener listener) {
        return exec(concurrencyType, task, delay, uiDelay, null, listener);
    }

    /**
     * delay postpones execute on the pool, and uiDelay postpones the callback after execute
     * finishes. Both are in milliseconds. Returns the task, or null if the pool rejected it.
     */
    public static Task exec(final ConcurrencyType concurrencyType, Task task, final long delay, final long uiDelay,
                            final String name, final TaskListener listener) {
        // Stored on the task so the handler can later pick the matching executor for debug
        // logging.
        task.mSingleThread = concurrencyType == ConcurrencyType.SINGLE;
        if (task instanceof UITask) {
            if (task.isCancelled()) {
                return task;
            }

            // On the main thread with no uiDelay, the listener runs at once with null error and
            // result, and delay is not applied.
            if (uiDelay == 0 && Looper.myLooper() == Looper.getMainLooper()) {
                if (listener != null) {
                    try {
                        listener.taskCallback(task, null, null);
                    } catch (Exception e) {
                        // ui exception
                        Log.e(TAG, e.getMessage());
                    } catch (Throwable t) {
                        Log.e(TAG, t.getMessage());
                    }
                }
                return task;
            }

            List data = new ArrayList();
            data.add(task);
            data.add(listener);
            data.add(null);
            Message message = mHandler.obtainMessage(MSG_TYPE_CALLBACK, data);
            // From any other thread, or when uiDelay is set, the callback waits for both delays
            // added together. For example, delay 100 and uiDelay 50 post it after 150 ms.
            mHandler.sendMessageDelayed(message, (uiDelay + delay));
            return task;
        } else {
            final Task myTask = task;
            try {
                Executor executor = null;
                // SINGLE takes priority over the loader types. Any type not matched below,
                // including MULTIPLE, falls through to mExecutorN.
                if (myTask.mSingleThread) {
                    executor = mExecutor1;
                } else if (concurrencyType == ConcurrencyType.PLOADER) {
                    executor = mExecutorP;
                } else if (concurrencyType == ConcurrencyType.GLOADER) {
                    executor = mExecutorG;
                } else if (concurrencyType == ConcurrencyType.OLOADER) {
                    executor = mExecutorO;
                } else if (concurrencyType == ConcurrencyType.CLOADER) {
                    executor = mExecutorCloudThumb;
                } else if (concurrencyType == ConcurrencyType.ALOADER) {
                    executor = mExecutorCloudAdThumb;
                } else {
                    executor = mExecutorN;
                }

                final Executor executorExec = executor;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (Executor.mDebug) {
                            executorExec.beforeExecute(myTask.mSeqNo);
                        }
                        // A task cancelled while queued exits here without running execute or
                        // posting a callback.
                        if (myTask.isCancelled()) {
                            return;
                        }

                        Object result = null;
                        try {
                            result = myTask.execute();
                        } catch (Exception e) {
                            // A failure becomes a XueError holding the localized message, and the
                            // result stays null. The listener still runs, so it must check the
                            // error.
                            XueError cvError = new XueError();
                            cvError.mErrorMessage = e.getLocalizedMessage();
                            myTask.setError(cvError);
                            Log.w(TAG, e.toString(), e);
                        } catch (Throwable t) {
                            XueError cvError = new XueError();
                            cvError.mErrorMessage = t.getLocalizedMessage();
                            myTask.setError(cvError);
                            Log.e(TAG, t.getMessage());
                        }
                        // Cancellation during execute suppresses the post. Its side effects have
                        // already happened.
                        if (myTask.isCancelled()) {
                            return;
                        }

                        List data = new ArrayList();
                        data.add(myTask);
                        data.add(listener);
                        data.add(result);
                        Message message = mHandler.obtainMessage(MSG_TYPE_CALLBACK, data);
                        mHandler.sendMessageDelayed(message, uiDelay);
                    }
                };
                myTask.mFuture = executor.schedule(runnable, delay, myTask.mSeqNo, name);
                return myTask;
            } catch (RejectedExecutionException e) {
                Log.w(TAG, e.toString());
            }

            // Reached only when the pool has been shut down and refuses the task.
            return null;
        }

    }

    public static void exec(Runnable runnable) {
        exec(runnable, 0);
    }

    /**
     * Sequence number 0 and a null name leave the debug name map untouched. No result or callback
     * is produced.
     */
    public static void exec(Runnable runnable, long delay) {
        try {
            mExecutorN.schedule(runnable, delay, 0, null);
        } catch (RejectedExecutionException e) {
            Log.w("TaskHelper", e.toString());
        }
    }

    public static void execThumb(RunnableWithName runnableWithName) {
        execThumb(runnableWithName, 0);
    }

    /**
     * Goes to the single-thread capped pool, so under load a waiting thumb job may be evicted.
     */
    public static void execThumb(RunnableWithName runnableWithName, long delay) {
        try {
            mExecutorT.schedule(runnableWithName.getRunnable(), delay, 0, null);
        } catch (RejectedExecutionException e) {
            Log.w("TaskHelper", e.toString());
        }
    }

    /**
     * Uses its own single-thread scheduler with the delay in milliseconds. shutdown does not stop
     * it.
     */
    public static void execStatsShow(RunnableWithName runnableWithName, long delay) {
        try {
            mExcutorStatsShow.schedule(runnableWithName.getRunnable(), delay, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            Log.w("TaskHelper", e.toString());
        }
    }

    public static void execZForUI(RunnableWithName runnableWithName) {
        try {
            mExecutorZForUI.submit(runnableWithName.getRunnable());
        } catch (RejectedExecutionException e) {
            Log.w("TaskHelper", e.toString());
        }
    }

    public static void execZForSDK(RunnableWithName runnableWithName) {
        try {
            mExecutorZForSDK.submit(runnableWithName.getRunnable());
        } catch (RejectedExecutionException e) {
            Log.w("TaskHelper", e.toString());
        }
    }


    public static Task execZForSDK(Task task, TaskListener listener) {
        return execZForSDK(task, 0, listener);
    }

    /**
     * Runs on the cached SDK pool, so it does not wait behind other tasks. The delay is a sleep
     * that holds a pool thread, and an interrupt just ends the sleep early.
     */
    public static Task execZForSDK(final Task task, final long delay, final TaskListener listener) {
        try {
            mExecutorZForSDK.submit(new Runnable() {
                @Override
                public void run() {
                    if(delay>0){
                        try {
                            Thread.sleep(delay);
                        } catch (InterruptedException e) {
                            Log.e("TaskHelper",e.getMessage());
                        }
                    }

                    if (task.isCancelled()) {
                        return;
                    }
                    Object result = null;
                    try {

                        result = task.execute();
                    } catch (Exception e) {
                        XueError cvError = new XueError();
                        cvError.mErrorMessage = e.getLocalizedMessage();
                        task.setError(cvError);
                        Log.w(TAG, e.toString(), e);
                    } catch (Throwable t) {
                        XueError cvError = new XueError();
                        cvError.mErrorMessage = t.getLocalizedMessage();
                        task.setError(cvError);
                        Log.e(TAG, t.getMessage());
                    }
                    if (task.isCancelled()) {
                        return;
                    }
                    List data = new ArrayList();
                    data.add(task);
                    data.add(listener);
                    data.add(result);
                    Message message = mHandler.obtainMessage(MSG_TYPE_CALLBACK, data);
                    // Unlike exec, this path has no uiDelay and posts the callback as soon as
                    // execute returns.
                    mHandler.sendMessage(message);
                }
            });
            return task;
        } catch (RejectedExecutionException e) {
            Log.w(TAG, e.toString());
            return null;
        }
    }

    public static void execZForAnalytics(RunnableWithName runnableWithName) {
        try {
            // mExecutorA has one thread, so analytics jobs run one at a time in submission order.
            mExecutorA.submit(runnableWithName.getRunnable());
        } catch (RejectedExecutionException e) {
            Log.w(TAG, e.toString());
        }
    }

    public static void execZForSearch(RunnableWithName runnableWithName){
        try {
            mExecutorZForSearch.submit(runnableWithName.getRunnable());
        }catch (RejectedExecutionException e){
            Log.w(TAG,e.toString());
        }
    }

    /**
     * submit bypasses the named schedule overload, so no debug name is recorded for media DB jobs.
     */
    public static void execForOpMediaDB(RunnableWithName runnableWithName) {
        try {
            mExecutorMediaDB.submit(runnableWithName.getRunnable());
        } catch (RejectedExecutionException e) {
            Log.w(TAG, e.toString());
        }
    }

    public static void execScheduler(RunnableWithName runnableWithName){
        try {
            mScheduler.submit(runnableWithName.getRunnable());
        } catch (RejectedExecutionException e) {
            Log.w(TAG, e.toString());
        }
    }

}
