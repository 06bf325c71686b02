package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.base.BaseAdapter2;

/**
 * 可复用的列表Adapter
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter2<T> {
	private ItemClickListener itemClickListener;
	private ItemLongClickListener itemLongClickListener;
	private ItemChildClickListener itemChildClickListener;
	
	protected abstract ViewHolder createViewHolder(int position);
	
	protected BaseListAdapter() {
	}
	
	public void dispatchItemClick(int position, View v) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(position, v);
		}
	}
	
	public void setOnItemClickListener(ItemClickListener clickListener) {
		this.itemClickListener = clickListener;
	}

	/** The name some screens give setOnItemClickListener: rows report their clicks through dispatchItemClick. */
	@Override
	public void setOnItemViewClickListener(ItemClickListener listener) {
		super.setOnItemViewClickListener(listener);
		setOnItemClickListener(listener);
	}
	
	public void setOnItemChildClickListener(ItemChildClickListener childClickListener) {
		this.itemChildClickListener = childClickListener;
	}
	
	public void setOnItemLongClickListener(ItemLongClickListener longClickListener) {
		this.itemLongClickListener = longClickListener;
	}
	
	public boolean dispatchItemLongClick(int position, View v) {
		// Without a listener this returns false, so the long click is not consumed.
		return itemLongClickListener == null ? false : itemLongClickListener.onItemLongClick(position, v); 
	}
	
	public void dispatchItemChildClick(int position, View v) {
		if (itemChildClickListener != null) {
			itemChildClickListener.onItemChildClick(position, v);
		}
	}
	
	/**
	 * A holder is created and a layout inflated only when no recycled view is given. Recycled
	 * views reuse the holder kept in their tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = createViewHolder(position);
			// The parent is passed so the layout's params apply. attachToRoot is false because the
			// list adds the view itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
			holder.initConvertView(convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs on every call, new or recycled, so all per-position binding belongs here.
		holder.invalidateConvertView(position);

		return convertView;
	}
	
}
