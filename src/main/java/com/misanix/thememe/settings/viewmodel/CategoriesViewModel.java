package com.misanix.thememe.settings.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ab;
import androidx.lifecycle.ac;
import androidx.lifecycle.t;

import b.e.b.j;

import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;
import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;
import com.misanix.meme.data.resource.Resource;

import java.util.List;

/**
 * Exposes the home categories as a stream whose source is rebuilt from the repository each time
 * refreshTrigger gets a new value.
 */
public final class CategoriesViewModel extends ac {

    public final HomeCategoriesRepository repository;
    public final t<b.t> refreshTrigger;
    public final LiveData<Resource<List<HomeCategoriesEntity>>> categories;

    public CategoriesViewModel(HomeCategoriesRepository homeCategoriesRepository) {
        this.repository = homeCategoriesRepository;
        this.refreshTrigger = new t();
        // Reloads the categories from the repository each time the trigger fires
        LiveData categoriesData = ab.b((LiveData) this.refreshTrigger, (androidx.a.a.c.a_2) (new androidx.a.a.c.a_2() {
                                                          public final Object a(Object it) {
                                                              // The incoming value is ignored, so every trigger
                                                              // asks the repository again in the same way.
                                                              return repository.observeCategories();
                                                          }
            }));
        j.b(categoriesData, "Transformations\n        …ategories()\n            }");
        this.categories = categoriesData;
    }

    /**
     * Static accessor for the repository of the given instance; it adds nothing beyond the public
     * field.
     */
    public static final HomeCategoriesRepository getRepository(CategoriesViewModel viewModel) {
        return viewModel.repository;
    }
}
