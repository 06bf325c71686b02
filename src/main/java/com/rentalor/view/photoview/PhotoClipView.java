/*
 * Draws a zoomable photo under a translucent mask that leaves a full-width, vertically centred
 * band clear, and can render that band to a bitmap. The band is recomputed from the current size
 * and clipRatio on every draw and export, so it follows layout and ratio changes.
 */
package com.rentalor.view.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * {@link PhotoView} with a clip frame across its full width and clipRatio times as high, centred;
 * outside the frame a mask colour is drawn. getClipBitmap returns what the frame shows.
 */
public class PhotoClipView extends PhotoView {

	private final Paint maskPaint = new Paint();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF frame = new RectF();
	private float clipRatio = 1f;
	private boolean borderEnabled;
	private boolean drawOverlay = true;

	public PhotoClipView(Context context) {
		this(context, null);
	}

	public PhotoClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPaint.setColor(0x7f000000);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(0xffffffff);
		borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public void setClipRatio(float ratio) {
		this.clipRatio = ratio;
		invalidate();
	}

	@Override
	public float getCropRatio() {
		return clipRatio;
	}

	public void setMaskColor(int color) {
		maskPaint.setColor(color);
		invalidate();
	}

	public void setClipBorderEnabled(boolean enabled) {
		this.borderEnabled = enabled;
		invalidate();
	}

	private RectF frame() {
		// Band height is width times clipRatio, capped by the view height; a 1080 by 1920 view
		// with ratio 0.75 gets 810 px, from 555 to 1365.
		float h = Math.min(getHeight(), getWidth() * clipRatio);
		float top = (getHeight() - h) / 2;
		frame.set(0, top, getWidth(), top + h);
		return frame;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!drawOverlay) {
			return;
		}
		RectF f = frame();
		canvas.drawRect(0, 0, getWidth(), f.top, maskPaint);
		canvas.drawRect(0, f.bottom, getWidth(), getHeight(), maskPaint);
		if (borderEnabled) {
			canvas.drawRect(f, borderPaint);
		}
	}

	/** What the frame shows, scaled to outWidth pixels wide; null when there is nothing to clip. */
	public Bitmap getClipBitmap(int outWidth) {
		RectF f = frame();
		if (getDrawable() == null || f.width() <= 0 || f.height() <= 0 || outWidth <= 0) {
			return null;
		}
		float scale = outWidth / f.width();
		Bitmap out = Bitmap.createBitmap(outWidth, Math.max(1, (int) (f.height() * scale)), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		// Scaling, then shifting in view pixels, lands the band's top left at the bitmap origin;
		// with outWidth 540 and that band, scale is 0.5 and the bitmap is 540 by 405.
		canvas.scale(scale, scale);
		canvas.translate(-f.left, -f.top);
		// The view draws itself with mask and border switched off, and they are restored even if
		// drawing throws.
		drawOverlay = false;
		try {
			draw(canvas);
		} finally {
			drawOverlay = true;
		}
		return out;
	}
}
