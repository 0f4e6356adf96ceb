package com.misanix.thememe.di;

/**
 * Subcomponent for MainActivity, registered at root in AppComponentImpl.inject.
 */
public interface MainSubcomponent extends dagger.android.b_2 {
    interface Builder extends dagger.android.b_2.a_2 {
    }
}
