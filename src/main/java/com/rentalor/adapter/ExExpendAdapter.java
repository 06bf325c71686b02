/*
 * Keeps the group list and derives the group count, group lookup and ids from it, leaving children
 * and views to subclasses. With no list the count is 0, and out-of-range groups give null.
 */
package com.rentalor.adapter;

import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * Expandable list adapter over a list of groups.
 */
public abstract class ExExpendAdapter<T> extends BaseExpandableListAdapter {

	private List<T> data;

	public List<T> getData() {
		return data;
	}

	@SuppressWarnings("unchecked")
	public void setData(List<?> data) {
		// The cast is unchecked: elements are not verified, so a wrong element type fails only
		// where it is used as T.
		this.data = (List<T>) data;
	}

	@Override
	public int getGroupCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public T getGroup(int groupPosition) {
		return data != null && groupPosition >= 0 && groupPosition < data.size() ? data.get(groupPosition) : null;
	}

	public T getGroupData(int groupPosition) {
		return getGroup(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Packs group and child into one id, e.g. group 3 and child 7 give 300007. The ids stay
		// distinct only while childPosition is below 100000.
		return groupPosition * 100000L + childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
