/*
 * Copies the cached preview file into the app cache dir under a fixed name and records that
 * destination as the fragment's share file. copyFileInBackground runs it on its own thread.
 */
package com.misanix.thememe.content

import java.io.File

internal class CacheCopyRunnable(
    private val fragment: GifDetailFragment
    , private val file: File
) : Runnable{
    override fun run() {


        try {
            // A sticker is copied to meme.png and anything else to meme.gif, so each copy
            // overwrites the last file of the same kind.
            val fileName = if (fragment.arguments?.getString("media_type") == "sticker") {
                "meme.png"
            } else {
                "meme.gif"
            }
            GifDetailFragment.setGifFile(fragment, File(fragment.requireContext().cacheDir, fileName))
            GifDetailFragment.getGifFile(fragment).run {
                GifDetailFragment.copyFile(
                        file, this)
            }

        } catch (e: Exception) {
            // Copy failures are ignored; sharing then reports the file as not loaded
        }
    }
}
