package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icons, one per page of an {@link IconPagerAdapter} (a looping adapter counts its real
 * pages); the icon of the current page is in the selected state.
 */
public class IconPageIndicator extends LinearLayout {

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			setCurrentItem(position);
		}
	};
	private ViewPager pager;
	private int iconSpacing;
	private int selected;

	public IconPageIndicator(Context context) {
		this(context, null);
	}

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setViewPager(ViewPager pager) {
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setIconSpacing(int px) {
		this.iconSpacing = px;
		notifyDataSetChanged();
	}

	public void setIndicatorSpace(int px) {
		setIconSpacing(px);
	}

	/** Rebuilds the icons from the adapter. */
	public void notifyDataSetChanged() {
		removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		if (!(adapter instanceof IconPagerAdapter)) {
			return;
		}
		IconPagerAdapter icons = (IconPagerAdapter) adapter;
		int count = icons.getRealCount();
		for (int i = 0; i < count; i++) {
			ImageView icon = new ImageView(getContext());
			int res = icons.getIconResId(i);
			if (res != 0) {
				icon.setImageResource(res);
			}
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			if (i > 0) {
				lp.leftMargin = iconSpacing;
			}
			addView(icon, lp);
		}
		setCurrentItem(pager.getCurrentItem());
	}

	/** Marks the icon of the page at position (taken modulo the real page count). */
	public void setCurrentItem(int position) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		selected = ((position % count) + count) % count;
		for (int i = 0; i < count; i++) {
			getChildAt(i).setSelected(i == selected);
		}
	}
}
