// Stand-in for PRDownloader (not served by any registry): starts downloads of a URL into a folder
// and file, and cancels them by id. Set up at start-up through ComponentHolder and
// DownloadRequestQueue.initialize().
package com.downloader;

import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.DownloadRequestBuilder;

/**
 * Has no initialize, pause, resume or getStatus here, unlike PRDownloader.
 */
public class PRDownloader {
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadRequestQueue.getInstance().cancel(downloadId);
    }
}
