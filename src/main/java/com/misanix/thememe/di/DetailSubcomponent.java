/*
 * Injector type whose Builder makes injectors for HomeNavFragment instances.
 */
package com.misanix.thememe.di;

public interface DetailSubcomponent extends dagger.android.AndroidInjector {
    interface Builder extends dagger.android.AndroidInjector.Factory {
    }
}
