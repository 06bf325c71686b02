/*
 * Alias in the page package; all behaviour comes from the pager package's ExViewPager.
 */
package com.rentalor.view.page;

import android.content.Context;
import android.util.AttributeSet;

public class ExViewPager extends com.rentalor.view.pager.ExViewPager {

	public ExViewPager(Context context) {
		super(context);
	}

	public ExViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
