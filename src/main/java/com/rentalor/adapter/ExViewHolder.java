package com.rentalor.adapter;

/**
 * Row holder of {@link ExAdapter}. A holder that says it needs inflating gets a fresh row view
 * instead of the recycled one.
 */
public abstract class ExViewHolder extends ViewHolder {

	public boolean getNeedInflate() {
		return false;
	}

	public void setNeedInflate(boolean needInflate) {
	}
}
