/*
 * Relays a history tag choice: it records SEARCH_HISTORY_TAG_CLICK on the fragment, then passes
 * the tag on to it.
 */
package com.valrabex.bt.activity.search;

class HistoryTagClickListener implements TagListener {
	private final SearchMainTagFra fragment;

	HistoryTagClickListener(SearchMainTagFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTagSelected(String tag) {
		fragment.trackEvent("SEARCH_HISTORY_TAG_CLICK");
		fragment.notifyTagSelected(tag);
	}
}
