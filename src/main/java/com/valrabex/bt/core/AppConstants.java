package com.valrabex.bt.core;

import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.DimenIds;
import com.valrabex.bt.BtApp;

/**
 * Des: 常量
 */
public interface AppConstants
{

	/**
	 * Interface fields are static and resolved once, when AppConstants is first initialized. Later
	 * changes are not picked up.
	 */
	int firstResolvedInt = NetworkUtils.resolveFirstInt();

	int secondResolvedInt = NetworkUtils.resolveSecondInt();

	int appConfigInt = BtApp.getConfigInt(DimenIds.APP_CONFIG);

	/**
	 * Declared after appConfigInt, so it copies the already-resolved value.
	 */
	int aliasedAppConfigInt = appConfigInt;

	int libraryDefaultInt = NetworkUtils.DEFAULT_INT;

	/** The screen width in pixels, under the name most files use. */
	int SCREEN_WIDTH = firstResolvedInt;

	/** The title bar height in pixels (the app config value), under the name the home page uses. */
	int TITLE_BAR_HEIGHT = appConfigInt;

	/** The title bar height in pixels, under the name the profile editor uses. */
	int titleViewHeight = appConfigInt;

	/** The height of a post's picture pager in pixels: square, as tall as the screen is wide. */
	int postPicHeight = firstResolvedInt;

	/** The first of a numbered set, under the name the product click report sends as its trace id. */
	int FIRST = 1;

}
