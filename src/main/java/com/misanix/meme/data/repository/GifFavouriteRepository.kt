package com.misanix.meme.data.repository

import android.content.Context
import com.misanix.meme.data.entities.FavouriteGif
import com.misanix.meme.data.database.DatabaseHolder
import kotlinx.coroutines.CoroutineScope

class GifFavouriteRepository(context: Context) {


    /**
     * Each instance fetches its DAO from DatabaseHolder using the given context.
     */
    val favouriteDao = DatabaseHolder.getDatabase(context).favouriteGifDao()

    // Returns the work as a block for the caller to run in a coroutine scope
    fun addToFav(favouriteGif: FavouriteGif): suspend CoroutineScope.() -> Unit = {
        favouriteDao.insert(favouriteGif)
    }

    /**
     * Nothing is deleted until the caller runs the returned block.
     */
    fun removeFromFav(favouriteGif: FavouriteGif): suspend CoroutineScope.() -> Unit = {
        favouriteDao.delete(favouriteGif)
    }

}
