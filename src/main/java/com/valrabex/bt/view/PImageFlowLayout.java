package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flow layout of the photo-post subject tags; the row bookkeeping is the older tree's
 * PImageFlowLayout, under the names the subject picker uses.
 */
public class PImageFlowLayout extends com.valrabex.BanTang.view.PImageFlowLayout {

    public PImageFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Row of the child after the last layout, or -1. */
    public int getChildPosition(View child) {
        return getRowIndex(child);
    }

    /** Index of the last child in the row, or -1. */
    public int getRowLastIndex(int rowIndex) {
        return getRowEnd(rowIndex);
    }
}
