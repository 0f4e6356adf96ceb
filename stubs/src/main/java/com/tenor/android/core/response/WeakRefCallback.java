// Stand-in for the Tenor Android SDK (not served by any registry): a Retrofit callback that holds
// its context (an activity) weakly and drops the answer when the context is gone, finishing or
// destroyed. The client calls back on the main thread.
package com.tenor.android.core.response;

import android.app.Activity;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class WeakRefCallback<CTX, T> implements Callback<T> {
    private final WeakReference<CTX> weakRef;

    public WeakRefCallback(CTX ctx) {
        this.weakRef = new WeakReference<>(ctx);
    }

    public abstract void success(CTX ctx, T response);

    public abstract void failure(CTX ctx, Throwable error);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        CTX ctx = aliveContext();
        if (ctx == null) {
            return;
        }
        if (response.isSuccessful()) {
            success(ctx, response.body());
        } else {
            failure(ctx, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable error) {
        CTX ctx = aliveContext();
        if (ctx != null) {
            failure(ctx, error);
        }
    }

    private CTX aliveContext() {
        CTX ctx = weakRef.get();
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return ctx;
    }
}
