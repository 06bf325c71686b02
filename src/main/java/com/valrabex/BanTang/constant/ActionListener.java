package com.valrabex.BanTang.constant;

import com.rentalor.util.DensityUtils;

/**
 * Display constants the older views share by implementing this interface: one dp and the screen
 * width, in pixels, resolved once when the interface is first used.
 */
public interface ActionListener {

	int ONE_DP = DensityUtils.dp2px(1);

	int SCREEN_WIDTH = DensityUtils.getScreenWidth();
}
