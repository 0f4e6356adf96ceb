package com.misanix.thememe.home.view.controlller;

import b.e.a.m;
import b.e.b.j;
import b.t;

import com.airbnb.epoxy.TypedEpoxyController;
import com.airbnb.epoxy.as;
import com.airbnb.epoxy.g;
import com.airbnb.epoxy.h;
import com.airbnb.epoxy.q;
import com.misanix.thememe.home.view.model.CategoryHeaderViewModel;
import com.misanix.thememe.home.view.model.CategoryItemViewModel;
import com.misanix.thememe.home.view.model.CategoryMoreModel;
import com.misanix.thememe.model.CategoryModel;
import com.tenor.android.core.b.a.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one header and one horizontal carousel per category. Each carousel holds the category's
 * results followed by a single "more" tile.
 */
public final class CategoryItemController extends TypedEpoxyController {

    private final m<d_2, String, t> mediaClicked;

    private final b.e.a.b_2<String, t> categoryClicked;
    private final String mediaType;

    /**
     * The untyped entry point casts its argument, so anything other than a List fails here with a
     * ClassCastException.
     */
    @Override
    public final void buildModels(Object models) {
        this.buildModels((List) models);
    }

    public final String getMediaType() {
        return this.mediaType;
    }


    public final m<d_2, String, t> getMediaClicked() {
        return this.mediaClicked;
    }

    public final b.e.a.b_2<String, t> getCategoryClicked() {
        return this.categoryClicked;

    }

    /**
     * Ids are derived from the category id. A category "42" gives header "42head" and carousel
     * "42_car", so rows stay distinct only while category ids are unique.
     */
    protected final void buildModels(List<CategoryModel> resultList) {
        final String HEADER = "head";
        final String CAROUSEL_PREFIX = "_car";
        j.d(resultList, "resultList");

        for (CategoryModel category : resultList) {
            CategoryHeaderViewModel headerModel = new CategoryHeaderViewModel()
                    .setStableId((CharSequence) (category.categoryId + HEADER))
                    .setTitle((CharSequence) category.categoryDisplayName)
                    .clickListener((as) new CategoryHeaderClickHandler(category, this));
            q epoxyController = (q) this;
            // The header is added before its carousel, which keeps it above that row.
            headerModel.a(epoxyController);
            List<d_2> results = category.gifResponse.getResults();
            j.b(results, "category.gifResponse.results");
            List itemModels = (List) new ArrayList<>();

            for (d_2 it : results) {
                // gifUrl starts as "" and is replaced only by a non-null url. It is therefore
                // never null when handed to setGifUrl, which rejects null.
                String gifUrl = "";
                String tinyUrl = null;
                // Stickers prefer the transparent preview. Any other media type goes straight to
                // GIF_TINY.
                if (j.a((Object) mediaType, (Object) "sticker")) {
                    j.b(it, "it");
                    com.tenor.android.core.b.a.c_2 media = (com.tenor.android.core.b.a.c_2) it.getMedias().get(0);
                    com.tenor.android.core.b.a.b_2 transparentItem;
                    String transparentUrl;
                    if (media != null && (transparentItem = media.get("tinygif_transparent")) != null) {
                        transparentUrl = transparentItem.getUrl();
                    } else {
                        transparentUrl = null;
                    }

                    // Null becomes "" so that the single length check below treats a missing url
                    // and an empty one the same way.
                    if (transparentUrl == null) {
                        transparentUrl = "";
                    }

                    if (transparentUrl.length() > 0) {
                        gifUrl = transparentUrl;
                    } else {
                        // No transparent preview available, fall back to the tiny GIF
                        com.tenor.android.core.b.a.c_2 fallbackMedia = (com.tenor.android.core.b.a.c_2) it.getMedias().get(0);
                        if (fallbackMedia != null) {
                            com.tenor.android.core.b.a.b_2 tinyItem = fallbackMedia.get("GIF_TINY");
                            if (tinyItem != null) {
                                tinyUrl = tinyItem.getUrl();
                            }
                        }

                        if (tinyUrl != null) {
                            gifUrl = tinyUrl;
                        }
                    }
                } else {
                    j.b(it, "it");
                    com.tenor.android.core.b.a.c_2 media = (com.tenor.android.core.b.a.c_2) it.getMedias().get(0);
                    if (media != null) {
                        com.tenor.android.core.b.a.b_2 tinyItem = media.get("GIF_TINY");
                        if (tinyItem != null) {
                            tinyUrl = tinyItem.getUrl();
                        }
                    }

                    if (tinyUrl != null) {
                        gifUrl = tinyUrl;
                    }
                }

                // Each item's id is the result's own id. Its handler captures the result and the
                // category, so a tap reports both.
                CategoryItemViewModel itemModel = new CategoryItemViewModel()
                        .setStableId((CharSequence) it.getId())
                        .clickListener((as) new MediaClickHandler(it, itemModels, category, this))
                        .setGifUrl(gifUrl);
                j.b(itemModel, "CategoryItemViewModel_()\u2026          .gifUrl(gifUrl)");
                itemModels.add(itemModel);
            }


            // "more_item" is the same id in every carousel. It stays unique only because each
            // carousel holds exactly one.
            CategoryMoreModel moreModel = new CategoryMoreModel().modelId((CharSequence) "more_item")
                    .clickListener((as) new CategoryMoreClickHandler(category, this));

            j.b(moreModel, "CategoryMoreModel_()\n   \u2026                        }");
            itemModels.add(moreModel);

            // A category with N results yields a carousel of N+1 models, for example 8 results and
            // the "more" tile give 9.
            new h().a((CharSequence) (category.categoryId + CAROUSEL_PREFIX)).a(itemModels).a(epoxyController);
        }

    }

    public CategoryItemController(m<? super d_2, ? super String, t> mediaClicked, b.e.a.b_2<? super String, t> categoryClicked, String mediaType) {
        super();
        j.d(mediaClicked, "mediaClicked");
        j.d(categoryClicked, "categoryClicked");
        j.d(mediaType, "mediaType");
        this.mediaClicked = (m<d_2, String, t>) mediaClicked;
        this.categoryClicked = (b.e.a.b_2<String, t>) categoryClicked;
        this.mediaType = mediaType;
        // This is called on the class, not on this instance, so its effect is not limited to this
        // controller.
        g.setDefaultGlobalSnapHelperFactory(null);
        // A model whose id repeats one already seen in the same build is dropped instead of
        // raising an error.
        this.setFilterDuplicates(true);
    }

}
