// Stand-in for the Tenor Android SDK (not served by any registry): the renditions of one result,
// keyed in JSON by the API's format names. Serializable for intents; stored as Gson JSON in the
// favourites table and parsed back.
package com.tenor.android.core.model.impl;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaCollection implements Serializable {
    @SerializedName("tinygif")
    private Media gifTiny;
    @SerializedName("mediumgif")
    private Media gifMedium;
    @SerializedName("mp4")
    private Media mp4;
    @SerializedName("tinygif_transparent")
    private Media tinyGifTransparent;

    /**
     * @param type "tinygif", "mediumgif", "mp4" or "tinygif_transparent"
     * @return that rendition, or null when the result has none
     */
    public Media get(String type) {
        switch (type) {
            case "tinygif":
                return gifTiny;
            case "mediumgif":
                return gifMedium;
            case "mp4":
                return mp4;
            case "tinygif_transparent":
                return tinyGifTransparent;
            default:
                return null;
        }
    }
}
