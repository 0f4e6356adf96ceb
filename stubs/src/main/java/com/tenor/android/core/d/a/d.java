// Stand-in for the Tenor Android SDK (not served by any registry): the answer to a search
// suggestions request, terms related to a query.
package com.tenor.android.core.d.a;

import java.util.List;

public class d {
    private List<String> results;

    public List<String> getResults() {
        return results;
    }
}
