/*
 * Draws a translucent panel behind a row of sub-subject tags, with a small triangle on its top
 * edge whose tip points at the anchor tag's horizontal centre. The top padding of arrowSize keeps
 * the child tags below the triangle, and setAnchorView redraws whenever the anchor changes.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.rentalor.util.DensityUtils;

/**
 * Row of sub-subjects opened under a subject tag; a small arrow on its top edge points at that
 * tag (the anchor).
 */
public class PImageFlowSubLayout extends PImageFlowLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final int arrowSize = DensityUtils.dip2px(6);
    private View anchorView;

    public PImageFlowSubLayout(Context context) {
        super(context, null);
        paint.setColor(0x1a000000);
        // A ViewGroup skips onDraw by default, so without this neither the panel nor the arrow
        // would be drawn.
        setWillNotDraw(false);
        setPadding(0, arrowSize, 0, 0);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, arrowSize, getWidth(), getHeight(), paint);
        if (anchorView != null) {
            // Both left values are relative to their parents, so the result is this layout's own x
            // only when the anchor shares its parent; for example, anchor left 100, width 60 and
            // this left 20 give x = 110.
            float x = anchorView.getLeft() + anchorView.getWidth() / 2f - getLeft();
            arrow.reset();
            arrow.moveTo(x - arrowSize, arrowSize);
            arrow.lineTo(x, 0);
            arrow.lineTo(x + arrowSize, arrowSize);
            arrow.close();
            canvas.drawPath(arrow, paint);
        }
    }
}
