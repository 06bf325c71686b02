/*
 * Static view helpers for visibility, compound and background drawables, reading text, and
 * building views in code. Most public names forward to a small core: showView, goneView and
 * invisibleView, setDrawables, getText, createSpaceView, and clean. Every list factory here and in
 * ViewUtil passes its new list through clean. The class holds no state, and inflateLayout(int)
 * alone reaches the application context from ExApplication.
 */
package com.rentalor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.rentalor.context.ExApplication;

import java.lang.reflect.Field;

/**
 * View helpers: visibility, compound drawables, text, and factories of plain lists and spacers.
 * hide and gone mean GONE; invisible means INVISIBLE.
 */
public class ViewUtils {

	// ---- visibility ----

	public static void showView(View v) {
		// A null view is ignored, here and in goneView and invisibleView.
		if (v != null) {
			v.setVisibility(View.VISIBLE);
		}
	}

	public static void goneView(View v) {
		if (v != null) {
			v.setVisibility(View.GONE);
		}
	}

	public static void invisibleView(View v) {
		if (v != null) {
			v.setVisibility(View.INVISIBLE);
		}
	}

	public static void hideView(View v) {
		goneView(v);
	}

	public static void show(View v) {
		showView(v);
	}

	public static void hide(View v) {
		goneView(v);
	}

	public static void gone(View v) {
		goneView(v);
	}

	public static void invisible(View v) {
		invisibleView(v);
	}

	/** True when the visibility changed. */
	public static boolean setVisible(View v) {
		return setVisibility(v, View.VISIBLE);
	}

	public static boolean setInvisible(View v) {
		return setVisibility(v, View.INVISIBLE);
	}

	public static boolean setGone(View v) {
		return setVisibility(v, View.GONE);
	}

	private static boolean setVisibility(View v, int visibility) {
		// Returns false both for null and when nothing would change, so callers can run follow-up
		// work only on a real change.
		if (v == null || v.getVisibility() == visibility) {
			return false;
		}
		v.setVisibility(visibility);
		return true;
	}

	public static boolean isVisible(View v) {
		// INVISIBLE and GONE both give false, and the visibility of parents is not considered.
		return v != null && v.getVisibility() == View.VISIBLE;
	}

	/** Shows the image; hideImageView clears it, so an empty tip view has no drawable. */
	public static void showImageView(ImageView iv, int resId) {
		// Unlike showView, this needs a non-null iv.
		iv.setImageResource(resId);
		showView(iv);
	}

	public static void hideImageView(ImageView iv) {
		// Dropping the drawable releases the view's reference to the image as well as hiding the
		// view.
		iv.setImageDrawable(null);
		goneView(iv);
	}

	public static void showImage(ImageView iv, int resId) {
		showImageView(iv, resId);
	}

	public static void setImageResource(ImageView iv, int resId) {
		iv.setImageResource(resId);
	}

	public static void setImageResourceId(ImageView iv, int resId) {
		iv.setImageResource(resId);
	}

	// ---- drawables ----

	public static void setBackground(View v, Drawable d) {
		v.setBackground(d);
	}

	/** The text's background. */
	public static void setTextStyle(TextView tv, Drawable background) {
		tv.setBackground(background);
	}

	public static void setBackgroundDrawable(View v, Drawable d) {
		v.setBackground(d);
	}

