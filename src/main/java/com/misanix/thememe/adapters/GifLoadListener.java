package com.misanix.thememe.adapters;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.imagepipeline.image.ImageInfo;
import com.misanix.gifs.memes.R;

// Hides the loading placeholder once the final image has been set.
public final class GifLoadListener extends com.facebook.drawee.controller.BaseControllerListener {
  private final GifAdapter.GifViewHolder holder;
  /**
   * GifAdapter2 creates one of these per bind. When onFinalImageSet() runs, it hides that holder's loading image.
   */
  final GifAdapter2.GifViewHolder holder2;

  /**
   * Bound to one holder. GifAdapter makes a new listener on each bind.
   */
  GifLoadListener(GifAdapter.GifViewHolder holder) {
    super();
    this.holder = holder;
    this.holder2 = null;
  }

  GifLoadListener(GifAdapter2.GifViewHolder holder) {
      super();
      this.holder = null;
      this.holder2 = holder;
  }

  @Override
  public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
    if (this.holder2 != null) {
        // imageInfo is cast to ImageInfo before the parent call, so a value of another type throws
        // ClassCastException here.
        super.onFinalImageSet(id, (ImageInfo) imageInfo, animatable);
        View itemView = holder2.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imgv_gif_preview_loading);
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.imgv_gif_preview_loading");
        imageView.setVisibility(View.GONE);
        return;
    }
    super.onFinalImageSet(id, (ImageInfo) imageInfo, animatable);
    View itemView = this.holder.itemView;
    View loading = (View)((ImageView)itemView.findViewById(R.id.imgv_gif_preview_loading));
    // GONE rather than INVISIBLE, so the placeholder also stops taking layout space.
    loading.setVisibility(View.GONE);
  }
}
