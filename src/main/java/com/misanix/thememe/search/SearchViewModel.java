/*
 * Exposes the stored search history as LiveData and sends inserts and deletes on to
 * SearchHistoryRepository. historyList is built by switchMap over trigger, so it emits nothing
 * until a value is posted to trigger. Each trigger value swaps in a new mapping of the repository
 * DAO's getAll() result through HistoryListMapper. Observers of historyList receive that mapped
 * list wrapped in Resource.
 */
package com.misanix.thememe.search;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.misanix.meme.data.entities.search.SearchHistoryEntity;
import com.misanix.meme.data.repository.search.SearchHistoryRepository;
import com.misanix.meme.data.resource.Resource;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchViewModel extends ViewModel {
   final LiveData<Resource<List<SearchHistoryEntity>>> historyList;
   /**
    * Posting any Unit here rebuilds the history source.
    */
   final MutableLiveData<Unit> trigger;
   final SearchHistoryRepository repository;

   public SearchViewModel(SearchHistoryRepository searchHistoryRepository) {
      super();
      Intrinsics.checkNotNullParameter(searchHistoryRepository, "searchHistoryRepository");
      this.repository = searchHistoryRepository;
      this.trigger = new MutableLiveData<>();
      // switchMap keeps only the newest source, so a second trigger drops the earlier mapped query
      // instead of feeding historyList from both.
      LiveData historyData = Transformations.switchMap(this.trigger, new Function() {
         @Override
         public final Object apply(Object input) {
            LiveData mapped = Transformations.map(SearchViewModel.this.repository.dao.getAll(),
                  new SearchHistoryRepository.HistoryListMapper<>());
            Intrinsics.checkNotNullExpressionValue(mapped, "Transformations.map(this) { transform(it) }");
            return mapped;
         }
      });
      Intrinsics.checkNotNullExpressionValue(historyData, "Transformations\n        \u2026storyList()\n            }");
      this.historyList = historyData;
   }

   // Stores the query and trims the history to its newest four; the repository runs it off the
   // main thread.
   public final void insertSearchHistoryEntity(SearchHistoryEntity searchHistoryEntity) {
      this.repository.insertSearchQuery(searchHistoryEntity);
   }

   // Deletes the stored query; the repository runs it off the main thread.
   public final void removeSearchHistoryEntity(String searchQuery) {
      this.repository.remove(searchQuery);
   }
}
