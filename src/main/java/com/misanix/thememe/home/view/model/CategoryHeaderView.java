/*
 * Header row for a category. It inflates a title layout into itself, colors the title randomly
 * once per instance, and takes the theme's selectable background so taps give feedback. The model
 * sets the title text and the click listener on it. Child views are found through a small per-view
 * cache.
 */
package com.misanix.thememe.home.view.model;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.util.AppUtils;

import java.util.HashMap;

public final class CategoryHeaderView extends LinearLayout {
    /**
     * Maps a view id to its child view. The map is created on the first lookup.
     */
    private HashMap viewCache;

    public final void setTitle(CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "title");
        TextView titleView = (TextView) this.findCachedView(R.id.tv_category_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "tv_category_title");
        titleView.setText(title);
    }

    public final void setClickListener(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    private CategoryHeaderView(Context context) {
        this(context, null, 0);
    }

    public CategoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.item_category_header, this);
        ((TextView) this.findCachedView(R.id.tv_category_title)).setTextColor(AppUtils.getRandomColor(context));
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        // The resolved attribute is either a drawable resource or a plain color value. A nonzero
        // resourceId means it is a resource.
        if (outValue.resourceId != 0) {
            this.setBackgroundResource(outValue.resourceId);
        } else {
            this.setBackgroundColor(outValue.data);
        }

    }

    /**
     * Public entry used by the model's buildView. It chains to the private one-argument
     * constructor, which passes null attributes and style 0.
     */
    public CategoryHeaderView(Context context, byte unused) {
        this(context);
    }

    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A missing child is stored as null, so it is looked up again on every call rather than
        // cached.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


}
