package com.rentalor.i;

import android.content.Context;
import android.view.View;

import com.rentalor.util.ViewUtils;

/** ViewUtils under short names. */
public class ab extends ViewUtils {

	public static View a(Context context, int height) {
		return createSpaceView(context, height);
	}
}
