/*
 * Rebuilds its children from a ListAdapter: setAdapter moves the shared observer from the old
 * adapter to the new one, and every data change or invalidation runs fill, which drops all rows
 * and asks the adapter for a view per position. No views are recycled, so each change costs one
 * getView per item.
 */
package com.rentalor.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows every row of a ListAdapter, without scrolling, and follows the
 * adapter's data changes.
 */
public class LinearListView extends LinearLayout {

	private ListAdapter adapter;
	/**
	 * One observer instance is kept so the previous adapter can be unregistered by the same
	 * reference.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public LinearListView(Context context) {
		this(context, null);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only without XML attributes is the orientation forced to vertical; inflated views keep
		// what their attributes set.
		if (attrs == null) {
			setOrientation(VERTICAL);
		}
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	private void fill() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// convertView is null here, so every row is created anew.
			addView(adapter.getView(i, null, this));
		}
	}
}
