package com.misanix.thememe.di;

/**
 * Subcomponent for EditCategoriesFragment, built by classes nested in each activity subcomponent.
 */
public interface SettingsSubcomponent extends dagger.android.b_2 {
    interface Builder extends dagger.android.b_2.a_2 {
    }
}
