// Stand-in for the Tenor Android SDK (not served by any registry): the answer to an autocomplete
// request, terms that complete what was typed.
package com.tenor.android.core.d.a;

import java.util.List;

public class b {
    private List<String> results;

    public List<String> getResults() {
        return results;
    }
}
