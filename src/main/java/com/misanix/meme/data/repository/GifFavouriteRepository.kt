package com.misanix.meme.data.repository

import android.content.Context
import com.misanix.meme.data.entities.FavouriteGif
import com.misanix.meme.data.database.DatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GifFavouriteRepository(context: Context) {


    /**
     * Each instance fetches its DAO from DatabaseHolder using the given context.
     */
    @JvmField val favouriteDao = DatabaseHolder.getDb(context).favouriteGifDao()

    // Runs the work in a coroutine on the IO dispatcher, off the main thread
    fun addToFavourite(favouriteGif: FavouriteGif): Job = GlobalScope.launch(Dispatchers.IO) {
        favouriteDao.insert(favouriteGif)
    }

    /**
     * The delete runs in that coroutine too, so the row may still exist when this returns.
     */
    fun removeFromFavourite(favouriteGif: FavouriteGif): Job = GlobalScope.launch(Dispatchers.IO) {
        favouriteDao.delete(favouriteGif)
    }

}
