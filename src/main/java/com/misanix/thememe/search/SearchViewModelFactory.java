/*
 * Builds a new SearchViewModel on every get() call, taking the SearchHistoryRepository from its
 * provider at that moment rather than when the factory is created.
 */
package com.misanix.thememe.search;

import com.misanix.meme.data.repository.search.SearchHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory {
   private final Provider<SearchHistoryRepository> repositoryProvider;

   public SearchViewModelFactory(Provider<SearchHistoryRepository> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public final Object get() {
      return new SearchViewModel(this.repositoryProvider.get());
   }
}
