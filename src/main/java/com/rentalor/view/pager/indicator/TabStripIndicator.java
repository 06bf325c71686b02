/*
 * Builds one TextView tab per page title inside a horizontal LinearLayout held by a
 * HorizontalScrollView, and draws a thin underline across the strip plus an indicator bar.
 * PageListener records the pager's current page and scroll fraction; onDraw uses them to slide the
 * bar between adjacent tabs, and scrollToChild uses them to keep the current tab centred. Page
 * selection sets selectedPosition, which drives each tab's selected state and text colour. Every
 * pager callback is also forwarded to the optional delegate. Setters that change tab layout
 * (expand, spacing) rebuild the tabs, while style setters only restyle or redraw.
 */
package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemClickListener;

/**
 * A row of tab titles for a ViewPager (the adapter's page titles) with a sliding indicator under
 * the current tab and a thin underline across the strip. A tap selects the page.
 */
public class TabStripIndicator extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final PageListener pageListener = new PageListener();
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegate;
	private ItemClickListener tabClickListener;
	/**
	 * The tab the indicator bar starts from; during a swipe it is the page left of the scroll
	 * position.
	 */
	private int currentPosition;
	/**
	 * Fraction from 0 to 1 of the way toward the next tab, used to interpolate the bar in onDraw.
	 */
	private float currentOffset;
	/**
	 * The tab styled as selected; mid-swipe it can differ from currentPosition, which follows the
	 * scroll.
	 */
	private int selectedPosition;
	private boolean shouldExpand;
	private Typeface typeface;
	private ColorStateList textColors = ColorStateList.valueOf(0xff666666);
	private int selectedTextColor;
	/**
	 * A separate flag lets any int, including 0, be used as the selected colour; until it is set,
	 * the selected tab uses the colour state list.
	 */
	private boolean selectedTextColorSet;
	private float textSizePx;
	private int indicatorColor = 0xffec5252;
	private int underlineColor = 0x1a000000;
	private int indicatorHeight;
	private int underlineHeight;
	private int tabPadding;
	private int indicatorPadding;
	private int tabSpacing;

	public TabStripIndicator(Context context) {
		this(context, null);
	}

	public TabStripIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport lets the container span the full width when the tabs are narrower, so
		// expanded tabs can share that width.
		setFillViewport(true);
		// HorizontalScrollView skips onDraw by default, and clearing this flag lets the underline
		// and bar be painted.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		float dp = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (2 * dp);
		// The underline is at least 1px; at density 1, dp/2 casts to 0.
		underlineHeight = Math.max(1, (int) (dp / 2));
		tabPadding = (int) (12 * dp);
		textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// ---- pager ----

	public void setViewPager(ViewPager pager) {
		// Unregisters from the previous pager so that it stops moving this strip.
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		// The new pager is dereferenced, so null is not accepted here.
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegate = listener;
	}

	/** Tells listener the position of a tapped tab. */
	public void setOnItemViewClickListener(ItemClickListener listener) {
		this.tabClickListener = listener;
	}

	protected ViewPager getViewPager() {
		return pager;
	}

	/** Rebuilds the tabs from the pager adapter's titles. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// A null title becomes an empty tab rather than failing setText.
			CharSequence title = adapter.getPageTitle(i);
			tabsContainer.addView(createTab(i, title == null ? "" : title));
		}
		// After a rebuild, the bar and selected style are both reset to the pager's current item.
		currentPosition = pager == null ? 0 : pager.getCurrentItem();
		selectedPosition = currentPosition;
		updateTabStyles();
		requestLayout();
	}

	protected TextView createTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pager != null) {
					// Tapping only asks the pager to move; the bar and style then update through
					// PageListener.
					pager.setCurrentItem(position);
				}
				if (tabClickListener != null) {
					tabClickListener.onItemClick(position, v);
				}
			}
		});
		// Expanded tabs get width 0 with weight 1, so they split the strip evenly; otherwise each
		// tab is as wide as its text plus padding.
		LinearLayout.LayoutParams lp = shouldExpand
				? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
				: new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Spacing goes only between tabs, never before the first one.
		if (position > 0) {
			lp.leftMargin = tabSpacing;
		}
		tab.setLayoutParams(lp);
		return tab;
	}

	protected TextView getTab(int position) {
		View v = tabsContainer.getChildAt(position);
		return v instanceof TextView ? (TextView) v : null;
	}

	public int getTabCount() {
		return tabsContainer.getChildCount();
	}

	protected void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = getTab(i);
			if (tab == null) {
				continue;
			}
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
			tab.setTypeface(typeface);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			boolean selected = i == selectedPosition;
			tab.setSelected(selected);
			// Once a selected colour is set, it overrides the state list for the selected tab;
			// other tabs keep the state list.
			if (selected && selectedTextColorSet) {
				tab.setTextColor(selectedTextColor);
			} else {
				tab.setTextColor(textColors);
			}
		}
	}

	/** Selects the tab and its page. */
	public void setCurrentTab(int position) {
		if (pager != null) {
			pager.setCurrentItem(position);
		}
		// Positions are also set directly, so the bar and style update even without a pager or
		// before its callbacks arrive.
		selectedPosition = position;
		currentPosition = position;
		currentOffset = 0;
		updateTabStyles();
		invalidate();
	}

	public void setCurrentPosition(int position) {
		setCurrentTab(position);
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void refreshTabs() {
		notifyDataSetChanged();
	}

	// ---- looks ----

	public void setShouldExpand(boolean expand) {
		this.shouldExpand = expand;
		// Width mode is baked into each tab's layout params at creation, so the tabs must be
		// rebuilt.
		notifyDataSetChanged();
	}

	public void setTabExpand(boolean expand) {
		setShouldExpand(expand);
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		updateTabStyles();
	}

	public void setTextTypeface(Typeface typeface) {
		setTypeface(typeface);
	}

	public void setTabStyle(Typeface typeface) {
		setTypeface(typeface);
	}

	public void setStyle(Typeface typeface) {
		setTypeface(typeface);
	}

	/** Text size in pixels. */
	public void setTextSize(int px) {
		// Stored as pixels and applied with COMPLEX_UNIT_PX, so no sp scaling is done.
		this.textSizePx = px;
		updateTabStyles();
	}

	public void setTabTextColor(int color) {
		this.textColors = ColorStateList.valueOf(color);
		updateTabStyles();
	}

	/** A colour state list resource; the current tab is in the selected state. */
	public void setTextColorResource(int resId) {
		this.textColors = getResources().getColorStateList(resId, getContext().getTheme());
		updateTabStyles();
	}

	public void setSelectedTextColor(int color) {
		this.selectedTextColor = color;
		this.selectedTextColorSet = true;
		updateTabStyles();
	}

	public void setIndicatorColor(int color) {
		this.indicatorColor = color;
		invalidate();
	}

	public void setUnderlineColor(int color) {
		this.underlineColor = color;
		invalidate();
	}

	public void setIndicatorHeight(int px) {
		this.indicatorHeight = px;
		invalidate();
	}

	public void setTabPaddingLeftRight(int px) {
		this.tabPadding = px;
		updateTabStyles();
	}

	/** The indicator is this much narrower than its tab on each side. */
	public void setIndicatorPaddingLeftRight(int px) {
		this.indicatorPadding = px;
		invalidate();
	}

	public void setTabSpacing(int px) {
		this.tabSpacing = px;
		// Spacing is applied as a margin when tabs are created, so changing it rebuilds them.
		notifyDataSetChanged();
	}

	// ---- drawing ----

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(underlineColor);
		// The underline spans the whole tab container, which can be wider than this view when the
		// strip scrolls.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		View current = tabsContainer.getChildAt(currentPosition);
		if (current == null) {
			return;
		}
		float left = current.getLeft();
		float right = current.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		// Linear interpolation toward the next tab: with the current tab at 0..100, the next at
		// 110..250 and an offset of 0.5, the bar runs from 55 to 175.
		if (currentOffset > 0f && next != null) {
			left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
			right = currentOffset * next.getRight() + (1f - currentOffset) * right;
		}
		paint.setColor(indicatorColor);
		// The bar is inset by indicatorPadding on each side and sits at the bottom edge, over the
		// underline.
		canvas.drawRect(left + indicatorPadding, height - indicatorHeight, right - indicatorPadding, height, paint);
	}

	private void scrollToChild(int position, int offset) {
		View child = tabsContainer.getChildAt(position);
		if (child != null) {
			// Centres the tab in the view: a tab at left 300 with width 100 in a 400-wide view
			// gives x = 300 - 150 = 150; early tabs clamp at 0.
			int x = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
			scrollTo(Math.max(0, x), 0);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentOffset = positionOffset;
			View child = tabsContainer.getChildAt(position);
			// Adds the swiped fraction of the current tab's width, so the strip scrolls smoothly
			// along with the pager.
			scrollToChild(position, child == null ? 0 : (int) (positionOffset * child.getWidth()));
			invalidate();
			if (delegate != null) {
				delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Only the text style follows selection here; the bar keeps following the scroll
			// callbacks.
			selectedPosition = position;
			updateTabStyles();
			if (delegate != null) {
				delegate.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Once scrolling stops, the bar snaps to the pager's item with no fractional offset,
			// and that tab is centred.
			if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
				currentPosition = pager.getCurrentItem();
				currentOffset = 0;
				scrollToChild(currentPosition, 0);
				invalidate();
			}
			if (delegate != null) {
				delegate.onPageScrollStateChanged(state);
			}
		}
	}
}
