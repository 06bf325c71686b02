package com.valrabex.bt.activity.search;

/**
 * Told when a history or hot tag is chosen.
 */
public interface TagListener {
	void onTagSelected(String tag);
}
