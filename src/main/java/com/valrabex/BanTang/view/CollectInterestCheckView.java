/*
 * Toggle button that draws extra content over its normal appearance in onDraw. When checked, it
 * draws the ic_collect_interest_checked bitmap in its top-right corner; when unchecked, it fills
 * its bounds with a transparent rectangle. initPaint decodes the bitmap once and registers a
 * CheckedChangeListener built around this view. onDraw re-creates the paint or bitmap if either is
 * null and logs which branch ran when DebugUtils reports debug mode.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.rentalor.util.DebugUtils;
import com.valrabex.BanTang.R;

public class CollectInterestCheckView extends ToggleButton {

	private Bitmap checkedBitmap;
	private Paint paint;

	public CollectInterestCheckView(Context context) {
		super(context);
		initPaint();
	}

	public CollectInterestCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public void initPaint() {
		paint = new Paint();
		checkedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_collect_interest_checked);
		setOnCheckedChangeListener(new CheckedChangeListener(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isChecked()) {
			if (DebugUtils.isDebug()) {
				DebugUtils.log("draw checked");
			}
			canvas.save();
			paint = paint == null ? new Paint() : paint;
			paint.setColor(Color.parseColor("#b2fd6363"));
			if (checkedBitmap == null) {
				checkedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_collect_interest_checked);
			}
			// The bitmap is pinned to the top-right corner: x is the view width minus the bitmap
			// width. For example, a 200 px wide view with a 48 px bitmap draws it at x 152, y 0,
			// flush with the right edge.
			canvas.drawBitmap(checkedBitmap, getWidth() - checkedBitmap.getWidth(), 0, paint);
			canvas.restore();
		} else {
			if (DebugUtils.isDebug()) {
				DebugUtils.log("draw normal");
			}
			canvas.save();
			paint = paint == null ? new Paint() : paint;
			paint.setColor(Color.TRANSPARENT);
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
			canvas.restore();
		}
	}
}
