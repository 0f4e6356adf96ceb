/*
 * Handles clicks on a category header row by reporting that row's category id through the
 * controller's category callback. Each header gets its own handler, which holds the category it
 * was built for.
 */
package com.misanix.thememe.home.view.controlller;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.misanix.thememe.home.view.model.CategoryHeaderView;
import com.misanix.thememe.home.view.model.CategoryHeaderViewModel;
import com.misanix.thememe.model.CategoryModel;

final class CategoryHeaderClickHandler<T extends EpoxyModel<?>, V> implements OnModelClickListener<CategoryHeaderViewModel, CategoryHeaderView> {
    final CategoryModel category;
    final CategoryItemController controller;

    @Override
    public final void onClick(CategoryHeaderViewModel model, CategoryHeaderView view, View clickedView, int position) {
        // The model, view, clicked view and position are ignored. Only the category captured at
        // construction decides which id is reported.
        controller.getCategoryClicked().invoke(category.categoryId);
    }

    CategoryHeaderClickHandler(CategoryModel category, CategoryItemController controller) {
        this.category = category;
        this.controller = controller;
    }
}
