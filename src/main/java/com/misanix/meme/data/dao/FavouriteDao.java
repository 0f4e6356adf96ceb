/*
 * Declares favourite-GIF storage: insert, delete returning a row count, and LiveData reads of
 * every row or of one row by id.
 */
package com.misanix.meme.data.dao;

import androidx.lifecycle.LiveData;

import com.misanix.meme.data.entities.FavouriteGif;

import java.util.List;

public interface FavouriteDao {
    int delete(FavouriteGif favouriteGif);

    LiveData<List<FavouriteGif>> getAllFavourites();

    void insert(FavouriteGif favouriteGif);

    LiveData<FavouriteGif> getItemById(String id);
}
