/*
 * Turns touch gestures on an ImageView into its image matrix. The base matrix fits the drawable
 * centred in the padded view; pinch, double tap and drag change only the user matrix, which clamp
 * pulls back so the photo stays centred or fills the view, and apply pushes base followed by user
 * to the view. The owning view must forward touches to onTouch and call update when its drawable
 * or size changes.
 */
package com.rentalor.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pinch zoom, drag, double-tap zoom and taps for an ImageView: the drawable is fitted to the view
 * (base matrix) and the user's zoom and pan are kept in a second matrix.
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener
		implements ScaleGestureDetector.OnScaleGestureListener {

	static final float MIN_SCALE = 1f;
	static final float MID_SCALE = 2f;
	static final float MAX_SCALE = 3f;

	private final ImageView view;
	private final Matrix base = new Matrix();
	/**
	 * User zoom and pan, applied after base; it holds only uniform scales and translations, so its
	 * x scale is the zoom, 1 meaning fitted.
	 */
	private final Matrix supp = new Matrix();
	private final Matrix draw = new Matrix();
	private final float[] values = new float[9];
	private final GestureDetector gestures;
	private final ScaleGestureDetector scaler;
	private OnPhotoTapListener photoTapListener;
	private OnViewTapListener viewTapListener;

	public PhotoViewAttacher(ImageView view) {
		this.view = view;
		view.setScaleType(ImageView.ScaleType.MATRIX);
		gestures = new GestureDetector(view.getContext(), this);
		scaler = new ScaleGestureDetector(view.getContext(), this);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener l) {
		photoTapListener = l;
	}

	public void setOnViewTapListener(OnViewTapListener l) {
		viewTapListener = l;
	}

	/** Fits a new drawable or view size to the view and resets the zoom. */
	public void update() {
		Drawable d = view.getDrawable();
		int vw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
		int vh = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
		base.reset();
		supp.reset();
		if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	public float getScale() {
		supp.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public void setScale(float scale) {
		setScale(scale, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	void setScale(float scale, float px, float py) {
		scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
		// Scales by the ratio of clamped target to current zoom around the pivot; from 2 with a
		// requested 5, clamped to 3, the factor is 1.5.
		float factor = scale / getScale();
		supp.postScale(factor, factor, px, py);
		clamp();
		apply();
	}

	private RectF displayRect() {
		Drawable d = view.getDrawable();
		if (d == null) {
			return null;
		}
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		draw.set(base);
		draw.postConcat(supp);
		draw.mapRect(r);
		return r;
	}

	/** Keeps the photo on screen: centred when smaller than the view, edge to edge otherwise. */
	private void clamp() {
		RectF r = displayRect();
		if (r == null) {
			return;
		}
		float vw = view.getWidth(), vh = view.getHeight(), dx = 0, dy = 0;
		// Example: view 1000 wide, photo 2000 wide with its left edge at 100, so the gap is closed
		// with dx -100; a photo 600 wide is moved to start at 200 wherever it was.
		if (r.width() <= vw) {
			dx = (vw - r.width()) / 2 - r.left;
		} else if (r.left > 0) {
			dx = -r.left;
		} else if (r.right < vw) {
			dx = vw - r.right;
		}
		if (r.height() <= vh) {
			dy = (vh - r.height()) / 2 - r.top;
		} else if (r.top > 0) {
			dy = -r.top;
		} else if (r.bottom < vh) {
			dy = vh - r.bottom;
		}
		supp.postTranslate(dx, dy);
	}

	private void apply() {
		draw.set(base);
		draw.postConcat(supp);
		view.setImageMatrix(draw);
	}

	public boolean onTouch(MotionEvent event) {
		if (view.getDrawable() == null) {
			return false;
		}
		scaler.onTouchEvent(event);
		gestures.onTouchEvent(event);
		// Once zoomed in, the parent, such as a pager, may not take over the drag until the finger
		// lifts.
		if (getScale() > MIN_SCALE && view.getParent() != null) {
			view.getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true lets the detector go on to report scrolls and taps for this touch.
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
		if (scaler.isInProgress()) {
			return false;
		}
		// The detector gives previous minus current position, so the photo moves by the negative;
		// during a pinch the scale detector owns movement.
		supp.postTranslate(-dx, -dy);
		clamp();
		apply();
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float s = getScale();
		// Cycles 1 to 2 to 3 and back to 1, zooming around the tapped point.
		setScale(s < MID_SCALE ? MID_SCALE : (s < MAX_SCALE ? MAX_SCALE : MIN_SCALE), e.getX(), e.getY());
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (viewTapListener != null) {
			viewTapListener.onViewTap(view, e.getX(), e.getY());
		}
		RectF r = displayRect();
		if (photoTapListener != null && r != null && r.contains(e.getX(), e.getY())) {
			// Fractions of the shown photo: a tap at x 400 on a photo drawn from 100 to 700 gives
			// 0.5. Taps outside the photo reach only the view listener.
			photoTapListener.onPhotoTap(view, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		setScale(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
