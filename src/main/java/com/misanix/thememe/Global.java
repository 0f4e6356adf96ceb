/*
 * Application class that sets up app-wide services when the process starts: the Tenor API client
 * with the content-filter interceptor, the shared preferences, Fresco image loading and the
 * PRDownloader components, followed by Dagger injection. It keeps itself and the AppPreferences in
 * static fields that are read through Companion, so those getters return null until onCreate has
 * run. A stored flag can trigger a wipe of most preferences. Screen-density crashes reported by
 * UIUtils come back through onCrash and are recorded in Crashlytics.
 */
package com.misanix.thememe;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.downloader.utils.CleanUpTask;
import com.downloader.PRDownloaderConfig;
import com.downloader.core.Core;
import com.downloader.database.AppDbHelper;
import com.downloader.database.NoOpsDbHelper;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.di.Injector;
import com.misanix.util.AppPreferences;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.network.ApiService;
import com.tenor.android.core.network.IApiClient;
import com.tenor.android.core.util.UIUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.Iterator;

public class Global extends Application implements UIUtils.CrashListener, HasAndroidInjector {

  public static final Global.Companion Companion = new Global.Companion();
  private static Global instance;
  public static AppPreferences sharePref;
  public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;
  private FirebaseAnalytics firebaseAnalytics;

  @Override
  public AndroidInjector<Object> androidInjector() {
    return this.dispatchingAndroidInjector;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    Global app = this;
    // Assigned first so that Companion.getInstance() works for any code that runs later in this
    // method.
    instance = app;
    final Context context = this;
    this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    ApiService<IApiClient> apiBuilder = new ApiService<>(context, IApiClient.class);
    // The key and the interceptor must both be set on the builder before ApiClient.init consumes
    // it.
    apiBuilder.apiKey(this.getString(R.string.tenor));
    apiBuilder.interceptor(ContentFilterInterceptor.INSTANCE);
    ApiClient.init(context, apiBuilder);
    sharePref = new AppPreferences(this);
    Fresco.initialize(context);
    Context applicationContext = app.getApplicationContext();
    PRDownloaderConfig.Builder configBuilder = new PRDownloaderConfig.Builder();
    // The builder's default settings are copied field by field into the shared ComponentHolder
    // below.
    PRDownloaderConfig config = new PRDownloaderConfig(configBuilder, (byte) 0);
    ComponentHolder components = ComponentHolder.getInstance();
    components.readTimeout = config.readTimeout;
    components.connectTimeout = config.connectTimeout;
    components.userAgent = config.userAgent;
    components.httpClient = config.httpClient;
    // With the database enabled, AppDbHelper is used and a CleanUpTask is queued on the background
    // executor. Otherwise NoOpsDbHelper is used and no cleanup is queued.
    components.dbHelper = config.databaseEnabled ? new AppDbHelper(applicationContext) : new NoOpsDbHelper();
    if (config.databaseEnabled) {
      Core.getInstance().executorSupplier.forBackgroundTasks().execute(new CleanUpTask());
    }

    DownloadRequestQueue.initialize();
    Injector.inject(app);
    AppPreferences prefs = sharePref;

    // When requested, wipe every preference except the rating and clear flags.
    if (prefs.getBoolean(prefs.clearPrefKey)) {
      SharedPreferences.Editor editor = prefs.getPrefs().edit();
      // Keys are read from getAll() while removals go to the editor, so the map being iterated is
      // never modified. For example, with keys showRatingKey, clearPrefKey and x, only x is
      // removed.
      Iterator<String> keys = prefs.getPrefs().getAll().keySet().iterator();

      while (keys.hasNext()) {
        String key = keys.next();
        if ((!TextUtils.equals(key, prefs.showRatingKey)) && (!TextUtils.equals(key, prefs.clearPrefKey))) {
          editor.remove(key);
        }
      }

      // commit() writes synchronously, so the removals are stored before the flag is reset below.
      editor.commit();

      prefs.clearBoolean(prefs.clearPrefKey);
    }

    // Registered last, after setup is finished. onCrash ignores null exceptions and records all
    // others.
    UIUtils.screenDensityCrashListener = this;
  }

  public final FirebaseAnalytics getFirebaseAnalytics() {
    return this.firebaseAnalytics;
  }

  @Override
  public void onCrash(Exception exception) {
    if (exception != null) {
      FirebaseCrashlytics.getInstance().recordException(exception);
    }

  }

  public static final class Companion {
    private Companion() {
    }

    public static Global getInstance() {
      return Global.instance;
    }

    public static AppPreferences getSharePref() {
      return Global.sharePref;
    }
  }
}
