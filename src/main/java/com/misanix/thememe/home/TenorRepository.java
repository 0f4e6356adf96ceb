/*
 * Builds Retrofit calls for Tenor search and trending feeds, using a fixed map of service ids
 * supplied at construction. The calls are returned unexecuted, so callers choose when and how to
 * enqueue them.
 */
package com.misanix.thememe.home;

import kotlin.jvm.internal.Intrinsics;

import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.tenor.android.core.network.ApiClient;

import retrofit2.Call;

import java.util.Map;

/**
 * Retrieve Media from Tenor repository.
 */
public final class TenorRepository
{
    private final Map<String, String> serviceIds;

    /**
     * Builds a search for one category starting at page token pos, asking for 20 results per page.
     */
    public final Call<GifsResponse> search(String category, String pos,
            String mediaType)
    {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(pos, "pos");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        ApiClient apiClient =
                ApiClient.getInstance();

        Map<String, String> ids = serviceIds;
        String type;
        // Only the exact value "sticker" is forwarded as the media type; "gif" or any other value
        // becomes null, so no type is passed.
        if (!Intrinsics.areEqual(mediaType, "sticker"))
        {
            type = null;
        }
        else
        {
            type = mediaType;
        }

        // The null argument and the "standard" value are fixed for every search; only category,
        // pos and type vary.
        Call call =
                apiClient.search(ids, category, 20, pos, null, type,
                        "standard");
        Intrinsics.checkNotNullExpressionValue(call, "ApiClient.getInstance().\u2026oRange.STANDARD\n        )");
        return call;
    }


    /**
     * Fetches trending media with the same page size and the same sticker-only type rule as
     * search.
     */
    public final Call<TrendingGifResponse> trending(String pos,
            String mediaType)
    {
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        ApiClient apiClient =
                ApiClient.getInstance();

        Map<String, String> ids = this.serviceIds;
        String type;
        if (!Intrinsics.areEqual(mediaType, "sticker"))
        {
            type = null;
        }
        else
        {
            type = mediaType;
        }

        Call call =
                apiClient.getTrending(ids, 20, pos, null,
                        type, "standard");
        Intrinsics.checkNotNullExpressionValue(call, "ApiClient.getInstance().\u2026oRange.STANDARD\n        )");
        return call;
    }


    /**
     * The map is stored by reference and reused by both search and trending.
     */
    public TenorRepository(Map<String, String> serviceIds)
    {
        Intrinsics.checkNotNullParameter(serviceIds, "serviceIds");
        this.serviceIds = serviceIds;
    }

}
