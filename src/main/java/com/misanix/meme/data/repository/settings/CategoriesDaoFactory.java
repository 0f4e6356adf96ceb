package com.misanix.meme.data.repository.settings;

import com.misanix.meme.data.database.AppDatabase;

import dagger.a.e;

/**
 * Each get() fetches the database from the provider again and builds a fresh
 * HomeCategoriesRepository.
 */
public final class CategoriesDaoFactory implements e {
    private final javax.a.a_2<AppDatabase> databaseProvider;

    public CategoriesDaoFactory(javax.a.a_2<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        AppDatabase appDatabase = this.databaseProvider.get();
        return new HomeCategoriesRepository(appDatabase);
    }
}
