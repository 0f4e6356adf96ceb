/*
 * Stops any view animation running on the given ImageView by clearing it.
 */
package com.misanix.thememe.util;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewUtils
{
    public static final void stopAnimation(ImageView imageView)
    {
        Intrinsics.checkNotNullParameter(imageView, "$this$stopAnimation");
        imageView.clearAnimation();
    }
}
