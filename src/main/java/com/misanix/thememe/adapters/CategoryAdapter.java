/*
 * RecyclerView adapter that shows a list of Tenor tags as category tiles, each with an
 * auto-playing image loaded through Fresco and the tag name. Tapping a tile passes the tag at the
 * holder's current adapter position to the supplied callback. The list reference is kept as given
 * rather than copied, so later changes to it need a notify call before they show.
 */
package com.misanix.thememe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.misanix.gifs.memes.R;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
  final Function1<com.tenor.android.core.model.impl.Tag, Unit> onClick;
  private final Context context;
  private final List<com.tenor.android.core.model.impl.Tag> categories;

  public CategoryAdapter(Context context, List<? extends com.tenor.android.core.model.impl.Tag> categoryList, Function1<? super com.tenor.android.core.model.impl.Tag, Unit> onClick) {
    super();
    this.context = context;
    // The unchecked casts only widen the declared wildcard types. The adapter only reads from the
    // list and only passes tags to the callback.
    this.categories = (List<com.tenor.android.core.model.impl.Tag>) categoryList;
    this.onClick = (Function1<com.tenor.android.core.model.impl.Tag, Unit>) onClick;
  }

  @Override
  public final CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(this.context).inflate(R.layout.item_category, parent, false);
    return new CategoryAdapter.CategoryViewHolder(view);
  }

  @Override
  public final void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, int position) {
    com.tenor.android.core.model.impl.Tag category = this.getCategory(position);
    // A new controller is built on every bind, replacing the previous tag's image when a holder is
    // recycled.
    AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(category.getImage());
    builder.setAutoPlayAnimations(true);
    AbstractDraweeController controller = ((PipelineDraweeControllerBuilder)builder).build();
    SimpleDraweeView gifImage = holder.gifImage;
    gifImage.setController(controller);
    TextView gifTitle = holder.gifTitle;
    gifTitle.setText(category.getName());
  }

  @Override
  public final int getItemCount() {
    return this.categories.size();
  }

  /**
   * Binding and clicks both read through this method, so they see the same list. An index out of
   * range throws from List.get.
   */
  final com.tenor.android.core.model.impl.Tag getCategory(int position) {
    return this.categories.get(position);
  }

  public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    final SimpleDraweeView gifImage;
    final TextView gifTitle;
    private final FrameLayout itemFrame;

    public CategoryViewHolder(View view) {
      super(view);
      this.gifImage = (SimpleDraweeView) view.findViewById(R.id.imgv_gif_preview);
      this.gifTitle = (TextView) view.findViewById(R.id.tv_gif_title);
      this.itemFrame = (FrameLayout) view.findViewById(R.id.framelayout_item_category);
      // The listener is attached to the item frame, not the root view. It looks up the position
      // when the click happens rather than when the holder is created, so it stays correct after
      // recycling.
      this.itemFrame.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          CategoryAdapter.this.onClick.invoke(CategoryAdapter.this.getCategory(CategoryViewHolder.this.getAdapterPosition()));
        }
      });
    }
  }
}
