package com.seltarel.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池: one shared pool. destroy() shuts it down after the work already handed in (shutdown,
 * not shutdownNow) and drops it, so the next getThreadPool builds a new one.
 */
public class ThreadPool {

    private static ThreadPool instance = null;
    private final int threadNum;
    private final ExecutorService executor;

    private ThreadPool(int threadNum) {
        this.threadNum = threadNum;
        // A threadNum of 0 or less throws IllegalArgumentException.
        this.executor = Executors.newFixedThreadPool(threadNum);
    }

    /**
     * threadNum counts only when a pool is built; later calls get the existing pool whatever they
     * pass.
     */
    public static synchronized ThreadPool getThreadPool(int threadNum) {
        if (instance == null) {
            instance = new ThreadPool(threadNum);
        }
        return instance;
    }

    /**
     * When another caller destroyed the pool in the meantime, the task runs on a fresh pool that
     * closes once it is done, so the task is never refused.
     */
    public void execute(Runnable task) {
        // Locking on ThreadPool.class, which the static synchronized methods also use, keeps
        // destroy from running between the check and the execute.
        synchronized (ThreadPool.class) {
            if (executor.isShutdown()) {
                ExecutorService fresh = Executors.newFixedThreadPool(threadNum);
                fresh.execute(task);
                fresh.shutdown();
                return;
            }
            executor.execute(task);
        }
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.executor.shutdown();
            instance = null;
        }
    }

    @Override
    public String toString() {
        return "ThreadPool" + executor;
    }
}
