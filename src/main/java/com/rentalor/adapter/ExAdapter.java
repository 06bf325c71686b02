package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over a list of items. Rows come from {@link #getViewHolder(int)}; a holder's clicks
 * reach the listener through {@link #callbackOnItemViewClickListener(int, View)}.
 */
public abstract class ExAdapter<T> extends BaseAdapter implements DataAdapter {

	private List<T> data;
	private ItemClickListener itemViewClickListener;

	/** The holder of a new row; adapters that build rows in getView need none. */
	protected ExViewHolder getViewHolder(int position) {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExViewHolder holder;
		if (convertView == null || ((ExViewHolder) convertView.getTag()).getNeedInflate()) {
			holder = getViewHolder(position);
			convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
			holder.initConvertView(convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (ExViewHolder) convertView.getTag();
		}
		holder.invalidateConvertView(position);
		return convertView;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		return isPositionValid(position) ? data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public boolean isPositionValid(int position) {
		return data != null && position >= 0 && position < data.size();
	}

	@Override
	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public List<T> getItems() {
		return getData();
	}

	public List<T> getDataList() {
		return getData();
	}

	public void setItems(List<T> items) {
		setData(items);
	}

	/** setData for callers that hold the list with an unknown element type. */
	@SuppressWarnings("unchecked")
	public void setData(Collection<?> data) {
		setData(data == null || data instanceof List ? (List<T>) data : new ArrayList<T>((Collection<T>) data));
	}

	/** Appends items; the list is created when there is none. */
	@SuppressWarnings("unchecked")
	public void addAll(Collection<?> items) {
		if (items == null || items.isEmpty()) {
			return;
		}
		if (data == null) {
			data = new ArrayList<T>();
		}
		data.addAll((Collection<T>) items);
	}

	/** Inserts items at index. */
	@SuppressWarnings("unchecked")
	public void addAll(int index, Collection<?> items) {
		if (items == null || items.isEmpty()) {
			return;
		}
		if (data == null) {
			data = new ArrayList<T>();
		}
		data.addAll(Math.max(0, Math.min(index, data.size())), (Collection<T>) items);
	}

	public void appendData(List<? extends T> items) {
		addAll(items);
	}

	public void addData(List<?> items) {
		addAll(items);
	}

	public void addItem(T item) {
		if (data == null) {
			data = new ArrayList<T>();
		}
		data.add(item);
	}

	public void insertItem(int index, T item) {
		if (data == null) {
			data = new ArrayList<T>();
		}
		data.add(Math.max(0, Math.min(index, data.size())), item);
	}

	public T removeItem(int position) {
		return isPositionValid(position) ? data.remove(position) : null;
	}

	public void clearData() {
		if (data != null) {
			data.clear();
		}
	}

	public void setOnItemViewClickListener(ItemClickListener listener) {
		this.itemViewClickListener = listener;
	}

	/** Tells the item view click listener, if any, about a click in the row at position. */
	public void callbackOnItemViewClickListener(int position, View v) {
		if (itemViewClickListener != null) {
			itemViewClickListener.onItemClick(position, v);
		}
	}
}
