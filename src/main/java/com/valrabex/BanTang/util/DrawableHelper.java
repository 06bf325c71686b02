package com.valrabex.BanTang.util;

import android.graphics.drawable.Drawable;

import com.valrabex.bt.util.DrawableFactory;

/**
 * Backgrounds of the product search bar: a light rounded field and a pink rounded button.
 */
public class DrawableHelper {

	public static Drawable getSearchDivDrawable() {
		return DrawableFactory.createLightRounded();
	}

	public static Drawable getSearchButtonDrawable() {
		return DrawableFactory.createPinkRounded();
	}
}
