package com.misanix.thememe.home.view.model;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.e.b.j;

import com.facebook.drawee.a.a.e;
import com.facebook.drawee.c.d_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.j.g;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.ResourceIds.ViewIds;
import com.misanix.thememe.util.AppUtils;

import java.util.HashMap;

/**
 * A single preview tile. The loading indicator's tint is random per instance and is not reset on
 * rebind.
 */
public final class CategoryItemView extends ConstraintLayout {
    private HashMap viewCache;

    public final void setGifUrl(String mediaUrl) {
        j.d(mediaUrl, "mediaUrl");
        ImageView loadingView = (ImageView) this.findCachedView(ViewIds.imgv_gif_preview_loading);
        j.b(loadingView, "imgv_gif_preview_loading");
        ((View) loadingView).setVisibility(View.VISIBLE);
        SimpleDraweeView previewView = (SimpleDraweeView) this.findCachedView(ViewIds.imgv_gif_preview);
        j.b(previewView, "imgv_gif_preview");
        com.facebook.drawee.c.b_2 builder = com.facebook.drawee.a.a.c_2.a().a(mediaUrl);
        // Hide the loading indicator once the image has been loaded
        builder.h_3 = (d_2) new com.facebook.drawee.c.c_2() {
            @Override
            public final void a(String id, Object imageInfo, Animatable animatable) {
                super.a(id, (g) imageInfo, animatable);
                // Fetched through the cache when the callback runs, not captured from the local
                // above.
                ImageView loadingView = (ImageView) CategoryItemView.this.findCachedView(ViewIds.imgv_gif_preview_loading);
                j.b(loadingView, "imgv_gif_preview_loading");
                ((View) loadingView).setVisibility(View.GONE);
            }
        };
        com.facebook.drawee.c.b_2 pipelineBuilder = (e) builder;
        pipelineBuilder.i_3 = true;
        // Every call installs a new controller, so the previous image on this view is replaced,
        // not kept.
        previewView.setController((com.facebook.drawee.h.a_2) ((e) pipelineBuilder).c());
    }

    public final void setClickListener(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    private CategoryItemView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        j.d(context, "context");
        inflate(context, R.layout.item_category_home, (ViewGroup) this);
        ((ImageView) this.findCachedView(ViewIds.imgv_gif_preview_loading)).setColorFilter(AppUtils.getRandomColor(context));
    }

    /**
     * The byte parameter only gives a public route to the private one-argument constructor.
     */
    public CategoryItemView(Context context, byte unused) {
        this(context);
    }

    /**
     * Uses the same caching as the header view. Null results are stored and looked up again on
     * each call.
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
