/*
 * Handles a click on one media tile inside a category carousel by passing the tile's result and
 * its category id to the controller's media callback. A new handler is built for each result
 * during model building, so the captured result always belongs to the tile it was attached to.
 */
package com.misanix.thememe.home.view.controlller;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.misanix.thememe.home.view.model.CategoryItemView;
import com.misanix.thememe.home.view.model.CategoryItemViewModel;
import com.misanix.thememe.model.CategoryModel;
import com.tenor.android.core.model.impl.Result;

import java.util.List;

final class MediaClickHandler<T extends EpoxyModel<?>, V> implements OnModelClickListener<CategoryItemViewModel, CategoryItemView> {
    final Result media;
    final List items;
    final CategoryModel category;
    final CategoryItemController controller;

    @Override
    public final void onClick(CategoryItemViewModel model, CategoryItemView view, View clickedView, int position) {
        // Throws a NullPointerException if the captured result is null, before the callback is
        // reached.
        Intrinsics.checkNotNullExpressionValue(media, "it");
        controller.getMediaClicked().invoke(media, category.categoryId);
    }

    MediaClickHandler(Result media, List items, CategoryModel category, CategoryItemController controller) {
        this.media = media;
        this.items = items;
        this.category = category;
        this.controller = controller;
    }
}
