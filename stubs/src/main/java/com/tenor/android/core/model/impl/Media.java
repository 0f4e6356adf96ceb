// Stand-in for the Tenor Android SDK (not served by any registry): one media rendition of a
// result (a GIF, an MP4 or a transparent sticker) with the address it is fetched from.
package com.tenor.android.core.model.impl;

import java.io.Serializable;

public class Media implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
