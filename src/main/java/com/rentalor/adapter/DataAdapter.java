package com.rentalor.adapter;

import android.widget.ListAdapter;

import java.util.List;

/**
 * A list adapter that exposes the list it shows.
 */
public interface DataAdapter extends ListAdapter {
	List<?> getData();
}
