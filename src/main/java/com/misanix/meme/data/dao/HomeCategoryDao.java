/*
 * Declares storage for category rows: single and bulk insert, delete by id, and a LiveData list of
 * every row.
 */
package com.misanix.meme.data.dao;

import androidx.lifecycle.LiveData;

import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;

import java.util.List;

public interface HomeCategoryDao {
    void deleteById(String categoryId);

    LiveData<List<HomeCategoriesEntity>> getAll();

    void insert(HomeCategoriesEntity homeCategoriesEntity);

    void insertAll(List<HomeCategoriesEntity> list);
}
