/*
 * RecyclerView adapter that shows GIF previews from a list of Tenor media collections. It loads
 * the tinygif rendition with Fresco and hides a loading image once the final image is set.
 * mediaList and contentIds are read at the same position, and a tap passes the media, its content
 * id and an empty string to the callback.
 */
package com.misanix.thememe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.misanix.gifs.memes.R;
import com.tenor.android.core.model.impl.MediaCollection;

import java.util.List;

public final class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifViewHolder> {
  private final List<MediaCollection> mediaList;
  /**
   * Read by position alongside mediaList. A click at position n calls contentIds.get(n), so a list
   * shorter than mediaList throws there.
   */
  final List<String> contentIds;
  private final Context context;
  private final Function3<MediaCollection, String, String, Unit> onClick;

  public GifAdapter(List<? extends MediaCollection> mediaList, List<String> contentIds, Context context, Function3<? super MediaCollection, ? super String, ? super String, Unit> onClick) {
    super();
    this.mediaList = (List<MediaCollection>) mediaList;
    this.contentIds = contentIds;
    this.context = context;
    this.onClick = (Function3<MediaCollection, String, String, Unit>) onClick;
  }

  @Override
  public final GifAdapter.GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(this.context).inflate(R.layout.item_gif_preview, parent, false);
    // The holder receives both the callback and the adapter itself, so its click listener can read
    // the media and ids when the click happens.
    return new GifAdapter.GifViewHolder(view, this.onClick, this);
  }

  @Override
  public final void onBindViewHolder(GifAdapter.GifViewHolder holder, int position) {
    // Only the tinygif rendition is loaded for the preview.
    com.tenor.android.core.model.impl.Media tinyGif = this.getMedia(position).get("tinygif");
    String url = tinyGif.getUrl();
    AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(url);
    // A new listener is created on each bind and holds this holder, so the loading image it hides
    // belongs to the item being bound.
    builder.setControllerListener(new GifLoadListener(holder));
    builder.setAutoPlayAnimations(true);
    AbstractDraweeController controller = ((PipelineDraweeControllerBuilder)builder).build();
    View itemView = holder.itemView;
    // The preview view is looked up on every bind because this holder keeps no view fields.
    SimpleDraweeView preview = (SimpleDraweeView)itemView.findViewById(R.id.imgv_gif_preview);
    preview.setController(controller);
  }

  @Override
  public final int getItemCount() {
    return this.mediaList.size();
  }

  public final MediaCollection getMedia(int position) {
    return this.mediaList.get(position);
  }

  public static final class GifViewHolder extends RecyclerView.ViewHolder {
    final Function3<MediaCollection, String, String, Unit> onClick;

    public GifViewHolder(View view, Function3<? super MediaCollection, ? super String, ? super String, Unit> click, final GifAdapter adapter) {
      super(view);
      this.onClick = (Function3<MediaCollection, String, String, Unit>) click;
      itemView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          Function3<MediaCollection, String, String, Unit> listener = GifViewHolder.this.onClick;
          MediaCollection media = adapter.getMedia(GifViewHolder.this.getAdapterPosition());
          int position = GifViewHolder.this.getAdapterPosition();
          // This adapter always passes an empty string as the third argument.
          listener.invoke(media, adapter.contentIds.get(position), "");
        }
      });
    }
  }
}
