// Stand-in for the Tenor Android SDK (not served by any registry): the answer to a search
// suggestions request, terms related to a query.
package com.tenor.android.core.response.impl;

import java.util.List;

public class SearchSuggestionResponse {
    private List<String> results;

    public List<String> getResults() {
        return results;
    }
}
