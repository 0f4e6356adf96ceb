package com.misanix.thememe.settings.viewmodel;

import androidx.lifecycle.ac;

import dagger.a.e;

import java.util.Map;

/**
 * Each get() wraps the provider's current map of view-model class to provider in a new
 * SettingsViewModelHolder.
 */
public final class MapViewModelFactoryProvider implements e {
    private final javax.a.a_2<Map<Class<? extends ac>, javax.a.a_2<ac>>> viewModelProviders;

    @Override
    public final Object get() {
        return new SettingsViewModelHolder((Map)viewModelProviders.get());
    }

    public MapViewModelFactoryProvider(javax.a.a_2<Map<Class<? extends ac>, javax.a.a_2<ac>>> viewModelProviders) {
        super();
        this.viewModelProviders = viewModelProviders;
    }
}
