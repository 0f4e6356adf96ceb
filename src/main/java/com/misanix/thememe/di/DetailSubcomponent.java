package com.misanix.thememe.di;

/**
 * Subcomponent for HomeNavFragment; sets only androidInjector, never viewModelFactory.
 */
public interface DetailSubcomponent extends dagger.android.b_2 {
    interface Builder extends dagger.android.b_2.a_2 {
    }
}
