/*
 * Dagger factory that builds a HomeCategoriesRepository around the database obtained from its
 * provider.
 */
package com.misanix.meme.data.repository.settings;

import com.misanix.meme.data.database.AppDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoriesDaoFactory implements Factory {
    private final Provider<AppDatabase> databaseProvider;

    public CategoriesDaoFactory(Provider<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        // Each call asks the provider for the database and wraps it in a newly built repository.
        AppDatabase appDatabase = this.databaseProvider.get();
        return new HomeCategoriesRepository(appDatabase);
    }
}
