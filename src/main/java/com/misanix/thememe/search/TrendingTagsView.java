/*
 * Shows one trending tag as a LinearLayout that inflates item_trending_view into itself and tints
 * its icon with a random color from AppUtils. setText fills the label, and setItemSelectedListener
 * routes clicks on the whole view to the given listener. Child lookups go through getCachedView,
 * which stores findViewById results by id.
 */
package com.misanix.thememe.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TrendingTagsView extends LinearLayout {
   /**
    * Created on the first lookup; maps view ids to the child views found for them.
    */
   private HashMap viewCache;

   public TrendingTagsView(Context context) {
      this(context, null, 0);
   }

   public TrendingTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      View.inflate(context, R.layout.item_trending_view, this);
      // The margins are raw pixels, not dp.
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.setMargins(10, 0, 10, 20);
      ((ImageView)this.getCachedView(R.id.imgv_trending)).setColorFilter(AppUtils.getRandomColor(context));
      this.setLayoutParams(params);
   }

   public final void setText(String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      TextView textView = (TextView)this.getCachedView(R.id.tv_trending);
      Intrinsics.checkNotNullExpressionValue(textView, "tv_trending");
      textView.setText(text);
   }

   public final void setItemSelectedListener(OnClickListener onClickListener) {
      Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
      this.setOnClickListener(onClickListener);
   }

   /**
    * Looks an id up once and reuses the stored view after that. A null find result is stored but
    * reads back as missing, so the next call searches again.
    */
   private View getCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
