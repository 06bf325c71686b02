/*
 * Draws a single anti-aliased 1 px stroke diagonally across its bounds, from the bottom-left
 * corner to the top-right corner.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View {


	/**
	 * Field initializers run before the constructor body, so the paint already exists when
	 * initPaint configures it.
	 */
	Paint paint = new Paint();
	public LineView(Context context) {
		super(context);
		initPaint();
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public LineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public void initPaint() {
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#d8d8d8"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Uses the view's own width and height. For a 100x40 px view, the line runs from (0, 40)
		// to (100, 0).
		canvas.drawLine(0, getBottom() - getTop(), getRight() - getLeft(), 0, paint);
	}
}
