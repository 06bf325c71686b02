package com.valrabex.BanTang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewTreeObserver;

import com.rentalor.input.KeyboardHelper;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewParams;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constant.ActionListener;
import com.valrabex.BanTang.widget.SearchTitleBar;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * Search screen that switches between the category, result and tag fragments. Each show method
 * displays one of them and hides the other two.
 */
public class SearchMainAct extends JzydFragmentActivity implements ResultListener, TagListener, TextWatcher, ActionListener {

	public static void launch(final Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchMainAct.class);
		activity.startActivity(intent);
	}

	boolean isSearchShown;
	boolean isResultActive;

	SearchTitleBar searchHelper;
	KeyboardHelper searchLoader;

	private SearchMainCategoryFra categoryFragment;
	private SearchMainResultFra resultFragment;
	SearchMainTagFra tagFragment;

	@Override
	protected void initData() {
		searchLoader = new KeyboardHelper(this);
	}

	@Override
	protected void initTitleView() {
		setTitleListener(new SearchTitleListener(this));
		searchHelper = new SearchTitleBar(this);
		addTitleView(searchHelper.getContentView(), ViewParams.getTitleParams());
	}

	@Override
	protected void initContentView() {
		getExDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		searchHelper.getSearchEditText().setHint("搜索 单品\\清单\\帖子\\用户");
		searchHelper.getSearchEditText().addTextChangedListener(this);

		// These casts require the layout to hold these fragment types under these ids. The
		// category fragment gets no listener.
		tagFragment = (SearchMainTagFra) findFragment(R.id.fmtHistory);
		tagFragment.setListener(this);

		resultFragment = (SearchMainResultFra) findFragment(R.id.fmtResult);
		resultFragment.setListener(this);

		categoryFragment = (SearchMainCategoryFra) findFragment(R.id.fmtCategory);
	}

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new SearchLayoutListener(this);

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(final Editable editable) {
		// The input is trimmed, so whitespace-only text counts as empty and brings back the
		// category page instead of starting a search.
		String input = StringUtil.trim(editable.toString());
		if (StringUtil.isEmpty(input)) {
			showCategory();
		}
		else {
			// Every edit that leaves non-empty text starts a new search.
			showSearchResult(input);
		}
	}

	private void showSearchResult(final String keyword) {
		showFragment(resultFragment);
		hideFragment(categoryFragment);
		hideFragment(tagFragment);
		resultFragment.search(keyword);
	}

	final void showCategory() {
		showFragment(categoryFragment);
		hideFragment(resultFragment);
		hideFragment(tagFragment);
	}

	final void showTags() {
		showFragment(tagFragment);
		hideFragment(resultFragment);
		hideFragment(categoryFragment);
	}

	@Override
	public void onTagSelected(final String tag) {
		// The tag search runs only after the soft keyboard has been hidden.
		searchLoader.hideSoftInputThen(searchHelper.getSearchEditText(), new TagSearchCallback(this, tag));
	}

	@Override
	public void onResultReady() {
		// This is ignored unless isResultActive is set.
		if (isResultActive) {
			searchLoader.hideSoftInput(searchHelper.getSearchEditText());
			resultFragment.searchCurrent();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_main);

		// The category page is the starting state.
		showCategory();
	}
}
