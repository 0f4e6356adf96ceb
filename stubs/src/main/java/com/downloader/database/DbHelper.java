// Stand-in for PRDownloader (not served by any registry): the store of download records that
// PRDownloader keeps to resume downloads. This replacement does not resume downloads, so it keeps
// no records and the store has no members.
package com.downloader.database;

public interface DbHelper {
}
