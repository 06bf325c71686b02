package com.valrabex.bt.activity.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rentalor.input.KeyboardHelper;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.search.result.BaseResultPageFra;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Result pager with four tabs. The title order fixes the positions that trackTab logs. A tab that
 * is destroyed hands its list here (cacheResult) and takes it back when it is built again.
 */
public class SearchMainResultFra extends JzydFragment implements ViewPager.OnPageChangeListener, SearchResultPage {

	private ViewPager viewPager;
	private TabStripIndicator tabIndicator;

	private ResultPagerAdapter pagerAdapter;

	private HashMap<Integer, SearchPageCache> pageMap;

	private ResultListener listener;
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
		// On a tab switch, the new page reloads only if its keyword changed. After that, the
		// listener is notified.
		BaseResultPageFra page = pagerAdapter.getFragment(position);
		if (page != null) {
			page.reloadIfSearchChanged();
		}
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
		pagerAdapter.setKeyword(keyword);
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);

		tabIndicator = (TabStripIndicator)findViewById(R.id.tabStripIndicator);
		tabIndicator.setShouldExpand(true);
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.act_search_main_fra_result);
	}

	/**
	 * Saved page states are cleared; the current page reloads right away with the new keyword, the
	 * other live pages only take the keyword and reload when they are selected. Pages built later
	 * get it from the pager adapter.
	 */
	@Override
	public void search(String keyword) {
		this.keyword = keyword;
		clearPages();
		if (pagerAdapter == null) {
			return;
		}
		pagerAdapter.setKeyword(keyword);
		for (int index = 0; index < pagerAdapter.getCount(); index++) {
			BaseResultPageFra page = pagerAdapter.getFragment(index);
			if (page == null) {
				continue;
			}
			if (index == viewPager.getCurrentItem()) {
				page.updateSearchKey(keyword);
			} else {
				page.setSearchKeyIfChanged(keyword);
			}
		}
	}

	/**
	 * The map is created on first use. A newer state replaces the older one at the same position.
	 */
	public void cacheResult(int position, SearchPageCache page) {
		if (pageMap == null) {
			pageMap = new HashMap<Integer, SearchPageCache>();
		}
		pageMap.put(position, page);
	}

	private void clearPages() {
		if (pageMap != null) {
			pageMap.clear();
		}
	}

	/**
	 * Returns null when nothing has been stored for the position since the last clear.
	 */
	public SearchPageCache getCachedResult(int position) {
		return pageMap == null ? null : pageMap.get(position);
	}

	public void removeCachedResult(int position) {
		if (pageMap != null) {
			pageMap.remove(position);
		}
	}

	public void hideSoftInput() {
		if (getActivity() != null && getActivity().getCurrentFocus() != null) {
			new KeyboardHelper(getActivity()).hideSoftInput(getActivity().getCurrentFocus());
		}
	}

	@Override
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public void notifyListener() {
		if (this.listener != null) {
			listener.onResultReady();
		}
	}
}
