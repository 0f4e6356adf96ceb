package com.misanix.thememe.settings.view.controller;

import com.airbnb.epoxy.as;
import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;
import com.misanix.thememe.settings.view.EditCategoryItem;
import com.misanix.thememe.settings.view.EditCategoryItemModel;

import java.util.List;

/**
 * On click, passes this row's categoryId to the controller's removeCategory function. The removal
 * itself happens there.
 */
final class RemoveCategoryCallback implements as<EditCategoryItemModel, EditCategoryItem> {

    @Override
    public final void a() {
        controller.removeCategory.a(category.categoryId);
    }

    RemoveCategoryCallback(HomeCategoriesEntity category, EditCategoryController controller, List list) {
        this.category = category;
        this.controller = controller;
        this.list = list;
    }

    final HomeCategoriesEntity category;
    final EditCategoryController controller;
    final List list;
}
