package com.misanix.thememe.content;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import com.misanix.meme.data.entities.FavouriteGif;
import com.tenor.android.core.model.impl.MediaCollection;

import java.util.List;

final class FavouritesObserver<T> implements Observer {
    final FavouriteFragment this$0;

    @Override
    public final void onChanged(Object o) {
        // Every delivered list fully replaces the previous contents, and an empty list leaves both
        // lists empty. Each FavouriteGif adds its parsed mediaData and its favId in the same step,
        // so the indices stay aligned.
        List list2 = (List) o;
        FavouriteFragment.access$getFavouriteList$p(this.this$0).clear();
        FavouriteFragment.access$getFavouriteIds$p(this.this$0).clear();
        Intrinsics.checkNotNullExpressionValue(list2, "it");
        for (FavouriteGif favouriteGif : (List<FavouriteGif>) list2) {
            MediaCollection media = new com.google.gson.Gson().fromJson(favouriteGif.mediaData, MediaCollection.class);
            List favouriteList = FavouriteFragment.access$getFavouriteList$p(this.this$0);
            Intrinsics.checkNotNullExpressionValue(media, "media");
            favouriteList.add(media);
            FavouriteFragment.access$getFavouriteIds$p(this.this$0).add(favouriteGif.favId);
        }
        // The adapter is told once, after the whole rebuild, not once per item.
        FavouriteFragment.access$getAdapter$p(this.this$0).notifyDataSetChanged();
    }

    FavouritesObserver(FavouriteFragment favouriteFragment) {
        this.this$0 = favouriteFragment;
    }
}
