package com.misanix.thememe.adapters;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.imagepipeline.j.g;
import com.misanix.thememe.ViewIds;

// Hides the loading placeholder once the final image has been set.
public final class GifLoadListener extends com.facebook.drawee.c.c_2 {
  private final GifAdapter.GifViewHolder holder;

  /**
   * Bound to one holder. GifAdapter makes a new listener on each bind.
   */
  GifLoadListener(GifAdapter.GifViewHolder holder) {
    super();
    this.holder = holder;
  }

  @Override
  public final void a(String id, Object imageInfo, Animatable animatable) {
    super.a(id, (g) imageInfo, animatable);
    View itemView = this.holder.itemView;
    View loading = (View)((ImageView)itemView.findViewById(ViewIds.id.imgv_gif_preview_loading));
    // GONE rather than INVISIBLE, so the placeholder also stops taking layout space.
    loading.setVisibility(View.GONE);
  }
}
