package com.misanix.meme.data.repository.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.misanix.meme.data.entities.settings.HomeCategoriesEntity
import com.misanix.meme.data.database.AppDatabase
import com.misanix.meme.data.resource.Resource
import kotlinx.coroutines.CoroutineScope

class HomeCategoriesRepository(database: AppDatabase) {

    private val categoryDao = database.categoriesDao()

    /**
     * Every emission, including an empty list, becomes success; no error or loading state is
     * produced here.
     */
    fun observeCategories(): LiveData<Resource<List<HomeCategoriesEntity>>> {
        // The lifecycle map runs once per emission of the DAO's LiveData, and only while observed.
        val data = categoryDao.getAll().map {
            Resource.success(it)
        }
        return data
    }

    // Returns the work as a block for the caller to run in a coroutine scope
    fun insertCategory(category : HomeCategoriesEntity): suspend CoroutineScope.() -> Unit = {
        categoryDao.insert(category)
    }

    fun insertCategories(categories : List<HomeCategoriesEntity>): suspend CoroutineScope.() -> Unit = {
        categoryDao.insertAll(categories)
    }

    fun removeCategory(categoryId : String): suspend CoroutineScope.() -> Unit = {
        categoryDao.deleteById(categoryId)
    }
}
