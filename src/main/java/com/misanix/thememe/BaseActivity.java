package com.misanix.thememe;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.misanix.thememe.di.Injectable;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.HashMap;

/**
 * Activity base that hands out its Dagger injector and caches view lookups by id.
 */
public class BaseActivity extends AppCompatActivity implements Injectable, HasAndroidInjector {
  public DispatchingAndroidInjector<Object> androidInjector;

  private HashMap _$_findViewCache;

  // Looks up a view once and keeps it cached by its id.
  public View _$_findCachedViewById(int viewId) {
    // The cache is created on first lookup.
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(viewId);
    // A null result is stored too, but it reads back as null, so missing views are looked up again
    // each call.
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }

  @Override
  public final AndroidInjector<Object> androidInjector() {
    return this.androidInjector;
  }
}
