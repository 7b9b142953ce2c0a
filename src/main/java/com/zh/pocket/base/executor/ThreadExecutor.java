/*
 * Lazily created process-wide singleton around a cached thread pool, which makes threads on demand
 * and reuses idle ones; ApiFactory submits each network call here so it runs off the main thread.
 */
package com.zh.pocket.base.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadExecutor {

    private static ThreadExecutor instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (ThreadExecutor.class) {
                if (instance == null) {
                    instance = new ThreadExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
