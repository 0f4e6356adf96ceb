// Stand-in for the Tenor Android SDK (not served by any registry): the answer to a trending terms
// request.
package com.tenor.android.core.d.a;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class g {
    @SerializedName("results")
    private List<String> trendingTerms;

    public List<String> getTrendingTerms() {
        return trendingTerms;
    }
}
