package com.rentalor.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter over a list of items whose pages are views. A subclass builds a page in one of
 * createItemView / createPageView / createItem / getItemView / a, or names its layout in
 * getItemLayoutId. Looping adapters report a larger getCount and the data size in getRealCount;
 * the indicator icon of a page comes from getIconResId / getIndicatorResId / getIndicatorIconRes.
 */
public abstract class ExPagerAdapter<T> extends PagerAdapter {

	private List<T> data;
	private ItemClickListener itemClickListener;
	private final SparseArray<View> viewCache = new SparseArray<View>();

	// ---- pages ----

	protected View createItemView(ViewGroup container, int position) {
		return createPageView(container, position);
	}

	protected View createPageView(ViewGroup container, int position) {
		return createItem(container, position);
	}

	protected View createItem(ViewGroup container, int position) {
		return getItemView(container, position);
	}

	protected View getItemView(ViewGroup container, int position) {
		return newItemView(container, position);
	}

	protected View newItemView(ViewGroup container, int position) {
		int layoutId = getItemLayoutId(position);
		return layoutId == 0 ? new View(container.getContext())
				: LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
	}

	public int getItemLayoutId(int position) {
		return 0;
	}

	/** Whether page views are kept and reused for their position. */
	public boolean isViewCacheEnabled() {
		return false;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = isViewCacheEnabled() ? viewCache.get(position) : null;
		if (view == null) {
			view = createItemView(container, position);
			if (isViewCacheEnabled()) {
				viewCache.put(position, view);
			}
		}
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// ---- counts ----

	@Override
	public int getCount() {
		return (data == null ? 0 : data.size()) + getExtraCount();
	}

	/** Pages after the items. */
	public int getExtraCount() {
		return 0;
	}

	public boolean isLoadable() {
		return false;
	}

	/** The number of items, without the pages a looping adapter adds. */
	public int getRealCount() {
		return data == null ? 0 : data.size();
	}

	public int getIndicatorCount() {
		return getRealCount();
	}

	public int getLoopCount() {
		return getCount();
	}

	public boolean isLoop() {
		return isLoopEnabled();
	}

	public boolean isLoopEnabled() {
		return isCircular();
	}

	public boolean isCircular() {
		return false;
	}

	public int getIconResId(int position) {
		return getIndicatorResId(position);
	}

	public int getIndicatorResId(int position) {
		return getIndicatorIconRes(position);
	}

	public int getIndicatorIconRes(int position) {
		return 0;
	}

	// ---- data ----

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
		viewCache.clear();
	}

	public T getItem(int position) {
		return data != null && position >= 0 && position < data.size() ? data.get(position) : null;
	}

	public T getPageItem(int position) {
		return getItem(position);
	}

	public T getItemData(int position) {
		return getItem(position);
	}

	public T getDataItem(int position) {
		return getItem(position);
	}

	// ---- clicks ----

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnItemViewClickListener(ItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	/** Tells the item click listener, if any, about a click on the page at position. */
	public void notifyItemClick(int position, View view) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(position, view);
		}
	}

	public void dispatchPageClick(int position, View view) {
		notifyItemClick(position, view);
	}

	public void dispatchItemClick(int position, View view) {
		notifyItemClick(position, view);
	}
}
