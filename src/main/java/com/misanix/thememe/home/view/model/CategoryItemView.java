/*
 * Preview tile for one media result. It inflates a layout holding a preview image and a loading
 * indicator, tints the indicator with a random color once per instance, and loads the given URL
 * through Fresco. Each setGifUrl call shows the indicator and installs a new image controller
 * whose listener hides it once the final image is set. Animated images start playing by
 * themselves. Child views are looked up through a per-view id cache.
 */
package com.misanix.thememe.home.view.model;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.util.AppUtils;

import java.util.HashMap;

public final class CategoryItemView extends ConstraintLayout {
    /**
     * Maps a view id to its child view. The map is created on the first lookup and is shared with
     * the load listener.
     */
    private HashMap viewCache;

    public final void setGifUrl(String mediaUrl) {
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        ImageView loadingView = (ImageView) this.findCachedView(R.id.imgv_gif_preview_loading);
        Intrinsics.checkNotNullExpressionValue(loadingView, "imgv_gif_preview_loading");
        // The indicator is shown again on every call, so a recycled tile shows it while a new URL
        // loads.
        loadingView.setVisibility(View.VISIBLE);
        SimpleDraweeView previewView = (SimpleDraweeView) this.findCachedView(R.id.imgv_gif_preview);
        Intrinsics.checkNotNullExpressionValue(previewView, "imgv_gif_preview");
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(mediaUrl);
        // Hide the loading indicator once the image has been loaded
        builder.setControllerListener(new BaseControllerListener() {
            @Override
            public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, (ImageInfo) imageInfo, animatable);
                ImageView loadingView = (ImageView) CategoryItemView.this.findCachedView(R.id.imgv_gif_preview_loading);
                Intrinsics.checkNotNullExpressionValue(loadingView, "imgv_gif_preview_loading");
                loadingView.setVisibility(View.GONE);
            }
        });
        // newDraweeControllerBuilder returns a pipeline builder, so these casts hold. Autoplay
        // starts animated images as soon as they are ready.
        AbstractDraweeControllerBuilder pipelineBuilder = (PipelineDraweeControllerBuilder) builder;
        pipelineBuilder.setAutoPlayAnimations(true);
        // Setting a new controller replaces the previous one, so the tile shows only the latest
        // URL's image.
        previewView.setController(((PipelineDraweeControllerBuilder) pipelineBuilder).build());
    }

    public final void setClickListener(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    private CategoryItemView(Context context) {
        this(context, null, 0);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.item_category_home, this);
        ((ImageView) this.findCachedView(R.id.imgv_gif_preview_loading)).setColorFilter(AppUtils.getRandomColor(context));
    }

    /**
     * Public entry used by the item model's buildView. It chains to the private constructor, which
     * passes null attributes and style 0.
     */
    public CategoryItemView(Context context, byte unused) {
        this(context);
    }

    /**
     * Public so the anonymous load listener can reach it through CategoryItemView.this. A missing
     * view is stored as null and looked up again on the next call.
     */
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


}
