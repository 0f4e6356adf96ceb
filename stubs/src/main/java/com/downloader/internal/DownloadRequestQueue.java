// Stand-in for PRDownloader (not served by any registry): the downloads running now, by id, so
// that PRDownloader.cancel can find them.
package com.downloader.internal;

import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequestQueue {
    private static DownloadRequestQueue instance;

    private final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    public static void initialize() {
        instance = new DownloadRequestQueue();
    }

    public static DownloadRequestQueue getInstance() {
        return instance;
    }

    public int addRequest(DownloadRequest request) {
        // Ids count up from 1 here, whereas PRDownloader derives a download's id from its URL,
        // folder and file name.
        int id = lastId.incrementAndGet();
        running.put(id, request);
        return id;
    }

    public void finish(DownloadRequest request) {
        running.remove(request.getDownloadId());
    }

    public void cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request != null) {
            request.cancel();
        }
    }
}
