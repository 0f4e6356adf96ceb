/*
 * Records the outcome of the mp4 download on the fragment. Both flags are always set together, so
 * after either callback exactly one is true; both stay false while the download runs.
 */
package com.misanix.thememe.content

import com.downloader.Error
import com.downloader.OnDownloadListener

class DownloadCallback (private val fragment: GifDetailFragment): OnDownloadListener {
    override fun onDownloadComplete() {
        GifDetailFragment.setDownloadComplete(fragment,true)
        GifDetailFragment.setDownloadFailed(fragment,false)

    }

    override fun onError(error: Error?) {
        GifDetailFragment.setDownloadComplete(fragment,false)
        GifDetailFragment.setDownloadFailed(fragment,true)
    }

}
