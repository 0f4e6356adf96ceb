/*
 * Injector type whose Builder makes injectors for EditCategoriesFragment instances.
 */
package com.misanix.thememe.di;

public interface SettingsSubcomponent extends dagger.android.AndroidInjector {
    interface Builder extends dagger.android.AndroidInjector.Factory {
    }
}
