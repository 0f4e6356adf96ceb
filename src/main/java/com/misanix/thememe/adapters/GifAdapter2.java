/*
 * Feeds a RecyclerView with previews of Tenor result items, each drawn as an animated image
 * through a Fresco controller. onCreateViewHolder inflates item_gif_preview and passes the adapter
 * to the holder, whose click listener reads items back through getItem and forwards the item's id,
 * first media collection and title to onClick. onBindViewHolder shows a freshly tinted loading
 * image, picks a preview URL from the item's first media collection according to mediaType,
 * attaches a GifLoadListener to the new controller, and calls loadMore when binding reaches a
 * fixed distance from the end. A null item list acts as empty for getItemCount and yields null
 * from getItem.
 */
package com.misanix.thememe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.misanix.gifs.memes.R;
import com.tenor.android.core.model.impl.MediaCollection;
import com.misanix.thememe.util.AppUtils;

import java.util.Collection;
import java.util.List;

public final class GifAdapter2 extends RecyclerView.Adapter {
  private final Context context;
  private final String mediaType;
  /**
   * May be null; getItemCount then reports 0, so nothing is bound and getItem is not reached from
   * a bind.
   */
  private final List<com.tenor.android.core.model.impl.Result> items;
  /**
   * Takes no arguments; it is invoked from onBindViewHolder only when the bound position equals
   * getItemCount() - 5.
   */
  private final Function0<Unit> loadMore;
  /**
   * Package-private so the holder's click listener can reach it; it receives the item id, the
   * item's first MediaCollection and the title, which may be null.
   */
  final Function3<String, MediaCollection, String, Unit> onClick;

