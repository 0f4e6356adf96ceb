/*
 * Span size override that gives a row half of the grid's spans, rounded down.
 */
package com.misanix.thememe.settings.view.controller;

import com.airbnb.epoxy.EpoxyModel;

final class HalfSpacingFunction implements EpoxyModel.SpanSizeOverrideCallback {

    @Override
    public final int getSpanSize(int spanSize, int position, int itemCount) {
        // Integer division: 4 spans give 2, and 3 give 1.
        return spanSize / 2;
    }

    public static final HalfSpacingFunction INSTANCE = new HalfSpacingFunction();
}
