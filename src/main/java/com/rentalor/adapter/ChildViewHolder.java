package com.rentalor.adapter;

/**
 * Child row of an {@link ExpandableAdapter}.
 */
public abstract class ChildViewHolder extends ViewHolder {

	public int groupPosition;
	public int childPosition;
}
