package com.misanix.thememe.home.view.controlller;

import com.airbnb.epoxy.as;
import com.airbnb.epoxy.w;
import com.misanix.thememe.home.view.model.CategoryMore;
import com.misanix.thememe.home.view.model.CategoryMoreModel;
import com.misanix.thememe.model.CategoryModel;

/**
 * Behaves like a header tap. The callback receives the same category id, so the two entry points
 * cannot be told apart.
 */
final class CategoryMoreClickHandler<T extends w<?>, V> implements as<CategoryMoreModel, CategoryMore> {
    final CategoryModel category;
    final CategoryItemController controller;

    @Override
    public final void a() {
        controller.getCategoryClicked().a(category.categoryId);
    }

    CategoryMoreClickHandler(CategoryModel category, CategoryItemController controller) {
        this.category = category;
        this.controller = controller;
    }
}
