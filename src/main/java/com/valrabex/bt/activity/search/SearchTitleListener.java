package com.valrabex.bt.activity.search;

import android.view.View;

/**
 * Title listener of the search screen: a tap on the keyword box brings up the history and hot tags.
 */
class SearchTitleListener implements View.OnClickListener {
	private final SearchMainAct act;

	SearchTitleListener(SearchMainAct act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.showTags();
	}
}
