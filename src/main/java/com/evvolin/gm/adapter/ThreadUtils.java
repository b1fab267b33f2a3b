/*
 * Static helpers: one hands a task to a shared cached thread pool, and the other queues it on the
 * main thread.
 */
package com.evvolin.gm.adapter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 适配器的线程工具：加载在共享的后台线程池中运行，展示投递到 UI 线程。
 */
public class ThreadUtils {
    /**
     * A cached pool reuses idle threads and starts new ones as needed, with no upper bound;
     * nothing here shuts it down.
     */
    private static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable runnable) {
        THREAD_POOL.execute(runnable);
    }

    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        // The task runs later, even when this is called from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
