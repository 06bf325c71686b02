/*
 * Draws up to two round count badges near the top of a tab bar, one over the first third of the
 * width and one over the second. Setting either count clamps it to zero or more and redraws. A
 * count of zero hides that badge.
 */
package com.valrabex.bt.view.message;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rentalor.util.DensityUtils;

/**
 * 消息中心Tab提示View
 * @Title: NoticeMsgCenterTabTipView.java 
 */
public class NoticeMsgCenterTabTipView extends View {
	
	private Paint   circlePaint;
	private Paint   textPaint;
	private int     textBaseline;
	
	/**
	 * These pixel sizes are resolved once from dp at construction.
	 */
	private final int radius     = DensityUtils.dp(7f);
	private final int centerY    = DensityUtils.dp(15f);
	private final int centerXOffset = DensityUtils.dp(21f);
	
	private int       leftCount;
	private int       rightCount;
	
	
	public NoticeMsgCenterTabTipView(Context context) {
		super(context);
		initPaints();
	}

	public NoticeMsgCenterTabTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public NoticeMsgCenterTabTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		circlePaint = new Paint();
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(0xffff6200);
		circlePaint.setAntiAlias(true);
		
		textPaint = new Paint();
		textPaint.setColor(0xffffffff);
		textPaint.setTextSize(DensityUtils.dp(8f));
		textPaint.setAntiAlias(true);
		
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		if (fm.top < 0){
			fm.top = -fm.top;
		}
		if (fm.bottom < 0) {
			fm.bottom = -fm.bottom;
		}
		
		// Half the gap between the magnitudes of top and bottom. drawBadge adds it to the circle
		// centre's y to place the baseline; top -10 and bottom 3 give (10 - 3) / 2 = 3.
		textBaseline = (int) ((fm.top - fm.bottom) / 2);
	}
	
	protected void drawBadge(Canvas canvas, float x, float y, int count) {
		String remindTxt;
		// Counts over 99 show "..." so the text stays within the small circle.
		if (count > 99) {
			remindTxt = "...";
		} else {
			remindTxt = String.valueOf(count);
		}
		
		canvas.drawCircle(x, y, radius, circlePaint);
		
		int textLength = (int) textPaint.measureText(remindTxt);
		// Centres the text horizontally: with radius 14 and text width 10, the left edge is x - 14
		// + (28 - 10) / 2 = x - 5.
		canvas.drawText(remindTxt, x - radius + ((radius * 2 - textLength) / 2), y + textBaseline, textPaint);
	}
	
	private int clampNonNegative(int count) {
		if (count < 0) {
			count = 0;
		}
		return count;
	}
	
	public void setRightCount(int count) {
		count = clampNonNegative(count);
		rightCount = count;
		invalidate();
	}

	public void setLeftCount(int count) {
		count = clampNonNegative(count);
		leftCount = count;
		invalidate();
	}
	
	/**
	 * 绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int width = canvas.getWidth();
		// For a width of 900 px, margin is 300, so the badges sit at 150 + offset and 450 +
		// offset.
		int margin = width / 3 ;
		
		int leftX    = margin / 2 + centerXOffset;
		
		if (leftCount > 0) {
			drawBadge(canvas, leftX, centerY, leftCount);
		}
		
		if (rightCount > 0) {
			drawBadge(canvas, leftX + margin, centerY, rightCount);
		}
	}

}
