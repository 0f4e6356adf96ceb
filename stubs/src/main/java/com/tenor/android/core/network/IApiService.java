// Stand-in for the Tenor Android SDK (not served by any registry): what ApiClient.init takes, a
// configured way to build the API client.
package com.tenor.android.core.network;

public interface IApiService<T> {
    String getApiKey();

    T build();
}
