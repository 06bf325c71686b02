package com.rentalor.util;

import android.content.Context;

import com.rentalor.view.exlistview.ExListView;

/** ViewUtils; inflate makes the pull list (ExListView) of the given id. */
public class ViewInflateUtil extends ViewUtils {

	public static ExListView inflate(Context context, int id) {
		return clean(new ExListView(context), id);
	}
}
