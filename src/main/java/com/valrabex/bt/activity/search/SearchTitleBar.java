package com.valrabex.bt.activity.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.rentalor.widget.ViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * Keyword box of the search screen (the search_bar_view layout): a tap goes to the screen's title
 * listener, Enter submits the keyword, the clear button empties the box.
 */
public class SearchTitleBar extends ViewWidget implements View.OnKeyListener, View.OnClickListener {
	private final SearchMainAct act;
	private final EditText searchEditText;

	public SearchTitleBar(SearchMainAct act) {
		super(act, act.getLayoutInflater().inflate(LayoutIds.searchBarView, null));
		this.act = act;
		searchEditText = (EditText) getContentView().findViewById(ViewIds.searchInput);
		searchEditText.setSingleLine();
		searchEditText.setOnKeyListener(this);
		searchEditText.setOnClickListener(act.getTitleListener());
		getContentView().findViewById(ViewIds.searchClear).setOnClickListener(this);
	}

	public EditText getSearchEditText() {
		return searchEditText;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			act.submitSearch();
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		searchEditText.setText("");
	}
}
