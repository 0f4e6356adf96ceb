package com.misanix.thememe.di;

/**
 * Subcomponent for EditHomeCategoriesActivity, registered at root in AppComponentImpl.inject.
 */
public interface EditHomeSubcomponent extends dagger.android.b_2 {
    interface Builder extends dagger.android.b_2.a_2 {
    }
}
