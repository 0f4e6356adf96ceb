package com.misanix.meme.data.repository.search

import androidx.arch.core.util.Function
import com.misanix.meme.data.entities.search.SearchHistoryEntity
import com.misanix.meme.data.dao.SearchHistoryDao
import com.misanix.meme.data.database.AppDatabase
import com.misanix.meme.data.resource.Resource
import kotlinx.coroutines.CoroutineScope

class SearchHistoryRepository(private val appDatabase: AppDatabase) {


    var searchDao: SearchHistoryDao = appDatabase.searchDao()

    // Wraps a list of search history entries in a successful Resource
    class SearchListTransform<I, O> : Function<I, O> {
        override fun apply(input: I): O {
            // Throws ClassCastException if input is not a List; an empty list still succeeds.
            val result = Resource.success(input as List<*>)
            // Unchecked cast: O is erased, so a wrong O fails only where the result is used.
            return result as O
        }

    }

    // Returns the work as a block for the caller to run in a coroutine scope
    fun insetSearchQuery(searchHistoryEntity: SearchHistoryEntity): suspend CoroutineScope.() -> Unit = {
        searchDao.insert(searchHistoryEntity)
        searchDao.trimHistory()
    }


    fun remove(searchQuery : String): suspend CoroutineScope.() -> Unit = {
        searchDao.deleteByQuery(searchQuery)
    }


}
