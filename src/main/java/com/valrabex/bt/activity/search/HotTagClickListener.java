/*
 * The same relay for hot tags, which logs SEARCH_HOT_TAG_CLICK before the tag goes to the
 * fragment.
 */
package com.valrabex.bt.activity.search;

class HotTagClickListener implements TagListener {
	private final SearchMainTagFra fragment;

	HotTagClickListener(SearchMainTagFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTagSelected(String tag) {
		fragment.trackEvent("SEARCH_HOT_TAG_CLICK");
		fragment.notifyTagSelected(tag);
	}
}
