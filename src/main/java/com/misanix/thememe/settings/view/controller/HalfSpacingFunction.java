package com.misanix.thememe.settings.view.controller;

import com.airbnb.epoxy.w;

final class HalfSpacingFunction implements w.a_2 {

    @Override
    public final int a(int spanSize) {
        // Integer division rounds down: span 3 gives 1, span 1 gives 0.
        return spanSize / 2;
    }

    public static final HalfSpacingFunction INSTANCE = new HalfSpacingFunction();
}
