/*
 * Waits for a preview gif to reach Fresco's main file cache and then hands the cached file to
 * GifDetailFragment for copying. Once the disk-cache DataSource finishes, a Runnable on the
 * fragment's Handler checks the cache. It reposts itself every 1000 ms until the key appears or
 * the fragment's activity goes away.
 */
package com.misanix.thememe.content

import com.facebook.binaryresource.FileBinaryResource
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics

 class CacheCheckSubscriber(
     private val fragment: GifDetailFragment
     , private val imageRequest: ImageRequest
) :BaseDataSubscriber<Boolean>() {
    override fun onFailureImpl(dataSource: DataSource<Boolean>) {
    }

    /**
     * The Boolean result itself is not read. Only completion matters, and the file-cache poll
     * decides readiness.
     */
    override fun onNewResultImpl(dataSource: DataSource<Boolean>) {
        // Returns early when dataSource.isFinished is false, and no polling starts.
        if (!dataSource.isFinished) return
        // The key is computed once, and every poll reuses it.
        val cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null)
        // Polls every second until the gif is in the file cache, then copies it out
        val backgroundRunnable: Runnable = object : Runnable {
            override fun run() {
                // The key counts as present if either check reports it.
                if (ImagePipelineFactory.getInstance().mainFileCache.hasKeySync(cacheKey) || ImagePipelineFactory.getInstance().mainFileCache.hasKey(cacheKey)) {
                    val resource = ImagePipelineFactory.getInstance().mainFileCache.getResource(cacheKey)
                    // A resource that is not a FileBinaryResource yields null here, so it is
                    // recorded to Crashlytics instead of copied.
                    val cacheFile = (resource as? FileBinaryResource)?.file
                    if (cacheFile != null) {
                        GifDetailFragment.copyFileInBackground(
                            fragment,
                            cacheFile
                        )
                    } else {
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("Image cacheFile is null"))
                    }
                    GifDetailFragment.getHandler(fragment).removeCallbacks(this)
                } else {
                    // The poll reposts only while the host activity exists and is not finishing
                    // and the fragment is attached. Otherwise it ends without copying anything.
                    if (fragment.activity != null && !fragment.activity!!.isFinishing && !fragment.isDetached) {
                        GifDetailFragment.getHandler(fragment).postDelayed(this, 1000)
                    } else {
                        GifDetailFragment.getHandler(fragment).removeCallbacks(this)
                    }
                }
            }
        }
        // The first check runs on the Handler's looper, not on the executor that delivered this
        // callback.
        GifDetailFragment.getHandler(fragment).post(backgroundRunnable)
    }

}
