package com.rentalor.adapter;

/**
 * An indexable set of items.
 */
public interface DataSet<T> {
	T get(int index);

	int size();
}
