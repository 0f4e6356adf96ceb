/*
 * Listens to the Fresco preview controller. On failure it only stops the spinner. Once the final
 * image is set, it starts the disk-cache lookup for the same URL and then stops and hides the
 * spinner.
 */
package com.misanix.thememe.content

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.request.ImageRequest
import com.misanix.gifs.memes.R
import com.misanix.thememe.util.ImageViewUtils

class PreviewListener(   private val fragment: GifDetailFragment
, private val url: String):BaseControllerListener<Any>() {
    /**
     * On failure the spinner stays visible but no longer animates. No copy is started, so gifFile
     * stays null and the share buttons keep asking the user to wait.
     */
    override fun onFailure(id: String?, throwable: Throwable?) {
        fragment.requireView().findViewById<ImageView>(R.id.imgv_gif_preview_loading).apply {
            ImageViewUtils.stopAnimation(this)
        }

    }

    override fun onFinalImageSet(id: String?, imageInfo: Any?,  anim: Animatable?) {
        // Once the preview is shown, look up the gif in the disk cache to share it

        val request = ImageRequest.fromUri(url)

        // A null request skips the lookup, and then nothing ever sets gifFile.
        if(request!=null)
            GifDetailFragment.prefetchImage(fragment,request)


        fragment.requireView().findViewById<ImageView>(R.id.imgv_gif_preview_loading).apply {
            ImageViewUtils.stopAnimation(this)
        }

        fragment.requireView().findViewById<ImageView>(R.id.imgv_gif_preview_loading).apply {
            visibility = View.GONE
        }



    }
}
