/*
 * Draws a 270-degree arc that, while spinning, turns one full circle per second and redraws every
 * animation frame until stopped or hidden. When stopped, the arc rests starting at the top.
 */
package com.rentalor.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc.
 */
public class ProgressWheel extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean spinning;
	private long startTime;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(0xff888888);
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setBarWidth(float width) {
		paint.setStrokeWidth(width);
		invalidate();
	}

	public void spin() {
		// Repeated calls keep the first start time so the arc does not jump.
		if (!spinning) {
			spinning = true;
			startTime = SystemClock.uptimeMillis();
			invalidate();
		}
	}

	public void stopSpinning() {
		spinning = false;
		invalidate();
	}

	public boolean isSpinning() {
		return spinning;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Prefers 28 dp square unless the parent imposes a size.
		int size = (int) (28 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = paint.getStrokeWidth() / 2;
		float side = Math.min(getWidth(), getHeight());
		// A centred square inset by half the stroke keeps the thick line inside the view.
		rect.set((getWidth() - side) / 2 + half, (getHeight() - side) / 2 + half,
				(getWidth() + side) / 2 - half, (getHeight() + side) / 2 - half);
		// At 0.36 degrees per ms, 250 ms into a turn the arc starts at 0 degrees, a quarter turn
		// past the top.
		float angle = spinning ? ((SystemClock.uptimeMillis() - startTime) % 1000) * 0.36f : 0;
		canvas.drawArc(rect, angle - 90, 270, false, paint);
		if (spinning && getVisibility() == VISIBLE) {
			postInvalidateOnAnimation();
		}
	}
}
