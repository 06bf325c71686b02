/*
 * Gives each tab the right-hand icon its pager adapter returns when that adapter implements
 * TabTipIconAdapter, and removes it on request. The icon is read only when a tab is created.
 */
package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * {@link TabStripIndicator} whose tabs show the tip icon their {@link TabTipIconAdapter} gives,
 * until the tip is hidden.
 */
public class TabTipStripIndicator extends TabStripIndicator {

	public TabTipStripIndicator(Context context) {
		super(context);
	}

	public TabTipStripIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected TextView createTab(int position, CharSequence title) {
		TextView tab = super.createTab(position, title);
		if (getViewPager() != null && getViewPager().getAdapter() instanceof TabTipIconAdapter) {
			int res = ((TabTipIconAdapter) getViewPager().getAdapter()).getTabTipIconRes(position);
			if (res != 0) {
				tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
			}
		}
		return tab;
	}

	public void hideTip(int position) {
		TextView tab = getTab(position);
		if (tab != null) {
			// Removes all four compound drawables, not only the tip; a null tab is ignored.
			tab.setCompoundDrawables(null, null, null, null);
		}
	}
}
