package com.rentalor.adapter;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * FragmentPagerAdapter over a list of page data, optionally with page titles. Pages may be kept when they leave
 * (fragment item destroy off) and rebuilt on notifyDataSetChanged (fragment item data set changed on).
 */
public abstract class ExFragmentPagerAdapter<T> extends FragmentPagerAdapter {

	private final Context context;
	private List<T> data;
	List<? extends CharSequence> titles;
	boolean destroyEnabled = true;
	private boolean dataSetChangedEnabled;

	public ExFragmentPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public String getLogTag() {
		return getClass().getSimpleName();
	}

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	/** The page's data; pages given only titles (an adapter of String) have their titles as data. */
	@SuppressWarnings("unchecked")
	public T getDataItem(int position) {
		List<?> items = data != null ? data : titles;
		return items != null && position >= 0 && position < items.size() ? (T) items.get(position) : null;
	}

	public T getPageData(int position) {
		return getDataItem(position);
	}

	public boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : (titles == null ? 0 : titles.size());
	}

	public void setTitles(List<? extends CharSequence> titles) {
		this.titles = titles;
	}

	public void setTabTitles(List<? extends CharSequence> titles) {
		setTitles(titles);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles != null && position >= 0 && position < titles.size() ? titles.get(position) : null;
	}

	/** Off: a page's fragment is kept when the page leaves. */
	public void setFragmentItemDestoryEnable(boolean enable) {
		this.destroyEnabled = enable;
	}

	/** On: notifyDataSetChanged rebuilds every page. */
	public void setFragmentItemDataSetChangedEnable(boolean enable) {
		this.dataSetChangedEnabled = enable;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (destroyEnabled) {
			super.destroyItem(container, position, object);
		}
	}

	@Override
	public int getItemPosition(Object object) {
		return dataSetChangedEnabled ? PagerAdapter.POSITION_NONE : super.getItemPosition(object);
	}
}
