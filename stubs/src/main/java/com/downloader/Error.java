// Stand-in for PRDownloader (not served by any registry): handed to OnDownloadListener.onError
// when a download failed.
package com.downloader;

/**
 * Has no members here, unlike PRDownloader's Error, which tells server failures from connection
 * failures.
 */
public class Error {
}
