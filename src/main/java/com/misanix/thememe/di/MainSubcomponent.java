/*
 * Injector type whose Builder makes injectors for MainActivity instances.
 */
package com.misanix.thememe.di;

public interface MainSubcomponent extends dagger.android.AndroidInjector {
    interface Builder extends dagger.android.AndroidInjector.Factory {
    }
}
