// Stand-in for PRDownloader (not served by any registry): the record store used when the
// database is disabled, which keeps nothing.
package com.downloader.database;

public class NoOpsDbHelper implements DbHelper {
}
