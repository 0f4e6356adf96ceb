// Stand-in for the Tenor Android SDK (not served by any registry): the Retrofit interface of the
// Tenor API calls the app makes. serviceIds carries the API key and the device's ids.
package com.tenor.android.core.network;

import com.tenor.android.core.response.impl.AutocompleteResponse;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.response.impl.SearchSuggestionResponse;
import com.tenor.android.core.response.impl.TagsResponse;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.tenor.android.core.response.impl.TrendingTermResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IApiClient {
    /**
     * @param type "sticker" for stickers only, null for GIFs
     */
    @GET("search")
    Call<GifsResponse> search(@QueryMap Map<String, String> serviceIds, @Query("q") String query,
                     @Query("limit") int limit, @Query("pos") String pos,
                     @Query("media_filter") String mediaFilter, @Query("searchfilter") String type,
                     @Query("ar_range") String aspectRatioRange);

    @GET("trending")
    Call<TrendingGifResponse> getTrending(@QueryMap Map<String, String> serviceIds, @Query("limit") int limit,
                        @Query("pos") String pos, @Query("media_filter") String mediaFilter,
                        @Query("searchfilter") String type, @Query("ar_range") String aspectRatioRange);

    /**
     * The trending search terms.
     */
    @GET("trending_terms")
    Call<TrendingTermResponse> getTrending(@QueryMap Map<String, String> serviceIds, @Query("limit") int limit);

    @GET("tags")
    Call<TagsResponse> getTags(@QueryMap Map<String, String> serviceIds, @Query("type") String type,
                    @Query("utc_offset") String utcOffset);

    @GET("search_suggestions")
    Call<SearchSuggestionResponse> getSearchSuggestions(@QueryMap Map<String, String> serviceIds, @Query("q") String query,
                                 @Query("limit") int limit);

    @GET("autocomplete")
    Call<AutocompleteResponse> getAutoCompleteSuggesstions(@QueryMap Map<String, String> serviceIds,
                                        @Query("q") String query, @Query("limit") int limit);

    @GET("registersearch")
    Call<Void> registerSearch(@QueryMap Map<String, String> serviceIds, @Query("q") String query,
                              @Query("component") String component);

    @GET("registershare")
    Call<Void> registerShare(@QueryMap Map<String, String> serviceIds, @Query("id") int id,
                             @Query("q") String query);
}
