package com.misanix.thememe.di;

/**
 * Subcomponent for HomeFragment2, built by classes nested in each activity subcomponent.
 */
public interface HomeSubcomponent extends dagger.android.b_2 {
    interface Builder extends dagger.android.b_2.a_2 {
    }
}
