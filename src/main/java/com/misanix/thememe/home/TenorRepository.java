package com.misanix.thememe.home;

import b.e.b.j;

import com.tenor.android.core.d.a.c_2;
import com.tenor.android.core.d.a.f;

import d.b_2;

import java.util.Map;

/**
 * Retrieve Media from Tenor repository.
 */
public final class TenorRepository
{
    /**
     * Tenor service ids that are sent with every search and trending request.
     */
    private final Map<String, String> serviceIds;

    /**
     * Searches one category for 20 results per page, starting at pos. Pass an empty pos to get the
     * first page.
     */
    public final b_2<c_2> search2(String category, String pos,
            String mediaType)
    {
        j.d(category, "category");
        j.d(pos, "pos");
        j.d(mediaType, "mediaType");
        com.tenor.android.core.c.a_2 apiClient =
                com.tenor.android.core.c.a_2.getInstance();

        Map<String, String> ids = serviceIds;
        String type;
        // Only "sticker" is passed on as a type filter. "gif" or any other value sends null, so no
        // type filter is applied.
        if (!j.a(mediaType, "sticker"))
        {
            type = null;
        }
        else
        {
            type = mediaType;
        }

        b_2 call =
                apiClient.search(ids, category, 20, pos, null, type,
                        "standard");
        j.b(call, "ApiClient.getInstance().\u2026oRange.STANDARD\n        )");
        return call;
    }


    /**
     * Fetches trending media with the same page size and the same sticker-only type rule as
     * search2.
     */
    public final b_2<f> trending(String pos,
            String mediaType)
    {
        j.d(mediaType, "mediaType");
        com.tenor.android.core.c.a_2 apiClient =
                com.tenor.android.core.c.a_2.getInstance();

        Map<String, String> ids = this.serviceIds;
        String type;
        if (!j.a(mediaType, "sticker"))
        {
            type = null;
        }
        else
        {
            type = mediaType;
        }

        b_2 call =
                apiClient.getTrending(ids, 20, pos, null,
                        type, "standard");
        j.b(call, "ApiClient.getInstance().\u2026oRange.STANDARD\n        )");
        return call;
    }


    public TenorRepository(Map<String, String> serviceIds)
    {
        j.d(serviceIds, "serviceIds");
        this.serviceIds = serviceIds;
    }

}
