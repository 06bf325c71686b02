package com.valrabex.bt.activity.search;

/**
 * What the search screen asks of its result fragment.
 */
public interface SearchResultPage {
	void search(String keyword);

	void setListener(ResultListener listener);
}
