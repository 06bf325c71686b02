/*
 * Async image view that draws a caption across the bottom of its image. The caption is a 44 dp
 * strip shaded by a vertical gradient, with centered white text in the regular font on top.
 * initPaint prepares one paint that serves both the strip and the text. onDraw draws the image via
 * super, then the strip with the gradient shader, then clears the shader and draws the text.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.util.TypefaceManager;

public class DrawAsyncImageView extends AsyncImageView {

	private Paint paint;
	private String text;
	private LinearGradient gradient;
	private RectF rect;

	public DrawAsyncImageView(Context context) {
		super(context);
		initPaint(context);
	}

	public DrawAsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public DrawAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context);
	}

	public void initPaint(Context context) {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTypeface(TypefaceManager.getRegular());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(DensityUtil.dpToPx(13));
		paint.setAntiAlias(true);
	}

	/**
	 * Only stores the text; the new caption appears on the next draw. The text must be non-null
	 * before the view first draws, because drawText does not accept null.
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// rect and gradient are built on the first draw after a size change and reused until the size changes.
		if (rect == null) {
			rect = new RectF(0, getHeight() - DensityUtil.dpToPx(44), getWidth(),
					getHeight());
		}
		if (gradient == null) {
			// The gradient runs from the first color at the strip's bottom edge to the second
			// color at its top edge, and CLAMP holds the end colors beyond that range.
			gradient = new LinearGradient(rect.centerX(), rect.bottom,
					rect.centerX(), rect.top, Color.parseColor("#f0000000"),
					Color.parseColor("#00000000"), Shader.TileMode.CLAMP);
		}
		paint.setShader(gradient);
		canvas.drawRect(rect, paint);
		// Clearing the shader makes the text draw in the paint's plain white instead of the
		// gradient.
		paint.setShader(null);
		// x is half the view width and y is the strip's centerY, used as the text baseline. For a
		// 300x400 px view with a 132 px strip, the text is centered on x 150 with its baseline at
		// y 334.
		canvas.drawText(text, (getRight() - getLeft()) / 2, rect.centerY(),
				paint);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		rect = null;
		gradient = null;
	}

}
