/*
 * Two shared dispatch points: a Handler on the main Looper that queues Runnables in posting order,
 * and a cached thread pool that reuses idle threads and starts new ones when all are busy, with no
 * upper limit.
 */
package com.example.sodasoccer.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程工具类
 */
public class ThreadUtils {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService mExecutor = Executors.newCachedThreadPool();

    /**
     * 在主线程执行
     */
    public static void runOnMainThread(Runnable r) {
        mHandler.post(r);
    }

    /**
     * 在子线程执行
     */
    public static void runOnSubThread(Runnable r) {
        mExecutor.execute(r);
    }
}
