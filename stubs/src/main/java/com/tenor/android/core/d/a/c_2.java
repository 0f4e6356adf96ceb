// Stand-in for the Tenor Android SDK (not served by any registry): the answer to a search, one
// page of results with the token of the next page ("0" after the last page) or an error text.
package com.tenor.android.core.d.a;

import com.tenor.android.core.b.a.d_2;

import java.util.List;

public class c_2 {
    private List<d_2> results;
    private String next;
    private String error;

    public List<d_2> getResults() {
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
