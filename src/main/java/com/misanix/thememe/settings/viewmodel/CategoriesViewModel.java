/*
 * Exposes the categories as LiveData backed by the repository: refreshTrigger is a MutableLiveData
 * of Unit, and categories switch-maps each value set on it into a fresh
 * repository.observeCategories() stream. Until something sets a value on refreshTrigger,
 * categories emits nothing, so a caller must fire the trigger once to load the list.
 */
package com.misanix.thememe.settings.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;
import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;
import com.misanix.meme.data.resource.Resource;

import java.util.List;

public final class CategoriesViewModel extends ViewModel {

    public final HomeCategoriesRepository repository;
    public final MutableLiveData<Unit> refreshTrigger;
    public final LiveData<Resource<List<HomeCategoriesEntity>>> categories;

    public CategoriesViewModel(HomeCategoriesRepository homeCategoriesRepository) {
        this.repository = homeCategoriesRepository;
        this.refreshTrigger = new MutableLiveData();
        // Reloads the categories from the repository each time the trigger fires
        LiveData categoriesData = Transformations.switchMap(this.refreshTrigger, new Function() {
                                                          public final Object apply(Object it) {
                                                              // switchMap drops the LiveData returned for the
                                                              // previous trigger, so only the latest observation
                                                              // feeds categories.
                                                              return repository.observeCategories();
                                                          }
            });
        Intrinsics.checkNotNullExpressionValue(categoriesData, "Transformations\n        …ategories()\n            }");
        this.categories = categoriesData;
    }

    /**
     * Static accessor that returns the given view model's repository.
     */
    public static final HomeCategoriesRepository getRepository(CategoriesViewModel viewModel) {
        return viewModel.repository;
    }
}
