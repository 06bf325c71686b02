/*
 * Supplies the category browser's two fixed pages and their titles. FragmentPagerAdapter calls
 * getItem only when it holds no fragment for a position yet, so each page is normally built once.
 */
package com.valrabex.BanTang.activity.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * The two category pages of SearchMainCategoryFra: products at position 0, topics at 1. Pages out
 * of reach are destroyed only when destroying is enabled.
 */
class CategoryPagerAdapter extends FragmentPagerAdapter {
	private final SearchMainCategoryFra categoryFra;
	private final Context context;
	/**
	 * Stays false until setDestroyItemEnabled(true), so by default pages that go out of reach keep
	 * their fragments attached.
	 */
	private boolean destroyItemEnabled;

	CategoryPagerAdapter(SearchMainCategoryFra categoryFra, Context context, FragmentManager fm) {
		super(fm);
		this.categoryFra = categoryFra;
		this.context = context;
	}

	void setDestroyItemEnabled(boolean enabled) {
		destroyItemEnabled = enabled;
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 0 yields the topics page; getCount keeps positions to 0 and 1.
		if (position == 0) {
			return SearchMainCategoryProductFra.newInstance(context);
		}
		return SearchMainCategoryTopicFra.newInstance(context);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return position == 0 ? "单品" : "清单";
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// With destroying off, the base class never detaches the fragment, so its state survives a
		// swipe away.
		if (destroyItemEnabled) {
			super.destroyItem(container, position, object);
		}
	}
}
