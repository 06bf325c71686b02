package com.valrabex.bt.activity.search;

/**
 * The list of a result tab kept while the tab is destroyed: its items, page count and sort bar
 * state.
 */
public class SearchPageCache {
	public Object results;
	public int currentPage;
	public int sortMode;
	public boolean sortEnabled;
}
