// Stand-in for the Tenor Android SDK (not served by any registry): the Retrofit interface of the
// Tenor API calls the app makes. serviceIds carries the API key and the device's ids.
package com.tenor.android.core.c;

import com.tenor.android.core.d.a.b;
import com.tenor.android.core.d.a.c_2;
import com.tenor.android.core.d.a.d;
import com.tenor.android.core.d.a.e;
import com.tenor.android.core.d.a.f;
import com.tenor.android.core.d.a.g;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface d_2 {
    /**
     * @param type "sticker" for stickers only, null for GIFs
     */
    @GET("search")
    Call<c_2> search(@QueryMap Map<String, String> serviceIds, @Query("q") String query,
                     @Query("limit") int limit, @Query("pos") String pos,
                     @Query("media_filter") String mediaFilter, @Query("searchfilter") String type,
                     @Query("ar_range") String aspectRatioRange);

    @GET("trending")
    Call<f> getTrending(@QueryMap Map<String, String> serviceIds, @Query("limit") int limit,
                        @Query("pos") String pos, @Query("media_filter") String mediaFilter,
                        @Query("searchfilter") String type, @Query("ar_range") String aspectRatioRange);

    /**
     * The trending search terms.
     */
    @GET("trending_terms")
    Call<g> getTrending(@QueryMap Map<String, String> serviceIds, @Query("limit") int limit);

    @GET("tags")
    Call<e> getTags(@QueryMap Map<String, String> serviceIds, @Query("type") String type,
                    @Query("utc_offset") String utcOffset);

    @GET("search_suggestions")
    Call<d> getSearchSuggestions(@QueryMap Map<String, String> serviceIds, @Query("q") String query,
                                 @Query("limit") int limit);

    @GET("autocomplete")
    Call<b> getAutoCompleteSuggesstions(@QueryMap Map<String, String> serviceIds,
                                        @Query("q") String query, @Query("limit") int limit);

    @GET("registersearch")
    Call<Void> registerSearch(@QueryMap Map<String, String> serviceIds, @Query("q") String query,
                              @Query("component") String component);

    @GET("registershare")
    Call<Void> registerShare(@QueryMap Map<String, String> serviceIds, @Query("id") int id,
                             @Query("q") String query);
}
