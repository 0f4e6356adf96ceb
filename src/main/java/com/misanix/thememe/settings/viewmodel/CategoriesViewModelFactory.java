package com.misanix.thememe.settings.viewmodel;

import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;

import dagger.a.e;

/**
 * Each get() builds a new CategoriesViewModel, using the repository the provider returns at that
 * moment.
 */
public final class CategoriesViewModelFactory implements e {
    private final javax.a.a_2<HomeCategoriesRepository> repositoryProvider;

    @Override
    public final Object get() {
        return new CategoriesViewModel((HomeCategoriesRepository) repositoryProvider.get());
    }

    public CategoriesViewModelFactory(javax.a.a_2<HomeCategoriesRepository> repositoryProvider) {
        super();
        this.repositoryProvider = repositoryProvider;
    }
}
