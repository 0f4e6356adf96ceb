// Stand-in for PRDownloader (not served by any registry): the settings every download uses.
package com.downloader.internal;

import com.downloader.database.DbHelper;

import okhttp3.OkHttpClient;

/**
 * Has no init(context, config) here, unlike PRDownloader, so its fields are assigned directly.
 */
public class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();

    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public OkHttpClient httpClient;
    public DbHelper dbHelper;

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }
}
