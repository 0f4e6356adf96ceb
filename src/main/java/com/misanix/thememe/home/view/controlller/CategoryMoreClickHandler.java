/*
 * Handles clicks on the trailing "more" tile of a category carousel. It reports the tile's
 * category id through the same controller callback the header uses, so both lead to the same
 * category action.
 */
package com.misanix.thememe.home.view.controlller;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.misanix.thememe.home.view.model.CategoryMore;
import com.misanix.thememe.home.view.model.CategoryMoreModel;
import com.misanix.thememe.model.CategoryModel;

final class CategoryMoreClickHandler<T extends EpoxyModel<?>, V> implements OnModelClickListener<CategoryMoreModel, CategoryMore> {
    final CategoryModel category;
    final CategoryItemController controller;

    @Override
    public final void onClick(CategoryMoreModel model, CategoryMore view, View clickedView, int position) {
        // The id comes from the category captured at build time, not from the clicked position.
        controller.getCategoryClicked().invoke(category.categoryId);
    }

    CategoryMoreClickHandler(CategoryModel category, CategoryItemController controller) {
        this.category = category;
        this.controller = controller;
    }
}
