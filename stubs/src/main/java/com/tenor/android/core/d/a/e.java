// Stand-in for the Tenor Android SDK (not served by any registry): the answer to a tags
// (categories) request.
package com.tenor.android.core.d.a;

import java.util.List;

public class e {
    private List<com.tenor.android.core.b.a.e> tags;

    public List<com.tenor.android.core.b.a.e> getTags() {
        return tags;
    }
}
