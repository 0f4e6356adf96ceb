// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by any registry): the
// download settings handed to ComponentHolder at start-up.
package com.downloader;

import okhttp3.OkHttpClient;

public class PRDownloaderConfig {
    public final int readTimeout;
    public final int connectTimeout;
    public final String userAgent;
    public final OkHttpClient httpClient;
    public final boolean databaseEnabled;

    public PRDownloaderConfig(Builder builder, byte unused) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.userAgent = builder.userAgent;
        this.httpClient = builder.httpClient;
        this.databaseEnabled = builder.databaseEnabled;
    }

    /**
     * This Builder has no setters or build(), unlike PRDownloader's, so its fields keep the
     * defaults shown.
     */
    public static class Builder {
        int readTimeout = 20_000;
        int connectTimeout = 20_000;
        String userAgent = "PRDownloader";
        OkHttpClient httpClient = new OkHttpClient();
        boolean databaseEnabled = false;
    }
}
