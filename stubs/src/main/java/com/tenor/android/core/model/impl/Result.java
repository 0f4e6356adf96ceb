// Stand-in for the Tenor Android SDK (not served by any registry): one search or trending result
// (a GIF or a sticker) with its id, title and renditions.
package com.tenor.android.core.model.impl;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {
    private String id;
    private String title;
    @SerializedName("media")
    private List<MediaCollection> medias;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<MediaCollection> getMedias() {
        return medias;
    }
}
