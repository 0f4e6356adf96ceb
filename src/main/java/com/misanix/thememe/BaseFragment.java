package com.misanix.thememe;

import dagger.android.support.d_2;

import java.util.HashMap;

public final class BaseFragment extends d_2 {
  private HashMap _$_findViewCache;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cached views belong to the view being destroyed. The map is emptied but kept for the
    // next view.
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }
}
