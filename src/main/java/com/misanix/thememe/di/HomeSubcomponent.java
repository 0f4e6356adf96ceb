/*
 * Injector type whose Builder makes injectors for HomeFragment2 instances.
 */
package com.misanix.thememe.di;

public interface HomeSubcomponent extends dagger.android.AndroidInjector {
    interface Builder extends dagger.android.AndroidInjector.Factory {
    }
}
