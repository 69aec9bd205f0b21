/*
 * Queues tasks on one shared thread in submission order; an exception thrown by a task is held in
 * the discarded Future, not rethrown.
 */
package com.zalrerex.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short background jobs one after another on a single shared thread.
 */
public final class TaskRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void submit(Runnable task) {
        executor.submit(task);
    }
}
