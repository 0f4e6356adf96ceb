// Stand-in for the Tenor Android SDK (not served by any registry): the answer to a search, one
// page of results with the token of the next page ("0" after the last page) or an error text.
package com.tenor.android.core.response.impl;

import com.tenor.android.core.model.impl.Result;

import java.util.List;

public class GifsResponse {
    private List<Result> results;
    private String next;
    private String error;

    public List<Result> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }

    public boolean hasError() {
        return error != null;
    }

    public String getError() {
        return error;
    }
}
