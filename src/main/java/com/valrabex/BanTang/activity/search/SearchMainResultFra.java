package com.valrabex.BanTang.activity.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.search.result.BaseResultPageFra;
import com.valrabex.BanTang.adapter.search.SearchResultAdapter;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Result pager with four tabs. The title order fixes the positions that trackTab logs.
 */
public class SearchMainResultFra extends JzydFragment implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private TabStripIndicator tabIndicator;

	private ResultPagerAdapter pagerAdapter;

	private HashMap<Integer, SearchResultState> pageMap;

	private ResultListener listener;
	private boolean pendingRefresh;
	String keyword;

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
	}

	/**
	 * The order matters: positions 0 to 3 map to the product, topic, post and user events in
	 * trackTab.
	 */
	private List<String> tabTitles() {
		List<String> list = new ArrayList<String>(4);
		list.add("单品");
		list.add("清单");
		list.add("帖子");
		list.add("用户");
		return list;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// On a tab switch, the new page reloads only if it is dirty. After that, the listener is
		// notified.
		pagerAdapter.getFragment(viewPager, position).refreshIfDirty();
		notifyListener();

		trackTab(position);
	}

	private void trackTab(int position) {
		switch (position) {
			case 0:
				trackEvent("SEARCH_RESULT_PRODUCT_CHECKED");
				break;
			case 1:
				trackEvent("SEARCH_RESULT_TOPIC_CHECKED");
				break;
			case 2:
				trackEvent("SEARCH_RESULT_POST_CHECKED");
				break;
			case 3:
				trackEvent("SEARCH_RESULT_USER_CHECKED");
				break;
		}
	}

	@Override
	protected void initContentView() {
		pagerAdapter = new ResultPagerAdapter(this, getActivity(), getChildFragmentManager());
		pagerAdapter.setTitles(tabTitles());
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);

		tabIndicator = (TabStripIndicator)findViewById(R.id.tabStripIndicator);
		tabIndicator.setShouldExpand(true);
		tabIndicator.setTypeface(FontHelper.getTypeface());
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.act_search_main_fra_result);
	}

	/**
	 * The new keyword goes to the neighbouring pages first. Saved page states are then cleared,
	 * and only the current page reloads right away.
	 */
	public void search(String keyword) {
		pendingRefresh = false;
		this.keyword = keyword;
		refreshPage(keyword, viewPager.getCurrentItem() - 1);
		refreshPage(keyword, viewPager.getCurrentItem() + 1);
		clearPages();
		pagerAdapter.getFragment(viewPager, viewPager.getCurrentItem()).reloadWithKey(keyword);
	}

	private void refreshPage(String keyword, int index) {
		// The lower bound skips index -1, which comes from the first tab.
		if (index >= 0 && index <= pagerAdapter.getCount()) {
			BaseResultPageFra page = pagerAdapter.getFragment(viewPager, index);
			if (page != null) {
				page.updateSearchKey(keyword);
			}
		}
	}

	public void searchCurrent() {
		// Set here and cleared again by search().
		pendingRefresh = true;
		// The current page's adapter must be a SearchResultAdapter, or this cast fails.
		final SearchResultAdapter adapter = (SearchResultAdapter)pagerAdapter.getFragment(viewPager, viewPager.getCurrentItem()).getAdapter2();
		adapter.setKeyword(this.keyword);
		adapter.setLoadCallback(new ResultAdapterCallback(this, adapter));
	}

	/**
	 * The map is created on first use. A newer state replaces the older one at the same position.
	 * This always returns true.
	 */
	public boolean putPage(int position, SearchResultState page) {
		if (pageMap == null) {
			pageMap = new HashMap<Integer, SearchResultState>();
		}
		pageMap.put(position, page);
		return true;
	}

	private void clearPages() {
		if (pageMap != null) {
			pageMap.clear();
		}
	}

	/**
	 * Returns null when nothing has been stored for the position since the last clear.
	 */
	public SearchResultState getPage(int position) {
		return pageMap == null ? null : pageMap.get(position);
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public void notifyListener() {
		if (this.listener != null) {
			listener.onResultReady();
		}
	}
}
