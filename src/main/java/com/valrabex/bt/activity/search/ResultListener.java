package com.valrabex.bt.activity.search;

/**
 * Told by the result pager when a result tab has been selected.
 */
public interface ResultListener {
	void onResultReady();
}
