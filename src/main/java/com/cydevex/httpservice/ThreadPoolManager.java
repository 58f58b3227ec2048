/*
 * Lazily created, process-wide holder of one fixed-size executor; callers reach it through the
 * singleton and submit Runnables.
 */
package com.cydevex.httpservice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared worker pool for background work such as sorting and filtering long lists.
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;
    /**
     * One thread more than the core count, e.g. 8 cores give 9 threads; further tasks wait in the
     * pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void addTask(Runnable runnable) {
        // Null tasks are dropped silently, because execute would throw on null.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
