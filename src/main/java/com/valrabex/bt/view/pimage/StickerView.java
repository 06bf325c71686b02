/*
 * Keeps a list of bitmap stickers, each with its own matrix, and lets the user move, rotate, scale
 * and delete them while interactive is on. dispatchTouchEvent routes down, move, up and cancel
 * events to handlers that share the selected sticker and the last touch point. Drawing recomputes
 * each sticker's mapped corner points and bounds from its matrix, and the hit tests read those
 * values, so touches act on the positions from the last draw. Later stickers are drawn on top and
 * are hit-tested first.
 */
package com.valrabex.bt.view.pimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.valrabex.bt.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
	/**
	 * This is the draw order; the last element is on top.
	 */
	private List<StickerItem> stickers = new ArrayList<StickerItem>();
	private StickerItem activeSticker;

	private Bitmap deleteIcon;
	private Bitmap rotateIcon;

	private float deleteIconWidth;
	private float deleteIconHeight;
	private float rotateIconWidth;
	private float rotateIconHeight;

	private Paint borderPaint;
	private Paint bitmapPaint;

	/**
	 * The last touch point is the reference for rotation angles and drag offsets; it is reset to 0
	 * when the selection ends.
	 */
	private float lastTouchX;
	private float lastTouchY;

	private boolean interactive;

	/**
	 * These bound a sticker's accumulated scale factor during rotate-and-scale drags.
	 */
	public final float maxScale = 3f;
	public final float minScale = 0.5f;

	private boolean showBorder = true;

	/**
	 * Created once, on the first interactive touch, from the measured size; canMoveTo keeps the
	 * sticker's pivot inside it.
	 */
	private RectF viewBounds;

	public StickerView(Context context) {
		this(context, null);
	}

	public StickerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < stickers.size(); i++) {
			drawSticker(stickers.get(i), canvas);
		}
	}

	private void releaseSelection() {
		if (activeSticker != null) {
			activeSticker.reset();
		}
		activeSticker = null;
		lastTouchX = 0;
		lastTouchY = 0;
	}

	private boolean hitRotateHandle(StickerItem item, float x, float y) {
		if (item == null) {
			return false;
		} else {
			float rX = item.mappedPoints[4];
			float rY = item.mappedPoints[5];

			// A rectangle the size of the icon is centred on corner 4,5, so a 40x40 icon at (100,
			// 200) accepts x 80-120 and y 180-220.
			RectF rect = new RectF(rX - rotateIconWidth / 2, rY - rotateIconHeight / 2, rX + rotateIconWidth / 2, rY
					+ rotateIconHeight / 2);

			return rect.contains(x, y);
		}
	}

	private boolean hitDeleteHandle(StickerItem item, float x, float y) {
		if (item == null) {
			return false;
		} else {
			float dX = item.mappedPoints[0];
			float dY = item.mappedPoints[1];

			RectF rect = new RectF(dX - deleteIconWidth / 2, dY - deleteIconHeight / 2, dX + deleteIconWidth / 2, dY
					+ deleteIconHeight / 2);

			return rect.contains(x, y);
		}
	}

	private float distanceToCenter(StickerItem item, float x, float y) {
		float distance = 0F;
		if (item == null) {
			float oX = x - item.mappedPoints[8];
			float oY = y - item.mappedPoints[9];
			distance = FloatMath.sqrt(oX * oX + oY * oY);
		} else {
			float oX = x - item.mappedPoints[8];
			float oY = y - item.mappedPoints[9];
			distance = FloatMath.sqrt(oX * oX + oY * oY);
		}

		return distance;
	}

	private float angleToCenter(StickerItem item, float x, float y) {
		if (item == null) {
			return (float) Math.toDegrees(Math.atan2(y - 0, x - 0));
		} else {
			// Returns the angle in degrees from the pivot at mapped points 8,9 to the touch, in
			// the range -180 to 180.
			return (float) Math.toDegrees(Math.atan2(y - item.mappedPoints[9], x - item.mappedPoints[8]));
		}
	}

	private boolean canMoveTo(StickerItem item, float x, float y) {
		if (item == null) {
			return false;
		} else {
			// This is the pivot shifted by the proposed offset; the move is allowed only if that
			// point stays within the view.
			float newX = x + item.mappedPoints[8];
			float newY = y + item.mappedPoints[9];

			return viewBounds.contains(newX, newY);
		}
	}

	private float rotationDelta(StickerItem item, float x, float y) {
		float a1 = angleToCenter(item, lastTouchX, lastTouchY);
		float a2 = angleToCenter(item, x, y);

		return a2 - a1;
	}

	private void drawSticker(StickerItem item, Canvas canvas) {
		if (item != null) {
			// Refreshes the mapped points and destination rect that the hit tests and touch
			// handlers read.
			item.matrix.mapPoints(item.mappedPoints, item.originalPoints);
			item.matrix.mapRect(item.dstRect, item.srcRect);
			canvas.drawBitmap(item.bitmap, item.matrix, bitmapPaint);

			if (showBorder) {
				canvas.drawLine(item.mappedPoints[0], item.mappedPoints[1], item.mappedPoints[2], item.mappedPoints[3],
						borderPaint);
				canvas.drawLine(item.mappedPoints[2], item.mappedPoints[3], item.mappedPoints[4], item.mappedPoints[5],
						borderPaint);
				canvas.drawLine(item.mappedPoints[4], item.mappedPoints[5], item.mappedPoints[6], item.mappedPoints[7],
						borderPaint);
				canvas.drawLine(item.mappedPoints[6], item.mappedPoints[7], item.mappedPoints[0], item.mappedPoints[1],
						borderPaint);
				canvas.drawBitmap(rotateIcon, item.mappedPoints[4] - rotateIconWidth / 2, item.mappedPoints[5]
						- rotateIconHeight / 2, borderPaint);
				canvas.drawBitmap(deleteIcon, item.mappedPoints[0] - deleteIconWidth / 2, item.mappedPoints[1]
						- deleteIconHeight / 2, borderPaint);
			}
		}
	}

	private void initResources() {
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);

		bitmapPaint.setStyle(Paint.Style.STROKE);
		bitmapPaint.setStrokeWidth(4f);
		bitmapPaint.setColor(0xffffffff);

		// Copies the anti-alias and 4 px stroke settings; only the color differs.
		borderPaint = new Paint(bitmapPaint);
		borderPaint.setColor(Color.parseColor("#B2ffffff"));

		rotateIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.ROTATE_ICON);
		rotateIconWidth = rotateIcon.getWidth();
		rotateIconHeight = rotateIcon.getHeight();

		deleteIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.DELETE_ICON);
		deleteIconWidth = deleteIcon.getWidth();
		deleteIconHeight = deleteIcon.getHeight();
	}

	private void onTouchDown(float x, float y) {
		// Walks from the top sticker down and stops at the first hit. For each sticker, the rotate
		// handle wins over the delete handle, which wins over the body.
		for (int i = stickers.size() - 1; i >= 0; i--) {
			StickerItem item = stickers.get(i);
			if (hitRotateHandle(item, x, y)) {
				item.onRotateHandleTouched();

				activeSticker = item;

				lastTouchY = y;
				lastTouchX = x;
				break;
			} else if (hitDeleteHandle(item, x, y)) {
				// No last touch point is stored here, because onTouchUp decides the delete on
				// release.
				item.onDeleteHandleTouched();

				activeSticker = item;
				break;
			} else if (item.dstRect.contains(x, y)) {
				item.onBodyTouched();

				activeSticker = item;

				lastTouchY = y;
				lastTouchX = x;
				break;
			}
		}
	}

	private void onTouchUp(float x, float y) {
		// Deletes only if the finger is released still on the selected sticker's delete handle.
		// With no selection, hitDeleteHandle returns false, so the && never reads a null sticker.
		if (hitDeleteHandle(activeSticker, x, y) && activeSticker.removable) {
			activeSticker.reset();
			stickers.remove(activeSticker);

			lastTouchX = 0;
			lastTouchY = 0;

			invalidate();
		} else {
			if (activeSticker != null) {
				activeSticker.reset();
			}

			activeSticker = null;
			lastTouchX = 0;
			lastTouchY = 0;
		}
	}

	private void onTouchMove(float x, float y) {
		if (activeSticker != null) {
			if (activeSticker.rotating) {
				float deltaDegrees = rotationDelta(activeSticker, x, y);
				activeSticker.matrix.postRotate(deltaDegrees, activeSticker.mappedPoints[8],
						activeSticker.mappedPoints[9]);

				// Compares the touch's distance from the pivot with corner 0's distance. With a
				// corner distance of 100 and a touch distance of 150, delta is 1.5, and a scale of
				// 1 becomes 1.5.
				float srcDistance = distanceToCenter(activeSticker, activeSticker.mappedPoints[0],
						activeSticker.mappedPoints[1]);
				float distance = distanceToCenter(activeSticker, x, y);
				float deltaDiff = FloatMath.sqrt((srcDistance - distance) * (srcDistance - distance));

				if (deltaDiff > 0) {
					float delta = distance / srcDistance;
					float newSize = activeSticker.scale * delta;
					// A size out of range skips the scale but keeps the rotation already applied.
					if (newSize >= minScale && newSize <= maxScale) {
						activeSticker.matrix.postScale(delta, delta, activeSticker.mappedPoints[8],
								activeSticker.mappedPoints[9]);
						activeSticker.scale = newSize;
					}
				}
				invalidate();

				lastTouchX = x;
				lastTouchY = y;
			} else if (activeSticker.dragging) {
				// The offset is taken from the last accepted position. The last point only
				// advances when a move is applied, so movements of 2 px or less add up until they
				// pass the threshold.
				float moveX = x - lastTouchX;
				float moveY = y - lastTouchY;

				activeSticker.rotating = false;

				float deltaDiff = FloatMath.sqrt(moveX * moveX + moveY * moveY);
				if (deltaDiff > 2.0f && canMoveTo(activeSticker, moveX, moveY)) {
					activeSticker.matrix.postTranslate(moveX, moveY);
					invalidate();
					lastTouchX = x;
					lastTouchY = y;
				}
			}
		}
	}

	public int getStickerCount() {
		return stickers.size();
	}

	public void addSticker(Bitmap bitmap) {
		if (bitmap != null) {
			StickerItem item = new StickerItem(this, bitmap);
			stickers.add(item);
			invalidate();
		}
	}

	public void setInteractive(boolean value) {
		this.interactive = value;
	}

	public void setShowBorder(boolean value, boolean update) {
		if (showBorder != value) {
			this.showBorder = value;
			if (update) {
				invalidate();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!interactive) {
			return super.dispatchTouchEvent(event);
		} else {
			if (viewBounds == null) {
				viewBounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
			}

			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN :
					onTouchDown(x, y);
					break;
				case MotionEvent.ACTION_UP :
					onTouchUp(x, y);
					break;
				case MotionEvent.ACTION_MOVE :
					onTouchMove(x, y);
					break;
				case MotionEvent.ACTION_CANCEL :
					releaseSelection();
					break;
			}
		}

		// Interactive mode consumes every event, so nothing beneath this view receives touches.
		return true;
	}
}
