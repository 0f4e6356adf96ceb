package com.misanix.thememe.content;

import b.e.a.q;
import b.e.b.i;
import b.e.b.j;
import b.t;

/**
 * Adapts the three-argument callback given to GifAdapter into a call to
 * FavouriteFragment.startDetailClicked on the bound fragment.
 */
final class StartDetailFunction extends i implements q {
    @Override
    public final Object a(Object p1, Object p2, Object p3) {
        com.tenor.android.core.b.a.c_2 media = (com.tenor.android.core.b.a.c_2) p1;
        String gifId = (String) p2;
        String extra = (String) p3;
        j.d(media, "p1");
        // Only media and gifId go through j.d. The extra may be null, and startDetailClicked turns
        // null into "".
        j.d(gifId, "p2");
        FavouriteFragment.startDetailClicked((FavouriteFragment) a, media, gifId, extra);
        return t.a;
    }

    StartDetailFunction(FavouriteFragment favouriteFragment) {
        super(3, favouriteFragment, FavouriteFragment.class, "startDetailClicked",
                "startDetailClicked(Lcom/tenor/android/core/model/impl/MediaCollection;Ljava/lang/String;Ljava/lang/String;)V");
    }
}
