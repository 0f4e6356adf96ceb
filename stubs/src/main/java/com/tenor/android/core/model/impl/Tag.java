// Stand-in for the Tenor Android SDK (not served by any registry): a featured tag (category)
// with its name and preview image address.
package com.tenor.android.core.model.impl;

public class Tag {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
