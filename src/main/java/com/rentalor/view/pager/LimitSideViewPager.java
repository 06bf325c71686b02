package com.rentalor.view.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

/**
 * {@link ExViewPager} that shows the edges of the side pages (the adapter's page width is below 1),
 * with a gap between pages.
 */
public class LimitSideViewPager extends ExViewPager {

	public LimitSideViewPager(Context context) {
		super(context);
	}

	public LimitSideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageSpacing(int px) {
		setPageMargin(px);
	}

	public void setPagerAdapter(PagerAdapter adapter) {
		setAdapter(adapter);
		setOffscreenPageLimit(2);
	}
}
