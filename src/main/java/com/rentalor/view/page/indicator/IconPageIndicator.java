/*
 * Alias in the page.indicator package; both constructors pass through to the pager package's
 * IconPageIndicator.
 */
package com.rentalor.view.page.indicator;

import android.content.Context;
import android.util.AttributeSet;

public class IconPageIndicator extends com.rentalor.view.pager.indicator.IconPageIndicator {

	public IconPageIndicator(Context context) {
		super(context);
	}

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
