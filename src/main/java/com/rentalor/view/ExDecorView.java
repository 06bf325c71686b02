package com.rentalor.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Root of a screen: a title bar on top (items on its left, in its middle and on its right), the
 * content below it taking the rest of the height, and an optional footer. Built in code.
 */
public class ExDecorView extends LinearLayout {

	private static final int TITLE_TEXT_COLOR = 0xff333333;

	/** The screen theme's title text colour (light at night), else dark grey. */
	private final int titleTextColor;
	private final LinearLayout titleView;
	private final LinearLayout titleLeft;
	private final LinearLayout titleMiddle;
	private final LinearLayout titleRight;
	private final FrameLayout contentFrame;
	private final LinearLayout contentLayout;
	private final LinearLayout footerLayout;
	private final int titleHeight;

	public ExDecorView(Context context) {
		this(context, null);
	}

	public ExDecorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		titleHeight = dp(48);
		// A title bar that holds nothing takes no room, so a page whose own fragment brings its
		// bar, and the pages of a pager, show no empty band.
		titleView = new LinearLayout(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				if (isTitleEmpty()) {
					setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			}
		};
		titleView.setOrientation(HORIZONTAL);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setBackgroundColor(themeColor(context, com.valrabex.bt.R.attr.titleBarBackground, 0xffffffff));
		titleTextColor = themeColor(context, com.valrabex.bt.R.attr.titleTextColor, TITLE_TEXT_COLOR);
		addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight));
		titleLeft = section(context, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		titleView.addView(titleLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		titleMiddle = section(context, Gravity.CENTER);
		titleView.addView(titleMiddle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		titleRight = section(context, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		titleView.addView(titleRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// The content column sits in a frame, so views can float over it (addContentView with
		// frame params).
		contentFrame = new FrameLayout(context);
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(VERTICAL);
		contentFrame.addView(contentLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(VERTICAL);
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private boolean isTitleEmpty() {
		for (int i = 0; i < titleView.getChildCount(); i++) {
			View child = titleView.getChildAt(i);
			if (!(child == titleLeft || child == titleMiddle || child == titleRight) || ((ViewGroup) child).getChildCount() > 0) {
				return false;
			}
		}
		return true;
	}

	private static LinearLayout section(Context context, int gravity) {
		LinearLayout l = new LinearLayout(context);
		l.setOrientation(HORIZONTAL);
		l.setGravity(gravity);
		return l;
	}

	private static int themeColor(Context context, int attr, int fallback) {
		TypedValue value = new TypedValue();
		return context.getTheme().resolveAttribute(attr, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
				&& value.type <= TypedValue.TYPE_LAST_COLOR_INT ? value.data : fallback;
	}

	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	// ---- title bar ----

	public LinearLayout getTitleView() {
		return titleView;
	}

	public LinearLayout getTitleBarView() {
		return titleView;
	}

	/** Height of the title bar in pixels. */
	public int getDecorHeight() {
		return titleHeight;
	}

	/**
	 * The view a fade (BackgroundFadeView) lays its background on: the title bar, which from then
	 * on lies over the top of the content, so the page's header shows under it while it is clear.
	 */
	public View getBackgroundView() {
		if (titleView.getParent() == this) {
			removeView(titleView);
			contentFrame.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, titleHeight));
		}
		return titleView;
	}

	/**
	 * The middle of the title bar, which a fade dims with the bar's background; the items at the
	 * left and right stay drawn.
	 */
	public LinearLayout getTitleMiddleView() {
		return titleMiddle;
	}

	private TextView newText(CharSequence text, float sizeSp, View.OnClickListener listener) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		tv.setTextColor(titleTextColor);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine();
		tv.setPadding(dp(12), 0, dp(12), 0);
		if (listener != null) {
			tv.setOnClickListener(listener);
			if (text == null || text.length() == 0) {
				// A tappable item with no label shows a placeholder mark (pressed: darker).
				GradientDrawable mark = new GradientDrawable();
				mark.setShape(GradientDrawable.OVAL);
				mark.setSize(dp(16), dp(16));
				mark.setColor(new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
						new int[] { 0xffc94040, 0xfff28c28 }));
				tv.setCompoundDrawablesWithIntrinsicBounds(mark, null, null, null);
			}
		}
		return tv;
	}

	private ImageView newImage(int resId, View.OnClickListener listener) {
		ImageView iv = new ImageView(getContext());
		if (resId != 0) {
			iv.setImageResource(resId);
		}
		iv.setScaleType(ImageView.ScaleType.CENTER);
		iv.setPadding(dp(12), 0, dp(12), 0);
		if (listener != null) {
			iv.setOnClickListener(listener);
		}
		return iv;
	}

	private static LayoutParams fill() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	/** A back arrow at the left. */
	public ImageView addTitleBackView(View.OnClickListener listener) {
		ImageView iv = newImage(0, listener);
		iv.setImageDrawable(new BackArrow(dp(10), dp(2), titleTextColor));
		iv.setMinimumWidth(titleHeight);
		titleLeft.addView(iv, fill());
		return iv;
	}

	/** Draws the title bar's back arrows in this colour, as a theme's title text colour. */
	public void setTitleBackColor(int color) {
		for (int i = 0; i < titleLeft.getChildCount(); i++) {
			View child = titleLeft.getChildAt(i);
			if (child instanceof ImageView && ((ImageView) child).getDrawable() instanceof BackArrow) {
				((BackArrow) ((ImageView) child).getDrawable()).paint.setColor(color);
				child.invalidate();
			}
		}
	}

	public ImageView addTitleImageView(int resId, View.OnClickListener listener) {
		ImageView iv = newImage(resId, listener);
		titleLeft.addView(iv, fill());
		return iv;
	}

	public void addTitleLeftView(View view, LayoutParams lp) {
		titleLeft.addView(view, lp);
	}

	public ImageView addTitleImageButton(int resId, View.OnClickListener listener) {
		return addTitleImageView(resId, listener);
	}

	/** A title text at the left, after what is already there. */
	public TextView addTitleTextView(CharSequence text) {
		return addTitleTextView(text, null);
	}

	public TextView addTitleTextView(CharSequence text, View.OnClickListener listener) {
		TextView tv = newText(text, 17, listener);
		titleLeft.addView(tv, fill());
		return tv;
	}

	public TextView addTitleMiddleTextView(String text) {
		TextView tv = newText(text, 17, null);
		titleMiddle.addView(tv, fill());
		return tv;
	}

	public TextView addTitleMiddleText(String text) {
		return addTitleMiddleTextView(text);
	}

	public void addTitleMiddleView(View view, LayoutParams lp) {
		titleMiddle.addView(view, lp);
	}

	public TextView addTitleRightTextView(CharSequence text) {
		return addTitleRightTextView(text, null);
	}

	public TextView addTitleRightTextView(CharSequence text, View.OnClickListener listener) {
		TextView tv = newText(text, 15, listener);
		titleRight.addView(tv, fill());
		return tv;
	}

	public void addTitleRightView(View view, LayoutParams lp) {
		titleRight.addView(view, lp);
	}

	public ImageView addTitleRightImageView(int resId, View.OnClickListener listener) {
		ImageView iv = newImage(resId, listener);
		titleRight.addView(iv, fill());
		return iv;
	}

	/** A view right under the title bar, such as a divider. */
	public void addTitleBottomView(View view, LayoutParams lp) {
		addView(view, indexOfChild(titleView) + 1, lp);
	}

	// ---- content and footer ----

	public LinearLayout getContentLayout() {
		return contentLayout;
	}

	public void setContentView(View view) {
		setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContentView(View view, LayoutParams lp) {
		contentLayout.removeAllViews();
		contentLayout.addView(view, lp);
	}

	public void addContentView(View view) {
		contentLayout.addView(view);
	}

	public void addContentView(View view, LayoutParams lp) {
		contentLayout.addView(view, lp);
	}

	/** Floats the view over the content, placed by the params' gravity and margins. */
	public void addContentView(View view, FrameLayout.LayoutParams lp) {
		contentFrame.addView(view, lp);
	}

	/** The same as addContentView with frame params: the view floats over the content. */
	public void addFloatView(View view, FrameLayout.LayoutParams lp) {
		addContentView(view, lp);
	}

	public int getTitleViewHeight() {
		return titleHeight;
	}

	public int getTitleHeight() {
		return titleHeight;
	}

	public void addFooterView(View view) {
		footerLayout.addView(view);
	}

	public void addFooterView(View view, LayoutParams lp) {
		footerLayout.addView(view, lp);
	}

	/** A left-pointing chevron drawn with a stroke. */
	private static final class BackArrow extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final int size;

		BackArrow(int size, int stroke, int color) {
			this.size = size;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(stroke);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setColor(color);
		}

		@Override
		public void draw(Canvas canvas) {
			float cx = getBounds().exactCenterX(), cy = getBounds().exactCenterY(), h = size / 2f;
			Path p = new Path();
			p.moveTo(cx + h / 2, cy - h);
			p.lineTo(cx - h / 2, cy);
			p.lineTo(cx + h / 2, cy + h);
			canvas.drawPath(p, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			return size * 2;
		}

		@Override
		public int getIntrinsicHeight() {
			return size * 2;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
