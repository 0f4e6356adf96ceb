/*
 * Dagger factory that wraps the map of ViewModel classes to their providers in a new
 * SettingsViewModelHolder on each get() call.
 */
package com.misanix.thememe.settings.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Map;

public final class MapViewModelFactoryProvider implements Factory {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    @Override
    public final Object get() {
        // The map is fetched again from its provider every time get runs.
        return new SettingsViewModelHolder(viewModelProviders.get());
    }

    public MapViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) {
        super();
        this.viewModelProviders = viewModelProviders;
    }
}
