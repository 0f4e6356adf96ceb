/*
 * Lets ViewModelProvider create view models it cannot build itself, by handing each request to
 * that class's provider from the injected map.
 */
package com.misanix.thememe.settings.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import java.util.Map;

/**
 * The view model factory the graph hands to every screen: create() builds the asked class through
 * its provider in the map from MapViewModelFactoryProvider.
 */
public final class SettingsViewModelHolder implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public SettingsViewModelHolder(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The lookup is by exact class, so a subclass of a listed model, or a class not in the
        // map, gets no provider and fails below instead of falling back.
        Provider<ViewModel> creator = this.creators.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        return (T) creator.get();
    }
}
