package com.valrabex.bt.activity.search;

import android.view.View;
import android.view.ViewTreeObserver;

import com.rentalor.util.DensityUtils;

/**
 * Watches the screen height to tell whether the soft keyboard is open: a gap of more than 120dp
 * between the window root and the screen's decor counts as open.
 */
class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final SearchMainAct act;

	SearchLayoutListener(SearchMainAct act) {
		this.act = act;
	}

	@Override
	public void onGlobalLayout() {
		View decor = act.getExDecorView();
		boolean open = decor.getRootView().getHeight() - decor.getHeight() > DensityUtils.dipToPx(120f);
		act.isSearchShown = open;
		// A tab switch hides the keyboard only while it is open.
		act.isResultActive = open;
	}
}
