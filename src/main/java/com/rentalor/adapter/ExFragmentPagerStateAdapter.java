/*
 * Keeps ExFragmentPagerAdapter's data and title handling but hands each fragment lifecycle call to
 * an inner FragmentStatePagerAdapter. The inner adapter asks back through this object's getItem
 * and getCount, so the subclass still supplies fragments and counts here. ViewPager calls
 * startUpdate, instantiateItem, destroyItem, setPrimaryItem and finishUpdate on this object. Each
 * is forwarded so that the inner adapter's pending transaction and saved fragment states stay
 * consistent, and saveState and restoreState carry those states.
 */
package com.rentalor.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * {@link ExFragmentPagerAdapter} whose fragments are handled as by a FragmentStatePagerAdapter: a page that
 * leaves has its fragment removed and its state kept.
 */
public abstract class ExFragmentPagerStateAdapter<T> extends ExFragmentPagerAdapter<T> {

	/**
	 * Shares the FragmentManager given to super, and holds the saved fragment states that
	 * saveState and restoreState pass on.
	 */
	private final FragmentStatePagerAdapter pages;

	public ExFragmentPagerStateAdapter(Context context, FragmentManager fm) {
		super(context, fm);
		pages = new FragmentStatePagerAdapter(fm) {
			@Override
			public Fragment getItem(int position) {
				return ExFragmentPagerStateAdapter.this.getItem(position);
			}

			@Override
			public int getCount() {
				return ExFragmentPagerStateAdapter.this.getCount();
			}
		};
	}

	/** The page's data; pages given only titles (an adapter of String) have their titles as data. */
	@SuppressWarnings("unchecked")
	@Override
	public T getDataItem(int position) {
		// getData() is used because the data field is private to the superclass, while titles is
		// reachable through package access.
		List<?> items = getData() != null ? getData() : titles;
		return items != null && position >= 0 && position < items.size() ? (T) items.get(position) : null;
	}

	@Override
	public void startUpdate(ViewGroup container) {
		pages.startUpdate(container);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return pages.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// With destroying turned off, the inner adapter never removes the page's fragment, so it
		// stays attached and no state is saved for it.
		if (destroyEnabled) {
			pages.destroyItem(container, position, object);
		}
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		pages.setPrimaryItem(container, position, object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		pages.finishUpdate(container);
	}

	@Override
	public Parcelable saveState() {
		return pages.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		pages.restoreState(state, loader);
	}
}
