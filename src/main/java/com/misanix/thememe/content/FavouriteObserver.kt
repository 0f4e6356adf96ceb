/*
 * Takes the favourite row emitted for the content id and stores it, with null meaning not a
 * favourite. It then redraws the heart icon to match.
 */
package com.misanix.thememe.content

import androidx.lifecycle.Observer
import com.misanix.meme.data.entities.FavouriteGif

 class FavouriteObserver(private val fragment:GifDetailFragment) : Observer<Any?> {

    override fun onChanged(t: Any?) {

        val favGif = t as FavouriteGif?

        GifDetailFragment.setFavouriteGif(fragment,favGif)

        GifDetailFragment.updateFavouriteIcon(fragment)

    }
 }
