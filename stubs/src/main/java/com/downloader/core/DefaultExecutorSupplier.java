// Stand-in for PRDownloader (not served by any registry): threads for downloads and background
// tasks, and the main thread for listener calls.
package com.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DefaultExecutorSupplier {
    /**
     * Downloads share a fixed pool of three daemon threads here, whereas PRDownloader sizes its
     * download pool from the processor count.
     */
    private final ExecutorService downloadTasks = Executors.newFixedThreadPool(3, daemon("PRDownloader-download"));
    private final ExecutorService backgroundTasks = Executors.newSingleThreadExecutor(daemon("PRDownloader-background"));

    public ExecutorService forDownloadTasks() {
        return downloadTasks;
    }

    public ExecutorService forBackgroundTasks() {
        return backgroundTasks;
    }

    public Executor forMainThreadTasks() {
        return runnable -> new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
