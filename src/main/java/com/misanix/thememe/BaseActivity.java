/*
 * Base activity that serves as the Dagger injector host and caches view lookups by id in a lazily
 * created map.
 */
package com.misanix.thememe;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.misanix.thememe.di.Injectable;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity implements Injectable, HasAndroidInjector {
  /**
   * Returned as is by androidInjector(). It is public so it can be assigned from outside, and it
   * is null until that happens.
   */
  public DispatchingAndroidInjector<Object> androidInjector;

  private HashMap viewCache;

  // Looks up a view once and keeps it cached by its id.
  public View findCachedViewById(int viewId) {
    // The cache is created on first use. A null result from findViewById is also stored, and get
    // then returns null again, so an id that is not found is searched for on every call.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }

  @Override
  public final AndroidInjector<Object> androidInjector() {
    return this.androidInjector;
  }
}
