/*
 * Immutable favourite record holding an identifier and its media payload as text, with value
 * equality over both fields.
 */
package com.misanix.meme.data.entities;

import kotlin.jvm.internal.Intrinsics;

public final class FavouriteGif {

    public final String favId;

    public final String mediaData;

    public FavouriteGif(String favId, String mediaData) {
        // Both arguments are required. A null argument throws from the Kotlin intrinsic check
        // before either field is set.
        Intrinsics.checkNotNullParameter(favId, "favId");
        Intrinsics.checkNotNullParameter(mediaData, "mediaData");
        this.favId = favId;
        this.mediaData = mediaData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FavouriteGif) {
                FavouriteGif favouriteGif = (FavouriteGif) obj;
                if (Intrinsics.areEqual(this.favId, favouriteGif.favId) && Intrinsics.areEqual(this.mediaData, favouriteGif.mediaData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String favId = this.favId;
        int mediaDataHash = 0;
        // The result is favId's hash times 31 plus mediaData's hash, with 0 for a null field, so
        // records that are equal hash alike. For example, hashes 2 and 5 give 2*31+5 = 67.
        int result = (favId != null ? favId.hashCode() : 0) * 31;
        String mediaData = this.mediaData;
        if (mediaData != null) {
            mediaDataHash = mediaData.hashCode();
        }
        return result + mediaDataHash;
    }

    public final String toString() {
        return "FavouriteGif(favId=" + this.favId + ", mediaData=" + this.mediaData + ")";
    }
}
