/*
 * The main search screen, made of three fragments of which one is shown at a time: categories,
 * search results and the history and hot-tag page. Text typed into the title search box picks
 * between them. A trimmed, non-empty input shows the results and searches it at once, and an empty
 * input returns to the categories. The keyboard is hidden after a submit, after a tag pick (before
 * the tag's search runs) and after results are ready while isResultActive is set. A keyword passed
 * in the launch intent is typed into the box in onCreate, so the same text watcher runs that first
 * search.
 */
package com.valrabex.bt.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewTreeObserver;

import com.rentalor.input.KeyboardHelper;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewParams;
import com.valrabex.BanTang.activity.search.SearchMainCategoryFra;
import com.valrabex.bt.R;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class SearchMainAct extends JzydFragmentActivity implements ResultListener, TagListener, TextWatcher {

	public static void start(final Activity activity) {
		// This does the same as launch, opening the screen with no keyword.
		launch(activity);
	}

	/**
	 * Opens the screen with the keyword of a link such as ...search?keyword=xyz already searched.
	 */
	public static void startWithUri(final Activity activity, final String uri) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchMainAct.class);
		// If the link has no keyword parameter, getQueryParameter gives null, and onCreate then
		// leaves the category page showing.
		intent.putExtra("keyword", Uri.parse(uri).getQueryParameter("keyword"));
		activity.startActivity(intent);
	}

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
	// The result page is reached through SearchResultPage, so this screen builds without the list pages.
	private Fragment resultFragment;
	private SearchResultPage resultPage;
	SearchMainTagFra tagFragment;

	@Override
	protected void initData() {
		searchLoader = new KeyboardHelper(this);
	}

	@Override
	protected void initTitleView() {
		setTitleListener(new SearchTitleListener(this));
		searchHelper = new SearchTitleBar(this);
		addTitleLeftBackView();
		addTitleMiddleView(searchHelper.getContentView(), ViewParams.getTitleParams());
	}

	@Override
	protected void initContentView() {
		// layoutListener is set when the field is initialized during construction, so it is not
		// null when it is registered here.
		getExDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

		searchHelper.getSearchEditText().setHint("搜索 单品\\清单\\帖子\\用户");
		searchHelper.getSearchEditText().addTextChangedListener(this);

		tagFragment = (SearchMainTagFra) findFragment(R.id.fmtHistory);
		// Tag picks on the history page come back through onTagSelected.
		tagFragment.setListener(this);

		resultFragment = findFragment(R.id.fmtResult);
		// The result fragment is held both as a Fragment, for show and hide, and as a
		// SearchResultPage, for search calls.
		resultPage = (SearchResultPage) resultFragment;
		resultPage.setListener(this);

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
		// For example, input "  lamp " is trimmed to "lamp" and searched, while input that is only
		// spaces trims to empty and shows the categories. This runs on every edit, so each
		// keystroke starts a new search.
		String input = StringUtil.trim(editable.toString());
		if (StringUtil.isEmpty(input)) {
			showCategory();
		}
		else {
			showSearchResult(input);
		}
	}

	private void showSearchResult(final String keyword) {
		// Showing the result fragment hides the other two, so only one fragment is ever visible at
		// a time.
		showFragment(resultFragment);
		hideFragment(categoryFragment);
		hideFragment(tagFragment);
		resultPage.search(keyword);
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

	/**
	 * Enter on the keyboard keeps the typed keyword in the search history.
	 */
	final void submitSearch() {
		String input = StringUtil.trim(searchHelper.getSearchEditText().getText().toString());
		// Empty input is neither saved nor allowed to hide the keyboard. Saving happens only here,
		// not on each keystroke search.
		if (!StringUtil.isEmpty(input)) {
			tagFragment.addHistory(input);
			searchLoader.hideSoftInput(searchHelper.getSearchEditText());
		}
	}

	@Override
	public void onTagSelected(final String tag) {
		// The keyboard is hidden first, and the TagSearchCallback for the tag runs only after
		// that.
		searchLoader.hideSoftInputThen(searchHelper.getSearchEditText(), new TagSearchCallback(this, tag));
	}

	@Override
	public void onResultReady() {
		// When results arrive, the keyboard is hidden only while isResultActive is true.
		if (isResultActive) {
			searchLoader.hideSoftInput(searchHelper.getSearchEditText());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_main);

		// The category page is the starting state; a keyword from a link is searched at once.
		showCategory();
		String keyword = getIntent().getStringExtra("keyword");
		if (!StringUtil.isEmpty(keyword)) {
			searchHelper.getSearchEditText().setText(keyword);
		}
	}
}
