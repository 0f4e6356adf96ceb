/*
 * Declares search-history storage: insert, delete one query, trim to the newest entries, and a
 * LiveData list of every row.
 */
package com.misanix.meme.data.dao;

import androidx.lifecycle.LiveData;

import com.misanix.meme.data.entities.search.SearchHistoryEntity;

import java.util.List;

public interface SearchHistoryDao {
    void deleteByQuery(String searchQuery);

    LiveData<List<SearchHistoryEntity>> getAll();

    void insert(SearchHistoryEntity searchHistoryEntity);

    void trimHistory();
}
