/*
 * Trailing "more" tile of a category carousel. It inflates its layout into itself and paints its
 * background with a random color picked once per instance. setClickListener forwards to the view's
 * own click listener.
 */
package com.misanix.thememe.home.view.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.util.AppUtils;

public final class CategoryMore extends ConstraintLayout {


    public final void setClickListener(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    private CategoryMore(Context context) {
        this(context, null, 0);
    }

    public CategoryMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        inflate(context, R.layout.item_more, this);
        this.setBackgroundColor(AppUtils.getRandomColor(context));
    }

    /**
     * Public entry that chains to the private constructor, which passes null attributes and style
     * 0.
     */
    public CategoryMore(Context context, byte unused) {
        this(context);
    }
}
