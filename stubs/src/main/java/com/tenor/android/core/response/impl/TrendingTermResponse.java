// Stand-in for the Tenor Android SDK (not served by any registry): the answer to a trending terms
// request.
package com.tenor.android.core.response.impl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingTermResponse {
    @SerializedName("results")
    private List<String> trendingTerms;

    public List<String> getTrendingTerms() {
        return trendingTerms;
    }
}
