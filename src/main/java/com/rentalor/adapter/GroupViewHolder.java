package com.rentalor.adapter;

/**
 * Group row of an {@link ExpandableAdapter}; bound with whether the group is expanded.
 */
public abstract class GroupViewHolder extends ViewHolder {

	public int groupPosition;

	public void bindView(boolean isExpanded) {
	}
}
