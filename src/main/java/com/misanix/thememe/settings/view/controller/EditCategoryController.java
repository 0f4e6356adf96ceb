/*
 * Turns a list of HomeCategoriesEntity into one EditCategoryItemModel per category, keyed by
 * category id and showing its display name, and adds each model to this Epoxy controller. The
 * remove icon is shown only when the list holds more than one category. Each row's remove click
 * goes through RemoveCategoryCallback to the removeCategory function given to the constructor,
 * which receives the category id.
 */
package com.misanix.thememe.settings.view.controller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.TypedEpoxyController;
import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;
import com.misanix.thememe.settings.view.EditCategoryItemModel;

import java.util.Iterator;
import java.util.List;

public final class EditCategoryController extends TypedEpoxyController {

    final Function1<String, Unit> removeCategory;

    protected final void buildModels(final List<HomeCategoriesEntity> data) {
        // A null list adds no rows.
        if (data != null) {
            Iterator iterator = data.iterator();
            while (iterator.hasNext()) {
                HomeCategoriesEntity category;
                category = (HomeCategoriesEntity) iterator.next();
                EditCategoryItemModel namedModel = new EditCategoryItemModel().categoryId(category.categoryId).categoryName(category.categoryDisplayName);
                boolean removable;
                // Example: with a single category the flag is false, so the last remaining
                // category shows no remove icon; with two categories, both rows show it.
                if (data.size() > 1) {
                    removable = true;
                } else {
                    removable = false;
                }

                EditCategoryItemModel model = namedModel.removeCategoryVisibility(removable);
                model = model.spacingOverride(HalfSpacingFunction.INSTANCE);
                model = model.removeCategoryListener(new RemoveCategoryCallback(category, this, data));
                this.add(model);

            }
        }
    }

    /**
     * Untyped entry point that casts the data to a List, so an argument that is not a list fails
     * with ClassCastException.
     */
    public final void buildModels(final Object data) {
        buildModels((List) data);
    }

    public EditCategoryController(Function1<? super String, Unit> removeCategory) {
        super();
        Intrinsics.checkNotNullParameter(removeCategory, "removeCategory");
        this.removeCategory = (Function1<String, Unit>) removeCategory;
    }
}
