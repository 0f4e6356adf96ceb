/*
 * Supplies HomeViewModel instances for dependency injection, reading an application and a
 * categories repository from its two providers.
 */
package com.misanix.thememe.home.fragments;

import android.app.Application;

import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;

/**
 * Creates a HomeViewModel from the provided application and repository.
 */
public final class HomeViewModelFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Application> applicationProvider;


    private final javax.inject.Provider<HomeCategoriesRepository> repositoryProvider;

    public HomeViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<HomeCategoriesRepository> repositoryProvider){
        this.applicationProvider = applicationProvider;

        this.repositoryProvider = repositoryProvider;

    }

    @Override
    public final Object get() {
        Application application = applicationProvider.get();
        HomeCategoriesRepository repository = repositoryProvider.get();
        // Each get() call builds a new view model and reads both providers again.
        return new HomeViewModel(application, repository);
    }
}
