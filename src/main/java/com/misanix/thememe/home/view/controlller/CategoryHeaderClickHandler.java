package com.misanix.thememe.home.view.controlller;

import com.airbnb.epoxy.as;
import com.airbnb.epoxy.w;
import com.misanix.thememe.home.view.model.CategoryHeaderView;
import com.misanix.thememe.home.view.model.CategoryHeaderViewModel;
import com.misanix.thememe.model.CategoryModel;

/**
 * Header taps and "more" taps both pass only the category id, through the same categoryClicked
 * callback.
 */
final class CategoryHeaderClickHandler<T extends w<?>, V> implements as<CategoryHeaderViewModel, CategoryHeaderView> {
    final CategoryModel category;
    final CategoryItemController controller;

    @Override
    public final void a() {
        controller.getCategoryClicked().a(category.categoryId);
    }

    CategoryHeaderClickHandler(CategoryModel category, CategoryItemController controller) {
        this.category = category;
        this.controller = controller;
    }
}
