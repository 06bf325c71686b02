/*
 * Pages the search results, one fragment per tab, taking the tab count from the titles list rather
 * than from the four page kinds. getItem builds each page with the keyword current at that moment.
 * instantiateItem links each page to SearchMainResultFra and records it in pages by position, and
 * destroyItem drops it, so getFragment only returns pages that are not yet destroyed.
 */
package com.valrabex.bt.activity.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.valrabex.bt.activity.search.result.BaseResultPageFra;
import com.valrabex.bt.activity.search.result.PostResultPageFra;
import com.valrabex.bt.activity.search.result.ProductResultPageFra;
import com.valrabex.bt.activity.search.result.TopicResultPageFra;
import com.valrabex.bt.activity.search.result.UserResultPageFra;

import java.util.ArrayList;
import java.util.List;

/**
 * The four result tabs (products, topics, posts, users). Tabs out of reach are destroyed, and hand
 * their lists to the result fragment; live tabs are kept so a new keyword can reach them.
 */
class ResultPagerAdapter extends FragmentStatePagerAdapter {
	private final SearchMainResultFra mainResult;
	private final Context context;
	private final SparseArray<BaseResultPageFra> pages = new SparseArray<BaseResultPageFra>();
	/**
	 * Empty until setTitles is called, so the pager shows no tabs before then.
	 */
	private List<String> titles = new ArrayList<String>();
	private String keyword;

	ResultPagerAdapter(SearchMainResultFra mainResult, Context context, FragmentManager fm) {
		super(fm);
		this.mainResult = mainResult;
		this.context = context;
	}

	void setTitles(List<String> titles) {
		this.titles = titles;
		notifyDataSetChanged();
	}

	void setKeyword(String keyword) {
		// Null becomes empty; only pages built after this call receive the new keyword.
		this.keyword = keyword == null ? "" : keyword;
	}

	@Override
	public Fragment getItem(int position) {
		// Every position past 2 gets the user page; for example, with five titles, positions 3 and
		// 4 both show users.
		switch (position) {
			case 0:
				return ProductResultPageFra.newInstance(context, keyword, position);
			case 1:
				return TopicResultPageFra.newInstance(context, keyword, position);
			case 2:
				return PostResultPageFra.newInstance(context, keyword, position);
			default:
				return UserResultPageFra.newInstance(context, keyword, position);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super may return a fragment the manager still holds or restored, rather than a new one
		// from getItem, so the link and the record are set here every time.
		BaseResultPageFra page = (BaseResultPageFra) super.instantiateItem(container, position);
		page.setMainResult(mainResult);
		pages.put(position, page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page is removed first, so getFragment stops returning it before it is torn down.
		pages.remove(position);
		super.destroyItem(container, position, object);
	}

	/**
	 * The live tab at the position, or null when it is not built.
	 */
	BaseResultPageFra getFragment(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
