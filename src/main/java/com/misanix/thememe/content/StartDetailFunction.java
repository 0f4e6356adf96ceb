/*
 * Wraps FavouriteFragment.startDetailClicked as a three-argument Kotlin function bound to one
 * fragment, which GifAdapter receives as its tap callback.
 */
package com.misanix.thememe.content;

import com.tenor.android.core.model.impl.MediaCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class StartDetailFunction extends FunctionReferenceImpl implements Function3 {
    @Override
    public final Object invoke(Object rawMedia, Object rawGifId, Object rawExtra) {
        MediaCollection media = (MediaCollection) rawMedia;
        String gifId = (String) rawGifId;
        String extra = (String) rawExtra;
        Intrinsics.checkNotNullParameter(media, "p1");
        // Only media and gifId go through checkNotNullParameter. The extra may be null, and startDetailClicked turns
        // null into "".
        Intrinsics.checkNotNullParameter(gifId, "p2");
        // receiver is the fragment given to the constructor, so the call always reaches the
        // fragment that built the adapter.
        FavouriteFragment.startDetailClicked((FavouriteFragment) receiver, media, gifId, extra);
        return Unit.INSTANCE;
    }

    StartDetailFunction(FavouriteFragment favouriteFragment) {
        // Passes arity 3, the bound fragment, its class, and the target method's name and JVM
        // signature, which describe the reference when it is inspected or printed.
        super(3, favouriteFragment, FavouriteFragment.class, "startDetailClicked",
                "startDetailClicked(Lcom/tenor/android/core/model/impl/MediaCollection;Ljava/lang/String;Ljava/lang/String;)V", 0);
    }
}
