package com.misanix.thememe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import b.e.a.q;
import b.t;

import com.facebook.drawee.view.SimpleDraweeView;
import com.misanix.gifs.memes.R;
import com.misanix.thememe.ViewIds;

import java.util.List;

/**
 * Shows tiny GIF previews. A tap reports the media, its content id and an empty string.
 */
public final class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifViewHolder> {
  private final List<com.tenor.android.core.b.a.c_2> mediaList;
  /**
   * Read by the same position as mediaList, so both lists must keep the same order and at least
   * the same length. getItemCount counts only mediaList.
   */
  final List<String> contentIds;
  private final Context context;
  private final q<com.tenor.android.core.b.a.c_2, String, String, t> onClick;

  public GifAdapter(List<? extends com.tenor.android.core.b.a.c_2> mediaList, List<String> contentId, Context context, q<? super com.tenor.android.core.b.a.c_2, ? super String, ? super String, t> onClick) {
    super();
    this.mediaList = (List<com.tenor.android.core.b.a.c_2>) mediaList;
    this.contentIds = contentId;
    this.context = context;
    this.onClick = (q<com.tenor.android.core.b.a.c_2, String, String, t>) onClick;
  }

  @Override
  public final GifAdapter.GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the view itself.
    View view = LayoutInflater.from(this.context).inflate(R.layout.item_gif_preview, parent, false);
    q<com.tenor.android.core.b.a.c_2, String, String, t> click = this.onClick;
    return new GifAdapter.GifViewHolder(view, click, this);
  }

  @Override
  public final void onBindViewHolder(GifAdapter.GifViewHolder holder, int position) {
    // Only the GIF_TINY rendition is loaded for the preview.
    com.tenor.android.core.b.a.b_2 tinyGif = this.getMedia(position).get("GIF_TINY");
    String url = tinyGif.getUrl();
    com.facebook.drawee.c.b_2 builder = com.facebook.drawee.a.a.c_2.a().a(url);
    // Each bind creates a new listener tied to this holder. It hides the holder's loading view
    // once the image is set.
    builder.h_3 = (com.facebook.drawee.c.d_2) (new GifLoadListener(holder));
    builder.i_3 = true;
    com.facebook.drawee.c.a_2 controller = ((com.facebook.drawee.a.a.e)builder).c();
    View itemView = holder.itemView;
    // The preview view is found again on every bind rather than kept in the holder.
    SimpleDraweeView preview = (SimpleDraweeView)itemView.findViewById(ViewIds.id.imgv_gif_preview);
    preview.setController((com.facebook.drawee.h.a_2) controller);
  }

  @Override
  public final int getItemCount() {
    return this.mediaList.size();
  }

  public final com.tenor.android.core.b.a.c_2 getMedia(int position) {
    return (com.tenor.android.core.b.a.c_2)this.mediaList.get(position);
  }

  public static final class GifViewHolder extends RecyclerView.ViewHolder {
    final q<com.tenor.android.core.b.a.c_2, String, String, t> onClick;

    public GifViewHolder(View view, q<? super com.tenor.android.core.b.a.c_2, ? super String, ? super String, t> click, final GifAdapter adapter) {
      super(view);
      this.onClick = (q<com.tenor.android.core.b.a.c_2, String, String, t>) click;
      // Set once per holder, so the media and content id come from the position at click time.
      itemView.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          q<com.tenor.android.core.b.a.c_2, String, String, t> listener = GifViewHolder.this.onClick;
          com.tenor.android.core.b.a.c_2 media = adapter.getMedia(GifViewHolder.this.getAdapterPosition());
          int position = GifViewHolder.this.getAdapterPosition();
          // The third argument is always an empty string.
          listener.a(media, (String)adapter.contentIds.get(position), "");
        }
      }));
    }
  }
}
