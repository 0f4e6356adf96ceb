package com.misanix.meme.data.repository.search

import androidx.arch.core.util.Function
import com.misanix.meme.data.entities.search.SearchHistoryEntity
import com.misanix.meme.data.dao.SearchHistoryDao
import com.misanix.meme.data.database.AppDatabase
import com.misanix.meme.data.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchHistoryRepository(private val appDatabase: AppDatabase) {


    @JvmField var dao: SearchHistoryDao = appDatabase.searchDao()

    // Wraps a list of search history entries in a successful Resource
    class HistoryListMapper<I, O> : Function<I, O> {
        override fun apply(input: I): O {
            // Throws ClassCastException if input is not a List; an empty list still succeeds.
            val result = Resource.Companion.success(input as List<*>)
            // Unchecked cast: O is erased, so a wrong O fails only where the result is used.
            return result as O
        }

    }

    // Runs the work in a coroutine on the IO dispatcher, off the main thread
    fun insertSearchQuery(searchHistoryEntity: SearchHistoryEntity): Job = GlobalScope.launch(Dispatchers.IO) {
        dao.insert(searchHistoryEntity)
        dao.trimHistory()
    }


    fun remove(searchQuery : String): Job = GlobalScope.launch(Dispatchers.IO) {
        dao.deleteByQuery(searchQuery)
    }


}
