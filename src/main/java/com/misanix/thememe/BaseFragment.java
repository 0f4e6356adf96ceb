/*
 * Dagger-injected fragment that clears its view cache map, if one was ever created, when its view
 * is destroyed.
 */
package com.misanix.thememe;

import dagger.android.support.DaggerFragment;

import java.util.HashMap;

public final class BaseFragment extends DaggerFragment {
  private HashMap viewCache;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }
}
