/*
 * Rebuilds FavouriteFragment's parallel media and id lists from each list of FavouriteGif rows the
 * repository emits, then redraws the grid.
 */
package com.misanix.thememe.content;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.misanix.meme.data.entities.FavouriteGif;
import com.tenor.android.core.model.impl.MediaCollection;

import java.util.List;

final class FavouritesObserver<T> implements Observer {
    final FavouriteFragment fragment;

    @Override
    public final void onChanged(Object o) {
        List favourites = (List) o;
        // Both lists are cleared before any row is added, so each emission replaces the content
        // instead of appending, and an empty emission leaves the grid empty.
        FavouriteFragment.getFavouriteList(this.fragment).clear();
        FavouriteFragment.getFavouriteIds(this.fragment).clear();
        Intrinsics.checkNotNullExpressionValue(favourites, "it");
        for (FavouriteGif favouriteGif : (List<FavouriteGif>) favourites) {
            // Each row's mediaData JSON is parsed into a MediaCollection. A row that parses to
            // null fails the check below and throws.
            MediaCollection media = new com.google.gson.Gson().fromJson(favouriteGif.mediaData, MediaCollection.class);
            List favouriteList = FavouriteFragment.getFavouriteList(this.fragment);
            Intrinsics.checkNotNullExpressionValue(media, "media");
            favouriteList.add(media);
            FavouriteFragment.getFavouriteIds(this.fragment).add(favouriteGif.favId);
        }
        // The adapter is notified only once, after every row has been added.
        FavouriteFragment.getAdapter(this.fragment).notifyDataSetChanged();
    }

    FavouritesObserver(FavouriteFragment favouriteFragment) {
        this.fragment = favouriteFragment;
    }
}
