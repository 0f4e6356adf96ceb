/*
 * Click listener for a row's remove icon. It ignores the clicked model, view and position, and
 * passes the stored category's id to the controller's removeCategory function.
 */
package com.misanix.thememe.settings.view.controller;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;
import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;
import com.misanix.thememe.settings.view.EditCategoryItem;
import com.misanix.thememe.settings.view.EditCategoryItemModel;

import java.util.List;

final class RemoveCategoryCallback implements OnModelClickListener<EditCategoryItemModel, EditCategoryItem> {

    @Override
    public final void onClick(EditCategoryItemModel model, EditCategoryItem parentView, View clickedView, int position) {
        // The id comes from the entity captured when the model was built, not from the clicked
        // position, so reordering rows does not change which category is reported.
        controller.removeCategory.invoke(category.categoryId);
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
