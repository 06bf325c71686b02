package com.rentalor.view.Listview;

/**
 * The header's {@link HeaderConfig} under the names pull / release / refreshing.
 */
public class RefreshStyle {
	public String pullText;
	public String releaseText;
	public String refreshingText;
	public int textColor;
	public int textSize;
	public int arrowResId;
	public boolean arrowVisible;
}
