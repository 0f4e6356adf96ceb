package com.misanix.thememe.adapters;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;

import b.e.b.j;

import com.facebook.imagepipeline.j.g;
import com.misanix.thememe.AppResources;

/**
 * GifAdapter2 creates one of these per bind. When a() runs, it hides that holder's loading image.
 */
public final class GifLoadListener extends com.facebook.drawee.c.c_2 {
    final GifAdapter2.GifViewHolder holder;
    GifLoadListener(GifAdapter2.GifViewHolder holder) {
        super();
        this.holder = holder;
    }
    @Override
    public final void a(String id, Object imageInfo, Animatable animatable) {
        // imageInfo is cast to g before the parent call, so a value of another type throws
        // ClassCastException here.
        super.a(id, (g) imageInfo, animatable);
        View itemView = holder.itemView;
        j.b(itemView, "holder.itemView");
        ImageView imageView = (ImageView) itemView.findViewById(AppResources.ViewIds.imgv_gif_preview_loading);
        j.b(imageView, "holder.itemView.imgv_gif_preview_loading");
        ((View) imageView).setVisibility(8);
    }
}