	public static void setDrawables(TextView tv, int left, int top, int right, int bottom) {
		// Arguments are drawable resource ids, with 0 meaning none, and each drawable takes its
		// intrinsic size.
		tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	/** 0 removes the drawable. */
	public static void setDrawableLeft(TextView tv, int resId) {
		// The top, right and bottom drawables are cleared at the same time.
		setDrawables(tv, resId, 0, 0, 0);
	}

	public static void setLeftDrawable(TextView tv, int resId) {
		setDrawableLeft(tv, resId);
	}

	public static void setTextDrawable(TextView tv, int resId) {
		setDrawableLeft(tv, resId);
	}

	public static void setCompoundDrawable(TextView tv, int resId) {
		setDrawableLeft(tv, resId);
	}

	public static void setTextIcon(TextView tv, int resId) {
		setDrawableLeft(tv, resId);
	}

	public static void setDrawableRight(TextView tv, int resId) {
		setDrawables(tv, 0, 0, resId, 0);
	}

	public static void setDrawableEnd(TextView tv, int resId) {
		// Start and end follow the layout direction, so in a right-to-left layout this drawable
		// appears at the left. setDrawableRight always uses the right side.
		tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
	}

	// ---- text ----

	public static String getText(TextView tv) {
		// The result is never null: a null view or null text gives "".
		return tv == null || tv.getText() == null ? "" : tv.getText().toString();
	}

	public static String getTextString(TextView tv) {
		return getText(tv);
	}

	public static String getTrimmedText(TextView tv) {
		return getText(tv).trim();
	}

	public static boolean isEmpty(TextView tv) {
		// Whitespace-only text and a null view both count as empty.
		return getTrimmedText(tv).length() == 0;
	}

	public static boolean isTextEmpty(TextView tv) {
		return isEmpty(tv);
	}

	// ---- factories ----

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 15 dp at density 1.5 is 22.5, plus 0.5 gives 23.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static View inflateLayout(int layoutId) {
		// With no parent, the XML layout parameters of the layout root are not applied, and the
		// application context's theme is used.
		return LayoutInflater.from(ExApplication.getContext()).inflate(layoutId, null);
	}

	public static View inflateLayout(Context context, int layoutId) {
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewById(Activity activity, int id) {
		// The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
		// assignment, not here.
		return (T) activity.findViewById(id);
	}

	public static <T extends View> T findView(Activity activity, int id) {
		return findViewById(activity, id);
	}

	/** A new clean list with this id, for a screen that shows the list as its content. */
	public static ListView findListView(Activity activity, int id) {
		// The activity serves only as the Context. The new list is not added anywhere, so the
		// caller must place it.
		return createListView(activity, id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findXListView(Activity activity, int id) {
		// The list is built by ViewUtil.createXListView, with the same cleanup as the other lists.
		return (T) ViewUtil.createXListView(activity, id);
	}

	/** An empty view of the given height, usable as a list header or footer. */
	public static View createSpaceView(Context context, int height) {
		View v = new View(context);
		// -1 is MATCH_PARENT and the height is in pixels. A ListView needs AbsListView params on a
		// header or footer view.
		v.setLayoutParams(new AbsListView.LayoutParams(-1, height));
		return v;
	}

	public static View newSpaceView(Context context, int height) {
		return createSpaceView(context, height);
	}

	public static View createSpacer(Context context, int height) {
		return createSpaceView(context, height);
	}

	public static View createSpacerView(Context context, int height) {
		return createSpaceView(context, height);
	}

	public static View createBlankView(Context context, int height) {
		return createSpaceView(context, height);
	}

	public static View createHeightView(Context context, int height) {
		return createSpaceView(context, height);
	}

	/** A list without divider, selector or cache color, with the given id. */
	public static ListView createListView(Context context, int id) {
		return clean(new ListView(context), id);
	}

	public static ListView newListView(Context context, int id) {
		return createListView(context, id);
	}

	public static ListView createListLayout(Context context, int id) {
		return createListView(context, id);
	}

	public static ListView getCleanListView(Context context, int id) {
		return createListView(context, id);
	}

	public static ExpandableListView createExpandableListView(Context context, int id) {
		ExpandableListView lv = clean(new ExpandableListView(context), id);
		// null removes the group expand indicator.
		lv.setGroupIndicator(null);
		return lv;
	}

	public static ExpandableListView createExpandableListLayout(Context context, int id) {
		return createExpandableListView(context, id);
	}

	public static ExpandableListView getCleanExpandListView(Context context, int id) {
		return createExpandableListView(context, id);
	}

	public static <T extends ListView> T clean(T lv, int id) {
		lv.setId(id);
		// A null divider plus zero height leaves no gap between rows.
		lv.setDivider(null);
		lv.setDividerHeight(0);
		// A transparent selector removes the press highlight. The transparent cache colour hint
		// keeps the list from painting a solid colour behind rows while scrolling.
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setFadingEdgeLength(0);
		// The same instance is returned, typed as the caller's subclass, so calls can chain.
		return lv;
	}

	public static FrameLayout createFrameLayout(Context context, int id) {
		FrameLayout fl = new FrameLayout(context);
		fl.setId(id);
		return fl;
	}

	// ---- bitmaps and misc ----

	public static Bitmap getImageBitmap(ImageView iv) {
		Drawable d = iv == null ? null : iv.getDrawable();
		// Returns null for a null view or any drawable that is not a BitmapDrawable, such as a
		// colour.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	public static void recycleImageBitmap(ImageView iv) {
		Bitmap bm = getImageBitmap(iv);
		if (iv != null) {
			// The drawable is detached before recycling, so the view never draws a recycled
			// bitmap. The isRecycled check skips a second recycle.
			iv.setImageDrawable(null);
		}
		if (bm != null && !bm.isRecycled()) {
			bm.recycle();
		}
	}

	public static void recycleImageView(ImageView iv) {
		recycleImageBitmap(iv);
	}

	/**
	 * Stops the view and its children from fitting themselves to the screen (the system window
	 * insets), so a view kept for a picture is laid out at its own size, without status-bar padding.
	 */
	public static void closeScreenAdapt(View v) {
		v.setFitsSystemWindows(false);
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				// The recursion is depth-first over the whole subtree.
				closeScreenAdapt(group.getChildAt(i));
			}
		}
	}

	/** The view as drawn now. */
	public static Bitmap getViewBitmap(View v) {
		// createBitmap rejects a zero width or height, so a view not yet laid out yields a 1×1
		// bitmap. ARGB_8888 takes 4 bytes per pixel.
		Bitmap bm = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bm));
		return bm;
	}

	public static int[] getLocationOnScreen(View v) {
		int[] location = new int[2];
		// Index 0 is x and index 1 is y, in screen pixels.
		v.getLocationOnScreen(location);
		return location;
	}

	public static void removeGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener l) {
		v.getViewTreeObserver().removeOnGlobalLayoutListener(l);
	}

	public static void setupWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// A wide viewport with overview mode fits the page's width to the view.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}

	/** Page changes of the pager take the given time. */
	public static void setScrollDuration(ViewPager pager, final int durationMillis) {
		try {
			// ViewPager keeps its Scroller and interpolator in private fields, so they are reached
			// by reflection. sInterpolator is static, hence get(null).
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
			interpolator.setAccessible(true);
			field.set(pager, new Scroller(pager.getContext(), (Interpolator) interpolator.get(null)) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					// The duration ViewPager passes is ignored, so every scroll it starts through
					// this scroller takes durationMillis.
					super.startScroll(startX, startY, dx, dy, durationMillis);
				}
			});
		} catch (Exception e) {
			// When a field is missing or inaccessible, the failure is logged and the pager keeps
			// its own scroller.
			LogUtils.debug("ViewUtils", "setScrollDuration " + e);
		}
	}

	public static void setViewPagerScrollDuration(ViewPager pager, int durationMillis) {
		setScrollDuration(pager, durationMillis);
	}
}
