// Stand-in for the Tenor Android SDK (not served by any registry): builds the Retrofit client of
// the Tenor API with the app's API key and interceptor. The API's address is read from the Java
// system property tenor.base.url (the start command and the tests point it at the loopback
// stand-in); without it the public Tenor API is used.
package com.tenor.android.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService<T> implements IApiService<T> {
    public static final String BASE_URL_PROPERTY = "tenor.base.url";
    public static final String DEFAULT_BASE_URL = "https://api.tenor.com/v1/";

    private final Class<T> service;
    private String apiKey = "";
    private Interceptor interceptor;

    public ApiService(Context context, Class<T> service) {
        this.service = service;
    }

    public ApiService<T> apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public ApiService<T> interceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    @Override
    public String getApiKey() {
        return apiKey;
    }

    @Override
    public T build() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (interceptor != null) {
            client.addInterceptor(interceptor);
        }
        // Callbacks run on the main thread, as on a phone, also where Retrofit does not detect
        // Android (Robolectric).
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(service);
    }
}
