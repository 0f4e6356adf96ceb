/*
 * Dagger factory that builds a new CategoriesViewModel on every get() call, taking the repository
 * from its provider at that moment.
 */
package com.misanix.thememe.settings.viewmodel;

import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoriesViewModelFactory implements Factory {
    private final Provider<HomeCategoriesRepository> repositoryProvider;

    @Override
    public final Object get() {
        // Nothing is cached, so two calls give two separate view models.
        return new CategoriesViewModel(repositoryProvider.get());
    }

    public CategoriesViewModelFactory(Provider<HomeCategoriesRepository> repositoryProvider) {
        super();
        this.repositoryProvider = repositoryProvider;
    }
}
