// Stand-in for PRDownloader (not served by any registry): told on the main thread how a download
// ended.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
