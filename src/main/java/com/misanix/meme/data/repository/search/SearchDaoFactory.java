package com.misanix.meme.data.repository.search;

import com.misanix.meme.data.database.AppDatabase;

import dagger.a.e;

/**
 * Each get() fetches the database from the provider again and builds a fresh
 * SearchHistoryRepository.
 */
public final class SearchDaoFactory implements e {
    private final javax.a.a_2<AppDatabase> databaseProvider;

    public SearchDaoFactory(javax.a.a_2<AppDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        AppDatabase appDatabase = this.databaseProvider.get();
        return new SearchHistoryRepository(appDatabase);
    }
}
