package com.rentalor.view.Listview;

/**
 * Texts and look of a refresh header or load-more footer. A null text keeps the default, an icon
 * (arrow) of 0 shows none. iconRes/showIcon and arrowRes/showArrow both name the arrow.
 */
public class FooterConfig {
	public String normalText;
	public String readyText;
	public String loadingText;
	public int textColor;
	public int textSize;
	public int iconRes;
	public boolean showIcon;
	public int arrowRes;
	public boolean showArrow;

	int arrow() {
		return arrowRes != 0 ? arrowRes : iconRes;
	}

	boolean arrowShown() {
		return (showArrow || showIcon) && arrow() != 0;
	}
}
