/*
 * A FrameLayout row that inflates the edit-category layout into itself, paints its container with
 * a color from AppUtils.getEditCategoryRandomColor, and offers setters for the name text, the
 * remove icon's visibility and the remove icon's click listener. Each setter reaches its child
 * view through findViewCached, which stores findViewById results per id in a lazily created
 * HashMap. Because of this, the inflate call in the constructor must run before any lookup.
 */
package com.misanix.thememe.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.util.AppUtils;

import java.util.HashMap;

public final class EditCategoryItem extends FrameLayout {
    /**
     * Maps a view id to the child view found for it, and stays null until the first lookup.
     */
    private HashMap viewCache;

    public final void setCategoryName(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView tv_edit_category = (TextView) this.findViewCached(R.id.tv_edit_category);
        Intrinsics.checkNotNullExpressionValue(tv_edit_category, "tv_edit_category");
        tv_edit_category.setText(text);
    }

    public final void setRemoveCategoryVisibility(boolean visibility) {
        ImageView imgv_remove_category = (ImageView) this.findViewCached(R.id.imgv_remove_category);
        Intrinsics.checkNotNullExpressionValue(imgv_remove_category, "imgv_remove_category");
        // GONE rather than INVISIBLE, so a hidden remove icon takes up no room in the row.
        imgv_remove_category.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public final void setRemoveCategoryListener(OnClickListener listener) {
        ImageView imgv_remove_category = (ImageView) findViewCached(R.id.imgv_remove_category);
        imgv_remove_category.setOnClickListener(listener);
    }

    private EditCategoryItem(Context context) {
        this(context, null, 0);
    }

    /**
     * The byte argument is ignored. This is the constructor the Epoxy model calls in buildView,
     * and it ends in the three-argument constructor with no attributes and style 0.
     */
    public EditCategoryItem(Context context, byte defaultConstructorMarker) {
        this(context);
    }

    public EditCategoryItem(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.item_edit_category, this);
        ((ConstraintLayout) findViewCached(R.id.const_edit_parent)).setBackgroundColor(AppUtils.getEditCategoryRandomColor(context));
    }

    private View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // An id that is not found is stored as null, so this check fails again for that id and
        // findViewById is retried on every call.
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

}
