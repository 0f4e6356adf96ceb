// Stand-in for PRDownloader (not served by any registry): the start-up task that removes download
// records and partial files older than 30 days when the database is enabled. This replacement
// keeps no records (see DbHelper) and deletes a partial file as soon as its download fails or is
// cancelled, so nothing is left to remove.
package com.downloader.utils;

public class CleanUpTask implements Runnable {
    @Override
    public void run() {
    }
}
