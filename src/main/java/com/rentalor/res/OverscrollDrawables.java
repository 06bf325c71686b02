package com.rentalor.res;

import com.valrabex.bt.R;

/**
 * Drawables (R.drawable) of the overscroll list.
 */
public final class OverscrollDrawables {

    private OverscrollDrawables() {
    }

    public static final int overscrollDrawable = R.drawable.overscroll_drawable;
}
