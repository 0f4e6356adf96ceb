/*
 * OkHttp interceptor, shared as a single static instance, that rebuilds each outgoing request with
 * a changed URL before passing it down the chain.
 */
package com.misanix.thememe;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Adds the contentfilter=medium query parameter to every request.
final class ContentFilterInterceptor implements Interceptor {
  public static final ContentFilterInterceptor INSTANCE;

  static {
    INSTANCE = new ContentFilterInterceptor();
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      // addQueryParameter appends rather than replaces, so a URL that already has contentfilter
      // ends up with a second copy.
      HttpUrl url = request.url().newBuilder().addQueryParameter("contentfilter", "medium").build();
      return chain.proceed(request.newBuilder().url(url).build());

  }
}
