/*
 * Injector type whose Builder makes injectors for EditHomeCategoriesActivity.
 */
package com.misanix.thememe.di;

public interface EditHomeSubcomponent extends dagger.android.AndroidInjector {
    interface Builder extends dagger.android.AndroidInjector.Factory {
    }
}
