// Stand-in for the Tenor Android SDK (not served by any registry): the answer to an autocomplete
// request, terms that complete what was typed.
package com.tenor.android.core.response.impl;

import java.util.List;

public class AutocompleteResponse {
    private List<String> results;

    public List<String> getResults() {
        return results;
    }
}
