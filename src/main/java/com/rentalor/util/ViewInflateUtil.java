package com.rentalor.util;

import android.content.Context;
import android.widget.ListView;

/** ViewUtils; inflate makes the plain list of the given id. */
public class ViewInflateUtil extends ViewUtils {

	public static ListView inflate(Context context, int id) {
		return createListView(context, id);
	}
}