  public GifAdapter2(final Context context, final String mediaType, final List<? extends com.tenor.android.core.model.impl.Result> items, final Function0<Unit> loadMore, final Function3<? super String, ? super MediaCollection, ? super String, Unit> onClick) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(mediaType, "mediaType");
    Intrinsics.checkNotNullParameter(loadMore, "loadMore");
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.context = context;
    this.mediaType = mediaType;
    // The unchecked cast only narrows the wildcard; the adapter reads from the list and never adds
    // to it.
    this.items = (List<com.tenor.android.core.model.impl.Result>)items;
    this.loadMore = loadMore;
    this.onClick = (Function3<String, MediaCollection, String, Unit>)onClick;
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView attaches item views itself; parent only supplies
    // the layout params.
    final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_gif_preview, parent, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "view");
    // The holder keeps the adapter so its click listener can call getItem and onClick at click
    // time.
    return new GifViewHolder(inflate, this);
  }
  
  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    // The cast holds because every holder comes from onCreateViewHolder, which only makes
    // GifViewHolder.
    final GifAdapter2.GifViewHolder gifViewHolder = (GifAdapter2.GifViewHolder)viewHolder;
    Intrinsics.checkNotNullParameter(gifViewHolder, "holder");
    final View itemView = gifViewHolder.itemView;
    Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
    final ImageView loadingView = (ImageView)itemView.findViewById(R.id.imgv_gif_preview_loading);
    Intrinsics.checkNotNullExpressionValue(loadingView, "holder.itemView.imgv_gif_preview_loading");
    // Holders are recycled and an earlier sticker bind may have set this view to GONE, so each
    // bind makes it visible again first.
    loadingView.setVisibility(View.VISIBLE);
    final View tintItemView = gifViewHolder.itemView;
    Intrinsics.checkNotNullExpressionValue(tintItemView, "holder.itemView");
    ((ImageView)tintItemView.findViewById(R.id.imgv_gif_preview_loading)).setColorFilter(AppUtils.getRandomColor(this.context));
    // Null only when items is null; otherwise position must be a valid index or List.get throws.
    final com.tenor.android.core.model.impl.Result item = getItem(position);
    // Only the exact string "sticker" selects the transparent sticker rendition; any other
    // mediaType uses "tinygif". In both branches only the first media entry of the item is read.
    final boolean isSticker = Intrinsics.areEqual(this.mediaType, "sticker");
    String url = null;
    if (isSticker) {
      if (item != null) {
        final List<MediaCollection> stickerMedias = item.getMedias();
        if (stickerMedias != null) {
          final MediaCollection stickerMedia = CollectionsKt.firstOrNull(stickerMedias);
          if (stickerMedia != null) {
            final com.tenor.android.core.model.impl.Media transparentSticker = stickerMedia.get("tinygif_transparent");
            if (transparentSticker != null) {
              url = transparentSticker.getUrl();
            }
          }
        }
      }
      // Only the sticker branch hides the loading image when no URL was found; the tinygif branch
      // leaves it visible either way.
      final CharSequence charSequence = url;
      if (charSequence == null || charSequence.length() == 0) {
        final View emptyUrlItemView = gifViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(emptyUrlItemView, "holder.itemView");
        final ImageView emptyUrlLoadingView = (ImageView)emptyUrlItemView.findViewById(R.id.imgv_gif_preview_loading);
        Intrinsics.checkNotNullExpressionValue(emptyUrlLoadingView, "holder.itemView.imgv_gif_preview_loading");
        emptyUrlLoadingView.setVisibility(View.GONE);
      }
    }
    else if (item != null) {
      final List<MediaCollection> gifMedias = item.getMedias();
      if (gifMedias != null) {
        final MediaCollection gifMedia = CollectionsKt.firstOrNull(gifMedias);
        if (gifMedia != null) {
          final com.tenor.android.core.model.impl.Media tinyGif = gifMedia.get("tinygif");
          if (tinyGif != null) {
            url = tinyGif.getUrl();
          }
        }
      }
    }
    // The controller is built from url, which is null when no rendition was found. A new
    // GifLoadListener for this holder is attached before build() builds it.
    final AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(url);
    builder.setControllerListener(new GifLoadListener(gifViewHolder));
    // Fresco.newDraweeControllerBuilder returns a PipelineDraweeControllerBuilder, so this cast
    // and the one at build() hold.
    final AbstractDraweeControllerBuilder pipelineBuilder = (PipelineDraweeControllerBuilder)builder;
    // Animated previews start playing as soon as they load, with no explicit start call.
    pipelineBuilder.setAutoPlayAnimations(true);
    final AbstractDraweeController controller = ((PipelineDraweeControllerBuilder)pipelineBuilder).build();
    final SimpleDraweeView gifImgv = gifViewHolder.gifImgv;
    Intrinsics.checkNotNullExpressionValue(gifImgv, "holder.gifImgv");
    gifImgv.setController(controller);
    // Ask for the next page once the list is five items from its end
    if (position == this.getItemCount() - 5) {
      // With 20 items, binding position 15 triggers it; rebinding position 15 triggers it again,
      // and with fewer than five items the target is negative, so it never fires.
      this.loadMore.invoke();
    }
  }
  
  @Override
  public final int getItemCount() {
    final List<com.tenor.android.core.model.impl.Result> items = this.items;
    int size;
    if (items != null) {
      size = items.size();
    }
    else {
      size = 0;
    }
    return size;
  }
  
  /**
   * Package-private so GifViewHolder's click listener can resolve its current position to an item.
   */
  final com.tenor.android.core.model.impl.Result getItem(final int position) {
    final List<com.tenor.android.core.model.impl.Result> items = this.items;
    com.tenor.android.core.model.impl.Result item;
    if (items != null) {
      item = items.get(position);
    }
    else {
      item = null;
    }
    return item;
  }
  
  /**
   * The click listener sits on the frame layout around the preview, not on the drawee view itself.
   */
  public static final class GifViewHolder extends RecyclerView.ViewHolder {
    final SimpleDraweeView gifImgv;
    private final TextView titleTv;
    private final FrameLayout frameLayout;
    
    public GifViewHolder(final View view, final GifAdapter2 adapter) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      this.gifImgv = (SimpleDraweeView)view.findViewById(R.id.imgv_gif_preview);
      this.titleTv = (TextView)view.findViewById(R.id.tv_gif_title);
      this.frameLayout = (FrameLayout)view.findViewById(R.id.framelayout_gif_preview);
      // One listener is made per holder and reads the position on each click, so a recycled holder
      // reports the item it currently shows.
      this.frameLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View clicked) {
          // Clicks without a position are dropped before getItem is called with it.
          final int position = GifViewHolder.this.getAdapterPosition();
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          final com.tenor.android.core.model.impl.Result item = adapter.getItem(position);
          List<MediaCollection> list;
          if (item != null) {
            list = item.getMedias();
          }
          else {
            list = null;
          }
          final Collection<MediaCollection> collection = list;
          boolean isEmpty;
          // An item with no media, or a null media list, is treated as empty and produces no
          // callback.
          if (collection != null && !collection.isEmpty()) {
            isEmpty = false;
          }
          else {
            isEmpty = true;
          }
          if (!isEmpty && item != null) {
            final List<MediaCollection> listImage = item.getMedias();
            if (listImage != null) {
              // get(0) cannot fail here because the list was checked as non-empty above; this is
              // the same first collection the bind used for its URL.
              final MediaCollection media = listImage.get(0);
              if (media != null) {
                final Function3<String, MediaCollection, String, Unit> handler = adapter.onClick;
                final String id = item.getId();
                // Throws NullPointerException if the item has no id, before onClick runs; the
                // title is passed on without a check.
                Intrinsics.checkNotNullExpressionValue(id, "item.id");
                handler.invoke(id, media, item.getTitle());
              }
            }
          }
        }
      });
    }
  }
}
