// Stand-in for the Tenor Android SDK (not served by any registry): the one Tenor API client of the
// app. Its API calls go to the Retrofit service that init builds; getServiceIds gives the ids
// sent with every request.
package com.tenor.android.core.network;

import android.content.Context;

import com.tenor.android.core.response.impl.AutocompleteResponse;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.response.impl.SearchSuggestionResponse;
import com.tenor.android.core.response.impl.TagsResponse;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.tenor.android.core.response.impl.TrendingTermResponse;
import com.tenor.android.core.util.UIUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class ApiClient implements IApiClient {
    private static ApiClient sInstance;
    private static String sApiKey;

    private final IApiClient service;

    private ApiClient(IApiClient service) {
        this.service = service;
    }

    public static synchronized void init(Context context, IApiService<IApiClient> builder) {
        sApiKey = builder.getApiKey();
        sInstance = new ApiClient(builder.build());
    }

    public static synchronized ApiClient getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("ApiClient.init has not been called");
        }
        return sInstance;
    }

    /**
     * Sets up a client without an API key when init has not been called.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (sInstance == null) {
            init(context, new ApiService<>(context, IApiClient.class));
        }
        return sInstance;
    }

    /**
     * @return the API key, the locale and the screen density, sent with each request
     */
    public static Map<String, String> getServiceIds(Context context) {
        Map<String, String> ids = new HashMap<>();
        ids.put("key", sApiKey != null ? sApiKey : "");
        ids.put("locale", Locale.getDefault().toString());
        ids.put("screen_density", UIUtils.getScreenDensity(context));
        return ids;
    }

    @Override
    public Call<GifsResponse> search(Map<String, String> serviceIds, String query, int limit, String pos,
                            String mediaFilter, String type, String aspectRatioRange) {
        return service.search(serviceIds, query, limit, pos, mediaFilter, type, aspectRatioRange);
    }

    @Override
    public Call<TrendingGifResponse> getTrending(Map<String, String> serviceIds, int limit, String pos, String mediaFilter,
                               String type, String aspectRatioRange) {
        return service.getTrending(serviceIds, limit, pos, mediaFilter, type, aspectRatioRange);
    }

    @Override
    public Call<TrendingTermResponse> getTrending(Map<String, String> serviceIds, int limit) {
        return service.getTrending(serviceIds, limit);
    }

    @Override
    public Call<TagsResponse> getTags(Map<String, String> serviceIds, String type, String utcOffset) {
        return service.getTags(serviceIds, type, utcOffset);
    }

    @Override
    public Call<SearchSuggestionResponse> getSearchSuggestions(Map<String, String> serviceIds, String query, int limit) {
        return service.getSearchSuggestions(serviceIds, query, limit);
    }

    @Override
    public Call<AutocompleteResponse> getAutoCompleteSuggesstions(Map<String, String> serviceIds, String query, int limit) {
        return service.getAutoCompleteSuggesstions(serviceIds, query, limit);
    }

    @Override
    public Call<Void> registerSearch(Map<String, String> serviceIds, String query, String component) {
        return service.registerSearch(serviceIds, query, component);
    }

    @Override
    public Call<Void> registerShare(Map<String, String> serviceIds, int id, String query) {
        return service.registerShare(serviceIds, id, query);
    }
}
