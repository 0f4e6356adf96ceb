/*
 * Declares the database type that hands out three data access objects, for favourites, home
 * categories and search history, each supplied by a concrete subclass.
 */
package com.misanix.meme.data.database;

import androidx.room.RoomDatabase;

import com.misanix.meme.data.dao.FavouriteDao;
import com.misanix.meme.data.dao.HomeCategoryDao;
import com.misanix.meme.data.dao.SearchHistoryDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract FavouriteDao favouriteGifDao();

    public abstract HomeCategoryDao categoriesDao();

    public abstract SearchHistoryDao searchDao();
}
