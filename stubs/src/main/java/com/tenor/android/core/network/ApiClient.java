// Stand-in for the Tenor Android SDK (not served by any registry): the one Tenor API client of the
// app. Its API calls go to the Retrofit service that init builds; getServiceIds gives the ids
// sent with every request.
package com.tenor.android.core.network;

import android.content.Context;

import com.tenor.android.core.a.a_2;
import com.tenor.android.core.c.b_2.b_3;
import com.tenor.android.core.c.d_2;
import com.tenor.android.core.d.a.b;
import com.tenor.android.core.d.a.c_2;
import com.tenor.android.core.d.a.d;
import com.tenor.android.core.d.a.e;
import com.tenor.android.core.d.a.f;
import com.tenor.android.core.d.a.g;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class ApiClient implements d_2 {
    private static ApiClient sInstance;
    private static String sApiKey;

    private final d_2 service;

    private ApiClient(d_2 service) {
        this.service = service;
    }

    public static synchronized void init(Context context, b_3<d_2> builder) {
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
            init(context, new com.tenor.android.core.c.b_2.a_2<>(context, d_2.class));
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
        ids.put("screen_density", a_2.getScreenDensity(context));
        return ids;
    }

    @Override
    public Call<c_2> search(Map<String, String> serviceIds, String query, int limit, String pos,
                            String mediaFilter, String type, String aspectRatioRange) {
        return service.search(serviceIds, query, limit, pos, mediaFilter, type, aspectRatioRange);
    }

    @Override
    public Call<f> getTrending(Map<String, String> serviceIds, int limit, String pos, String mediaFilter,
                               String type, String aspectRatioRange) {
        return service.getTrending(serviceIds, limit, pos, mediaFilter, type, aspectRatioRange);
    }

    @Override
    public Call<g> getTrending(Map<String, String> serviceIds, int limit) {
        return service.getTrending(serviceIds, limit);
    }

    @Override
    public Call<e> getTags(Map<String, String> serviceIds, String type, String utcOffset) {
        return service.getTags(serviceIds, type, utcOffset);
    }

    @Override
    public Call<d> getSearchSuggestions(Map<String, String> serviceIds, String query, int limit) {
        return service.getSearchSuggestions(serviceIds, query, limit);
    }

    @Override
    public Call<b> getAutoCompleteSuggesstions(Map<String, String> serviceIds, String query, int limit) {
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
