/*
 * Turns a list of categories into Epoxy models. For each category it adds a header row, then a
 * horizontal carousel with one preview tile per media result and a final "more" tile. The media
 * callback, the category callback and the media type are fixed at construction, and the click
 * handlers read them back through the getters. Models are rebuilt each time typed data is set, and
 * the stable ids built from category and result ids let Epoxy diff one build against the next.
 */
package com.misanix.thememe.home.view.controlller;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.TypedEpoxyController;
import com.misanix.thememe.home.view.model.CategoryHeaderViewModel;
import com.misanix.thememe.home.view.model.CategoryItemViewModel;
import com.misanix.thememe.home.view.model.CategoryMoreModel;
import com.misanix.thememe.model.CategoryModel;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.model.impl.MediaCollection;

import java.util.ArrayList;
import java.util.List;

public final class CategoryItemController extends TypedEpoxyController {

    /**
     * Called with the clicked result and the id of the category it belongs to.
     */
    private final Function2<Result, String, Unit> mediaClicked;

    /**
     * Called with a category id. Both a header click and a "more" tile click lead here.
     */
    private final Function1<String, Unit> categoryClicked;
    /**
     * Compared against "sticker" to choose which preview rendition each tile loads.
     */
    private final String mediaType;

    /**
     * Bridge for the raw TypedEpoxyController. The data passed in must be a List of CategoryModel,
     * or the cast or the loop below fails with ClassCastException.
     */
    @Override
    public final void buildModels(Object models) {
        this.buildModels((List) models);
    }

    public final String getMediaType() {
        return this.mediaType;
    }


    public final Function2<Result, String, Unit> getMediaClicked() {
        return this.mediaClicked;
    }

    public final Function1<String, Unit> getCategoryClicked() {
        return this.categoryClicked;

    }

    protected final void buildModels(List<CategoryModel> resultList) {
        // The suffixes keep a category's header id and carousel id apart: category id "42" gives
        // "42head" and "42_car".
        final String HEADER_SUFFIX = "head";
        final String CAROUSEL_SUFFIX = "_car";
        Intrinsics.checkNotNullParameter(resultList, "resultList");

        for (CategoryModel category : resultList) {
            CategoryHeaderViewModel headerModel = new CategoryHeaderViewModel()
                    .setStableId(category.categoryId + HEADER_SUFFIX)
                    .setTitle(category.categoryDisplayName)
                    .clickListener(new CategoryHeaderClickHandler(category, this));
            EpoxyController epoxyController = this;
            // The header is added before its carousel, so each category shows as a title row above
            // its items.
            headerModel.addTo(epoxyController);
            // A null result list throws here. An empty one yields a carousel holding only the more
            // tile.
            List<Result> results = category.gifResponse.getResults();
            Intrinsics.checkNotNullExpressionValue(results, "category.gifResponse.results");
            List itemModels = new ArrayList<>();

            for (Result result : results) {
                // gifUrl starts empty and stays empty when no usable rendition is found, because
                // setGifUrl on the item model rejects null.
                String gifUrl = "";
                String tinyUrl = null;
                // Stickers prefer the transparent preview. Any other media type goes straight to
                // tinygif.
                if (Intrinsics.areEqual(mediaType, "sticker")) {
                    Intrinsics.checkNotNullExpressionValue(result, "it");
                    // Only a result's first media collection is consulted. A result with no
                    // collections ends with an empty URL.
                    MediaCollection media = CollectionsKt.firstOrNull(result.getMedias());
                    com.tenor.android.core.model.impl.Media transparentItem;
                    String transparentUrl;
                    if (media != null && (transparentItem = media.get("tinygif_transparent")) != null) {
                        transparentUrl = transparentItem.getUrl();
                    } else {
                        transparentUrl = null;
                    }

                    if (transparentUrl == null) {
                        transparentUrl = "";
                    }

                    // An empty transparent URL counts as missing. For example, a sticker whose
                    // first collection has "tinygif_transparent" with a URL uses that URL. Without
                    // it, the code falls back to "tinygif", and without that too the tile gets an
                    // empty URL.
                    if (transparentUrl.length() > 0) {
                        gifUrl = transparentUrl;
                    } else {
                        // No transparent preview available, fall back to the tiny GIF
                        MediaCollection fallbackMedia = CollectionsKt.firstOrNull(result.getMedias());
                        if (fallbackMedia != null) {
                            com.tenor.android.core.model.impl.Media tinyItem = fallbackMedia.get("tinygif");
                            if (tinyItem != null) {
                                tinyUrl = tinyItem.getUrl();
                            }
                        }

                        if (tinyUrl != null) {
                            gifUrl = tinyUrl;
                        }
                    }
                } else {
                    Intrinsics.checkNotNullExpressionValue(result, "it");
                    MediaCollection media = CollectionsKt.firstOrNull(result.getMedias());
                    if (media != null) {
                        com.tenor.android.core.model.impl.Media tinyItem = media.get("tinygif");
                        if (tinyItem != null) {
                            tinyUrl = tinyItem.getUrl();
                        }
                    }

                    if (tinyUrl != null) {
                        gifUrl = tinyUrl;
                    }
                }

                // The result id becomes the tile's stable id, so the same media keeps its tile
                // across rebuilds. The handler captures this result and this category for the
                // click.
                CategoryItemViewModel itemModel = new CategoryItemViewModel()
                        .setStableId(result.getId())
                        .clickListener(new MediaClickHandler(result, itemModels, category, this))
                        .setGifUrl(gifUrl);
                Intrinsics.checkNotNullExpressionValue(itemModel, "CategoryItemViewModel_()\u2026          .gifUrl(gifUrl)");
                itemModels.add(itemModel);
            }


            // Every carousel's more tile uses the id "more_item". The id stays unique because each
            // carousel holds its own model list.
            CategoryMoreModel moreModel = new CategoryMoreModel().id("more_item")
                    .clickListener(new CategoryMoreClickHandler(category, this));

            Intrinsics.checkNotNullExpressionValue(moreModel, "CategoryMoreModel_()\n   \u2026                        }");
            itemModels.add(moreModel);

            // The suffixed id keeps each category's carousel distinct from the other carousels and
            // from the header ids.
            new CarouselModel_().id(category.categoryId + CAROUSEL_SUFFIX).models(itemModels).addTo(epoxyController);
        }

    }

    /**
     * Callbacks are accepted with wildcard types and cast to exact types for storage. A null
     * callback or a null media type throws at once.
     */
    public CategoryItemController(Function2<? super Result, ? super String, Unit> mediaClicked, Function1<? super String, Unit> categoryClicked, String mediaType) {
        super();
        Intrinsics.checkNotNullParameter(mediaClicked, "mediaClicked");
        Intrinsics.checkNotNullParameter(categoryClicked, "categoryClicked");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.mediaClicked = (Function2<Result, String, Unit>) mediaClicked;
        this.categoryClicked = (Function1<String, Unit>) categoryClicked;
        this.mediaType = mediaType;
        // This is a static Carousel setting, so passing null turns off default snapping for every
        // Carousel created after this point, not only this controller's.
        Carousel.setDefaultGlobalSnapHelperFactory(null);
        // When a model's id repeats one already added in the same build, the later model is
        // removed and the first one kept.
        this.setFilterDuplicates(true);
    }

}
