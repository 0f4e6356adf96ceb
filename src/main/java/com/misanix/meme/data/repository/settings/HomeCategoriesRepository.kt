/*
 * Reads home categories from the database's categories DAO as LiveData and writes changes back to
 * it. Reads are mapped into a success Resource; each write is launched in GlobalScope on the IO
 * dispatcher and returns its Job, so the change may not have landed when the call returns.
 */
package com.misanix.meme.data.repository.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.misanix.meme.data.entities.settings.HomeCategoriesEntity
import com.misanix.meme.data.database.AppDatabase
import com.misanix.meme.data.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeCategoriesRepository(database: AppDatabase) {

    private val categoryDao = database.categoriesDao()

    fun observeCategories(): LiveData<Resource<List<HomeCategoriesEntity>>> {
        // Every list the DAO emits, an empty one included, becomes a success Resource, so this
        // path never yields a loading or error state.
        val data = Transformations.map(categoryDao.getAll()) {
            Resource.Companion.success(it)
        }
        return data
    }

    // Runs the work in a coroutine on the IO dispatcher, off the main thread
    fun insertCategory(category : HomeCategoriesEntity): Job = GlobalScope.launch(Dispatchers.IO) {
        categoryDao.insert(category)
    }

    fun insertCategories(categories : List<HomeCategoriesEntity>): Job = GlobalScope.launch(Dispatchers.IO) {
        categoryDao.insertAll(categories)
    }

    fun removeCategory(categoryId : String): Job = GlobalScope.launch(Dispatchers.IO) {
        categoryDao.deleteById(categoryId)
    }
}
