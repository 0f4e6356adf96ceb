// Stand-in for the Tenor Android SDK (not served by any registry): the answer to a tags
// (categories) request.
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Tag;

import java.util.List;

public class TagsResponse {
    private List<Tag> tags;

    public List<Tag> getTags() {
        return tags;
    }
}
