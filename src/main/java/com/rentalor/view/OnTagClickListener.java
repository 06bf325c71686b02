/*
 * Receives the text of a tag that the user tapped.
 */
package com.rentalor.view;

public interface OnTagClickListener {
	void onTagClick(String tag);
}
