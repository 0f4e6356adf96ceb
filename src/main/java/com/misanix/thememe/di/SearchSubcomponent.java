/*
 * Injector type whose Builder makes injectors for SearchActivity instances.
 */
package com.misanix.thememe.di;

public interface SearchSubcomponent extends dagger.android.AndroidInjector {
    interface Builder extends dagger.android.AndroidInjector.Factory {
    }
}
