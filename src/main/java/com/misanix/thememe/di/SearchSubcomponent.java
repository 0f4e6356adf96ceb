package com.misanix.thememe.di;

/**
 * Subcomponent for SearchActivity, registered at root in AppComponentImpl.inject.
 */
public interface SearchSubcomponent extends dagger.android.b_2 {
    interface Builder extends dagger.android.b_2.a_2 {
    }
}
