/*
 * A FrameLayout with a fixed 380dp height that moves itself vertically by animating its y
 * property. Callers store a vertical offset per tab with storeYCoordinate, pick the active tab
 * with setCurrentTab, and moveToYCoordinate then jumps at once to the stored offset of the current
 * tab, while the public restoreYCoordinate animates there over a given duration. An animator
 * listener keeps a flag that callers can poll to see whether a move is still running. onMeasure
 * also works out how far the container may scroll vertically.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class CarouselContainer extends FrameLayout {

	/**
	 * Sizes the offset array, so only tab indexes 0 and 1 are valid; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int TAB_COUNT = 2;
	public static final int TAB_INDEX_FIRST = 0;
	public static final int TAB_INDEX_SECOND = 1;
	/**
	 * Static, so all instances share the two stored offsets, and a new instance sees whatever an
	 * earlier one stored.
	 */
	private static final float[] Y_COORDINATE;
	
	static {
		Y_COORDINATE = new float[TAB_COUNT];
	}
	
	public enum DataType {
		AVATAR, NAME, SEX, EAGE, OFFACETYEP, ONEWORDS
	}

	private final int mTabDisplayLabelHeight;
	private final int mTabShadowHeight;
	private final int mTitlebarHeight;
	private int mAllowedVerticalScrollLength;
	private int mLastScrollPosition;

	private int mCurrentTabIndex;
	

	private boolean mTabCarouselIsAnimating;
	
	private final Animator.AnimatorListener mTabCarouselAnimatorListener = new Animator.AnimatorListener() {
		
		@Override
		public void onAnimationStart(Animator animation) {
			mTabCarouselIsAnimating = true;
		}
		
		@Override
		public void onAnimationRepeat(Animator animation) {
			mTabCarouselIsAnimating = true;
			
		}
		
		@Override
		public void onAnimationEnd(Animator animation) {
			mTabCarouselIsAnimating = false;
			
		}
		
		@Override
		public void onAnimationCancel(Animator animation) {
			mTabCarouselIsAnimating = false;
		}
	};

	public CarouselContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Integer.MIN_VALUE marks the scroll length as not yet measured; the getter returns it
		// until the first onMeasure.
		this.mAllowedVerticalScrollLength = Integer.MIN_VALUE;
		this.mLastScrollPosition = Integer.MIN_VALUE;
		
		getResources();
		
		// All three heights are the same 50dp value, converted to pixels by DensityUtil.dip2px.
		mTabDisplayLabelHeight = DensityUtil.dip2px(50);
		mTabShadowHeight = DensityUtil.dip2px(50);
		mTitlebarHeight = DensityUtil.dip2px(50);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int lMeasuredWidthSpec = View.MeasureSpec.getSize(widthMeasureSpec);
		int lMeasuredWidth = lMeasuredWidthSpec;
		
		// 高度固定为380dp
		int lMeasuredHeight= DensityUtil.dip2px(380);

		
		// Children are measured exactly at the full offered width and the fixed height, whatever
		// mode the parent's specs use.
		int childMeasureWidthSpec = measureExact(lMeasuredWidth);
		
		int childMeasureHeightSpec = measureExact(lMeasuredHeight);
		
		super.onMeasure(childMeasureWidthSpec, childMeasureHeightSpec);
		
		// Example: 380dp − 50dp − 50dp leaves 280dp, in pixels, of allowed vertical scroll.
		mAllowedVerticalScrollLength = lMeasuredHeight - mTabDisplayLabelHeight - mTabShadowHeight;
		
		// resolveSize lets a parent's EXACTLY spec, or a smaller AT_MOST limit, override the fixed
		// 380dp.
		setMeasuredDimension(resolveSize(lMeasuredWidth, widthMeasureSpec), resolveSize(lMeasuredHeight, heightMeasureSpec));
		
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mLastScrollPosition != l) {
			mLastScrollPosition = l;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		return super.onInterceptTouchEvent(event);
	}

	
	
	public boolean isTabCarouselIsAnimating() {
		return mTabCarouselIsAnimating;
	}

	
	public void reset() {
		storeYCoordinate(TAB_INDEX_FIRST, 0);
		storeYCoordinate(TAB_INDEX_SECOND, 0);
	}
	
	public void storeYCoordinate(int tabIndex, float y) {
		// The title bar height is always added, so storing 0 gives 50dp; reset therefore puts both
		// tabs at the title bar height, not at 0.
		Y_COORDINATE[tabIndex] = mTitlebarHeight + y;
	}
	
	public void restoreYCoordinate(int duration, int tabIndex) {
		float y = getStoredYCoordinateForTab(tabIndex);
		// A stored 0 only appears before anything has been stored for the tab, because the array
		// starts zero-filled, or when y was minus the title bar height; the title bar height is
		// used instead.
		if (y == 0) {
			y = mTitlebarHeight;
		}
		// The listener sets mTabCarouselIsAnimating to true when the animation starts and to false
		// when it ends or is cancelled.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", y);
		animator.addListener(mTabCarouselAnimatorListener);
		animator.setDuration(duration);
		animator.start();
	}
	
	/**
	 * A zero duration applies the stored value at once, and unlike the public overload a stored 0
	 * is used as it is.
	 */
	private void restoreYCoordinate(int tabIndex) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", getStoredYCoordinateForTab(tabIndex));
		animator.addListener(mTabCarouselAnimatorListener);
		animator.setDuration(0);
		animator.start();
	}

	public void moveToYCoordinate(int tabIndex, float y) {
		// An offset for any tab other than the current one is dropped without being stored.
		if (tabIndex == mCurrentTabIndex) {
			storeYCoordinate(tabIndex, y);
			restoreYCoordinate(tabIndex);
		}
	}
	
	public void setCurrentTab(int position) {
		this.mCurrentTabIndex = position;
	}
	
	public float getStoredYCoordinateForTab(int tabIndex) {
		return Y_COORDINATE[tabIndex];
	}
	
	public int getAllowedVerticalScrollLength() {
		return mAllowedVerticalScrollLength;
	}
	

	
	
	/**
	 * 设置提示语
	 * 
	 * @param type
	 * @param msg
	 */
	public void setFlowContent(DataType type, String msg) {
		TextView tx = null;
		switch (type) {
		}
		if (tx != null) {
			tx.setText(msg);
		}
	}
	
	
	
	/**
	 * EXACTLY fixes the child's size to the given length, whatever the child asks for.
	 */
	private int measureExact(int length) {
		return View.MeasureSpec.makeMeasureSpec(length,
				View.MeasureSpec.EXACTLY);
	}
}
