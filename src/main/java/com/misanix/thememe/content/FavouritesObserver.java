package com.misanix.thememe.content;

import androidx.lifecycle.u;

import b.e.b.j;

import com.misanix.meme.data.entities.FavouriteGif;

import java.util.List;

final class FavouritesObserver<T> implements u {
    final FavouriteFragment this$0;

    @Override
    public final void a(Object o) {
        // Every delivered list fully replaces the previous contents, and an empty list leaves both
        // lists empty. Each FavouriteGif adds its parsed mediaData and its favId in the same step,
        // so the indices stay aligned.
        List list2 = (List) o;
        FavouriteFragment.access$getFavouriteList$p(this.this$0).clear();
        FavouriteFragment.access$getFavouriteIds$p(this.this$0).clear();
        j.b(list2, "it");
        for (FavouriteGif favouriteGif : (List<FavouriteGif>) list2) {
            com.tenor.android.core.b.a.c_2 media = new com.google.a.f().a(favouriteGif.mediaData, com.tenor.android.core.b.a.c_2.class);
            List favouriteList = FavouriteFragment.access$getFavouriteList$p(this.this$0);
            j.b(media, "media");
            favouriteList.add(media);
            FavouriteFragment.access$getFavouriteIds$p(this.this$0).add(favouriteGif.favId);
        }
        // The adapter is told once, after the whole rebuild, not once per item.
        FavouriteFragment.access$getAdapter$p(this.this$0).a.b();
    }

    FavouritesObserver(FavouriteFragment favouriteFragment) {
        this.this$0 = favouriteFragment;
    }
}
