/*
 * Adds factories for the app's own list and grid views. The three lists go through
 * ViewUtils.clean, which accepts only ListView subclasses, so each gets an id, no divider, a
 * transparent selector and no fading edge.
 */
package com.rentalor.util;

import android.content.Context;

import com.rentalor.view.Listview.SXListView;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.LinearGridView;
import com.rentalor.view.exlistview.ExListView;

/** ViewUtils plus the plain pull-refresh lists and grid of the lib frame screens. */
public class ViewUtil extends ViewUtils {

	public static XListView getCleanXListView(Context context, int id) {
		return clean(new XListView(context), id);
	}

	public static SXListView getCleanSXListView(Context context, int id) {
		return clean(new SXListView(context), id);
	}

	public static ExListView getCleanExListView(Context context, int id) {
		return clean(new ExListView(context), id);
	}

	public static XListView createXListView(Context context, int id) {
		return getCleanXListView(context, id);
	}

	public static LinearGridView getCleanGridView(Context context, int id) {
		// The grid is not a ListView here, so clean does not apply and only the id is set.
		LinearGridView grid = new LinearGridView(context);
		grid.setId(id);
		return grid;
	}
}
