// Stand-in for PRDownloader (not served by any registry): the record store used when the
// database is enabled in PRDownloaderConfig (the app leaves it disabled). See DbHelper.
package com.downloader.database;

import android.content.Context;

public class AppDbHelper implements DbHelper {
    /**
     * Ignores the context and opens no database here, unlike PRDownloader's AppDbHelper.
     */
    public AppDbHelper(Context context) {
    }
}
